/*
 * Backs a filterable list of birthdays. allBirthdays keeps every entry, while displayedBirthdays
 * holds what the list shows: at first the same list, then replaced by each filter result. Rows
 * reuse a UserInfo holder stored as the row's tag, and the name view's own tag holds the fid for
 * code that reads it through getLine1.
 */
package com.zentaria.mmyearx.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zentaria.mmyearx.GlobVar;
import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.model.Struct_BirthdayDetails;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Birthdays with their date, filtered by name. The name view carries the fid as its tag.
 */
public class BirthdayManagerAdapter extends BaseAdapter implements Filterable {

    private Context context;
    /**
     * This field is never replaced, so each filter pass searches the full list, and a shorter
     * query widens the result again.
     */
    private ArrayList<Struct_BirthdayDetails> allBirthdays;
    private ArrayList<Struct_BirthdayDetails> displayedBirthdays;
    private String[] monthNamesEn;

    public BirthdayManagerAdapter(Context context, ArrayList<Struct_BirthdayDetails> list) {
        this.context = context;
        this.allBirthdays = list;
        this.displayedBirthdays = list;
        monthNamesEn = context.getResources().getStringArray(R.array.months_full_en);
    }

    @Override
    public int getCount() {
        return displayedBirthdays.size();
    }

    @Override
    public Object getItem(int position) {
        return displayedBirthdays.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns get_id; the fid put on the name view's tag is a separate field.
        return displayedBirthdays.get(position).get_id();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                ArrayList<Struct_BirthdayDetails> found = new ArrayList<>();
                String wanted = constraint == null ? "" : constraint.toString().toUpperCase(Locale.getDefault());
                for (Struct_BirthdayDetails birthday : allBirthdays) {
                    if (birthday.getName().toUpperCase(Locale.getDefault()).contains(wanted)) {
                        found.add(birthday);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread; swapping the list reference and notifying makes
                // getCount and getView read the new result.
                displayedBirthdays = (ArrayList<Struct_BirthdayDetails>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserInfo holder;
        if (convertView == null) {
            // context must be an Activity, since its inflater is taken by a cast.
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.birthday_manager_listitem, parent, false);
            holder = new UserInfo();
            holder.line1 = convertView.findViewById(R.id.textView_birthday_name);
            holder.line2 = convertView.findViewById(R.id.textView_birthday_date);
            convertView.setTag(holder);
        } else {
            holder = (UserInfo) convertView.getTag();
        }

        Struct_BirthdayDetails birthday = displayedBirthdays.get(position);
        holder.line1.setText(birthday.getName());
        holder.line1.setTag(birthday.getFid());
        // monthEN indexes months_full_en from 0, so day 5 with monthEN 2 gives "5 " followed by
        // the third month name.
        String date = birthday.getDayEN() + " " + monthNamesEn[birthday.getMonthEN()];
        // a birthday saved without a year keeps -1 there
        if (birthday.getYearEN() != -1) {
            date = date + " " + birthday.getYearEN();
        }
        holder.line2.setText(date);
        // The size is set on every bind, so a recycled row follows the current global size.
        holder.line2.setTextSize(GlobVar.MY_FONT_SIZE);
        return convertView;
    }

    public static class UserInfo {
        TextView line1;
        TextView line2;

        public TextView getLine1() {
            return line1;
        }
    }
}
