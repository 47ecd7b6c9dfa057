package com.c.drama;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * Because this fragment is its own click listener, adding a clickable view means both registering
 * it in onCreateView and adding its id as a case in onClick.
 */
public class HomeFragment extends Fragment implements View.OnClickListener{

    /**
     * Each card leads to one site page shown inside the app. Their ids must exist in
     * fragment_home, or findViewById returns null and the setOnClickListener calls below throw
     * NullPointerException.
     */
    private CardView cardHome, cardChina, cardKorea, cardJapanese, cardOther, cardTranslation,
            cardAsianPrograms, cardAsianFilms, cardBlog, cardCompleted, cardNow, cardSoon, cardRequests;

    /**
     * Icons that lead to outside profiles, opened in whatever app handles the link rather than
     * inside this app.
     */
    private ImageView  iconFacebook, iconTwitter, iconYoutube, iconInstagram;
    private View rootView;
    private TextView developerCopyRight;
    /**
     * The framework recreates fragments through this no-argument constructor, which is why the
     * page fragment receives its URL through setArguments and not through constructor parameters.
     */
    public HomeFragment() {
        // Required empty public constructor
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself; attaching it here as well would add it twice.
        rootView = inflater.inflate(R.layout.fragment_home, container, false);

        cardHome = rootView.findViewById(R.id.card_view_home_page);
        cardChina = rootView.findViewById(R.id.card_view_home_china);
        cardKorea = rootView.findViewById(R.id.card_view_home_korea);
        cardJapanese = rootView.findViewById(R.id.card_view_home_japanese);
        cardOther = rootView.findViewById(R.id.card_view_home_other);
        cardTranslation = rootView.findViewById(R.id.card_view_home_translation);
        cardAsianPrograms = rootView.findViewById(R.id.card_view_home_asian_programs);
        cardAsianFilms = rootView.findViewById(R.id.card_view_home_asian_films);
        cardBlog = rootView.findViewById(R.id.card_view_home_blog);
        cardCompleted = rootView.findViewById(R.id.card_view_home_completed);
        cardNow = rootView.findViewById(R.id.card_view_home_now);
        cardSoon = rootView.findViewById(R.id.card_view_home_soon);
        cardRequests = rootView.findViewById(R.id.card_view_home_requests);


        iconFacebook = rootView.findViewById(R.id.icon_facebook);
        iconTwitter = rootView.findViewById(R.id.icon_twitter);
        iconYoutube = rootView.findViewById(R.id.icon_youtube);
        iconInstagram = rootView.findViewById(R.id.icon_instagram);
        developerCopyRight = rootView.findViewById(R.id.developer_copyright);

        cardHome.setOnClickListener(this);
        cardChina.setOnClickListener(this);
        cardKorea.setOnClickListener(this);
        cardJapanese.setOnClickListener(this);
        cardOther.setOnClickListener(this);
        cardTranslation.setOnClickListener(this);
        cardAsianPrograms.setOnClickListener(this);
        cardAsianFilms.setOnClickListener(this);
        cardBlog.setOnClickListener(this);
        cardCompleted.setOnClickListener(this);
        cardNow.setOnClickListener(this);
        cardSoon.setOnClickListener(this);
        cardRequests.setOnClickListener(this);
        iconInstagram.setOnClickListener(this);
        iconYoutube.setOnClickListener(this);
        iconTwitter.setOnClickListener(this);
        iconFacebook.setOnClickListener(this);
        developerCopyRight.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {

        // A switch on R.id values needs them to be compile-time constants, as they are in an
        // application module. A tap on any unlisted id reaches default and does nothing.
        switch (v.getId()){

            case R.id.card_view_home_page: {
                openFragmentPage("https://portal.example/");
                break;
            }
            case R.id.card_view_home_china: {
                openFragmentPage("https://portal.example/category/%d8%a7%d9%84%d8%af%d8%b1%d8%a7%d9%85%d8%a7-%d8%a7%d9%84%d8%b5%d9%8a%d9%86%d9%8a%d8%a9-chinese-drama/");
                break;
            }
            case R.id.card_view_home_korea: {
                openFragmentPage("https://portal.example/category/%d8%a7%d9%84%d8%af%d8%b1%d8%a7%d9%85%d8%a7-%d8%a7%d9%84%d9%83%d9%88%d8%b1%d9%8a%d8%a9-kdrama/");
                break;
            }
            case R.id.card_view_home_japanese: {
                openFragmentPage("https://portal.example/category/%d8%a7%d9%84%d8%af%d8%b1%d8%a7%d9%85%d8%a7-%d8%a7%d9%84%d9%8a%d8%a7%d8%a8%d8%a7%d9%86%d9%8a%d8%a9-japanese-drama/");
                break;
            }
            case R.id.card_view_home_other: {
                openFragmentPage("https://portal.example/category/%d8%af%d8%b1%d8%a7%d9%85%d8%a7%d8%aa-%d8%a2%d8%ae%d8%b1%d9%89-other-dramas/");
                break;
            }
            case R.id.card_view_home_translation: {
                openFragmentPage("https://portal.example/category/%d8%aa%d8%b1%d8%ac%d9%85%d8%a7%d8%aa%d9%86%d8%a7-%d8%a7%d9%84%d8%ad%d8%b5%d8%b1%d9%8a%d8%a9-our-exclusive-translation/");
                break;
            }
            case R.id.card_view_home_asian_programs: {
                openFragmentPage("https://portal.example/category/%d8%a7%d9%84%d8%a8%d8%b1%d8%a7%d9%85%d8%ac-%d8%a7%d9%84%d8%a3%d8%b3%d9%8a%d9%88%d9%8a%d8%a9-asian-program/");
                break;
            }
            case R.id.card_view_home_asian_films: {
                openFragmentPage("https://portal.example/category/%d8%a7%d9%84%d8%a3%d9%81%d9%84%d8%a7%d9%85-%d8%a7%d9%84%d8%a7%d8%b3%d9%8a%d9%88%d9%8a%d8%a9-asian-movies/");
                break;
            }
            case R.id.card_view_home_blog: {
                openFragmentPage("https://portal.example/latest-articles/");
                break;
            }
            case R.id.card_view_home_completed: {
                openFragmentPage("https://portal.example/%d8%af%d8%b1%d8%a7%d9%85%d8%a7-%d9%85%d9%83%d8%aa%d9%85%d9%84%d8%a9/");
                break;
            }
            case R.id.card_view_home_now: {
                openFragmentPage("https://portal.example/category/%d8%af%d8%b1%d8%a7%d9%85%d8%a7-%d8%aa%d8%a8%d8%ab-%d8%ad%d8%a7%d9%84%d9%8a%d8%a7-ongoing-drama/");
                break;
            }
            case R.id.card_view_home_soon: {
                openFragmentPage("https://portal.example/%d9%8a%d9%8f%d8%b9%d8%b1%d8%b6-%d9%82%d8%b1%d9%8a%d8%a8%d8%a7%d9%8b/");
                break;
            }
            case R.id.card_view_home_requests: {
                openFragmentPage("https://portal.example/%d8%b7%d9%84%d8%a8%d8%a7%d8%aa-%d8%a7%d9%84%d8%aa%d8%b1%d8%ac%d9%85%d8%a9/");
                break;
            }

            // From here on the links leave the app: openBrowser is used instead of
            // openFragmentPage, so nothing is pushed onto this app's back stack.
            case R.id.icon_facebook: {
                openBrowser("https://www.facebook.com/examplepage/");
                break;
            }
            case R.id.icon_twitter: {
                openBrowser("https://twitter.com/examplehandle");
                break;
            }
            case R.id.icon_youtube: {
                openBrowser("https://www.youtube.com/channel/examplechannel");
                break;
            }
            case R.id.icon_instagram: {
                openBrowser("https://www.instagram.com/exampleaccount/");
                break;
            }
            case R.id.developer_copyright: {
                openBrowser("https://api.whatsapp.com/send?phone=10000000000");
                break;
            }

            default: {

                break;
            }

        }
    }


    /**
     * Puts the URL in a Bundle under MainActivity.PAGE_URL, so WebPageFragment can read it from
     * its arguments even after it is recreated. replace removes whatever is in fragment_container,
     * including this HomeFragment. addToBackStack records the swap under the name "WebPage", so
     * Back restores the home grid.
     */
    private void openFragmentPage(String pageUrl){

        Bundle bundle = new Bundle();
        bundle.putString(MainActivity.PAGE_URL, pageUrl);

        Fragment fragment = new WebPageFragment();
        fragment.setArguments(bundle);
        // Uses the host activity's support fragment manager, the same one MainActivity uses, so
        // pages opened from the grid and from the drawer share one back stack.
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.addToBackStack("WebPage");
        fragmentTransaction.commit();
    }


    /**
     * Builds an implicit ACTION_VIEW intent from the parsed URI; the system picks the receiving
     * app, for example a browser, or the service's own app if it is installed.
     */
    private void openBrowser(String pageUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl));
        startActivity(intent);
    }


}
