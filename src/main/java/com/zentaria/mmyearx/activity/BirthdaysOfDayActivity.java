/*
 * Shows the birthdays stored for one day and month as expandable cards in a window that covers
 * part of the screen, and lets the user open a Facebook profile or send a birthday SMS from each
 * card. onCreate reads the day and month extras, loads the matching rows from MyDatabase and wraps
 * a BirthdayCardAdapter in a scale-in animation decorator. Each card title loads a profile picture
 * through the shared ImageLoader, and the card body holds the actions. The SMS flow shares
 * selectedPosition and pickContact with onActivityResult: tapping the action shows that card's
 * phone field, a missing number opens the contact picker, the picked number is written back into
 * the list, and tapping the send text stores the number and starts the messaging app.
 */
package com.zentaria.mmyearx.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zentaria.mmyearx.GlobVar;
import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.helper.Typefaces;
import com.zentaria.mmyearx.model.Struct_BirthdayDetails;
import com.zentaria.mmyearx.persistence.MyDatabase;
import com.nhaarman.listviewanimations.BaseAdapterDecorator;
import com.nhaarman.listviewanimations.appearance.simple.ScaleInAnimationAdapter;
import com.nhaarman.listviewanimations.itemmanipulation.expandablelistitem.ExpandableListItemAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class BirthdaysOfDayActivity extends AppCompatActivity {

    /**
     * ImageLoader.getInstance returns the library's single shared loader, so every card uses one
     * loader.
     */
    private ImageLoader imageLoader;
    private ImageLoadingListener imageListener;
    /**
     * Built in onCreate, before any row is drawn. Images are kept in neither the memory cache nor
     * the disk cache, and their corners are rounded by 10 pixels.
     */
    private DisplayImageOptions displayOptions;

    private ListView listView;
    private ArrayList<Struct_BirthdayDetails> birthdays;
    private BirthdayCardAdapter adapter;
    private MyDatabase database;

    /**
     * Index into birthdays of the card whose SMS action was tapped last. onActivityResult writes
     * the picked phone number into this row.
     */
    private int selectedPosition = 0;
    /** Set by a tap on a row's SMS action, and cleared once that row's phone field is drawn. */
    private boolean pickContact = false;
    /**
     * The two request codes tell results apart. Only pickRequestCode is handled in
     * onActivityResult; results for smsRequestCode go straight to super.
     */
    private int pickRequestCode = 4;
    private int smsRequestCode = 5;

    public BirthdaysOfDayActivity() {
        // The fade-in listener is created once per activity, but its record of which images have
        // already faded in is static, so it is shared by all instances.
        imageLoader = ImageLoader.getInstance();
        imageListener = new FadeInImageListener();
    }

    /**
     * Builds a view intent for a profile id. getPackageInfo throws when the Facebook app is not
     * installed, and the catch then falls back to a web page intent, so the method always returns
     * an intent.
     */
    private static Intent buildFacebookIntent(Context context, String fid) {
        Intent result;
        try {
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0); //Checks if FB is even installed.
            result = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/" + fid));
        } catch (Exception e) {
            result = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/SampleAppPage"));
        }
        return result;
    }

    ListView getListView() {
        return listView;
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        // Cancelled or failed results return here without calling super.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // A picked phone row is queried for its NUMBER and TYPE columns. Column 0 is NUMBER, and
        // only the first row is read.
        if (reqCode == pickRequestCode) {
            Uri result = data.getData();
            if (result != null) {
                Cursor cursor = null;
                // query the picked phone's number and type
                try {
                    cursor = getContentResolver().query(result, new String[] {
                            ContactsContract.CommonDataKinds.Phone.NUMBER,
                            ContactsContract.CommonDataKinds.Phone.TYPE},
                            null,
                            null,
                            null);

                    if (cursor!=null && cursor.moveToFirst()) {
                        // retrieve the phone number
                        String phone = cursor.getString(0);
                        // The new number lands only in the in-memory list. notifyDataSetChanged
                        // redraws the open card, and its phone field then shows the number; the
                        // database is updated only when the user taps the send text.
                        birthdays.get(selectedPosition).setPhone(phone);
                        adapter.notifyDataSetChanged();
                    }
                } finally {
                    if (cursor!=null) {
                        cursor.close();
                    }
                }
            }
        }
        super.onActivityResult(reqCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.birthday_list);

        if (GlobVar.MY_FONT == null) {
            GlobVar.setToDefault(this);
        }

        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.pineapple)
                .resetViewBeforeLoading(true)
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .displayer(new RoundedBitmapDisplayer(10))
                .build();

        // Sizes the window from screen size, for example 1080 by 1920 gives 1026 by 1344 pixels.
        getWindow().setLayout((int) (0.95 * GlobVar.SCREEN_WIDTH), (int) (0.7 * GlobVar.SCREEN_HEIGHT));

        Intent intent = getIntent();
        // Both extras default to 0 when absent, and that pair is passed to the query unchanged.
        int day = intent.getIntExtra("day", 0);
        int month = intent.getIntExtra("month", 0);

        TextView title = findViewById(R.id.textView_birthdays_title);
        title.setTypeface(Typefaces.get(this, GlobVar.EN_FONT));

        listView = findViewById(R.id.listView_birthdays);
        database = new MyDatabase(this);
        birthdays = database.extractBirthdayByDayMonth(day, month);
        adapter = new BirthdayCardAdapter(this, birthdays);
        // The decorator needs the list view before it is set as the adapter, so setAbsListView
        // comes first.
        BaseAdapterDecorator adapterDecorator = new ScaleInAnimationAdapter(adapter);
        adapterDecorator.setAbsListView(getListView());
        getListView().setAdapter(adapterDecorator);
        // Allows at most one card to be open at a time, so opening another card closes the
        // previous one.
        adapter.setLimit(1);

        // When there is only one birthday, its card opens at once without a tap.
        if (birthdays.size() < 2) {
            adapter.expand(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The database opened in onCreate is closed here, after super.onDestroy.
        database.close();
    }

    /**
     * Supplies a title view and a content view for each birthday, and keeps the list it was given
     * as items. That is the same list onActivityResult changes through birthdays.
     */
    private class BirthdayCardAdapter extends ExpandableListItemAdapter<Struct_BirthdayDetails> {
        private Context context;
        private ArrayList<Struct_BirthdayDetails> items;
        /**
         * Positions whose phone field is shown. The SMS click replaces it with a new array holding
         * just one position, so at most one card shows its phone field.
         */
        private SparseBooleanArray phoneVisiblePositions;

        private BirthdayCardAdapter(Context context, ArrayList<Struct_BirthdayDetails> items) {
            super(context,
                    R.layout.birthday_expandablelistitem_card,
                    R.id.activity_expandablelistitem_card_title,
                    R.id.activity_expandablelistitem_card_content,
                    items);
            this.phoneVisiblePositions = new SparseBooleanArray();
            this.context = context;
            this.items = items;
        }

        @Override
        public View getContentView(final int position, View convertView, ViewGroup parent) {
            ContentHolder holder;
            // View-holder pattern: child views are looked up once when a view is inflated, and
            // recycled views reuse them from the tag.
            if (convertView == null) {
                convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.birthday_expandablelistview_content, parent, false);
                holder = new ContentHolder();
                holder.facebookAction = convertView.findViewById(R.id.layout_fbAction);
                holder.smsAction = convertView.findViewById(R.id.layout_smsAction);
                holder.phoneLayout = convertView.findViewById(R.id.layout_phone);
                holder.phoneField = convertView.findViewById(R.id.phonenumber);
                holder.browseText = convertView.findViewById(R.id.textView_browse);
                holder.browseImage = convertView.findViewById(R.id.imageView_browse);

                // Attached only when a view is inflated, so it reads the row position from the
                // view's tag rather than capturing it. That tag is refreshed on every bind.
                holder.smsAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (int) v.getTag();
                        selectedPosition = position;
                        phoneVisiblePositions = new SparseBooleanArray();
                        phoneVisiblePositions.put(position, true);
                        pickContact = true;
                        // Redraws the rows so getContentView can show this row's phone field and,
                        // with pickContact set, start the contact picker.
                        notifyDataSetChanged();
                    }
                });

                convertView.setTag(holder);
            } else {
                holder = (ContentHolder) convertView.getTag();
            }
            // Runs on every bind because a recycled view may now stand for another position.
            holder.smsAction.setTag(position);

            TextView fbText = convertView.findViewById(R.id.textView_fbText);
            fbText.setTypeface(Typefaces.get(context, "font/NotoSans-Regular.ttf"));
            TextView smsText = convertView.findViewById(R.id.textView_smsText);
            smsText.setTypeface(Typefaces.get(context, "font/NotoSans-Regular.ttf"));
            holder.phoneField.setTypeface(Typefaces.get(context, "font/NotoSans-Regular.ttf"));
            holder.browseText.setTypeface(Typefaces.get(context, "font/NotoSans-Regular.ttf"));

            Struct_BirthdayDetails item = items.get(position);

            // The profile id for the Facebook action is stored in the view's tag.
            if (item.getSource().equals("facebook")) {
                holder.facebookAction.setTag(item.getFid());
            } else {
                holder.facebookAction.setVisibility(View.GONE);
            }

            // Positions that were never put read as false, so the phone field stays hidden by
            // default.
            boolean phoneVisible = phoneVisiblePositions.get(position, false);
            if (phoneVisible) {
                holder.phoneLayout.setVisibility(View.VISIBLE);
                // A missing number is null, empty, or the literal text "null".
                if (item.getPhone() == null || item.getPhone().equals("") || item.getPhone().equals("null")) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                    // With no stored number, opening the phone field starts the contact picker
                    // right away, and the result is handled in onActivityResult. Drawing the row
                    // again starts no second one.
                    if (pickContact)
                        startActivityForResult(intent, pickRequestCode);
                } else {
                    holder.phoneField.setText(item.getPhone());
                }
                // Cleared on every redraw of a visible phone field, so only the first redraw after
                // the tap can start the picker.
                pickContact = false;
            } else {
                holder.phoneLayout.setVisibility(View.GONE);
            }

            // Listeners are attached again on each bind so they use this row's tags.
            holder.facebookAction.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    String fid = (String) v.getTag();
                    Intent intent = buildFacebookIntent(context, fid);
                    startActivity(intent);
                }
            });

            // Tapping the phone field or the browse image reopens the contact picker. The result
            // still goes to selectedPosition, which only the SMS action sets.
            holder.phoneField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                    startActivityForResult(intent, pickRequestCode);
                }
            });

            holder.browseImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                    startActivityForResult(intent, pickRequestCode);
                }
            });

            // phone, name and fid joined by "$" for the click handler
            String concatToSend = item.getPhone() + "$" + item.getName() + "$" + item.getFid();
            holder.browseText.setTag(concatToSend);
            holder.browseText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // split keeps an empty field, such as the phone of a birthday without a number
                    String[] token = v.getTag().toString().split("\\$", -1);
                    String phoneNum = token[0];
                    String name = token[1];
                    String fid = token[2];

                    if (phoneNum != null && !phoneNum.equals("") && !phoneNum.equals("null")) {
                        // The number is saved under the fid before the messaging app is opened.
                        database.updatePhoneNum(fid, phoneNum);
                        Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
                        String message = "Happy Birthday, " + name + "!";
                        smsIntent.putExtra("address", phoneNum);
                        smsIntent.putExtra("sms_body", message);
                        smsIntent.setData(Uri.parse("smsto:" + phoneNum));
                        // The exit_on_sent extra asks the messaging app to close after sending.
                        smsIntent.putExtra("exit_on_sent", true);
                        startActivityForResult(smsIntent, smsRequestCode);
                    }
                }
            });

            return convertView;
        }

        @Override
        public View getTitleView(int position, View convertView, ViewGroup parent) {
            TitleHolder holder;
            if (convertView == null) {
                convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.birthday_expandablelistview_title, parent, false);
                holder = new TitleHolder();
                holder.profileImage = convertView.findViewById(R.id.imageView_profile);
                holder.nameText = convertView.findViewById(R.id.textView_name);
                holder.sourceIcon = convertView.findViewById(R.id.imageView_icon);
                convertView.setTag(holder);
            } else {
                holder = (TitleHolder) convertView.getTag();
            }

            Struct_BirthdayDetails item = items.get(position);

            // The name font is applied only when the global flag asks for it.
            if (GlobVar.NEED_TYPEFACE) {
                holder.nameText.setTypeface(Typefaces.get(context, GlobVar.MY_FONT));
            }
            holder.nameText.setText(item.getName());

            String url;
            String imageUri = "";
            String storageRoot = "file:///mnt/sdcard";
            // Picture size is 60 density-independent pixels, rounded to whole pixels. For example,
            // a density of 1.5 gives 90.0 + 0.5 = 90.5, which becomes 90.
            double dimension =  60 * GlobVar.LOGICAL_DENSITY;
            int intDimension = (int) (dimension + 0.5);

            // With external storage mounted, the picture path is built from the external cache
            // directory.
            boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            if (isSDPresent) {
                String cacheDir = "";
                try {
                    // getExternalCacheDir can return null. The NullPointerException that follows
                    // is caught, a message is shown, and the activity closes.
                    cacheDir = convertView.getContext().getExternalCacheDir().getPath();
                } catch (NullPointerException e) {
                    Toast.makeText(convertView.getContext(), "Problem accessing SD card", Toast.LENGTH_SHORT).show();
                    finish();
                    return convertView;
                }
                int pos = Environment.getExternalStorageDirectory().getPath().length();
                cacheDir = cacheDir.substring(pos);
                imageUri = cacheDir + item.getFid();
            } else {
                // The internal cache lies outside the external root, so its whole path is used.
                storageRoot = "file://";
                imageUri = convertView.getContext().getCacheDir().getPath() + item.getFid();
            }

            // Manual entries use a local jpg named after the fid. Other entries ask the Graph
            // picture service for a square image intDimension pixels on each side.
            if (item.getSource().equals("manual")) {
                url = storageRoot + imageUri + ".jpg";
            } else {
                url = "http://graph.facebook.com/" + item.getFid() + "/picture?width=" + intDimension + "&height=" + intDimension;
            }

            // The fade-in listener is attached to each load.
            imageLoader.displayImage(url, holder.profileImage, displayOptions, imageListener);

            return convertView;
        }

        private class TitleHolder {
            ImageView profileImage;
            TextView nameText;
            ImageView sourceIcon;
        }

        private class ContentHolder {
            RelativeLayout facebookAction;
            RelativeLayout smsAction;
            RelativeLayout phoneLayout;
            EditText phoneField;
            TextView browseText;
            ImageView browseImage;
        }
    }

    /**
     * Fades in a loaded image only the first time its URI completes. Later loads of the same URI,
     * for example after a row is recycled, show it without animation.
     */
    private static class FadeInImageListener extends SimpleImageLoadingListener {
        // fade in each image only the first time it is loaded
        static final List<String> animatedImageUris = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // The contains check on the linked list takes longer as more URIs are recorded. A
                // failed load with a null bitmap is never recorded.
                if (!animatedImageUris.contains(imageUri)) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    animatedImageUris.add(imageUri);
                }
            }
        }
    }
}
