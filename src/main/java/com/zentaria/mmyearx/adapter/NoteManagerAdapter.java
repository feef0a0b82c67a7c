/*
 * Lists notes in rows showing the date, the note text and a today marker, and filters them by a
 * case-insensitive substring of the note text. The constructor points both allNotes and
 * displayedNotes at the list it is given. The filter builds its matches from allNotes, and
 * publishResults swaps displayedNotes for them, while getCount and getView read only
 * displayedNotes. The context must be an Activity, because rows are inflated through its layout
 * inflater.
 */
package com.zentaria.mmyearx.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zentaria.mmyearx.GlobVar;
import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.helper.Typefaces;
import com.zentaria.mmyearx.model.Struct_NoteDetails;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class NoteManagerAdapter extends ArrayAdapter<Struct_NoteDetails> implements Filterable {

    private Context context;
    private String[] monthNamesEn;
    private int layoutResId;

    /**
     * Full set that every filter pass searches; it starts as the same list object as
     * displayedNotes.
     */
    private ArrayList<Struct_NoteDetails> allNotes;
    /**
     * Rows currently shown; replaced by each filter result that has matches.
     */
    private ArrayList<Struct_NoteDetails> displayedNotes;

    public NoteManagerAdapter(Context context, ArrayList<Struct_NoteDetails> list) {
        super(context, R.layout.note_listitem, list);

        this.context = context;
        this.layoutResId = R.layout.note_listitem;
        this.displayedNotes = list;
        this.allNotes = list;

        // Full English month names, indexed by the zero-based month stored in each note.
        monthNamesEn = context.getResources().getStringArray(R.array.months_full_en);
    }

    @Override
    public int getCount() {
        // Counts displayedNotes rather than the list held by ArrayAdapter, so the visible row
        // count follows the filter.
        return displayedNotes.size();
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();

                if(constraint != null && constraint.length() != 0) {
                    ArrayList<Struct_NoteDetails> tempList = new ArrayList<>();

                    for(Struct_NoteDetails note : allNotes) {
                        // Both sides are uppercased, so "tea" matches a note reading "Team
                        // meeting" because "TEAM MEETING" contains "TEA".
                        if(note.getNote().toUpperCase(Locale.getDefault()).contains(constraint.toString().toUpperCase())) {
                            tempList.add(note);
                        }
                    }

                    filterResults.values = tempList;
                    filterResults.count = tempList.size();
                } else {
                    // A null or empty constraint brings back the full list; when the sizes already
                    // match, the displayed list is returned as it is.
                    if(displayedNotes.size() == allNotes.size()) {
                        filterResults.values = displayedNotes;
                        filterResults.count = displayedNotes.size();
                    }else {
                        filterResults.values = allNotes;
                        filterResults.count = allNotes.size();
                    }
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if(results.count == 0) {
                    notifyDataSetInvalidated();
                } else {
                    displayedNotes = (ArrayList<Struct_NoteDetails>)results.values;
                    notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoteInfo holder;

        if(convertView == null) {
            convertView = ((Activity) context).getLayoutInflater().inflate(layoutResId, parent, false);

            holder = new NoteInfo();
            holder.dayText = convertView.findViewById(R.id.textView_day);
            holder.monthYearText = convertView.findViewById(R.id.textView_mthYear);
            holder.noteText = convertView.findViewById(R.id.textView_noteTxt);
            holder.todayText = convertView.findViewById(R.id.textView_today);

            convertView.setTag(holder);
        } else {
            holder = (NoteInfo)convertView.getTag();
        }

        // Font face and size come from global settings and are reapplied on every bind.
        if (GlobVar.NEED_TYPEFACE) {
            holder.noteText.setTypeface(Typefaces.get(context, GlobVar.MY_FONT));
        }
        holder.noteText.setTextSize(GlobVar.MY_FONT_SIZE);

        // Day number on the first line, weekday below it in a smaller size
        Struct_NoteDetails note = displayedNotes.get(position);
        Spannable dayText = new SpannableString(note.getDayEN() + "\n" + note.getWeekdayEN());

        // The span covers the newline and weekday: for day 5 and "Mon" the text "5\nMon" gives
        // startPos 1 and endPos 5, so "\nMon" is drawn at 60% size.
        int startPos = ("" + note.getDayEN()).length();
        int endPos = (note.getDayEN() + "\n" + note.getWeekdayEN()).length();

        dayText.setSpan(new RelativeSizeSpan(0.6f), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.dayText.setText(dayText);

        // Abbreviated month and year, e.g. "Sep 2019"
        String monthYearText = monthNamesEn[note.getMonthEN()].substring(0,3) + " " + note.getYearEN();
        holder.monthYearText.setText(monthYearText);

        holder.noteText.setText(note.getNote());
        // The note's id is kept as a string tag on the text view, reachable through
        // NoteInfo.getNoteTxt.
        holder.noteText.setTag("" + note.get_id());

        // Today is read from the shared calendar on every bind; Calendar.MONTH is zero-based,
        // matching getMonthEN.
        int day = GlobVar.MY_CALENDAR.get(Calendar.DATE);
        int month = GlobVar.MY_CALENDAR.get(Calendar.MONTH);
        int year = GlobVar.MY_CALENDAR.get(Calendar.YEAR);
        // Both branches set the marker, text colour and background, so a recycled row never keeps
        // another row's today styling.
        if (day == note.getDayEN() && month == note.getMonthEN() && year == note.getYearEN()) {
            holder.todayText.setVisibility(View.VISIBLE);
            holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.muji_white));
            holder.dayText.setBackgroundResource(R.drawable.circle_red);
        } else {
            holder.todayText.setVisibility(View.GONE);
            holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.muji_brown));
            holder.dayText.setBackgroundResource(R.drawable.circle_white);
        }

        return convertView;
    }

    /**
     * Row view holder stored as the row's tag; getNoteTxt exposes the note text view, whose tag
     * holds the note id.
     */
    public static class NoteInfo {
        TextView dayText;
        TextView monthYearText;
        TextView noteText;
        TextView todayText;

        public TextView getNoteTxt() {
            return noteText;
        }
    }
}
