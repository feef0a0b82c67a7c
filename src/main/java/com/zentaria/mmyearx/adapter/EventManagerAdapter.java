/*
 * Shows a fixed list of events, one row each, and reuses an EventInfo holder kept as the row's
 * tag. The summary is converted with Converter.zg12uni51 when GlobVar.IS_UNICODE is set, and it
 * gets the Myanmar typeface only when NEED_TYPEFACE is set. Its tag carries the event id for code
 * that reads it through getEvent_summary.
 */
package com.zentaria.mmyearx.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentaria.mmyearx.GlobVar;
import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.helper.Converter;
import com.zentaria.mmyearx.helper.Typefaces;
import com.zentaria.mmyearx.model.Struct_Event;

import java.util.ArrayList;

/**
 * Events with their summary, date and time. The summary view carries the event id as its tag.
 */
public class EventManagerAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Struct_Event> events;
    private String[] monthNamesEn;

    public EventManagerAdapter(Context context, ArrayList<Struct_Event> events) {
        this.context = context;
        this.events = events;
        monthNamesEn = context.getResources().getStringArray(R.array.months_full_en);
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public Object getItem(int position) {
        return events.get(position);
    }

    @Override
    public long getItemId(int position) {
        return events.get(position).get_id();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EventInfo holder;
        if (convertView == null) {
            // context must be an Activity for this cast to succeed.
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.events_listitem, parent, false);
            holder = new EventInfo();
            holder.event_summary = convertView.findViewById(R.id.textView_event_summary);
            holder.event_date = convertView.findViewById(R.id.textView_event_date);
            holder.event_time = convertView.findViewById(R.id.textView_event_time);
            convertView.setTag(holder);
        } else {
            holder = (EventInfo) convertView.getTag();
        }

        Struct_Event event = events.get(position);
        // When NEED_TYPEFACE is off, the typeface is not reset, so a recycled view keeps the one
        // it had.
        if (GlobVar.NEED_TYPEFACE) {
            holder.event_summary.setTypeface(Typefaces.get(context, GlobVar.MY_FONT));
        }
        holder.event_summary.setText(GlobVar.IS_UNICODE ? Converter.zg12uni51(event.getSummary()) : event.getSummary());
        // The id is stored as a String, not a Long, so code that reads the tag has to parse it.
        holder.event_summary.setTag("" + event.get_id());
        // Keeps the first three characters of the month name, so "January" would show as "Jan". A
        // month name shorter than three characters makes substring throw.
        holder.event_date.setText(event.getDayEn() + " " + monthNamesEn[event.getMonthEn()].substring(0, 3) + " " + event.getYearEn());
        // Start and end are joined as stored, with no time formatting.
        holder.event_time.setText(event.getStartTime() + " - " + event.getEndTime());
        return convertView;
    }

    public static class EventInfo {
        TextView event_summary;
        TextView event_date;
        TextView event_time;

        public TextView getEvent_summary() {
            return event_summary;
        }
    }
}
