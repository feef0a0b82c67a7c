/*
 * Displays one event whose fields arrive as Intent extras. The event is reported to the server
 * when its id is nonzero. The user can save it as a local note or open its detail link. onCreate
 * copies the extras into a Struct_Event, which the click listeners read later, and opens the
 * database that onDestroy closes. The event image is loaded with rounded corners and fades in only
 * the first time each URL is shown in the process.
 */
package com.zentaria.mmyearx.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zentaria.mmyearx.GlobVar;
import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.helper.Converter;
import com.zentaria.mmyearx.helper.Typefaces;
import com.zentaria.mmyearx.model.Struct_Event;
import com.zentaria.mmyearx.persistence.MyDatabase;
import com.zentaria.mmyearx.retrofit.ApiTasks;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class EventDetailsActivity extends AppCompatActivity {
    /**
     * Opened in onCreate, used by the bookmark listener and closed in onDestroy.
     */
    private MyDatabase database;

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private ImageLoadingListener fadeInImageListener = new FadeInImageListener();
    private Struct_Event event;

    /**
     * Adds the lengths of all months before monthEn (0-based), then the day, then yearEn × 365;
     * every year counts 365 days and February always counts 29. Example: day 5, month 2, year 2011
     * gives 31 + 29 = 60, plus 5, plus 733 015 ... precisely 734 015, for a total of 734 080.
     * monthEn above 12 would index past the array.
     */
    private int computeDayNumber(int dayEn, int monthEn, int yearEn) {
        int[] monthLength = {31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int dayNumber = 0;

        for (int i = 0; i < monthEn; i++)
            dayNumber += monthLength[i];

        return (yearEn * 365) + dayNumber + dayEn;
    }

    /************************** onBackPressed **************************/

    @Override
    public void onBackPressed() {
        // finish runs first so the reverse animation pair applies to this activity leaving.
        finish();

        overridePendingTransition(
                R.anim.animation_enter_reverse, R.anim.animation_leave_reverse
        );
    }

    /************************** protected void onCreate **************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_details);
        // If GlobVar has no font set yet, its values are reset to defaults before any typeface is
        // read below.
        if (GlobVar.MY_FONT == null)
            GlobVar.setToDefault(this);
        // The launcher icon is shown while loading, and nothing is cached in memory or on disk, so
        // the image is fetched again each time. Images are downsampled by powers of two and drawn
        // with a corner radius of 10.
        DisplayImageOptions options =
                new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.mipmap.ic_launcher)
                        .resetViewBeforeLoading(true)
                        .cacheInMemory(false)
                        .cacheOnDisk(false)
                        .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                        .displayer(new RoundedBitmapDisplayer(10))
                        .build();
        database = new MyDatabase(this);
        event = new Struct_Event();
        Intent intent = getIntent();
        // Missing number extras fall back to id 0, day 1, month 0 and year 2011. The string extras
        // startTime, endTime, location, imgSrc and detailURL are dereferenced later, so callers
        // must supply them.
        event.set_id(intent.getIntExtra("_id", 0));
        event.setSummary(intent.getStringExtra("summary"));
        event.setDayEn(intent.getIntExtra("dayEn", 1));
        event.setMonthEn(intent.getIntExtra("monthEn", 0));
        event.setYearEn(intent.getIntExtra("yearEn", 2011));
        event.setStartTime(intent.getStringExtra("startTime"));
        event.setEndTime(intent.getStringExtra("endTime"));
        event.setLocation(intent.getStringExtra("location"));
        event.setImgSrc(intent.getStringExtra("imgSrc"));
        event.setDescription(intent.getStringExtra("description"));
        event.setDetailURL(intent.getStringExtra("detailURL"));
        // The view is reported only for a nonzero id, so an intent without "_id" sends nothing.
        if (event.get_id() != 0)
            ApiTasks.callNetworkSubmitEventCount(this, event.get_id());
        TextView textView_back = findViewById(R.id.textView_back);
        textView_back.setTypeface(Typefaces.get(this, GlobVar.EN_FONT));
        textView_back.setText(getString(R.string.event_details_en) + " ID: " + event.get_id());
        textView_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView textView_bookmark = findViewById(R.id.textView_bookmark);
        textView_bookmark.setTypeface(Typefaces.get(this, GlobVar.EN_FONT));
        textView_bookmark.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The note is the summary, a newline, the location, the bracketed time with a
                // newline, then the description. Example: summary "S", location "Hall", start
                // "9:00", empty end and description "D" give "S\nHall(9:00) \nD", with location
                // and time joined directly.
                String internalTitle = event.getSummary() + "\n";
                String timeVenue = "";
                // A time part is built only if at least one time is non-empty. An empty start with
                // end "17:00" gives "( - 17:00) ".
                if (!(event.getStartTime().isEmpty() && event.getEndTime().isEmpty())) {
                    if (!event.getStartTime().isEmpty())
                        timeVenue += "(" + event.getStartTime();
                    else
                        timeVenue += "(";
                    if (!event.getEndTime().isEmpty())
                        timeVenue += " - " + event.getEndTime();
                    timeVenue += ") ";
                }
                if (!event.getLocation().isEmpty())
                    internalTitle += event.getLocation();
                if (!timeVenue.isEmpty())
                    internalTitle += (timeVenue + "\n");
                internalTitle += event.getDescription();
                // The weekday looked up in the database and the computed day number are stored
                // with the note.
                String weekdayEn = database.getWeekdayFromDatabase(
                        event.getDayEn(), event.getMonthEn(), event.getYearEn()
                );
                int dayNumber = computeDayNumber(
                        event.getDayEn(), event.getMonthEn(), event.getYearEn()
                );
                database.insertUserNote(
                        event.getYearEn(), event.getMonthEn(), event.getDayEn(),
                        internalTitle, 1, dayNumber, weekdayEn
                );
                Toast.makeText(v.getContext(), "Saved event", Toast.LENGTH_SHORT).show();
                // After saving, the screen closes through onBackPressed, so it uses the reverse
                // transition.
                onBackPressed();
            }
        });
        ImageView imageView_eventSrc = findViewById(R.id.imageView_eventSrc);
        // The image height is fixed to a quarter of GlobVar.SCREEN_HEIGHT before loading.
        imageView_eventSrc.getLayoutParams().height =
                GlobVar.SCREEN_HEIGHT / 4;
        // The literal string "null" is treated like an empty URL, and in both cases the image view
        // is removed from the layout.
        if (!event.getImgSrc().equals("null") && !event.getImgSrc().isEmpty()) {
            imageView_eventSrc.setVisibility(View.VISIBLE);
            imageLoader.displayImage(
                    event.getImgSrc(), imageView_eventSrc, options, fadeInImageListener
            );
        } else
            imageView_eventSrc.setVisibility(View.GONE);
        TextView textView_event_date = findViewById(R.id.textView_event_date);
        TextView textView_event_time = findViewById(R.id.textView_event_time);
        // Shows the month as the first three characters of its English name, so monthEn must be a
        // valid index into GlobVar.MONTHS_ARRAY_EN.
        textView_event_date.setText(
                event.getDayEn() + " " + GlobVar.MONTHS_ARRAY_EN[
                        event.getMonthEn()].substring(0, 3) + " " + event.getYearEn()
        );
        String eventTime = "";
        // Same bracket format as the saved note, but without the trailing space or newline.
        if (!(event.getStartTime().isEmpty() && event.getEndTime().isEmpty())) {
            if (!event.getStartTime().isEmpty())
                eventTime += "(" + event.getStartTime();
            else
                eventTime += "(";
            if (!event.getEndTime().isEmpty())
                eventTime += " - " + event.getEndTime();
            eventTime += ")";
        }
        textView_event_time.setText(eventTime);
        TextView textView_event_location = findViewById(R.id.textView_event_location);
        // The typeface is applied only when GlobVar.NEED_TYPEFACE is set, and the text passes
        // through Converter.zg12uni51 only when GlobVar.IS_UNICODE is set. The title and
        // description below follow the same pattern.
        if (GlobVar.NEED_TYPEFACE)
            textView_event_location.setTypeface(Typefaces.get(this, GlobVar.MY_FONT));
        if (GlobVar.IS_UNICODE)
            textView_event_location.setText(Converter.zg12uni51(event.getLocation()));
        else
            textView_event_location.setText(event.getLocation());
        TextView textView_event_title = findViewById(R.id.textView_event_title);
        if (GlobVar.NEED_TYPEFACE)
            textView_event_title.setTypeface(Typefaces.get(this, GlobVar.MY_FONT));
        if (GlobVar.IS_UNICODE)
            textView_event_title.setText(Converter.zg12uni51(event.getSummary()));
        else
            textView_event_title.setText(event.getSummary());
        TextView textView_event_description = findViewById(R.id.textView_event_description);
        if (GlobVar.NEED_TYPEFACE)
            textView_event_description.setTypeface(Typefaces.get(this, GlobVar.MY_FONT));
        if (GlobVar.IS_UNICODE)
            textView_event_description.setText(Converter.zg12uni51(event.getDescription()));
        else
            textView_event_description.setText(event.getDescription());
        TextView textView_event_website = findViewById(R.id.textView_event_website);
        textView_event_website.setTypeface(Typefaces.get(this, GlobVar.EN_FONT));
        // The link is shown only for a non-empty URL other than "null". Otherwise it is made
        // INVISIBLE, keeping its layout space, unlike the image, which uses GONE.
        if (!event.getDetailURL().equals("null") && !event.getDetailURL().isEmpty()) {
            textView_event_website.setVisibility(View.VISIBLE);
            textView_event_website.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(event.getDetailURL()));
                    startActivity(i);
                    // Closing this activity after starting the viewer means returning from the
                    // viewer skips this screen.
                    finish();
                }
            });
        } else
            textView_event_website.setVisibility(View.INVISIBLE);
    }

    /************************** protected void onDestroy **************************/

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the database opened in onCreate.
        database.close();
    }

    /*************************************************************
     *               private InnerClass
     *************************************************************/

    private static class FadeInImageListener extends SimpleImageLoadingListener {

        /**
         * The list is static, so it is shared by every instance, and a URL fades in only once for
         * the life of the process. Entries are only ever added, never removed.
         */
        static final List<String> shownUrls = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A null bitmap is ignored. The view is assumed to be the ImageView passed to
            // displayImage.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay =
                        !shownUrls.contains(imageUri);
                if (firstDisplay) {
                    // Fades over 500 ms, and the URL is recorded only after the animation starts.
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    shownUrls.add(imageUri);
                }
            }
        }

    }
}
