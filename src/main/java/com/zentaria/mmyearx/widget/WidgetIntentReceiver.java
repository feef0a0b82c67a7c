/*
 * Handles a widget broadcast by saving its action string as the "widgetAction" preference, then
 * redrawing the widget whose id came in the extras.
 */
package com.zentaria.mmyearx.widget;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zentaria.mmyearx.helper.SharedPreferenceHelper;

public class WidgetIntentReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferenceHelper.setSharedStringPref(context, "widgetAction", intent.getAction());
        // If the "widgetId" extra is missing, getInt yields 0, so the update targets widget id 0.
        int widgetId = intent.getExtras().getInt("widgetId");
        WidgetProvider.updateWidget(
            context,
            AppWidgetManager.getInstance(context),
            widgetId
        );
    }
}
