// Stand-in for the calendar service at https://calendar-service.example/ (it can't be had here): a small
// HTTP server answering every endpoint that the app calls. Its answers are computed from the data files
// in stubs/service/data and from what it has been sent.
package service;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class CalendarService {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final List<Map<String, Object>> dayRows = CalendarDays.days(CalendarDays.FIRST_DAY.getYear(), 2028);
    /** The stored events, with those submitted since. */
    public final List<Map<String, Object>> events;
    private final List<Map<String, Object>> ids;
    private final List<Map<String, Object>> announcements;
    private final List<String[]> dailyFigures = new ArrayList<>();
    /** The newest app version: major, minor, patch and force_update. */
    public final Map<String, Object> appVersion;
    public final Map<Integer, Integer> eventViews = new HashMap<>();
    public final List<String> emails = new ArrayList<>();
    /** Every path with its query that reached the server, in order. */
    public final List<String> requests = new ArrayList<>();

    public CalendarService(int port) throws IOException {
        this(port, Paths.get("stubs/service/data"));
    }

    public CalendarService(int port, Path dataDir) throws IOException {
        events = readList(dataDir.resolve("events.json"));
        ids = readList(dataDir.resolve("ids.json"));
        announcements = readList(dataDir.resolve("announcements.json"));
        appVersion = GSON.fromJson(read(dataDir.resolve("app_version.json")), new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
        for (String line : Files.readAllLines(dataDir.resolve("emergency.csv"))) {
            if (!line.startsWith("#") && !line.trim().isEmpty()) {
                dailyFigures.add(line.split(","));
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The address to put in the system property "mmyearx.service". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private static String read(Path path) throws IOException {
        return new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
    }

    private static List<Map<String, Object>> readList(Path path) throws IOException {
        return GSON.fromJson(read(path), new TypeToken<List<LinkedHashMap<String, Object>>>() {}.getType());
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static int intParam(Map<String, String> params, String key) {
        try {
            return Integer.parseInt(params.getOrDefault(key, ""));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Map<String, Object> answer(int success, String key, Object details) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", success);
        if (key != null) {
            answer.put(key, details);
        }
        return answer;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> params = query(exchange);
        Map<String, Object> answer;
        synchronized (this) {
            requests.add(exchange.getRequestURI().toString());
            answer = answerFor(path, params);
        }
        byte[] body = answer == null ? new byte[0] : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    private Map<String, Object> answerFor(String path, Map<String, String> params) {
        switch (path) {
            case "swell_app_version.php":
                return answer(1, "details", List.of(appVersion));
            case "swell_id.php":
                return answer(1, "details", ids);
            case "GetRecentAnnouncement.php":
                return answer(1, "details", announcements);
            case "swell_v2.php":
                return answer(1, "details", events);
            case "toneEvent.php":
                return submitEvent(params);
            case "toneEventCount.php": {
                int id = intParam(params, "_id");
                for (Map<String, Object> event : events) {
                    if (((Number) event.get("_id")).intValue() == id) {
                        eventViews.merge(id, 1, Integer::sum);
                        return answer(1, null, null);
                    }
                }
                return answer(0, null, null);
            }
            case "toneEmail.php": {
                String email = params.getOrDefault("email", "").trim();
                // a malformed email, or one already registered, is refused
                if (!EMAIL.matcher(email).matches() || emails.contains(email)) {
                    return answer(0, null, null);
                }
                emails.add(email);
                return answer(1, null, null);
            }
            case "swell_updateDate.php": {
                int version = intParam(params, "mmdays_ver");
                List<Map<String, Object>> newer = new ArrayList<>();
                for (Map<String, Object> row : dayRows) {
                    if ((Integer) row.get("version") > version) {
                        newer.add(row);
                    }
                }
                return answer(1, "mmdays", newer);
            }
            case "swell_v2_covid19.php":
                return answer(1, "details", emergencyTotals());
            default:
                return null;
        }
    }

    private Map<String, Object> submitEvent(Map<String, String> params) {
        String summary = params.getOrDefault("summary", "").trim();
        if (summary.isEmpty()) {
            return answer(0, null, null);
        }
        int nextId = 1;
        for (Map<String, Object> event : events) {
            nextId = Math.max(nextId, ((Number) event.get("_id")).intValue() + 1);
        }
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("_id", nextId);
        event.put("summary", summary);
        event.put("description", params.getOrDefault("description", ""));
        event.put("detailURL", "");
        event.put("imgSrc", "");
        event.put("location", params.getOrDefault("location", ""));
        event.put("yearEn", intParam(params, "yearEn"));
        event.put("monthEn", intParam(params, "monthEn"));
        event.put("dayEn", intParam(params, "dayEn"));
        event.put("startTime", params.getOrDefault("startTime", ""));
        event.put("endTime", params.getOrDefault("endTime", ""));
        event.put("priority", 0);
        event.put("author", params.getOrDefault("author", ""));
        events.add(event);
        return answer(1, null, null);
    }

    /** One entry a day, oldest first, with the totals up to that day. */
    private List<Map<String, Object>> emergencyTotals() {
        List<Map<String, Object>> totals = new ArrayList<>();
        int tested = 0, quarantined = 0, cases = 0, deaths = 0, recovered = 0;
        DateTimeFormatter shown = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        for (String[] day : dailyFigures) {
            tested += Integer.parseInt(day[1].trim());
            quarantined += Integer.parseInt(day[2].trim());
            cases += Integer.parseInt(day[3].trim());
            deaths += Integer.parseInt(day[4].trim());
            recovered += Integer.parseInt(day[5].trim());
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("_id", totals.size() + 1);
            entry.put("latest_updated", LocalDate.parse(day[0].trim()).format(shown) + ", 18:00");
            entry.put("total_cases", cases);
            entry.put("total_deaths", deaths);
            entry.put("total_quarantined", quarantined);
            entry.put("total_recovered", recovered);
            entry.put("total_tested", tested);
            totals.add(entry);
        }
        return totals;
    }

    /** Starts the stand-in on the port given, 8080 by default, until the process ends. */
    public static void main(String[] args) throws IOException {
        CalendarService service = new CalendarService(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        service.start();
        System.out.println("calendar service stand-in at " + service.baseUrl());
    }
}
