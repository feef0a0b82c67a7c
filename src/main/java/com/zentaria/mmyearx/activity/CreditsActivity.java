/*
 * Shows a credits screen in a window that covers part of the screen: a fixed list of contributors
 * and libraries, then the app version and the calendar database version, shown in a list that
 * swings in from the bottom.
 */
package com.zentaria.mmyearx.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;

import com.zentaria.mmyearx.GlobVar;
import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.helper.SharedPreferenceHelper;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;
import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;

import java.util.ArrayList;
import java.util.List;

public class CreditsActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedBundle) {
        super.onCreate(savedBundle);
        setContentView(R.layout.show_credits);

        // Global fonts and screen sizes are loaded on first use, because the window size below
        // depends on them.
        if (GlobVar.MY_FONT == null) {
            GlobVar.setToDefault(this);
        }

        Window thisWindow = getWindow();
        // The window is 95% of the screen width and 70% of its height, for example 1026 by 1344
        // pixels on a 1080 by 1920 screen.
        thisWindow.setLayout((int) (0.95 * GlobVar.SCREEN_WIDTH), (int) (0.7 * GlobVar.SCREEN_HEIGHT));

        DynamicListView listView = findViewById(R.id.listview_people);
        List<String> nameList = new ArrayList<>();
        nameList.add("- Alex Carter (Photo/Video)");
        nameList.add("- Blair Dunn (Photo)");
        nameList.add("- Casey Fox (Server)");
        nameList.add("- Dana Hill (Icons/Graphics)");
        nameList.add("- Eli Moss (Myanmar Calendar)");
        nameList.add("- Finn Gray (Smart Zawgyi)");
        nameList.add("- Paytan contributors (Zgy-Uni Converter)");
        nameList.add("- Gale (First Volunteer)");
        nameList.add("- Harper Lane (Mentorship)");
        nameList.add("- 6wunderkinder (SlidingLayer)");
        nameList.add("- Ivy Nash (AutoResizeTextview)");
        nameList.add("- Jordan Price (Universal Image Loader)");
        nameList.add("- Kai Rowe (SqliteAssetHelper)");
        nameList.add("- Lee Stone (NineOldAndroids)");
        nameList.add("- Morgan Vale (ListViewAnimation)");
        nameList.add("- Noel Ward (Floating Action Button)");
        nameList.add("- Oakley Bell (AndroidAnimation)");
        nameList.add("- Beta/Preview testers");
        nameList.add("- All my friends");
        nameList.add("App version: 1604");
        // Reads the stored database version. It shows 1 when the preference has never been
        // written.
        nameList.add("DB version: " + SharedPreferenceHelper.getSharedIntPref(this, "mmdays_ver", 1));

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.credit_listitem, R.id.listTextView, nameList);
        // The plain adapter is wrapped so rows animate in, and the decorator needs the list view
        // before the adapter is set.
        SwingBottomInAnimationAdapter animAdapter = new SwingBottomInAnimationAdapter(adapter);
        animAdapter.setAbsListView(listView);
        // Adds a 300 ms delay before the first row animates, but only when the decorator provides
        // an animator.
        if (animAdapter.getViewAnimator() != null) {
            animAdapter.getViewAnimator().setInitialDelayMillis(300);
        }
        listView.setAdapter(animAdapter);
    }
}
