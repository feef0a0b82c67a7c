/*
 * Lets the user pick the font for Myanmar text from seven choices: six bundled font files and a
 * plain Unicode option. Each choice is written to shared preferences and copied into the GlobVar
 * static fields. It is then pushed to every placed home-screen widget through an update broadcast,
 * and the activity finishes with RESULT_OK; tapping the title finishes with RESULT_CANCELED
 * instead. onCreate draws each sample in its own typeface and gives both the row layout and its
 * sample text the same click handler. Last, it puts a tick beside the font whose value is stored
 * under "myFont".
 */
package com.zentaria.mmyearx.activity;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zentaria.mmyearx.GlobVar;
import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.databinding.FontPickBinding;
import com.zentaria.mmyearx.helper.SharedPreferenceHelper;
import com.zentaria.mmyearx.widget.WidgetProvider;

/**
 * The activity that lists down all the fonts usable for this app
 * Launched for resulting
 */
public class FontActivity extends BaseActivity {

    /**
     * Each path is both the asset used to draw the sample and the exact value saved under
     * "myFont". The tick check in onCreate compares the saved string with these fields, so
     * renaming one leaves users who chose the old value with no tick.
     */
    private String zgyOneFontPath = "font/ZgyOne.ttf";
    private String smartZgyFontPath = "font/SmartZgy.ttf";
    private String smartZgyProFontPath = "font/SmartZgyPro.ttf";
    private String ayarOoFontPath = "font/ayarOo.ttf";
    /**
     * Not a font path but a marker stored in "myFont" for the Unicode choice, which is saved with
     * needTypeface false and gets no bundled typeface applied to its sample.
     */
    private String unicodeFontKey = "unicode";
    private String pyiDaungSuFontPath = "font/pyidaungsu_1_2.ttf";
    private String tharlonFontPath = "font/tharlon.ttf";


    /**
     * Persists the choice under three keys; the font size is not stored here. The argument order
     * is needTypeface, isUnicode, path, which differs from applyGlobalFontSettings, so swapping
     * the two booleans at a call site still compiles.
     */
    private void saveFontPref(boolean isNeedTypeFace, boolean isUnicode, String fontPath)
    {
        SharedPreferenceHelper.setSharedStringPref(this, "myFont", fontPath);
        SharedPreferenceHelper.setSharedBooleanPref(this, "isUnicode", isUnicode);
        SharedPreferenceHelper.setSharedBooleanPref(this, "needTypeface", isNeedTypeFace);
    }

    /**
     * Updates only the in-memory globals, so screens opened later in this process see the new font
     * without rereading preferences. Nothing here is persisted, which is why every handler also
     * calls saveFontPref. Every caller passes a size of 14.
     */
    private void applyGlobalFontSettings(String myFont, float myFontSize, boolean isUnicode, boolean needTypeface )
    {
        GlobVar.MY_FONT = myFont;
        GlobVar.MY_FONT_SIZE = myFontSize;
        GlobVar.IS_UNICODE = isUnicode;
        GlobVar.NEED_TYPEFACE = needTypeface;
    }

    // update all the widget instance
    private void updateWidgets(){
        // The intent is explicit to WidgetProvider, so only that provider receives it. The ids of
        // all its placed instances go in the extra; with no widget on the home screen the array is
        // simply empty.
        Intent updateIntent = new Intent(this, WidgetProvider.class);
        updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        int[] ids = AppWidgetManager.getInstance(this.getApplication()).
                getAppWidgetIds(new ComponentName(this.getApplication(), WidgetProvider.class));
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        // Each caller sets the preferences and globals before calling this, so the new choice is
        // already stored when the broadcast goes out.
        this.sendBroadcast(updateIntent);
    }

