/*
 * Robolectric tests that drive MainActivity the way a user would, through its home tiles, its
 * drawer menu, its toolbar toggle and the back button. Each test checks three things: which
 * fragment fills the container, which URL that fragment's WebView was asked to load, and which
 * intents the activity started. The activity and drawer are built fresh before every test. After
 * each action the test calls idle(), because the drawer slide and the fragment transactions only
 * finish once the main looper runs.
 */
package com.c.drama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The tile's expected URL is compared character for character with the URL the WebView was
     * given, so its percent-encoding must match what the activity passes exactly.
     */
    private static final String CHINA = "https://portal.example/category/%d8%a7%d9%84%d8%af%d8%b1%d8%a7%d9%85%d8%a7-%d8%a7%d9%84%d8%b5%d9%8a%d9%86%d9%8a%d8%a9-chinese-drama/";

    private MainActivity activity;
    private DrawerLayout drawer;

    @Before
    public void start() {
        // setup() runs create, start and resume, so the home fragment is already in place before
        // any test begins.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        drawer = activity.findViewById(R.id.drawer_layout);
        idle();
    }

    /** Runs the main looper for a second; the drawer's slide moves on only when drawn, as here. */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        // This last pass runs whatever the scroll step posted, such as drawer state callbacks, so
        // that isDrawerOpen reflects the finished slide.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown() {
        // Returns the fragment currently in the container, or null when it holds none.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private String shownUrl() {
        WebView webView = shown().getView().findViewById(R.id.web_view);
        // The shadow records the last URL handed to loadUrl; no network fetch happens. This throws
        // if the shown fragment has no view or no web_view.
        return shadowOf(webView).getLastLoadedUrl();
    }

    private void select(int itemId) {
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        // Dispatches the item as if tapped in the drawer; flag 0 adds no special handling.
        navigationView.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    private Intent nextStarted() {
        // Each call removes one intent from the shadow's queue, so successive calls return
        // launches in order and null once none remain.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsToolbarDrawerAndHomeTiles() {
        Toolbar toolbar = activity.findViewById(R.id.main_toolbar);
        // Both titles being null shows the toolbar serves as the action bar with no title set.
        assertNull(toolbar.getTitle());
        assertNull(activity.getSupportActionBar().getTitle());
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        assertEquals(R.id.nav_home, navigationView.getCheckedItem().getItemId());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(shown() instanceof HomeFragment);
        CardView tile = activity.findViewById(R.id.card_view_home_page);
        assertEquals(activity.getColor(androidx.cardview.R.color.cardview_light_background),
                tile.getCardBackgroundColor().getDefaultColor());
    }

    @Test
    public void tileOpensItsPageInAppAndBackReturnsToTiles() {
        activity.findViewById(R.id.card_view_home_china).performClick();
        idle();
        assertTrue(shown() instanceof WebPageFragment);
        assertEquals(CHINA, shownUrl());

        // Back should pop the single entry the tile click pushed.
        activity.onBackPressed();
        idle();
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void socialIconHandsItsLinkToAnotherApp() {
        Fragment home = shown();
        activity.findViewById(R.id.icon_facebook).performClick();
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.facebook.com/examplepage/", intent.getDataString());
        idle();
        // assertSame proves the icon click left the home fragment in place rather than replacing
        // it.
        assertSame(home, shown());
    }

    @Test
    public void drawerPageEntryOpensPageAndHomePutsTilesBack() {
        drawer.openDrawer(GravityCompat.START, false);
        select(R.id.nav_blog);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals("https://portal.example/latest-articles/", shownUrl());
        // One page opened from the drawer adds exactly one back stack entry, which is what lets
        // back return to the tiles.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        select(R.id.nav_home);
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void rateOnlineSharesThenOpensReviewPage() {
        select(R.id.nav_rate);
        assertEquals("سوف يتم توجيهك إلي صفحتنا علي الفيس بوك لتقييمنا", ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_SEND, nextStarted().getAction());
        // Null here shows the review page is not opened together with the share; its launch is
        // delayed.
        assertNull(nextStarted());

        // Advancing the clock two more seconds releases the delayed review launch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent review = nextStarted();
        assertEquals(Intent.ACTION_VIEW, review.getAction());
        assertEquals("https://www.facebook.com/examplepage/reviews/", review.getDataString());
    }

    @Test
    public void rateOfflineOnlyWarnsAndShares() {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With both mobile and wifi info cleared, the activity sees no connection.
        shadowOf(connectivityManager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivityManager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        select(R.id.nav_rate);
        assertEquals("عفوا، لا يوجد إتصال بالإنترنت", ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_SEND, nextStarted().getAction());
        // Three seconds is longer than the delay seen in the online case, so a null result proves
        // the review launch is skipped entirely offline.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(nextStarted());
    }

    @Test
    public void shareSendsDownloadLink() {
        select(R.id.nav_share);
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        // Only the ending is checked: a newline followed by the download link. The text before it
        // may change freely.
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nhttps://portal.example/downloads/app.apk"));
    }

    @Test
    public void backClosesOpenDrawerFirstThenPopsPage() {
        select(R.id.nav_privacy);
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The first back press only closes the drawer; the page stays.
        assertTrue(shown() instanceof WebPageFragment);

        activity.onBackPressed();
        idle();
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void toolbarToggleOpensDrawer() {
        Toolbar toolbar = activity.findViewById(R.id.main_toolbar);
        // The navigation toggle is an ImageButton child of the toolbar. Clicking every ImageButton
        // avoids depending on its child index.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
        idle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }
}
