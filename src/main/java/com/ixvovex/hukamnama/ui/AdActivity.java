/*
 * Loads the URL passed through defaultIntent into a WebView inside this activity, and finishes
 * when the close view is tapped.
 */
package com.ixvovex.hukamnama.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvovex.hukamnama.R;
import com.ixvovex.hukamnama.core.Constants;
import com.ixvovex.hukamnama.di.AppComponent;

/**
 * Shows the ad's page from EXTRA_AD_URL, with a button that closes it.
 */
public class AdActivity extends BaseActivity {

    public static Intent defaultIntent(Context context, String url) {
        return new Intent(context, AdActivity.class).putExtra(Constants.Extras.EXTRA_AD_URL, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        WebView webView = findViewById(R.id.adWebView);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(Constants.Extras.EXTRA_AD_URL));
        findViewById(R.id.adClose).setOnClickListener(view -> finish());
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }
}
