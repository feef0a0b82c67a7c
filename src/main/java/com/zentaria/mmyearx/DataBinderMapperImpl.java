/*
 * Resolves Android layout resource ids and root-view tags to data-binding classes for eighteen
 * layouts. A resource id is first turned into a small local code through a sparse table. A switch
 * on that code then checks that the root view's tag equals the layout's expected string before it
 * builds the matching binding. getLayoutId runs the reverse path, from tag string to resource id,
 * through a separate string map, and convertBrIdToString turns binding variable ids into names.
 * The sparse table, the switch and the tag map must all list the same layouts and tag strings, and
 * collectDependencies adds the base-adapters mapper from the data-binding library.
 */
package com.zentaria.mmyearx;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentaria.mmyearx.databinding.ActivityAdvertisementBindingImpl;
import com.zentaria.mmyearx.databinding.ActivityEmergencyBindingImpl;
import com.zentaria.mmyearx.databinding.ActivityMonthViewNavigationBindingImpl;
import com.zentaria.mmyearx.databinding.ActivityTabletMonthViewNavigationBindingImpl;
import com.zentaria.mmyearx.databinding.BackupCalendarBindingImpl;
import com.zentaria.mmyearx.databinding.BirthdayManagerListBindingImpl;
import com.zentaria.mmyearx.databinding.BirthdayManagerSettingsBindingImpl;
import com.zentaria.mmyearx.databinding.BirthdayManualBindingImpl;
import com.zentaria.mmyearx.databinding.BirthdaySettingsDeleteConfirmationBindingImpl;
import com.zentaria.mmyearx.databinding.BirthdaySettingsOrderPickerBindingImpl;
import com.zentaria.mmyearx.databinding.DayViewBindingImpl;
import com.zentaria.mmyearx.databinding.FontPickBindingImpl;
import com.zentaria.mmyearx.databinding.HolidaysListBindingImpl;
import com.zentaria.mmyearx.databinding.MonthViewBindingImpl;
import com.zentaria.mmyearx.databinding.NoteListBindingImpl;
import com.zentaria.mmyearx.databinding.NoteListitemBindingImpl;
import com.zentaria.mmyearx.databinding.NoteNewBindingImpl;
import com.zentaria.mmyearx.databinding.UpdateCalendarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout codes run from 1 to 18 and must stay nonzero, because SparseIntArray.get returns
   * 0 for an unknown key and getDataBinder treats 0 as no match.
   */
  private static final int LAYOUT_ACTIVITYADVERTISEMENT = 1;

  private static final int LAYOUT_ACTIVITYEMERGENCY = 2;

  private static final int LAYOUT_ACTIVITYMONTHVIEWNAVIGATION = 3;

  private static final int LAYOUT_ACTIVITYTABLETMONTHVIEWNAVIGATION = 4;

  private static final int LAYOUT_BACKUPCALENDAR = 5;

  private static final int LAYOUT_BIRTHDAYMANAGERLIST = 6;

  private static final int LAYOUT_BIRTHDAYMANAGERSETTINGS = 7;

  private static final int LAYOUT_BIRTHDAYMANUAL = 8;

  private static final int LAYOUT_BIRTHDAYSETTINGSDELETECONFIRMATION = 9;

  private static final int LAYOUT_BIRTHDAYSETTINGSORDERPICKER = 10;

  private static final int LAYOUT_DAYVIEW = 11;

  private static final int LAYOUT_FONTPICK = 12;

  private static final int LAYOUT_HOLIDAYSLIST = 13;

  private static final int LAYOUT_MONTHVIEW = 14;

  private static final int LAYOUT_NOTELIST = 15;

  private static final int LAYOUT_NOTELISTITEM = 16;

  private static final int LAYOUT_NOTENEW = 17;

  private static final int LAYOUT_UPDATECALENDAR = 18;

  /**
   * Maps each R.layout resource id to its local code. The capacity 18 equals the number of entries
   * put below, and the table is filled once, when the class is initialized.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // Each put pairs a resource id with its constant, so adding a layout needs a new constant, a
    // put here, a switch case in getDataBinder and a tag entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_advertisement, LAYOUT_ACTIVITYADVERTISEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_emergency, LAYOUT_ACTIVITYEMERGENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_month_view_navigation, LAYOUT_ACTIVITYMONTHVIEWNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tablet_month_view_navigation, LAYOUT_ACTIVITYTABLETMONTHVIEWNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.backup_calendar, LAYOUT_BACKUPCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.birthday_manager_list, LAYOUT_BIRTHDAYMANAGERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.birthday_manager_settings, LAYOUT_BIRTHDAYMANAGERSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.birthday_manual, LAYOUT_BIRTHDAYMANUAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.birthday_settings_delete_confirmation, LAYOUT_BIRTHDAYSETTINGSDELETECONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.birthday_settings_order_picker, LAYOUT_BIRTHDAYSETTINGSORDERPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.day_view, LAYOUT_DAYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.font_pick, LAYOUT_FONTPICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holidays_list, LAYOUT_HOLIDAYSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.month_view, LAYOUT_MONTHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.note_list, LAYOUT_NOTELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.note_listitem, LAYOUT_NOTELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.note_new, LAYOUT_NOTENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.update_calendar, LAYOUT_UPDATECALENDAR);
  }

  /**
   * Builds the binding for one inflated root view: the resource id picks a case, and the view's
   * tag must name the same layout or the call throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown resource ids yield 0 here, so layouts without a binding in this mapper skip the
    // switch and fall through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is required before any case is tried, so a known layout whose root has no tag
      // throws RuntimeException rather than IllegalArgumentException.
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case compares the tag with the layout's own string and, on a mismatch, throws
      // IllegalArgumentException naming the received tag; equals is called on the literal, so a
      // tag of any object type is compared without a cast.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADVERTISEMENT: {
          if ("layout/activity_advertisement_0".equals(tag)) {
            return new ActivityAdvertisementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_advertisement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMERGENCY: {
          if ("layout/activity_emergency_0".equals(tag)) {
            return new ActivityEmergencyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_emergency is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMONTHVIEWNAVIGATION: {
          if ("layout/activity_month_view_navigation_0".equals(tag)) {
            return new ActivityMonthViewNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_month_view_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTABLETMONTHVIEWNAVIGATION: {
          if ("layout/activity_tablet_month_view_navigation_0".equals(tag)) {
            return new ActivityTabletMonthViewNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tablet_month_view_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_BACKUPCALENDAR: {
          if ("layout/backup_calendar_0".equals(tag)) {
            return new BackupCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for backup_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_BIRTHDAYMANAGERLIST: {
          if ("layout/birthday_manager_list_0".equals(tag)) {
            return new BirthdayManagerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for birthday_manager_list is invalid. Received: " + tag);
        }
        case  LAYOUT_BIRTHDAYMANAGERSETTINGS: {
          if ("layout/birthday_manager_settings_0".equals(tag)) {
            return new BirthdayManagerSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for birthday_manager_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_BIRTHDAYMANUAL: {
          if ("layout/birthday_manual_0".equals(tag)) {
            return new BirthdayManualBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for birthday_manual is invalid. Received: " + tag);
        }
        case  LAYOUT_BIRTHDAYSETTINGSDELETECONFIRMATION: {
          if ("layout/birthday_settings_delete_confirmation_0".equals(tag)) {
            return new BirthdaySettingsDeleteConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for birthday_settings_delete_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_BIRTHDAYSETTINGSORDERPICKER: {
          if ("layout/birthday_settings_order_picker_0".equals(tag)) {
            return new BirthdaySettingsOrderPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for birthday_settings_order_picker is invalid. Received: " + tag);
        }
        // Example: a root inflated from R.layout.day_view maps to code 11, its tag must be exactly
        // "layout/day_view_0", and then a DayViewBindingImpl is built over that view.
        case  LAYOUT_DAYVIEW: {
          if ("layout/day_view_0".equals(tag)) {
            return new DayViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for day_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FONTPICK: {
          if ("layout/font_pick_0".equals(tag)) {
            return new FontPickBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for font_pick is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLIDAYSLIST: {
          if ("layout/holidays_list_0".equals(tag)) {
            return new HolidaysListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holidays_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MONTHVIEW: {
          if ("layout/month_view_0".equals(tag)) {
            return new MonthViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for month_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTELIST: {
          if ("layout/note_list_0".equals(tag)) {
            return new NoteListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for note_list is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTELISTITEM: {
          if ("layout/note_listitem_0".equals(tag)) {
            return new NoteListitemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for note_listitem is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTENEW: {
          if ("layout/note_new_0".equals(tag)) {
            return new NoteNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for note_new is invalid. Received: " + tag);
        }
        case  LAYOUT_UPDATECALENDAR: {
          if ("layout/update_calendar_0".equals(tag)) {
            return new UpdateCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for update_calendar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is absent from the lookup table, and the caller then gets
    // null rather than an exception.
    return null;
  }

  /**
   * Variant for a layout whose inflation yields several root views; it applies the same lookup and
   * checks the tag of the first view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is consulted, so views[0] below is never
    // read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // A result of 0 means the resource id has no local code here, so null is returned without the
    // views being touched.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
      return null;
    }
    // For a known layout, a first view without a tag is an error, as in the single-view method.
    if(views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * Reverses the tag check by turning a root tag string back into its R.layout id through
   * InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, the same value an unknown tag gets below.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/note_new_0" yields R.layout.note_new, while any string not among the 18
    // keys gives null, which becomes 0 through the null check instead of being unboxed into a
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name. Only id 0, named _all to match BR._all, is known,
   * and SparseArray.get returns null for every other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists further mappers to consult alongside this one; here that is a single instance of the
   * base-adapters mapper from the data-binding library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the one mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for the id-to-name table; its static block runs on first access from
   * convertBrIdToString, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 must stay in step with BR._all, since it is the only id this table can name.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder class for the tag-to-id table read by getLayoutId. It is initialized on first use,
   * apart from INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 18 matches the entries below, one per layout in the outer table.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      // Keys must equal the tag strings tested in getDataBinder's switch, each built as "layout/"
      // plus the layout name plus "_0", so a tag resolved here also passes that check.
      sKeys.put("layout/activity_advertisement_0", R.layout.activity_advertisement);
      sKeys.put("layout/activity_emergency_0", R.layout.activity_emergency);
      sKeys.put("layout/activity_month_view_navigation_0", R.layout.activity_month_view_navigation);
      sKeys.put("layout/activity_tablet_month_view_navigation_0", R.layout.activity_tablet_month_view_navigation);
      sKeys.put("layout/backup_calendar_0", R.layout.backup_calendar);
      sKeys.put("layout/birthday_manager_list_0", R.layout.birthday_manager_list);
      sKeys.put("layout/birthday_manager_settings_0", R.layout.birthday_manager_settings);
      sKeys.put("layout/birthday_manual_0", R.layout.birthday_manual);
      sKeys.put("layout/birthday_settings_delete_confirmation_0", R.layout.birthday_settings_delete_confirmation);
      sKeys.put("layout/birthday_settings_order_picker_0", R.layout.birthday_settings_order_picker);
      sKeys.put("layout/day_view_0", R.layout.day_view);
      sKeys.put("layout/font_pick_0", R.layout.font_pick);
      sKeys.put("layout/holidays_list_0", R.layout.holidays_list);
      sKeys.put("layout/month_view_0", R.layout.month_view);
      sKeys.put("layout/note_list_0", R.layout.note_list);
      sKeys.put("layout/note_listitem_0", R.layout.note_listitem);
      sKeys.put("layout/note_new_0", R.layout.note_new);
      sKeys.put("layout/update_calendar_0", R.layout.update_calendar);
    }
  }
}
