/*
 * Shows a list of page index entries and opens MainActivity at the tapped page. The list comes
 * from a JSON string passed as the intent extra "indexString", holding an "index" array of objects
 * with pageNum and pageName, or, without extras, from a generated list of GlobalActivity.pageCount
 * pages. The same parsed array feeds both indexEntries, which the click handler reads, and the
 * adapter's list, so positions in the two match. A tap saves the zero-based page in shared
 * preferences through PreferenceHolder, records a Countly event, starts MainActivity and finishes
 * this activity.
 */
package com.talderel.pdfbook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.romeshchandthakur.WsifAliWasifAqwalOrSunheriBatain4307.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import ly.count.android.sdk.Countly;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndexActivity extends AppCompatActivity {
    ArrayList<HashMap<String, String>> indexEntries;

    /**
     * Puts the delimiter only between elements, so ["1","2","3"] with "," gives "1,2,3" and an
     * empty array gives "".
     */
    private static String join(String delimiter, String[] elements) {
        StringBuilder joinedString = new StringBuilder();
        int len=elements.length;
        for (int i = 0; i < len; i++) {
            if (i > 0) joinedString.append(delimiter);
            joinedString.append(elements[i]);
        }
        return joinedString.toString();
    }

    // Convert JsonArray to List of JsonObjects
    private ArrayList<JSONObject> toJsonObjectList(JSONArray array){
        ArrayList<JSONObject> list = new ArrayList<JSONObject>();
        if (array != null) {
            // If an element is not an object, the exception stops the loop and the objects read
            // before it are returned; a null array gives an empty list.
            try {
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.getJSONObject(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        JSONArray arr;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);

        String indexString, indexName;
        String indexIcon="";
        Boolean indexRTL=false;




        // When extras exist, a missing "indexRTL" reads as false.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            indexName = extras.getString("indexName");
            indexString = extras.getString("indexString");
            indexRTL = extras.getBoolean("indexRTL");
            indexIcon = extras.getString("indexIcon");
        } else {
            // Fallback builds the JSON by hand; for i=3 the entry is {"pageName":"Page:
            // 3","pageNum":"3","pageIcon":""}, stored at items[2], giving pageCount entries
            // numbered from 1.
            indexName = "Page Index";
            String[] items = new String[GlobalActivity.pageCount];
            for (int i=1; i<=GlobalActivity.pageCount; i++) {
                String itemString = "{\"pageName\":\"Page: "+i+"\",\"pageNum\":\""+i+"\",\"pageIcon\":\"\"}";
                items[i-1] = itemString;
            }
            indexString = "{\"index\":["+join(",",items)+"]}";
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(indexName);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        getSupportActionBar().setTitle(indexName);

        // AdMob Banner
        if (AppSettings.admobEnabled) {
            // The banner is built in code and added to adViewLayout only when AdMob is enabled in
            // AppSettings; otherwise the layout stays empty.
            LinearLayout adViewLayout = findViewById(R.id.adViewLayout);
            AdView mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(AppSettings.admobBannerUnitId);
            mAdView.setVisibility(View.VISIBLE);
            adViewLayout.addView(mAdView);
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
            AdRequest adRequest = adRequestBuilder.build();
            // Start loading the ad for the banner.
            mAdView.loadAd(adRequest);
        }


        // Each entry keeps the index string's pageNum as text, read back by position in the click
        // handler.
        indexEntries = new ArrayList<HashMap<String, String>>();
        // arr stays null if the string does not parse or lacks "index", so the adapter then gets
        // an empty list and no row can be tapped.
        arr = null;
        JSONObject jObj = null;
        try {
            jObj = new JSONObject(indexString);
            arr = jObj.getJSONArray("index");
            // An entry lacking pageNum or pageName keeps its place with an empty value, so
            // indexEntries stays as long as the list the adapter shows.
            for (int i=0; i<arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                String pageNum = obj.optString("pageNum");
                String pageName = obj.optString("pageName");

                HashMap<String, String> indexItem = new HashMap<String, String>();
                indexItem.put("number", pageNum);
                indexItem.put("name", pageName);

                indexEntries.add(indexItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If a non-object element stops the parsing loop, this conversion stops at the same
        // element, so both lists keep the same length.
        ArrayList<JSONObject> indexList = toJsonObjectList(arr);

        ListView lv = findViewById(R.id.indexListView);
        // On the fallback path the RTL flag is false and the icon is the empty string.
        lv.setAdapter(new PageListAdapter(IndexActivity.this, R.layout.index_item_layout, R.id.indexPageNum, indexRTL,
                indexList, indexIcon));

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {

                final HashMap<String, String> indexEntry = indexEntries.get(position);
                Intent intent = new Intent(IndexActivity.this, MainActivity.class);
                intent.putExtra("page", indexEntry.get("number"));

                // Falls back to page 0 when "number" does not parse, for example an entry with no
                // pageNum, which stores "".
                int pageNum = 0;
                // Store Last Opened Page
                PreferenceHolder.preferences=getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
                PreferenceHolder.editor = PreferenceHolder.preferences.edit();
                try {
                    // A tapped "5" is saved as 4.
                    pageNum = Integer.parseInt(indexEntry.get("number"))-1;  //Page numbers are stored zero-based
                } catch (Exception e) {
                }
                PreferenceHolder.editor.putInt("pageNum", pageNum);
                // commit writes synchronously, so the page is stored before MainActivity starts.
                PreferenceHolder.editor.commit();

                //Analytics
                HashMap<String, String> attributes = new HashMap<String, String>();
                // The event carries the zero-based page, the same value just saved.
                attributes.put("number", ""+pageNum);
                Countly.sharedInstance().recordEvent("page", attributes, 1);

                startActivity(intent);
                // Finishing drops the index from the back stack, so going back from MainActivity
                // does not return here.
                finish();
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // Countly session tracking follows the activity's visible lifetime, started here and ended
        // in onStop.
        Countly.sharedInstance().onStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Countly.sharedInstance().onStop();
    }
}
