/*
 * Hosts the drawer, the toolbar and the single fragment container that every page in the app is
 * swapped into. onCreate wires the layout, hides the status bar, installs the toolbar as the
 * action bar, shows HomeFragment on first launch and links the drawer to a toggle icon. A drawer
 * selection then reloads the home grid, opens a site URL inside a WebPageFragment, or launches a
 * share or review intent, and every selection closes the drawer. PAGE_URL is the argument key that
 * both this activity and HomeFragment use to hand a URL to WebPageFragment, and Back closes an
 * open drawer before it pops pages.
 */
package com.c.drama;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Assigned in onCreate and read later by onNavigationItemSelected and onBackPressed.
     */
    private DrawerLayout drawer;
    private Toolbar toolbar;
    private NavigationView navigationView;

    private ActionBarDrawerToggle actionBarDrawerToggle;

    /**
     * Both openFragmentPage methods store the URL under this key, so any code that reads the URL
     * must use the same constant.
     */
    public static final String PAGE_URL = "com.c.dramaPAGE_URL";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Hide the status bar
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            // Before Jelly Bean the whole window is marked full screen. From Jelly Bean on, the
            // decor view's system UI visibility flag hides the status bar instead.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {

            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }


        toolbar = findViewById(R.id.main_toolbar);
        navigationView = findViewById(R.id.nav_view);


        // setSupportActionBar has to come before getSupportActionBar, which otherwise would not
        // return this toolbar's action bar. The null title leaves the toolbar without app-name
        // text.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);

        drawer = findViewById(R.id.drawer_layout);
        navigationView.setNavigationItemSelectedListener(this);

        // On recreation, for example after rotation, the fragment manager restores the fragment
        // already in the container. Adding HomeFragment only when there is no saved state avoids
        // stacking a second copy.
        if(savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,new HomeFragment()).commit();
            navigationView.setCheckedItem(R.id.nav_home);
        }

        // The toggle draws the navigation icon on the toolbar and opens or closes the drawer when
        // it is tapped. The two string resources describe the open and closed states for
        // accessibility.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(actionBarDrawerToggle);
        // Makes the icon match the drawer's current open or closed state, for example when
        // restoring with the drawer already open.
        actionBarDrawerToggle.syncState();
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {
            // Unlike openFragmentPage, this replace is not added to the back stack, so Back does
            // not undo the switch to the home grid.
            case R.id.nav_home: {
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new HomeFragment()).commit();
                break;
            }
            case R.id.nav_home_page: {
                openFragmentPage("https://portal.example/");
                break;
            }
            case R.id.nav_blog: {
                openFragmentPage("https://portal.example/latest-articles/");
                break;
            }

            case R.id.nav_about: {
                openFragmentPage("https://portal.example/%d8%aa%d8%b9%d8%b1%d9%81-%d8%b9%d9%84%d9%8a%d9%86%d8%a7/");
                break;
            }
            case R.id.nav_contact: {
                openFragmentPage("https://portal.example/%d8%aa%d9%88%d8%a7%d8%b5%d9%84-%d9%85%d8%b9%d9%86%d8%a7/");
                break;
            }
            case R.id.nav_china: {
                openFragmentPage("https://portal.example/category/%d8%a7%d9%84%d8%af%d8%b1%d8%a7%d9%85%d8%a7-%d8%a7%d9%84%d8%b5%d9%8a%d9%86%d9%8a%d8%a9-chinese-drama/");
                break;
            }
            case R.id.nav_korea: {
                openFragmentPage("https://portal.example/category/%d8%a7%d9%84%d8%af%d8%b1%d8%a7%d9%85%d8%a7-%d8%a7%d9%84%d9%83%d9%88%d8%b1%d9%8a%d8%a9-kdrama/");
                break;
            }
            case R.id.nav_japanese: {
                openFragmentPage("https://portal.example/category/%d8%a7%d9%84%d8%af%d8%b1%d8%a7%d9%85%d8%a7-%d8%a7%d9%84%d9%8a%d8%a7%d8%a8%d8%a7%d9%86%d9%8a%d8%a9-japanese-drama/");
                break;
            }
            case R.id.nav_other: {
                openFragmentPage("https://portal.example/category/%d8%af%d8%b1%d8%a7%d9%85%d8%a7%d8%aa-%d8%a2%d8%ae%d8%b1%d9%89-other-dramas/");
                break;
            }

            case R.id.nav_asian_programs: {
                openFragmentPage("https://portal.example/category/%d8%a7%d9%84%d8%a8%d8%b1%d8%a7%d9%85%d8%ac-%d8%a7%d9%84%d8%a3%d8%b3%d9%8a%d9%88%d9%8a%d8%a9-asian-program/");
                break;
            }
            case R.id.nav_asian_films: {
                openFragmentPage("https://portal.example/category/%d8%a7%d9%84%d8%a3%d9%81%d9%84%d8%a7%d9%85-%d8%a7%d9%84%d8%a7%d8%b3%d9%8a%d9%88%d9%8a%d8%a9-asian-movies/");
                break;
            }
            case R.id.nav_translation: {
                openFragmentPage("https://portal.example/category/%d8%aa%d8%b1%d8%ac%d9%85%d8%a7%d8%aa%d9%86%d8%a7-%d8%a7%d9%84%d8%ad%d8%b5%d8%b1%d9%8a%d8%a9-our-exclusive-translation/");
                break;
            }
            case R.id.nav_completed: {
                openFragmentPage("https://portal.example/%d8%af%d8%b1%d8%a7%d9%85%d8%a7-%d9%85%d9%83%d8%aa%d9%85%d9%84%d8%a9/");
                break;
            }
            case R.id.nav_now: {
                openFragmentPage("https://portal.example/category/%d8%af%d8%b1%d8%a7%d9%85%d8%a7-%d8%aa%d8%a8%d8%ab-%d8%ad%d8%a7%d9%84%d9%8a%d8%a7-ongoing-drama/");
                break;
            }
            case R.id.nav_soon: {
                openFragmentPage("https://portal.example/%d9%8a%d9%8f%d8%b9%d8%b1%d8%b6-%d9%82%d8%b1%d9%8a%d8%a8%d8%a7%d9%8b/");
                break;
            }
            case R.id.nav_requests: {
                openFragmentPage("https://portal.example/%d8%b7%d9%84%d8%a8%d8%a7%d8%aa-%d8%a7%d9%84%d8%aa%d8%b1%d8%ac%d9%85%d8%a9/");
                break;
            }

            // When online, rateApp shows a toast and schedules the reviews page for 2000 ms later,
            // while shareApp starts the share intent at once. The share target therefore appears
            // first, and the reviews page opens over it about two seconds later. Offline, a short
            // toast reports the missing connection and only the share intent runs.
            case R.id.nav_rate: {

                if (isInternetConnected()) {
                    rateApp();
                    shareApp();
                } else {
                    Toast.makeText(this, "عفوا، لا يوجد إتصال بالإنترنت", Toast.LENGTH_SHORT).show();
                    shareApp();
                }
                break;
            }
            case R.id.nav_share: {
                shareApp();
                break;
            }
            case R.id.nav_privacy: {
                openFragmentPage("https://portal.example/privacy-policy/");
                break;
            }
        }

        // Runs after every selection, including ids with no case. Returning true marks the tapped
        // item as selected in the drawer.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Sends plain text with a download link through ACTION_SEND; the system lets the user choose
     * the receiving app.
     */
    private void shareApp() {
        String shareText = "يمكنك الآن تحميل تطبيق سي دراما CDrama من خلال الرابط التالي:\n"
                + "https://portal.example/downloads/app.apk";
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    private void rateApp() {
        Toast.makeText(MainActivity.this, "سوف يتم توجيهك إلي صفحتنا علي الفيس بوك لتقييمنا", Toast.LENGTH_LONG).show();
        // Created on the main thread, the Handler posts to the main looper. The Runnable therefore
        // starts the reviews page on the UI thread after 2000 ms, while the long toast is still
        // showing.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String reviewsUrl = "https://www.facebook.com/examplepage/reviews/";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(reviewsUrl));
                startActivity(intent);
            }
        }, 2000);
    }


    /**
     * Does the same steps as HomeFragment.openFragmentPage, but through this activity's own
     * fragment manager. The URL goes into the arguments under PAGE_URL, the new page replaces
     * whatever fills fragment_container, and the swap is pushed under the name "WebPage" so Back
     * returns to the previous page.
     */
    private void openFragmentPage(String pageUrl) {

        Bundle bundle = new Bundle();
        bundle.putString(MainActivity.PAGE_URL, pageUrl);

        Fragment fragment = new WebPageFragment();
        fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.addToBackStack("WebPage");
        fragmentTransaction.commit();

    }

    /**
     * Returns true if either the mobile or the wifi network reports CONNECTED. Other network types
     * are not checked, so a device that is online only through one of them yields false.
     */
    private boolean isInternetConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Devices without a mobile or wifi radio return null for that network type
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) ||
                (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED);

    }

    @Override
    public void onBackPressed() {
        // With the drawer open, Back only closes it. Otherwise the default handling pops the
        // latest "WebPage" entry, or leaves the activity when the back stack is empty.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