    /**
     * A back press does not set a result, so the caller sees Android's default RESULT_CANCELED,
     * the same as tapping the title. The reverse animation matches the one used when a font is
     * picked.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.animation_enter_reverse, R.anim.animation_leave_reverse);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates font_pick through data binding; every row, sample text and tick label below is
        // reached through the generated binding fields.
        FontPickBinding binding = DataBindingUtil.setContentView(this,R.layout.font_pick);

        // ---------- ChooseFonts Title ----------------- //
        binding.textViewFontEn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // An explicit cancel, so the launching screen can tell that no font was chosen.
                setResult(RESULT_CANCELED);
                finish();
                overridePendingTransition(R.anim.animation_enter_reverse, R.anim.animation_leave_reverse);
            }

        });

        // ------------- place a selection tick on the previously chosen font ----------
        String myFont= SharedPreferenceHelper.getSharedStringPref(this, "myFont", GlobVar.MY_FONT);

        // -------- Font Button -------------- //
        // -------- ZgyOne -------------- //
        // apply the font face
        apply(binding.textViewZgyOneTxt, zgyOneFontPath);
        // The row layout and its sample text carry identical handlers, so any change to what a
        // choice saves must be made in both, here and for every font below.
        binding.layoutZgyOne.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Persisting comes first, then the globals, then the widget update, so both stores
                // hold the new value before the broadcast. ZgyOne is saved as not Unicode and
                // needing its typeface.
                saveFontPref(true, false, zgyOneFontPath);
                applyGlobalFontSettings(zgyOneFontPath, 14, false, true);

                // update all the widget instances
                updateWidgets();

                // The result must be set before finish() so that it is delivered to the caller.
                setResult(RESULT_OK);
                finish();
                // Called right after finish() so the screen closes with the reverse animation
                // instead of the system default.
                overridePendingTransition(R.anim.animation_enter_reverse,
                        R.anim.animation_leave_reverse);

            }

        });
        binding.textViewZgyOneTxt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                saveFontPref(true, false, zgyOneFontPath);
                applyGlobalFontSettings(zgyOneFontPath, 14, false, true);

                // update all the widget instances
                updateWidgets();

                setResult(RESULT_OK);
                finish();
                overridePendingTransition(R.anim.animation_enter_reverse,
                        R.anim.animation_leave_reverse);
            }

        });

        // -------- SmartZgy -------------- //
        // apply the font face
        apply(binding.textViewZgySmartTxt, smartZgyFontPath);
        binding.layoutZgySmart.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Same flags as ZgyOne (not Unicode, typeface needed); only the path differs.
                saveFontPref(true, false, smartZgyFontPath);
                applyGlobalFontSettings(smartZgyFontPath, 14, false, true);

                // update all the widget instances
                updateWidgets();

                setResult(RESULT_OK);
                finish();
                overridePendingTransition(R.anim.animation_enter_reverse,
                        R.anim.animation_leave_reverse);
            }
        });
        binding.textViewZgySmartTxt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                saveFontPref(true, false, smartZgyFontPath);
                applyGlobalFontSettings(smartZgyFontPath, 14, false, true);

                // update all the widget instances
                updateWidgets();

                setResult(RESULT_OK);
                finish();
                overridePendingTransition(R.anim.animation_enter_reverse,
                        R.anim.animation_leave_reverse);
            }

        });

        // -------- SmartZgyPro -------------- //
        // apply the font face
        apply(binding.textViewZgySmartTxtPro, smartZgyProFontPath);
        binding.layoutZgySmartPro.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Same flags again as the two choices above; only the path differs.
                saveFontPref(true, false, smartZgyProFontPath);
                applyGlobalFontSettings(smartZgyProFontPath, 14, false, true);

                // update all the widget instances
                updateWidgets();

                setResult(RESULT_OK);
                finish();
                overridePendingTransition(R.anim.animation_enter_reverse,
                        R.anim.animation_leave_reverse);
            }
        });
        binding.textViewZgySmartTxtPro.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                saveFontPref(true, false, smartZgyProFontPath);
                applyGlobalFontSettings(smartZgyProFontPath, 14, false, true);

                // update all the widget instances
                updateWidgets();

                setResult(RESULT_OK);
                finish();
                overridePendingTransition(R.anim.animation_enter_reverse,
                        R.anim.animation_leave_reverse);
            }

        });

        // -------- AyarOo -------------- //
        // convert the encoding of the sample text
        changeEncodedText(Boolean.TRUE, binding.textViewAyarOoTxt);
        // apply the font face
        apply(binding.textViewAyarOoTxt, ayarOoFontPath);
        binding.layoutAyarOo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Unlike the three choices above, AyarOo is saved with isUnicode true, while still
                // needing its own typeface.
                saveFontPref(true, true, ayarOoFontPath);
                applyGlobalFontSettings(ayarOoFontPath, 14, true, true);

                // update all the widget instances
                updateWidgets();

                setResult(RESULT_OK);
                finish();
                overridePendingTransition(R.anim.animation_enter_reverse,
                        R.anim.animation_leave_reverse);
            }
        });
        binding.textViewAyarOoTxt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                saveFontPref(true, true, ayarOoFontPath);
                applyGlobalFontSettings(ayarOoFontPath, 14, true, true);

                // update all the widget instances
                updateWidgets();

                setResult(RESULT_OK);
                finish();
                overridePendingTransition(R.anim.animation_enter_reverse,
                        R.anim.animation_leave_reverse);
            }

        });


        // -------- Pyi Daung Su-------------- //
        // convert the encoding of the sample text
        changeEncodedText(Boolean.TRUE, binding.textViewPyiDaungSuTxt);
        // apply the font face
        apply(binding.textViewPyiDaungSuTxt, pyiDaungSuFontPath);
        binding.layoutPyiDaungSu.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Pyi Daung Su uses the same flags as AyarOo: Unicode and typeface needed.
                saveFontPref(true, true, pyiDaungSuFontPath);
                applyGlobalFontSettings(pyiDaungSuFontPath, 14, true, true);

                // update all the widget instances
                updateWidgets();

                setResult(RESULT_OK);
                finish();
                overridePendingTransition(R.anim.animation_enter_reverse,
                        R.anim.animation_leave_reverse);
            }

        });

        binding.textViewPyiDaungSuTxt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                saveFontPref(true, true, pyiDaungSuFontPath);
                applyGlobalFontSettings(pyiDaungSuFontPath, 14, true, true);

                // update all the widget instances
                updateWidgets();

                setResult(RESULT_OK);
                finish();
                overridePendingTransition(R.anim.animation_enter_reverse,
                        R.anim.animation_leave_reverse);

            }
        });

        // //////////////////////////////// - TharlonFont - ////////////////////////////////////

        // - -convert the encoding of the sample text- -
        changeEncodedText(Boolean.TRUE, binding.textViewTharlonTxt);
        // - -apply the font face- -
        apply(binding.textViewTharlonTxt, tharlonFontPath);

        binding.layoutTharlon.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Tharlon likewise is saved as Unicode with its own typeface.
                saveFontPref(true, true, tharlonFontPath);
                applyGlobalFontSettings(tharlonFontPath, 14, true, true);

                // - -update all the widget instances- -
                updateWidgets();

                setResult(RESULT_OK);
                finish();
                overridePendingTransition(R.anim.animation_enter_reverse,
                        R.anim.animation_leave_reverse);
            }
        });

        binding.textViewTharlonTxt.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                saveFontPref(true, true, tharlonFontPath);
                applyGlobalFontSettings(tharlonFontPath, 14, true, true);

                // - -update all the widget instances- -
                updateWidgets();

                setResult(RESULT_OK);
                finish();
                overridePendingTransition(R.anim.animation_enter_reverse,
                        R.anim.animation_leave_reverse);
            }
        });


        // ---------- unicode -------------- //
        changeEncodedText(Boolean.TRUE, binding.textViewUnicodeTxt);
        // apply listener
        binding.layoutUnicode.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // The only choice saved with needTypeface false; the "myFont" slot holds the
                // "unicode" marker rather than a font file.
                saveFontPref(false, true, unicodeFontKey);
                applyGlobalFontSettings(unicodeFontKey, 14, true, false);

                // update all the widget instances
                updateWidgets();

                setResult(RESULT_OK);
                finish();
                overridePendingTransition(R.anim.animation_enter_reverse,
                        R.anim.animation_leave_reverse);
            }
        });

        binding.textViewUnicodeTxt.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                saveFontPref(false, true, unicodeFontKey);
                applyGlobalFontSettings(unicodeFontKey, 14, true, false);

                // update all the widget instances
                updateWidgets();

                setResult(RESULT_OK);
                finish();
                overridePendingTransition(R.anim.animation_enter_reverse,
                        R.anim.animation_leave_reverse);
            }
        });


        // ---------- Font button trailing tick selection marks -------------- //
        // -------- Zero it before any select ---------------- /
        binding.textViewZgyOne.setCompoundDrawablesWithIntrinsicBounds(0, 0,0, 0);
        binding.textViewZgySmart.setCompoundDrawablesWithIntrinsicBounds(0, 0,0, 0);
        binding.textViewZgySmartPro.setCompoundDrawablesWithIntrinsicBounds(0, 0,0, 0);
        binding.textViewAyarOo.setCompoundDrawablesWithIntrinsicBounds(0, 0,0, 0);
        binding.textViewPyiDaungSu.setCompoundDrawablesWithIntrinsicBounds(0, 0,0, 0);
        binding.textViewTharlon.setCompoundDrawablesWithIntrinsicBounds(0, 0,0, 0);
        binding.textViewUnicode.setCompoundDrawablesWithIntrinsicBounds(0, 0,0, 0);


        // The saved "myFont" value, which falls back to GlobVar.MY_FONT when unset, is compared by
        // exact string equality with each field in turn, and at most one row gets the tick. For
        // example, a saved "font/tharlon.ttf" fails the first five tests and reaches the Tharlon
        // branch. A value matching none leaves every row unticked, since all ticks were cleared
        // just above.
        if(myFont.equals(zgyOneFontPath))
        {
            binding.textViewZgyOne.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.ic_tick_black,0);
        }
        else if(myFont.equals(smartZgyFontPath))
        {
            binding.textViewZgySmart.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.ic_tick_black, 0);
        }
        else if(myFont.equals(smartZgyProFontPath))
        {
            binding.textViewZgySmartPro.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.ic_tick_black,0);
        }
        else if(myFont.equals(ayarOoFontPath))
        {
            binding.textViewAyarOo.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.ic_tick_black,0);
        }
        else if(myFont.equals(pyiDaungSuFontPath))
        {
            binding.textViewPyiDaungSu.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.ic_tick_black,0);
        }
        else if(myFont.equals(tharlonFontPath))
        {
            binding.textViewTharlon.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.ic_tick_black,0);
        }
        else if(myFont.equals(unicodeFontKey))
        {
            binding.textViewUnicode.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.ic_tick_black,0);
        }

    }
}
