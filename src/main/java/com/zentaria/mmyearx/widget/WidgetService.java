/*
 * Supplies the widget's list view with a WidgetListProvider factory built from the application
 * context and the adapter intent.
 */
package com.zentaria.mmyearx.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class WidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new WidgetListProvider(this.getApplicationContext(), intent);
    }
}
