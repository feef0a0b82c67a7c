/*
 * Shows holidays in a row layout that the caller chooses, and that layout must contain the three
 * holiday text view ids. No holder is kept, so each bind looks the views up again with
 * findViewById. The English date always gets EN_FONT. The Myanmar name and date get MY_FONT only
 * when NEED_TYPEFACE is set, and both are converted when IS_UNICODE is set.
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
import com.zentaria.mmyearx.model.Struct_Holiday;

import java.util.ArrayList;

/**
 * Holidays, each with its English date and its Myanmar date and name.
 */
public class HolidayManagerAdapter extends BaseAdapter {

    private Context context;
    private int layoutResId;
    private ArrayList<Struct_Holiday> holidays;
    private String[] monthNamesEn;

    public HolidayManagerAdapter(Context context, int layoutResId, ArrayList<Struct_Holiday> holidays) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.holidays = holidays;
        monthNamesEn = context.getResources().getStringArray(R.array.months_full_en);
    }

    @Override
    public int getCount() {
        return holidays.size();
    }

    @Override
    public Object getItem(int position) {
        return holidays.get(position);
    }

    @Override
    public long getItemId(int position) {
        return holidays.get(position).get_id();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // context must be an Activity for this cast; the layout id comes from the constructor.
            convertView = ((Activity) context).getLayoutInflater().inflate(layoutResId, parent, false);
        }
        TextView dateEn = convertView.findViewById(R.id.textView_holiday_date_en);
        TextView nameMm = convertView.findViewById(R.id.textView_holiday_name_mm);
        TextView dateMm = convertView.findViewById(R.id.textView_holiday_date_mm);

        Struct_Holiday holiday = holidays.get(position);
        // EN_FONT is applied on every bind, whatever NEED_TYPEFACE says.
        dateEn.setTypeface(Typefaces.get(context, GlobVar.EN_FONT));
        // Builds "weekday, day month year", with monthEN as a 0-based index into months_full_en.
        dateEn.setText(holiday.getWkdayEN() + ", " + holiday.getDayEN() + " "
                + monthNamesEn[holiday.getMonthEN()] + " " + holiday.getYearEN());
        if (GlobVar.NEED_TYPEFACE) {
            nameMm.setTypeface(Typefaces.get(context, GlobVar.MY_FONT));
            dateMm.setTypeface(Typefaces.get(context, GlobVar.MY_FONT));
        }
        // The Myanmar date is joined first, so one conversion call covers year, month and day.
        String mmDate = holiday.getYearMM() + " " + holiday.getMonthMM() + " " + holiday.getDayMM();
        nameMm.setText(GlobVar.IS_UNICODE ? Converter.zg12uni51(holiday.getHolidayMM()) : holiday.getHolidayMM());
        dateMm.setText(GlobVar.IS_UNICODE ? Converter.zg12uni51(mmDate) : mmDate);
        return convertView;
    }
}
