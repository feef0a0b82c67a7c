/*
 * Inflates every data-bound layout through DataBindingUtil and uses reflection to check that each
 * public view field of its binding was filled. A null binding or a null field is reported under
 * the layout's name, so a view id missing from a layout fails with that name.
 */
package com.zentaria.mmyearx.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentaria.mmyearx.AppTest;
import com.zentaria.mmyearx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class BoundLayoutsTest extends AppTest {

    /** Every layout that DataBinderMapperImpl names inflates to its binding, with each view bound. */
    @Test
    public void everyBoundLayoutInflatesWithAllItsViews() throws Exception {
        int[] layouts = {R.layout.activity_advertisement, R.layout.activity_emergency,
                R.layout.activity_month_view_navigation, R.layout.activity_tablet_month_view_navigation,
                R.layout.backup_calendar, R.layout.birthday_manager_list, R.layout.birthday_manager_settings,
                R.layout.birthday_manual, R.layout.birthday_settings_delete_confirmation,
                R.layout.birthday_settings_order_picker, R.layout.day_view, R.layout.font_pick, R.layout.holidays_list,
                R.layout.month_view, R.layout.note_list, R.layout.note_listitem, R.layout.note_new,
                R.layout.update_calendar};
        // The AppTheme wrapper supplies the theme attributes the layouts' views need to inflate.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));
        for (int layout : layouts) {
            // Inflated with no parent and not attached, so only the binding and its views are
            // built.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, null, false);
            String name = app.getResources().getResourceEntryName(layout);
            assertNotNull(name, binding);
            assertEquals(name, binding.getClass().getSuperclass(), binding.getClass().getSuperclass());
            // The generated binding extends an abstract class that declares the public view
            // fields. Reading that class's declared fields and skipping the static ones leaves
            // just those views.
            for (Field field : binding.getClass().getSuperclass().getDeclaredFields()) {
                if (Modifier.isPublic(field.getModifiers()) && !Modifier.isStatic(field.getModifiers())) {
                    assertNotNull(name + "." + field.getName(), field.get(binding));
                }
            }
        }
    }
}
