package com.c.drama;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/**
 * Shows one site page inside the app. The page URL comes in the arguments under
 * MainActivity.PAGE_URL, put there by MainActivity and HomeFragment.
 */
public class WebPageFragment extends Fragment {

    public WebPageFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_web_page, container, false);

        WebView webView = rootView.findViewById(R.id.web_view);
        // A WebViewClient keeps the links that the page follows inside this WebView instead of
        // handing them to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString(MainActivity.PAGE_URL));
        return rootView;
    }
}
