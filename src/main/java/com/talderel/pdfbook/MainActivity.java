/*
 * Shows one PDF, bundled as a raw resource, in a full-screen reader with page navigation,
 * jump-to-page search, bookmarks, and banner and interstitial ads. onCreate wires up the views and
 * stores the shared preferences in PreferenceHolder. It then opens the PDF at the last saved page
 * and registers this activity to handle page changes, load completion, link taps and clicks. On
 * each page change the 0-based page is saved under "pageNum", and the bookmark button is restyled
 * from the JSON list in bookmarkPages, which the bookmark dialog refreshes after each save.
 * Bookmarks live in two parallel JSON arrays under "page" and "title", kept aligned by index.
 * Clicks on next, search and list call showInterstitialAd, which tries AdMob, then Vungle, then
 * AppBrain, subject to a minimum interval from AppSettings.
 */
package com.talderel.pdfbook;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.romeshchandthakur.WsifAliWasifAqwalOrSunheriBatain4307.R;

import com.appbrain.g_2;
import com.appbrain.k;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.link.LinkHandler;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.model.LinkTapEvent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import ly.count.android.sdk.Countly;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener,
        View.OnClickListener, LinkHandler {
    /**
     * Created when the activity object is constructed, so the runnables posted to it run on the
     * main thread's looper.
     */
    private final Handler handler = new Handler();

    private Runnable showControlsRunnable;
    private AlertDialog bookmarkDialog;
    private InterstitialAd adMobInterstitial;
    private Animation fadeAnimation;
    private View rootView;
    private SharedPreferences prefs;
    private Runnable hideSystemUiRunnable;
    private Runnable hideControlsRunnable;
    private LinearLayout searchLayout;
    private ImageView previousButton;
    private ImageView bookmarkButton;
    private ImageView listButton;
    private ImageView searchButton;
    private ImageView backButton;
    private ImageView nextButton;
    private EditText searchPageInput;
    private TextView pageNumberView;
    private EditText bookmarkTitleInput;
    private k appBrainInterstitial;
    /**
     * Page count from the last loadComplete; it stays zero until the PDF finishes loading.
     */
    private int totalPages;
    private View controlBar;

    /**
     * JSON array of 1-based page numbers as strings, read from the "page" key. It is null until
     * the first bookmark is saved, and while it is null onPageChanged leaves the bookmark button's
     * background unchanged.
     */
    String bookmarkPages;

    PDFView pdfView;

    public MainActivity() {
        // hideControls posts this 300 ms after the controls go, to hide the status and navigation
        // bars in sticky immersive mode.
        hideSystemUiRunnable = new Runnable() {
            @SuppressLint("InlinedApi")
            @Override
            public void run() {
                rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        };

        // Brings back the action bar and control bar. hideControls removes any pending copy of
        // this runnable, so a queued show cannot undo a hide.
        showControlsRunnable = new Runnable() {
            @Override
            public void run() {
                ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    actionBar.show();
                }
                controlBar.setVisibility(View.VISIBLE);
            }
        };

        hideControlsRunnable = new Runnable() {
            @Override
            public void run() {
                hideControls();
            }
        };

        new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scheduleControlsHide(3000);
                return false;
            }
        };
    }

    /**
     * Hands the link to whichever app handles ACTION_VIEW for it. Without the resolveActivity
     * check, startActivity would throw ActivityNotFoundException when no app matches; in that case
     * the link is only logged.
     */
    private void openExternalUri(String uriString) {
        // Create a URI from the string
        Uri uri = Uri.parse(uriString);

        // Create an intent to open the URI
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        // Get the context from the PDFView instance to start the activity
        Context context = pdfView.getContext();

        // Check if there's an activity that can handle this intent
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Log.w("TAG", "No activity found for URI: " + uriString);
        }
    }

    /**
     * Removing the pending runnable first restarts the countdown. Repeated calls within the delay
     * therefore leave a single hide, which fires delayMillis after the last call.
     */
    private void scheduleControlsHide(int delayMillis) {
        handler.removeCallbacks(hideControlsRunnable);
        handler.postDelayed(hideControlsRunnable, delayMillis);
    }
    /**
     * Takes a 0-based index, the form that link destinations and PDFView pages both use.
     */
    private void jumpToPage(int pageNumber) {
        pdfView.jumpTo(pageNumber);
    }
    private void hideControls() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        controlBar.setVisibility(View.GONE);

        // Drops a show that may still be queued, so the controls do not reappear right after
        // hiding; the bars are then hidden 300 ms later.
        handler.removeCallbacks(showControlsRunnable);
        handler.postDelayed(hideSystemUiRunnable, 300);
    }
    private void showInterstitialAd() {
        // Example: with adIntervalSeconds at 60, any call made before lastAdTime plus 60000 ms
        // returns without showing anything.
        long now = System.currentTimeMillis();

        // Respect the minimum interval between interstitials
        if (now < AppSettings.lastAdTime + AppSettings.adIntervalSeconds * 1000) return;

        AppSettings.pickRandomWeight();

        // AdMob comes first when it is enabled and its interstitial has finished loading. Stamping
        // lastAdTime here starts the interval check above.
        if (AppSettings.admobEnabled && adMobInterstitial != null && adMobInterstitial.isLoaded()) {
            adMobInterstitial.show();
            AppSettings.lastAdTime = now;
            Countly.sharedInstance().recordView("AdMob Interstitial");
            return;
        }
        // Vungle is tried only when AdMob did not show. If its placement is ready, the ad plays, a
        // new load is requested for next time, and the method returns. If not, a load is started
        // and the code falls through to AppBrain.
        if (AppSettings.vungleEnabled) {
            if (Vungle.canPlayAd(AppSettings.vunglePlacementId)) {
                Vungle.playAd(AppSettings.vunglePlacementId, null, new PlayAdCallback() {
                    @Override
                    public void a(String s) {

                    }

                    @Override
                    public void onError(String s, VungleException e) {

                    }

                    @Override
                    public void onAdEnd(String placementReferenceId, boolean isComplete, boolean isNativeClose) {

                    }

                    @Override
                    public void b(String s) {

                    }

                    @Override
                    public void c(String s) {

                    }

                    @Override
                    public void d(String s) {

                    }

                    @Override
                    public void e(String s) {

                    }
                });
                Vungle.loadAd(AppSettings.vunglePlacementId, new LoadAdCallback() {
                    @Override
                    public void onAdLoad(String placementReferenceId) {

                    }

                    @Override
                    public void onError(String placementReferenceId, VungleException vungleException) {

                    }
                });
                return;
            } else {
                Vungle.loadAd(AppSettings.vunglePlacementId, new LoadAdCallback() {
                    @Override
                    public void onAdLoad(String placementReferenceId) {

                    }

                    @Override
                    public void onError(String placementReferenceId, VungleException vungleException) {

                    }
                });
            }
        }
        // Reached when neither AdMob nor a ready Vungle ad was shown. lastAdTime is stamped
        // whenever AppBrain is enabled, so the interval counts from here as well.
        if (AppSettings.appBrainEnabled) {
            if (appBrainInterstitial != null) {
                appBrainInterstitial.b(this);
            }
            AppSettings.lastAdTime = now;
        }
    }
    @Override
    public void loadComplete(int pageCount) {

        totalPages =pageCount;
        // PreferenceHolder.editor is set in onCreate before load() is called, so it exists when
        // this callback runs. commit writes synchronously on the calling thread.
        PreferenceHolder.editor.putInt("totalpage", pageCount);
        PreferenceHolder.editor.commit();
        Log.v("TotalPage", "= "+ String.valueOf(totalPages));

    }

    @Override
    public void onPageChanged(int page, int pageCount) {

        // page is 0-based; for example, page 4 of 120 is shown as "5 of 120".
        pageNumberView.setVisibility(View.VISIBLE);
        pageNumberView.setText(String.valueOf(page+1) +" of "+ pageCount);
        // Stored 0-based, matching defaultPage in onCreate, so the book reopens on this page.
        PreferenceHolder.editor.putInt("pageNum", page);
        PreferenceHolder.editor.commit();

        // Bookmarked pages are stored as 1-based strings, so the lookup uses page+1 and not page.
        if(bookmarkPages!=null) {

            Gson gson = new Gson();
            Type typeOfT = new TypeToken<ArrayList<String>>() {
            }.getType();
            ArrayList<String> bookmarked = gson.fromJson(bookmarkPages, typeOfT);

            if (bookmarked.contains(String.valueOf(page+1))) {
                bookmarkButton.setBackgroundResource(R.drawable.bookmark);
            } else {
                bookmarkButton.setBackgroundResource(R.drawable.unbookmark);
            }
        }


        // A fresh fade-out starts on every page change, and the label is hidden when it ends, so
        // the page number only flashes briefly after each turn.
        fadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
        pageNumberView.startAnimation(fadeAnimation);
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pageNumberView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void handleLinkEvent(LinkTapEvent link) {
        // A non-empty URI takes priority, and the destination page is used only when there is no
        // URI. A link with neither does nothing.
        String uri = link.getLink().getUri();
        Integer page = link.getLink().getDestPageIdx();
        if (uri != null && !uri.isEmpty()) {
            openExternalUri(uri);
        } else if (page != null) {
             jumpToPage(page);
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch compares the clicked view by identity against one of the stored views.
        if (v == searchButton) {
            Log.v("Search", "click");
            searchLayout.setVisibility(View.VISIBLE);
            fadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
            searchLayout.startAnimation(fadeAnimation);
            showInterstitialAd();
        }
        if (v == nextButton) {
            // Starting from the view's current page, not the one PreferenceHolder holds, keeps
            // next/previous correct after swipes or link jumps.
            PreferenceHolder.currentPage = pdfView.getCurrentPage();

            // Example: on index 4 this jumps to index 5, which is shown as page 6.
            PreferenceHolder.currentPage =   PreferenceHolder.currentPage+1;
            pdfView.jumpTo(PreferenceHolder.currentPage);
            showInterstitialAd();
        }
        // Works like next but moves one page back; this branch calls no interstitial.
        if (v == previousButton) {
            PreferenceHolder.currentPage = pdfView.getCurrentPage();

            PreferenceHolder.currentPage =   PreferenceHolder.currentPage-1;
            pdfView.jumpTo(PreferenceHolder.currentPage);
        }

        if (v == bookmarkButton) {
            // The title field is prefilled with the 1-based page, for example "Page 6" on index 5,
            // and the user may edit it before saving.
            bookmarkTitleInput.setText("Page " + (pdfView.getCurrentPage()+1), TextView.BufferType.EDITABLE);

            bookmarkDialog.show();
        }
        if (v == backButton) {
            finish();
        }
        // Tapping the PDF closes an open search bar and its keyboard; otherwise the tap does
        // nothing here.
        if (v == pdfView) {
            Log.v("TouchpdfView", "click");
            if (searchLayout.getVisibility() == View.VISIBLE) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchPageInput.getWindowToken(), 0);
                searchLayout.setVisibility(View.GONE);
            }
        }
        // The ad call comes before finish, so an interstitial can appear while the activity
        // closes.
        if (v == listButton) {
            showInterstitialAd();
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        searchLayout = findViewById(R.id.searchLayout);
        previousButton = findViewById(R.id.previous);
        bookmarkButton = findViewById(R.id.bookmark);
        listButton = findViewById(R.id.list);
        searchButton = findViewById(R.id.search);
        backButton = findViewById(R.id.back);
        nextButton = findViewById(R.id.next);
        searchPageInput = findViewById(R.id.search_Page);
        RelativeLayout mainLayout = findViewById(R.id.mainlayout);
        pageNumberView = findViewById(R.id.pageno);

        // Private preferences file named after the package. It holds the last page, the page count
        // and the two bookmark lists.
        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);

        bookmarkPages = prefs.getString("page", null);
        String title = prefs.getString("title", null);

        // The callbacks reach these through PreferenceHolder. Both must be set before
        // configurator.load() below, because loadComplete and onPageChanged write through
        // PreferenceHolder.editor.
        PreferenceHolder.preferences = prefs;
        PreferenceHolder.editor = PreferenceHolder.preferences.edit();


        Intent intent = getIntent();
        // Restores the 0-based page saved by onPageChanged, or the first page when nothing is
        // stored yet.
        PreferenceHolder.currentPage = PreferenceHolder.preferences.getInt("pageNum", 0);

        pdfView = findViewById(R.id.pdfView);

        try {
            // Any exception while building or starting the load is only printed, and onCreate
            // carries on.
            PDFView.Configurator configurator = pdfView.fromStream(getResources().openRawResource(R.raw.data));
            configurator.defaultPage(PreferenceHolder.currentPage);
            configurator.spacing(0);
            // This activity receives the page changes, the load result and the link taps.
            configurator.onPageChange(this);
            configurator.onLoad(this);
            configurator.b(true);
            configurator.linkHandler(this);
            configurator.a(true);
            configurator.load();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (AppSettings.admobEnabled) {
            try {
                // Initialisation errors are swallowed so the rest of the ad setup still runs.
                MobileAds.initialize(this, AppSettings.admobAppId);
            } catch (Exception ex) {

            }
            // Create the banner AdView, add it to the layout and load a request.
            LinearLayout adViewLayout = findViewById(R.id.adViewLayout);
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AppSettings.admobBannerUnitId);
            adView.setVisibility(View.VISIBLE);

            adViewLayout.addView(adView);
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
            AdRequest adRequest = requestBuilder.build();

            adView.loadAd(adRequest);

            // Loading starts now so that showInterstitialAd can find the ad ready; isLoaded stays
            // false until the request completes.
            adMobInterstitial = new InterstitialAd(this);
           adMobInterstitial.setAdUnitId(AppSettings.admobInterstitialUnitId);
            AdRequest.Builder requestBuilder2 = new AdRequest.Builder();
            requestBuilder2.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
            AdRequest adRequest2 = requestBuilder2.build();
            // Begin loading your interstitial.
            adMobInterstitial.loadAd(adRequest2);

            // Set an AdListener on the InterstitialAd.
            adMobInterstitial.setAdListener(new AdListener() {
                // A shown interstitial cannot be shown again, so a new one is requested after
                // closing. Without this, later calls to showInterstitialAd would skip AdMob.
                @Override
                public void onAdClosed() {
                    // Load the interstitial again with a fresh request.
                    AdRequest.Builder requestBuilder3 = new AdRequest.Builder();
                    requestBuilder3.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                    AdRequest adRequest3 = requestBuilder3.build();
                    adMobInterstitial.loadAd(adRequest3);
                }
            });
        }
        if (AppSettings.appBrainEnabled) {
            g_2.a(this);
            final k interstitial = k.b();
            interstitial.a(com.appbrain.b_2.l);
            // The runnable reads the field, not the local, so it relies on the assignment at the
            // end of this block having run before it fires.
            interstitial.a(new Runnable() {
                @Override
                public void run() {
                    appBrainInterstitial.a(MainActivity.this);
                }
            });
            interstitial.a(this);
            this.appBrainInterstitial = interstitial;
        }
        // Only a load is started here, and only if the SDK is already initialised.
        // showInterstitialAd starts another load when no ad is ready.
        if(AppSettings.vungleEnabled) {
            // Pre-load Vungle ads
            if (Vungle.isInitialized()) {
                Vungle.loadAd(AppSettings.vunglePlacementId, new LoadAdCallback() {
                    @Override
                    public void onAdLoad(String placementReferenceId) {

                    }

                    @Override
                    public void onError(String placementReferenceId, VungleException vungleException) {

                    }
                });
            }
        }
        // All these buttons and the PDF view route their clicks to onClick.
        previousButton.setOnClickListener(this);
        bookmarkButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        pdfView.setOnClickListener(this);
        listButton.setOnClickListener(this);
        searchPageInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled and consumed. Other editor actions return
                // false so their default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchPageInput.getWindowToken(), 0);
                    searchLayout.setVisibility(View.GONE);
                    // An empty or unreadable entry only closes the search bar. The typed number is
                    // 1-based and converted to the view's 0-based index, so entering 10 goes to index 9.
                    if (!searchPageInput.getText().toString().equals("")) {
                        try {
                            // -1 because the PDF view is 0-indexed
                            pdfView.jumpTo(Integer.parseInt(searchPageInput.getText().toString()) - 1);
                        } catch (NumberFormatException e) {
                        }
                    }
                    // The field is cleared after every search, whether or not a jump happened.
                    searchPageInput.setText("");
                    return true;
                }
                return false;
            }
        });
        // The title field is created in code and placed in the dialog; onClick prefills it before
        // each show.
        bookmarkTitleInput = new EditText(this);
        bookmarkTitleInput.setInputType(InputType.TYPE_CLASS_TEXT);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Bookmark Title");
        // The positive button gets no listener here; it receives its own handler in onShow.
        builder.setNegativeButton("Cancel", null);
        builder.setPositiveButton("Go", null);
        builder.setView(bookmarkTitleInput);
        bookmarkDialog = builder.create();
        bookmarkDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Own handler for the positive button so the dialog stays open when the title is empty
                Button button = bookmarkDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (bookmarkTitleInput.getText().length() > 0) {

                            // Both lists are read again from preferences on each save rather than
                            // taken from bookmarkPages.
                            String pages = prefs.getString("page", null);
                            String title = prefs.getString("title", null);
                            String pageNumber = "" + (pdfView.getCurrentPage() + 1);
                            // The lists are parallel: index i of the title list names page i. They
                            // are merged only when both keys exist; otherwise new one-item lists
                            // are written over the keys.
                            if(pages!=null && title!=null){
                                Gson gson = new Gson();
                                Type typeOfT = new TypeToken<ArrayList<String>>(){}.getType();
                                ArrayList<String> pageList = gson.fromJson(pages, typeOfT);
                                ArrayList<String> titlelist = gson.fromJson(title, typeOfT);

                                // A page that is already bookmarked loses its entry in both lists
                                // at the same index and is added again below. Re-bookmarking thus
                                // replaces the title and moves the entry to the end; for example,
                                // pages ["3","7"] with a new title on page 3 become ["7","3"].
                                if(pageList.contains(pageNumber)) {
                                    int position = pageList.indexOf(pageNumber);
                                    pageList.remove(position);
                                    titlelist.remove(position);
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putString("page", new Gson().toJson(pageList));
                                    editor.putString("title", new Gson().toJson(titlelist));
                                    editor.apply();
                                }
                                System.out.println("----------------------------------------------------- "+bookmarkTitleInput.getText().toString().trim());
                                pageList.add(pageNumber);
                                titlelist.add(bookmarkTitleInput.getText().toString().trim());

                                // apply saves in the background but updates the in-memory values
                                // at once, so the read of "page" below already sees this list.
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString("page", new Gson().toJson(pageList));
                                editor.putString("title", new Gson().toJson(titlelist));
                                editor.apply();
                            }else {
                                ArrayList<String> pageList = new ArrayList<String>();
                                ArrayList<String> titlelist = new ArrayList<String>();
                                pageList.add(pageNumber);
                                titlelist.add(bookmarkTitleInput.getText().toString().trim());
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString("page", new Gson().toJson(pageList));
                                editor.putString("title",new Gson().toJson(titlelist));
                                editor.apply();
                            }

                            // The page-change code reads bookmarkPages, so it takes the saved list.
                            bookmarkPages = prefs.getString("page", null);
                            Toast.makeText(getApplicationContext(),
                                    "Bookmarked", Toast.LENGTH_LONG).show();
                            bookmarkDialog.dismiss();
                        } else {

                            // An empty title keeps the dialog open, because this handler replaces
                            // the default one that would dismiss it.
                            Toast.makeText(getApplicationContext(),
                                    "Enter Bookmark Title", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });

    }




    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Countly tracking is started here and stopped in onStop, pairing it with the activity's
        // visible lifetime.
        Countly.sharedInstance().onStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Countly.sharedInstance().onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Versions before Jelly Bean use the window fullscreen flag instead of the system UI
        // flags.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            // We're running on a pre-Jelly Bean device, so fallback to simply hiding the UI parts.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // We're running Jelly Bean or newer

            applyImmersiveMode();


            // Whenever the system UI visibility changes, for example when a swipe brings the bars
            // back, the flags are applied again to hide them. Each focus change sets this listener
            // again, replacing the previous one.
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                    new View.OnSystemUiVisibilityChangeListener() {
                        @Override
                        public void onSystemUiVisibilityChange(int visibility) {
                            applyImmersiveMode();
                        }
                    });
        }
    }

    /**
     * Unlike hideSystemUiRunnable, this uses IMMERSIVE rather than IMMERSIVE_STICKY. It also adds
     * LAYOUT_FULLSCREEN, so content is laid out behind the status and navigation bars.
     */
    public void applyImmersiveMode() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_IMMERSIVE |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );
    }

}
