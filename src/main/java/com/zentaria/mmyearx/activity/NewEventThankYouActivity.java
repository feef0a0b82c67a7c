/*
 * Confirmation screen that applies fonts to its texts and returns the user to a month view on
 * leaving. Both the back key and the header text go through onBackPressed, which uses
 * R.bool.isTablet to choose between the phone and tablet month view.
 */
package com.zentaria.mmyearx.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zentaria.mmyearx.GlobVar;
import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.helper.Converter;
import com.zentaria.mmyearx.helper.Typefaces;
import com.safedk.android.utils.Logger;

public class NewEventThankYouActivity extends AppCompatActivity {


    @Override
    public void onBackPressed() {
        // This screen finishes before the month view starts; the default back handling is never
        // called.
        finish();
        if (!getResources().getBoolean(R.bool.isTablet))
            logAndStartActivity(this, new Intent(this, MonthViewActivity.class));
        else
            logAndStartActivity(this, new Intent(this, MonthView_TabletActivity.class));
        overridePendingTransition( R.anim.animation_enter_reverse, R.anim.animation_leave_reverse );
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_event_thank_you);

        // Fills the GlobVar defaults when MY_FONT is still null, before the Typefaces lookups
        // below.
        if (GlobVar.MY_FONT ==null)
            GlobVar.setToDefault(this);

        ((TextView) findViewById(R.id.textView_newEventEn)).setTypeface(Typefaces.get(this, GlobVar.EN_FONT));
        findViewById(R.id.textView_newEventEn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ((TextView) findViewById(R.id.textViewThankEn)).setTypeface(Typefaces.get(this, GlobVar.EN_FONT));
        TextView thankText = findViewById(R.id.textViewThankMm);
        if (GlobVar.NEED_TYPEFACE) thankText.setTypeface(Typefaces.get(this, GlobVar.MY_FONT));
        if (GlobVar.IS_UNICODE) thankText.setText(Converter.zg12uni51(getString(R.string.kyay_zuu_tin_par_te)));
    }




    /**
     * Logs a fixed message, then starts the intent from the given context; a null intent is logged
     * but not started.
     */
    public static void logAndStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)
          {
            return;
        }
        context.startActivity(intent);
    }
}
