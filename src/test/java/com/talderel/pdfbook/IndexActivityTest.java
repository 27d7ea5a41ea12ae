/*
 * Opens IndexActivity from Intents built like the splash's hand-off and checks what it shows and
 * does. With no extras it expects a default list of every page; with extras, a titled list parsed
 * from JSON with direction and icons. It also expects no rows for broken JSON and a banner only
 * when AdMob is on. On a tap it expects a stored page, an analytics event and a hand-off to
 * MainActivity.
 */
package com.talderel.pdfbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.romeshchandthakur.WsifAliWasifAqwalOrSunheriBatain4307.R;

import com.google.android.gms.ads.AdView;

import ly.count.android.sdk.Countly;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @Before
    public void adsOff() {
        // The analytics library keeps one instance for the process: start it again on this
        // test's application, so its events land in this test's store.
        Countly.sharedInstance().halt();
        RuntimeEnvironment.getApplication().onCreate();
        // AdMob is off by default here because AppSettings fields outlive a single test.
        AppSettings.admobEnabled = false;
    }

    private static IndexActivity open(Intent intent) {
        // setup takes the activity through create, start and resume, so the list and toolbar are
        // in place.
        return Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
    }

    private static Intent index(String name, String entries, boolean rtl, String icon) {
        return new Intent().putExtra("indexName", name).putExtra("indexString", entries)
                .putExtra("indexRTL", rtl).putExtra("indexIcon", icon);
    }

    private static TextView row(IndexActivity index, int position) {
        ListView list = index.findViewById(R.id.indexListView);
        // Asking the adapter for a fresh view avoids depending on ListView layout. The cast
        // expects each row's layout to be the text view itself.
        return (TextView) list.getAdapter().getView(position, null, list);
    }

    private static int rowCount(IndexActivity index) {
        return ((ListView) index.findViewById(R.id.indexListView)).getAdapter().getCount();
    }

    @Test
    public void defaultIndexListsEveryPage() {
        IndexActivity index = open(null);
        assertEquals("Page Index", index.getSupportActionBar().getTitle());
        // With no extras the rows number pages from 1, so the last of the 82 rows, position 81,
        // reads "Page: 82".
        assertEquals(GlobalActivity.pageCount, rowCount(index));
        assertEquals("Page: 1", row(index, 0).getText().toString());
        assertEquals("Page: 82", row(index, 81).getText().toString());
        assertNull(row(index, 0).getCompoundDrawablesRelative()[0]);
        assertEquals(0, ((LinearLayout) index.findViewById(R.id.adViewLayout)).getChildCount());
    }

    @Test
    public void extrasGiveTitleRowsDirectionAndIcons() {
        IndexActivity index = open(index("Contents",
                "{\"index\":[{\"pageName\":\"Preface\",\"pageNum\":\"3\",\"pageIcon\":\"\"},"
                        + "{\"pageName\":\"Chapter 1\",\"pageNum\":\"9\",\"pageIcon\":\"ic_next\"}]}",
                true, "bookmark"));
        assertEquals("Contents", index.getSupportActionBar().getTitle());
        assertEquals(2, rowCount(index));
        // Idling lets the ListView lay out its children, so getChildAt returns the row on screen
        // with its layout direction applied.
        shadowOf(Looper.getMainLooper()).idle();
        TextView preface = (TextView) ((ListView) index.findViewById(R.id.indexListView)).getChildAt(0);
        assertEquals("Preface", preface.getText().toString());
        assertEquals(View.LAYOUT_DIRECTION_RTL, preface.getLayoutDirection());
        assertEquals(R.drawable.bookmark,
                shadowOf(preface.getCompoundDrawablesRelative()[0]).getCreatedFromResId());
        assertEquals(R.drawable.ic_next,
                shadowOf(row(index, 1).getCompoundDrawablesRelative()[0]).getCreatedFromResId());
    }

    @Test
    public void unparsableIndexShowsNoRows() {
        // A truncated index array is expected to give an empty list rather than a crash.
        assertEquals(0, rowCount(open(index("Broken", "{\"index\": [", false, ""))));
    }

    @Test
    public void bannerOnlyWhenAdmobEnabled() {
        AppSettings.admobEnabled = true;
        LinearLayout ads = open(null).findViewById(R.id.adViewLayout);
        assertEquals(1, ads.getChildCount());
        assertTrue(ads.getChildAt(0) instanceof AdView);
    }

    @Test
    public void toolbarBackGoesBack() {
        IndexActivity index = open(null);
        Toolbar toolbar = index.findViewById(R.id.toolbar);
        // The toolbar's up control is an ImageButton child, so it is found by its type.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(index.isFinishing());
    }

    private static Intent tap(IndexActivity index, int position) {
        ListView list = index.findViewById(R.id.indexListView);
        // The position is also passed as the item id.
        list.performItemClick(row(index, position), position, position);
        return shadowOf(index).getNextStartedActivity();
    }

    @Test
    public void tapStoresPageRecordsEventAndOpensReader() {
        IndexActivity index = open(null);
        // Tapping row 4 should pass page "5" (one-based) to the reader but store 4 (zero-based) as
        // pageNum.
        Intent reader = tap(index, 4);
        assertEquals(MainActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("5", reader.getStringExtra("page"));
        assertTrue(index.isFinishing());
        assertEquals(4, index.getSharedPreferences(index.getPackageName(), Context.MODE_PRIVATE)
                .getInt("pageNum", -1));
        // The analytics library keeps queued events as JSON text in this preferences store, so
        // substring checks can find the page event and its segmentation.
        String events = index.getSharedPreferences("COUNTLY_STORE", Context.MODE_PRIVATE)
                .getString("EVENTS", "");
        assertTrue(events, events.contains("\"key\":\"page\",\"count\":1,"));
        assertTrue(events, events.contains("\"segmentation\":{\"number\":\"4\"}"));

        // The entries have a non-numeric pageNum, no pageNum at all, and "7".
        IndexActivity named = open(index("Named",
                "{\"index\":[{\"pageName\":\"Notes\",\"pageNum\":\"notes\"},{\"pageName\":\"Cover\"},"
                        + "{\"pageName\":\"End\",\"pageNum\":\"7\"}]}", false, null));
        // A non-numeric pageNum still opens the reader and stores page 0.
        assertNotNull(tap(named, 0));
        assertEquals(0, named.getSharedPreferences(named.getPackageName(), Context.MODE_PRIVATE)
                .getInt("pageNum", -1));
        // pageNum is passed to the reader as the same string.
        assertEquals("7", tap(named, 2).getStringExtra("page"));
    }
}
