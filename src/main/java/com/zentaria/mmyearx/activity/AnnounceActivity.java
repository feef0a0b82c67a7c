/*
 * Shows a list of announcements that the launching Intent passes in as three parallel lists: ids,
 * message texts and link strings. On start it sizes its window and loads font settings from
 * preferences, falling back to GlobVar, which it first fills if MY_FONT is null. It also saves the
 * highest id under displayedId. The adapter then draws one row per id, showing the message and,
 * when the row has a link string, a link that opens in a browser when tapped.
 */
package com.zentaria.mmyearx.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zentaria.mmyearx.GlobVar;
import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.helper.Converter;
import com.zentaria.mmyearx.helper.SharedPreferenceHelper;
import com.zentaria.mmyearx.helper.Typefaces;

import java.util.ArrayList;
import java.util.Collections;
import java.util.StringTokenizer;

public class AnnounceActivity extends AppCompatActivity {
    Button closeButton;
    ListView listView;
    ArrayList<String> messages;
    ArrayList<Integer> ids;
    ArrayList<String> urls;
    String fontName;
    boolean isUnicode;
    boolean needTypeface;
    float fontSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.announcement);

        int height = getResources().getDisplayMetrics().heightPixels;
        int width = getResources().getDisplayMetrics().widthPixels;
        // Sizes the window to 95% of the screen width and 85% of its height, for example 1026 ×
        // 1700 px on a 1080 × 2000 screen.
        this.getWindow().setLayout((int) (width * 0.95), (int) (height * 0.85));

        //read data from intent
        Intent intent = getIntent();
        ids = intent.getIntegerArrayListExtra("ids");
        messages = intent.getStringArrayListExtra("msgs");
        urls = intent.getStringArrayListExtra("urls");
        // highId stays 0 when no ids were passed; a non-null ids list must hold at least one
        // element, since Collections.max throws NoSuchElementException on an empty list.
        int highId = 0;
        if(ids!=null)
            highId = Collections.max(ids);

        // GlobVar fields serve as fallbacks below, so they are filled first when MY_FONT is still
        // null.
        if (GlobVar.MY_FONT == null)
            GlobVar.setToDefault(AnnounceActivity.this);//set to default

        //get shared preference values
        fontName = SharedPreferenceHelper.getSharedStringPref(AnnounceActivity.this, "myFont", GlobVar.MY_FONT);
        // Stored preferences take priority over the GlobVar values, which act only as defaults.
        isUnicode = SharedPreferenceHelper.getSharedBooleanPref(AnnounceActivity.this, "isUnicode", GlobVar.IS_UNICODE);
        needTypeface = SharedPreferenceHelper.getSharedBooleanPref(AnnounceActivity.this, "needTypeface", GlobVar.NEED_TYPEFACE);
        fontSize = SharedPreferenceHelper.getSharedFloatPref(AnnounceActivity.this, "myFontSize", GlobVar.MY_FONT_SIZE);

        // Records the newest announcement id as seen; it is 0 when the Intent carried no ids.
        SharedPreferenceHelper.setSharedIntPref(AnnounceActivity.this, "displayedId", highId);
        closeButton = findViewById(R.id.button_close);
        closeButton.setTypeface(Typefaces.get(AnnounceActivity.this, GlobVar.EN_FONT));
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnnounceActivity.this.finish();
            }
        });

        listView = findViewById(R.id.listView_annoucement);
        listView.setAdapter(adapter);

    }


    /**
     * Rows are built straight from the three lists by position; getItem and getItemId return
     * placeholders, so nothing depends on looking up items.
     */
    private BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            // Every row indexes messages and urls by the same position, so both must be at least
            // as long as ids. Started without ids, the list is empty.
            return ids == null ? 0 : ids.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int index, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A new row is inflated only when the ListView has no recycled view to pass back.
            // Inflating with a root attaches the layout to the new RelativeLayout and returns that
            // RelativeLayout, which becomes the row and stores the holder as its tag.
            if (view == null) {
                LayoutInflater li = LayoutInflater.from(viewGroup.getContext());
                RelativeLayout relativeLayout = new RelativeLayout(AnnounceActivity.this);
                view = li.inflate(R.layout.announce_list_item, relativeLayout);

                viewHolder = new ViewHolder();
                viewHolder.messageView = view.findViewById(R.id.textView1);
                viewHolder.linkView = view.findViewById(R.id.textView2);

                view.setTag(viewHolder);
            } else
                viewHolder = (ViewHolder) view.getTag();

            if (ids.size() != 0) {
                if (needTypeface)
                    viewHolder.messageView.setTypeface(Typefaces.get(AnnounceActivity.this, fontName));
                viewHolder.messageView.setTextSize(GlobVar.MY_FONT_SIZE);
                // With isUnicode set, the stored text goes through Converter.zg12uni51 before
                // display; otherwise it is shown as stored.
                if (isUnicode) viewHolder.messageView.setText(Converter.zg12uni51(messages.get(index)));
                else viewHolder.messageView.setText(messages.get(index));

                // A link is shown only for a value that is non-null, non-empty and not the literal
                // string null.
                if (urls.get(index) != null && !urls.get(index).equals("null") && urls.get(index).length() > 0) {
                    String urlStr = urls.get(index);
                    String linkName = getResources().getString(R.string.sat_yan);
                    // A value containing a semicolon is split as label;address, so
                    // Details;somewhere shows Details and opens somewhere. Without a semicolon,
                    // the whole value is the address and the sat_yan string is the label.
                    // StringTokenizer skips empty tokens, so both parts must be non-empty for the
                    // second nextToken to succeed.
                    if (urlStr.contains(";")) {
                        StringTokenizer st = new StringTokenizer(urlStr, ";");
                        linkName = st.nextToken();
                        urlStr = st.nextToken();
                    }

                    // Visibility is set in both branches because a recycled row may still show the
                    // previous row's link.
                    viewHolder.linkView.setVisibility(View.VISIBLE);
                    viewHolder.linkView.setTextSize(GlobVar.MY_FONT_SIZE);
                    if (needTypeface)
                        viewHolder.linkView.setTypeface(Typefaces.get(AnnounceActivity.this, fontName));
                    if (isUnicode)
                        viewHolder.linkView.setText(Converter.zg12uni51(linkName));
                    else
                        viewHolder.linkView.setText(linkName);

                    // Copied into a final local so that the click listener below captures this
                    // row's address.
                    final  String link = urlStr;
                    viewHolder.linkView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Uri.parse does not validate the address; if no installed app can
                            // handle it, startActivity throws and a short toast is shown instead.
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                            try {
                                AnnounceActivity.this.startActivity(browserIntent);
                            }catch (ActivityNotFoundException ex){
                                Toast.makeText(view.getContext(), "Oops. Link not working", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else
                    viewHolder.linkView.setVisibility(View.GONE);


            }//if non-zero

            return view;
        }

        // Caches the two TextViews for each row so recycled rows skip findViewById.
        class ViewHolder {
            TextView messageView;
            TextView linkView;
        }
    };

}
