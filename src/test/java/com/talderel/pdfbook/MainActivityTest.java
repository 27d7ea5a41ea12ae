/*
 * Drives MainActivity, the PDF reader, through its controls. It opens at the zero-based page
 * stored in the package-named preferences, labels it "n of 82", writes each move back and hides
 * the label after a delay. Bookmarks live in two parallel JSON arrays in the same preferences,
 * "page" holding one-based page strings and "title" the names, and are edited through a dialog.
 * Other tests cover the go-to-page bar, link taps, which interstitial network shows, and back and
 * full screen. Ad settings are static, so each test starts with AdMob, Vungle and AppBrain off and
 * no ad shown yet.
 */
package com.talderel.pdfbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.romeshchandthakur.WsifAliWasifAqwalOrSunheriBatain4307.R;

import com.appbrain.k;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.model.LinkTapEvent;
import com.vungle.warren.Vungle;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private SharedPreferences prefs;

    @Before
    public void adsOff() {
        AppSettings.admobEnabled = false;
        AppSettings.vungleEnabled = false;
        AppSettings.appBrainEnabled = false;
        AppSettings.lastAdTime = 0;
        AppSettings.adIntervalSeconds = 60;
        Context app = RuntimeEnvironment.getApplication();
        // This is the file the reader itself reads and writes, so tests can set pageNum before
        // opening it.
        prefs = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
    }

    private static MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String label(MainActivity reader) {
        return ((TextView) reader.findViewById(R.id.pageno)).getText().toString();
    }

    private static int bookmarkArt(MainActivity reader) {
        // The background's resource id shows which art the button has: bookmark on a bookmarked
        // page, unbookmark otherwise.
        return shadowOf(reader.findViewById(R.id.bookmark).getBackground()).getCreatedFromResId();
    }

    private static void click(MainActivity reader, int id) {
        reader.findViewById(id).performClick();
    }

    @Test
    public void opensAtStoredPageAndPages() {
        prefs.edit().putInt("pageNum", 4).commit();
        MainActivity reader = open();
        // Stored index 4 opens the fifth page, and the reader records the page count as totalpage.
        assertEquals("5 of 82", label(reader));
        assertEquals(82, prefs.getInt("totalpage", 0));
        click(reader, R.id.next);
        assertEquals("6 of 82", label(reader));
        assertEquals(5, prefs.getInt("pageNum", -1));
        View pageLabel = reader.findViewById(R.id.pageno);
        assertEquals(View.VISIBLE, pageLabel.getVisibility());
        // Three seconds of looper time are enough for the delayed hide of the page label to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, pageLabel.getVisibility());
        click(reader, R.id.previous);
        // Two steps back from index 5 reach index 3, shown as "4 of 82".
        click(reader, R.id.previous);
        assertEquals("4 of 82", label(reader));
        assertEquals(3, prefs.getInt("pageNum", -1));
    }

    @Test
    public void savedBookmarkShowsOnItsPage() {
        // Page "5" matches index 4, so the bookmark art shows there but not on the sixth page.
        prefs.edit().putInt("pageNum", 4).putString("page", "[\"5\"]")
                .putString("title", "[\"Intro\"]").commit();
        MainActivity reader = open();
        assertEquals(R.drawable.bookmark, bookmarkArt(reader));
        click(reader, R.id.next);
        assertEquals(R.drawable.unbookmark, bookmarkArt(reader));
    }

    @Test
    public void goToPageBar() {
        MainActivity reader = open();
        View bar = reader.findViewById(R.id.searchLayout);
        EditText input = reader.findViewById(R.id.search_Page);
        PDFView pdfView = reader.findViewById(R.id.pdfView);
        click(reader, R.id.search);
        assertEquals(View.VISIBLE, bar.getVisibility());
        input.setText("10");
        // The IME search action submits the number: "10" goes to index 9, then the bar hides and
        // the input clears.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(9, pdfView.getCurrentPage());
        assertEquals("10 of 82", label(reader));
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals("", input.getText().toString());

        click(reader, R.id.search);
        // Submitting empty input hides the bar and leaves the page at index 9.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(9, pdfView.getCurrentPage());

        click(reader, R.id.search);
        // 99999999999 is beyond the int range, and the page is expected to stay at index 9.
        input.setText("99999999999");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(9, pdfView.getCurrentPage());

        click(reader, R.id.search);
        // A tap on the PDF view closes the open bar.
        pdfView.performClick();
        assertEquals(View.GONE, bar.getVisibility());
    }

    /** Opens the bookmark dialog, types the title and presses Go. */
    private static AlertDialog bookmark(MainActivity reader, String title) {
        click(reader, R.id.bookmark);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's custom view holds the title EditText as its first child.
        EditText input = (EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        input.setText(title);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    @Test
    public void bookmarkDialog() {
        prefs.edit().putInt("pageNum", 4).commit();
        MainActivity reader = open();
        click(reader, R.id.bookmark);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Bookmark Title",
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        EditText input = (EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        // The title field starts with the one-based page, here "Page 5" for index 4.
        assertEquals("Page 5", input.getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling lets the dismissal run before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        assertFalse(bookmark(reader, "Intro").isShowing());
        assertEquals("Bookmarked", ShadowToast.getTextOfLatestToast());
        assertEquals("[\"5\"]", prefs.getString("page", null));
        assertEquals("[\"Intro\"]", prefs.getString("title", null));

        click(reader, R.id.next);
        bookmark(reader, "Chapter");
        click(reader, R.id.previous);
        assertEquals(R.drawable.bookmark, bookmarkArt(reader));
        bookmark(reader, "Intro again");
        // Bookmarking page 5 again drops its old entry and adds the new one at the end. The arrays
        // end as ["6","5"] and ["Chapter","Intro again"] instead of holding 5 twice.
        assertEquals("[\"6\",\"5\"]", prefs.getString("page", null));
        assertEquals("[\"Chapter\",\"Intro again\"]", prefs.getString("title", null));

        // An empty title keeps the dialog open and saves nothing.
        assertTrue(bookmark(reader, "").isShowing());
        assertEquals("Enter Bookmark Title", ShadowToast.getTextOfLatestToast());
        assertEquals("[\"6\",\"5\"]", prefs.getString("page", null));
    }

    @Test
    public void links() {
        MainActivity reader = open();
        reader.handleLinkEvent(new LinkTapEvent(null, "https://localhost/book"));
        // With no app registered for the URI, the tap starts nothing.
        assertNull(shadowOf(reader).getNextStartedActivity());

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://localhost/book"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Once an activity is registered for the VIEW Intent, the same tap opens it.
        shadowOf(reader.getPackageManager()).addResolveInfoForIntent(view, browser);
        reader.handleLinkEvent(new LinkTapEvent(null, "https://localhost/book"));
        Intent started = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://localhost/book", started.getDataString());

        // A tap carrying page 20 and an empty URI jumps to index 20, shown as "21 of 82".
        reader.handleLinkEvent(new LinkTapEvent(20, ""));
        assertEquals("21 of 82", label(reader));
    }

    @Test
    public void interstitials() {
        AppSettings.admobEnabled = true;
        MainActivity reader = open();
        // No ad server answers here, so the interstitial never loads and nothing is shown.
        click(reader, R.id.next);
        assertEquals(0, AppSettings.lastAdTime);

        AppSettings.admobEnabled = false;
        AppSettings.vungleEnabled = true;
        // nanoTime makes the placement id unique to this run, so no earlier open has touched its
        // state.
        AppSettings.vunglePlacementId = "reader-" + System.nanoTime();
        reader = open();
        AppSettings.lastAdTime = 0;
        int played = Vungle.played;
        click(reader, R.id.search);
        // The search button shows a Vungle ad, counted in Vungle.played, and lastAdTime is still
        // expected to read 0.
        assertEquals(played + 1, Vungle.played);
        assertEquals(0, AppSettings.lastAdTime);

        AppSettings.appBrainEnabled = true;
        reader = open();
        AppSettings.vunglePlacementId = "not-loaded-" + System.nanoTime();
        int shown = k.shown;
        // With AppBrain on, the list button shows its interstitial, counted in k.shown. k runs its
        // done callback at once, after which the reader is expected to have finished, and Vungle
        // plays nothing more.
        click(reader, R.id.list);
        assertEquals(shown + 1, k.shown);
        assertEquals(played + 1, Vungle.played);
        assertTrue(Vungle.canPlayAd(AppSettings.vunglePlacementId));
        assertTrue(reader.isFinishing());
    }

    @Test
    public void backClosesAndFocusGoesFullScreen() {
        MainActivity reader = open();
        reader.onWindowFocusChanged(true);
        int flags = reader.getWindow().getDecorView().getSystemUiVisibility();
        // Only these three flags are masked, so other flags set on the decor view do not affect
        // the check.
        int immersive = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        assertEquals(immersive, flags & immersive);
        click(reader, R.id.back);
        assertTrue(reader.isFinishing());
    }
}
