/*
 * Serves as the base for the app's activities. It wraps the context with ViewPump so font
 * injection applies to inflated views, and calls DisposeManager.dispose whenever any subclass is
 * destroyed. It also offers helpers to load a typeface from an asset path and to convert text with
 * Converter.zg12uni51 when a flag is set.
 */
package com.zentaria.mmyearx.activity;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zentaria.mmyearx.global.DisposeManager;
import com.zentaria.mmyearx.helper.Converter;

import io.github.inflationx.calligraphy3.TypefaceUtils;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onDestroy() {
        DisposeManager.dispose();
        super.onDestroy();
    }

    protected void apply(TextView textView, String fontPath) {
        textView.setTypeface(TypefaceUtils.load(getAssets(), fontPath));
    }

    protected void changeEncodedText(Boolean isEncode, TextView textView) {
        if (isEncode) {
            // Converts the view's current text in place, so calling this twice on the same view
            // converts the text twice.
            String newEncodedText = textView.getText().toString();
            textView.setText(Converter.zg12uni51(newEncodedText));
        }
    }

    protected void setNewEncodedText(Boolean isEncode, TextView textView, String textToConvertWithEncode) {
        textView.setText(isEncode ? Converter.zg12uni51(textToConvertWithEncode) : textToConvertWithEncode);
    }
}
