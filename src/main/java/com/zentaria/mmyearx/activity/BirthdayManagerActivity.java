/*
 * Lists saved birthdays, lets the user search them, and opens the editing screen for a new or an
 * existing entry. Each onResume reloads the whole list from MyDatabase in the order stored under
 * the "birthday_order" preference, rebuilds the adapter through setupList, reapplies the search
 * text and restores a saved scroll position. A tap on a row finds that row's entry by fid and
 * passes its fields, plus a picture source, to BirthdayManualActivity as string extras. Leaving
 * through back broadcasts a widget update before finishing.
 */
package com.zentaria.mmyearx.activity;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.zentaria.mmyearx.GlobVar;
import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.adapter.BirthdayManagerAdapter;
import com.zentaria.mmyearx.databinding.BirthdayManagerListBinding;
import com.zentaria.mmyearx.helper.SharedPreferenceHelper;
import com.zentaria.mmyearx.helper.Typefaces;
import com.zentaria.mmyearx.model.Struct_BirthdayDetails;
import com.zentaria.mmyearx.persistence.MyDatabase;
import com.zentaria.mmyearx.widget.WidgetProvider;
import com.melnykov.fab.FloatingActionButton;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;

import java.util.ArrayList;

public class BirthdayManagerActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Created lazily by onResume and reused on later resumes; onDestroy closes it.
     */
    private MyDatabase database;
    /**
     * Full, unfiltered list from the latest reload; onItemClick indexes into it, so it must be
     * loaded before any row can be tapped.
     */
    private ArrayList<Struct_BirthdayDetails> birthdays;
    private BirthdayManagerListBinding binding;
    /**
     * Scroll state of the list, set either by onRestoreInstanceState after recreation or by
     * onSaveInstanceState when the screen is left, and used once by the next onResume.
     */
    private Parcelable listState = null;
    /**
     * Replaced on every setupList call, so the search watcher always filters whichever adapter is
     * current.
     */
    private BirthdayManagerAdapter adapter;

    private void openSettings(View view) {
        Intent intent = new Intent(view.getContext(), BirthdayManagerSettingsActivity.class);
        startActivity(intent);
        ((AppCompatActivity) view.getContext()).overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
    }

    private void updateWidget() {
        // Sends the standard widget-update broadcast to WidgetProvider with the ids of all widgets
        // currently placed for it, so each one redraws from the edited data.
        Intent intent = new Intent(this, WidgetProvider.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

        int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProvider.class));
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        sendBroadcast(intent);

    }

    @Override
    public void onBackPressed() {
        // Widgets are refreshed only here, on leaving the screen, so several edits cost a single
        // broadcast.
        updateWidget();
        finish();
        overridePendingTransition(R.anim.animation_enter_reverse, R.anim.animation_leave_reverse);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.birthday_manager_list);

        //Set on-click listener for the action textView in the no data main layout
        binding.textViewEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Intent for open the BirthdayManualActivity
                Intent intent = new Intent(getApplicationContext(), BirthdayManualActivity.class);
                // Type "new" with blank name and phone and "-1" for day, month and year asks for
                // an empty form; the two other add buttons below send the same extras. All values
                // travel as strings, the same form the edit path in onItemClick uses.
                intent.putExtra("type", "new");
                intent.putExtra("name", "");
                intent.putExtra("dayEN", "-1");
                intent.putExtra("monthEN", "-1");
                intent.putExtra("yearEN", "-1");
                intent.putExtra("phone", "");
                startActivity(intent);
                ((Activity) v.getContext()).overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
            }
        });

        // Row taps are handled by onItemClick.
        binding.birthdayManagerListview.setOnItemClickListener(this);

        //Setup floating action button for add new birthday
        FloatingActionButton fab = findViewById(R.id.fab);
        // Links the button to the list so it responds to the list's scrolling.
        fab.attachToListView(binding.birthdayManagerListview);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Intent for open the BirthdayManualActivity
                Intent intent = new Intent(getApplicationContext(), BirthdayManualActivity.class);
                intent.putExtra("type", "new");
                intent.putExtra("name", "");
                intent.putExtra("dayEN", "-1");
                intent.putExtra("monthEN", "-1");
                intent.putExtra("yearEN", "-1");
                intent.putExtra("phone", "");
                startActivity(intent);
                ((Activity) view.getContext()).overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
            }
        });

        //Search input EditText
        EditText editText = findViewById(R.id.inputSearchEditText);
        // The font is replaced only when GlobVar.NEED_TYPEFACE is set; otherwise the default font
        // stays.
        if (GlobVar.NEED_TYPEFACE)
            editText.setTypeface(Typefaces.get(this, GlobVar.MY_FONT));
        editText.addTextChangedListener(searchWatcher);

        //Add user ImageView
        ImageView addUserImageView = findViewById(R.id.addUserImageView);
        addUserImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Intent for open the BirthdayManualActivity
                Intent intent = new Intent(getApplicationContext(), BirthdayManualActivity.class);
                intent.putExtra("type", "new");
                intent.putExtra("name", "");
                intent.putExtra("dayEN", "-1");
                intent.putExtra("monthEN", "-1");
                intent.putExtra("yearEN", "-1");
                intent.putExtra("phone", "");
                startActivity(intent);
                ((Activity) view.getContext()).overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
            }
        });

        //Overflow menu ImageView
        ImageView overflowImageView = findViewById(R.id.imageView_overflow);
        overflowImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSettings(view);
            }
        });

        //Back screen on press backImageView
        View backView = findViewById(R.id.textView_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database instance created by the first onResume.
        database.close();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The clicked position refers to the adapter's possibly filtered rows, so the fid stored
        // as the tag of the row's first line is matched against the full list to find the real
        // index. If no entry matches, the clicked position is used unchanged.
        String id = ((BirthdayManagerAdapter.UserInfo) view.getTag()).getLine1().getTag().toString();
        for (int i = 0; i < birthdays.size(); i++) {
            if (id.equals(birthdays.get(i).getFid())) {
                position = i;
                break;
            }
        }

        Struct_BirthdayDetails birthday = birthdays.get(position);

        String imageSrc;
        // Picture size in pixels for 60 density-independent units, rounded by adding 0.5 before
        // truncation: density 2.0 gives 120.5, so 120; density 1.5 gives 90.5, so 90.
        int imageWidthHeight = (int) (60 * GlobVar.LOGICAL_DENSITY + 0.5);
        String cacheFileName;
        String storageRoot = "file:///mnt/sdcard";
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            // Cuts the length of the external storage root off the front of the cache directory
            // path, then appends the fid. The result is joined to the "/mnt/sdcard" storageRoot
            // below.
            cacheFileName = view.getContext().getExternalCacheDir().getPath().substring(Environment.getExternalStorageDirectory().getPath().length()) + birthday.getFid();
        }else {
            // The internal cache lies outside the external root, so its whole path is used.
            storageRoot = "file://";
            cacheFileName = view.getContext().getCacheDir().getPath() + birthday.getFid();
        }
        if (birthday.getSource().equals("manual"))
            imageSrc = storageRoot + cacheFileName + ".jpg";
        else
            imageSrc = "http://graph.facebook.com/" + birthday.getFid() + "/picture?width=" + imageWidthHeight + "&height=" + imageWidthHeight;

        // Replaces a null phone on the list item itself, so the receiver always gets a non-null
        // string.
        if(birthday.getPhone() == null)
            birthday.setPhone("none");

        Intent intent = new Intent(this, BirthdayManualActivity.class);
        intent.putExtra("type", "edit");
        intent.putExtra("fid", birthday.getFid());
        intent.putExtra("imageSrc", imageSrc);
        intent.putExtra("name", birthday.getName());
        // Numbers become strings by concatenating "", matching the "-1" strings the add buttons
        // send.
        intent.putExtra("dayEN", birthday.getDayEN() + "");
        intent.putExtra("monthEN", birthday.getMonthEN() + "");
        intent.putExtra("yearEN", birthday.getYearEN() + "");
        intent.putExtra("reminder", birthday.getReminder() + "");
        intent.putExtra("phone", birthday.getPhone());

        startActivity(intent);
        overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate and before onResume, so the restored position is ready when onResume
        // rebuilds the list.
        listState = savedInstanceState.getParcelable("listState");
    }

    @Override
    protected void onResume() {
        super.onResume();

        //Get the order of the group
        String order = SharedPreferenceHelper.getSharedStringPref(this, "birthday_order", "default");

        //Gets birthdays from database according to their order
        if (database == null)
            database = new MyDatabase(this);
        // Reloaded on every resume so that changes made in the edit or settings screens show on
        // return.
        birthdays = database.extractAndOrderBirthdays(order);

        //Setup List
        setupList();

        // setAdapter in setupList resets the scroll position, so the saved state can only be
        // applied after it.
        if (listState != null)
            binding.birthdayManagerListview.onRestoreInstanceState(listState);
        // Cleared so that a later resume without newly saved state does not jump back to an old
        // position.
        listState = null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Also kept in the field, so when the user comes back from another screen without the
        // activity being recreated, onResume still restores where the list was.
        listState = binding.birthdayManagerListview.onSaveInstanceState();
        outState.putParcelable("listState", listState);
    }


    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Filters on every keystroke. The adapter is the one built in the latest setupList; text
            // restored before the first one is applied there.
            if (s != null && adapter != null)
                adapter.getFilter().filter(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Shows the add tip when the list is null or empty and hides it with INVISIBLE otherwise,
     * which keeps its layout space. It then wraps a fresh adapter in a bottom swing-in animation
     * and sets it on the list; it is called from onResume after each reload.
     */
    private void setupList() {
        //If no data show tip layout to enter data, otherwise show the list
        if (birthdays == null || birthdays.size() <= 0)
            binding.textViewEmpty.setVisibility(View.VISIBLE);
        else
            binding.textViewEmpty.setVisibility(View.INVISIBLE);

        // A new adapter is built on each call from the freshly loaded list, filtered by the search
        // text that the box already holds.
        adapter = new BirthdayManagerAdapter(this, birthdays);
        // Applies the text already in the box, for example a search still typed when returning
        // from editing, so the rebuilt list stays filtered.
        adapter.getFilter().filter(((EditText) findViewById(R.id.inputSearchEditText)).getText());
        adapter.notifyDataSetChanged();
        // The 300 ms initial delay is set only when the wrapper has an animator.
        SwingBottomInAnimationAdapter animationAdapter = new SwingBottomInAnimationAdapter(adapter);
        animationAdapter.setAbsListView(binding.birthdayManagerListview);
        if (animationAdapter.getViewAnimator() != null)
            animationAdapter.getViewAnimator().setInitialDelayMillis(300);
        binding.birthdayManagerListview.setAdapter(animationAdapter);
    }

}
