/*
 * Settings screen for the birthday list with two actions: choosing the sort order and deleting
 * every birthday. The order dialog writes "name", "age" or "nearest" to the "birthday_order"
 * preference, which the list screen reads on each onResume; onCreate shows the current choice as a
 * pair of labels. After confirmation, the delete dialog empties the image loader's caches and
 * removes all birthdays from MyDatabase. Each completed action dismisses its dialog and leaves
 * through onBackPressed, so the list reloads in its new state.
 */
package com.zentaria.mmyearx.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.zentaria.mmyearx.GlobVar;
import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.databinding.BirthdayManagerSettingsBinding;
import com.zentaria.mmyearx.helper.SharedPreferenceHelper;
import com.zentaria.mmyearx.persistence.MyDatabase;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BirthdayManagerSettingsActivity extends BaseActivity {
    private BirthdayManagerSettingsBinding binding;
    private MyDatabase database;
    /**
     * Kept as fields because the button listeners, created before the dialog exists, must dismiss
     * it; each is assigned by create() before show(), so no click can find it unset.
     */
    private Dialog orderDialog, deleteDialog;
    /**
     * Shared singleton loader; its caches are the ones the delete action empties.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();

    private void showDeleteConfirmation(View v) {
        //Show Delete confirmation dialog
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(v.getContext());
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated against a throwaway RelativeLayout without attaching, so layout parameters from
        // the XML are resolved while the dialog builder takes the view.
        View deleteDialogView = inflater.inflate(R.layout.birthday_settings_delete_confirmation, new RelativeLayout(v.getContext()), false);

        dialogBuilder.setView(deleteDialogView);

        TextView textViewDesc = deleteDialogView.findViewById(R.id.textView_deleteAllDesc);
        // Follows the same three steps as the other styled labels here: changeEncodedText keyed on
        // GlobVar.IS_UNICODE, then the app font, then the app font size.
        changeEncodedText(GlobVar.IS_UNICODE, textViewDesc);
        apply(textViewDesc, GlobVar.MY_FONT);
        textViewDesc.setTextSize(GlobVar.MY_FONT_SIZE);
        TextView button_no = deleteDialogView.findViewById(R.id.button_no);
        TextView button_yes = deleteDialogView.findViewById(R.id.button_yes);

        button_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
            }
        });

        button_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Remove all images on disk cache from birthdays
                imageLoader.clearDiskCache();

                //Remove all images on memory cache from birthdays
                imageLoader.clearMemoryCache();

                //Remove all birthday data
                database.removeAllBirthdays();

                //Dismiss the dialog and finish this activity
                deleteDialog.dismiss();

                // Returns to the list screen, whose onResume reloads the now-empty table and shows
                // the add tip.
                onBackPressed();
            }
        });

        deleteDialog = dialogBuilder.create();
        deleteDialog.show();
    }

    private void showOrderPicker(View v) {
        //Show Order by dialog
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(v.getContext());
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View pickerDialogView = inflater.inflate(R.layout.birthday_settings_order_picker, new RelativeLayout(v.getContext()), false);

        dialogBuilder.setView(pickerDialogView);

        LinearLayout layout_orderByName = pickerDialogView.findViewById(R.id.layout_orderByName);
        LinearLayout layout_orderByAge = pickerDialogView.findViewById(R.id.layout_orderByAge);
        LinearLayout layout_orderByBirthday = pickerDialogView.findViewById(R.id.layout_orderByBirthday);
        TextView textView_orderByNameMm = pickerDialogView.findViewById(R.id.textView_orderByNameMm);
        TextView textView_orderByAgeMm = pickerDialogView.findViewById(R.id.textView_orderByAgeMm);
        TextView textView_orderByBirthdayMm = pickerDialogView.findViewById(R.id.textView_orderByBirthdayMm);

        changeEncodedText(GlobVar.IS_UNICODE, textView_orderByNameMm);
        apply(textView_orderByNameMm, GlobVar.MY_FONT);
        changeEncodedText(GlobVar.IS_UNICODE, textView_orderByAgeMm);
        apply(textView_orderByAgeMm, GlobVar.MY_FONT);
        changeEncodedText(GlobVar.IS_UNICODE, textView_orderByBirthdayMm);
        apply(textView_orderByBirthdayMm, GlobVar.MY_FONT);

        textView_orderByNameMm.setTextSize(GlobVar.MY_FONT_SIZE);
        textView_orderByAgeMm.setTextSize(GlobVar.MY_FONT_SIZE);
        textView_orderByBirthdayMm.setTextSize(GlobVar.MY_FONT_SIZE);

        // The string each row stores is passed unchanged to extractAndOrderBirthdays by the list
        // screen and is also matched by the switch in onCreate, so a new order needs a case there
        // too.
        layout_orderByName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Set order shared preference
                SharedPreferenceHelper.setSharedStringPref(view.getContext(), "birthday_order", "name");

                orderDialog.dismiss();

                // Closing at once lets the list apply the new order in its next onResume.
                onBackPressed();
            }
        });

        //Order by age layout
        layout_orderByAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Set order shared preference
                SharedPreferenceHelper.setSharedStringPref(view.getContext(), "birthday_order", "age");

                orderDialog.dismiss();

                onBackPressed();

            }
        });

        //Order by nearest birthday layout
        layout_orderByBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Set order shared preference
                SharedPreferenceHelper.setSharedStringPref(view.getContext(), "birthday_order", "nearest");

                orderDialog.dismiss();

                onBackPressed();
            }
        });

        orderDialog = dialogBuilder.create();
        orderDialog.show();
    }

    @Override
    public void onBackPressed() {
        // No widget broadcast is sent here; the list screen sends one when it is left.
        finish();
        overridePendingTransition(R.anim.animation_enter_reverse, R.anim.animation_leave_reverse);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.birthday_manager_settings);

        //Get the order of the birthday
        String order = SharedPreferenceHelper.getSharedStringPref(this, "birthday_order", "name");
        //Database manager
        database = new MyDatabase(this);

        //Order of birthday and its name
        String name_mm = "";
        String name_en = "";
        // The order was read with "name" as the default, so the name labels show when nothing is
        // stored; any other stored value leaves both labels empty.
        switch (order) {
            case "name":
                name_mm = getString(R.string.at_kha_yar);
                name_en = getString(R.string.a_to_z_en);
                break;
            case "age":
                name_mm = getString(R.string.a_thet);
                name_en = getString(R.string.age_en);
                break;
            case "nearest":
                name_mm = getString(R.string.a_nee_sone_yat);
                name_en = getString(R.string.nearest_en);
                break;
        }

        binding.textViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        changeEncodedText(GlobVar.IS_UNICODE, binding.textViewOrderBirthdayByMm);
        apply(binding.textViewOrderBirthdayByMm, GlobVar.MY_FONT);
        binding.textViewOrderBirthdayByMm.setTextSize(GlobVar.MY_FONT_SIZE);
        changeEncodedText(GlobVar.IS_UNICODE, binding.textViewDeleteAllBirthdaysMM);
        apply(binding.textViewDeleteAllBirthdaysMM, GlobVar.MY_FONT);
        binding.textViewDeleteAllBirthdaysMM.setTextSize(GlobVar.MY_FONT_SIZE);

        // The first label goes through setNewEncodedText with the IS_UNICODE flag, while the
        // English one is set as plain text.
        setNewEncodedText(GlobVar.IS_UNICODE, binding.textViewOrderBirthdayMm, name_mm);
        apply(binding.textViewOrderBirthdayMm, GlobVar.MY_FONT);
        binding.textViewOrderBirthdayMm.setTextSize(GlobVar.MY_FONT_SIZE);
        binding.textViewOrderBirthdayEn.setText(name_en);

        RelativeLayout Layout_orderBirthdaysBy = findViewById(R.id.Layout_orderBirthdaysBy);
        // Both rows only open their dialogs; nothing changes until a choice inside is tapped.
        Layout_orderBirthdaysBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOrderPicker(v);
            }
        });

        RelativeLayout Layout_deleteAllBirthdays = findViewById(R.id.Layout_deleteAllBirthdays);
        Layout_deleteAllBirthdays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteConfirmation(v);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate, which only the delete action uses.
        database.close();
    }
}
