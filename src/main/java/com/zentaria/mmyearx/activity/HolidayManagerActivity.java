/*
 * Shows the holidays stored in MyDatabase for GlobVar.YEAR, followed by those for the next year,
 * in an animated, fast-scrolling list, and hides the empty message when any are found. The
 * database opened in onCreate is held in a field and closed in onDestroy. Tapping the title closes
 * the screen.
 */
package com.zentaria.mmyearx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.zentaria.mmyearx.GlobVar;
import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.adapter.HolidayManagerAdapter;
import com.zentaria.mmyearx.databinding.HolidaysListBinding;
import com.zentaria.mmyearx.helper.Typefaces;
import com.zentaria.mmyearx.model.Struct_Holiday;
import com.zentaria.mmyearx.persistence.MyDatabase;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;

import java.util.ArrayList;

public class HolidayManagerActivity extends BaseActivity
{
    /**
     * Opened in onCreate and closed in onDestroy; it is kept as a field so that onDestroy can
     * reach it.
     */
    private MyDatabase db;

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        overridePendingTransition(R.anim.animation_enter_reverse, R.anim.animation_leave_reverse);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        HolidaysListBinding binding = DataBindingUtil.setContentView(this, R.layout.holidays_list);

        // Loads default GlobVar settings when they have not been set in this process, because the
        // title and empty message below read GlobVar.YEAR and GlobVar.EN_FONT.
        if (GlobVar.MY_FONT == null)
            GlobVar.setToDefault(this);

        // --------- Holidays Title ---------- //
        String title = binding.textViewTitle.getText() + " in " + GlobVar.YEAR;
        binding.textViewTitle.setText(title);
        binding.textViewTitle.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
                overridePendingTransition(R.anim.animation_enter_reverse, R.anim.animation_leave_reverse);
            }
        });

        // --------- Nothing to Display ---------- //
        binding.textViewHolidaysEmptyEn.setTypeface(Typefaces.get(this, GlobVar.EN_FONT));


        // ----------- grab the holidays from the database --------------
        db = new MyDatabase(this);
        ArrayList<Struct_Holiday> allDbHolidaysList = new ArrayList<>();
        // Two queries, this year then next, are appended in that order, so the list shows the
        // current year's entries before the next year's.
        ArrayList<Struct_Holiday> tempList = db.extractHolidays(GlobVar.YEAR);

        // ---------- extract from database -----------------
        // get thisyear's list
        allDbHolidaysList.addAll(tempList);
        // get nextyear's list
        tempList = db.extractHolidays(GlobVar.YEAR + 1);
        allDbHolidaysList.addAll(tempList);

        //-------- the empty message stays only when there is nothing ------------
        if (allDbHolidaysList.size() > 0)
            binding.textViewHolidaysEmptyEn.setVisibility(View.INVISIBLE);


        // The adapter gets the merged list; when that list is empty, the message set up above
        // stays visible.
        BaseAdapter adp = new HolidayManagerAdapter(this, R.layout.holidays_listitem, allDbHolidaysList);
        adp.notifyDataSetChanged();

        // The animation adapter wraps the holiday adapter and is given the list view before its
        // animator is read. The animator is null-checked before the 300 ms initial delay is set.
        SwingBottomInAnimationAdapter animationAdapter = new SwingBottomInAnimationAdapter(adp);
        animationAdapter.setAbsListView(binding.holidayListview);
        if (animationAdapter.getViewAnimator() != null)
        {
            animationAdapter.getViewAnimator().setInitialDelayMillis(300);
        }

        binding.holidayListview.setFastScrollEnabled(true);
        binding.holidayListview.setAdapter(animationAdapter);



    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Closes the connection opened in onCreate, after the superclass teardown.
        db.close();
    }
}
