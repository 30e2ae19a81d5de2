/*
 * Shows a web page: extras Url (loaded in the WebView), Title (shown above it), Task (what the
 * caller was doing) and isShowClose (whether the close button shows).
 */
package com.garrilix.common.webview;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrilix.common.R;

public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Falls back to an empty bundle when the activity starts without extras, so the defaults
        // apply: empty title and URL, close button shown.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        ((TextView) findViewById(R.id.titleTv)).setText(extras.getString("Title", ""));
        View close = findViewById(R.id.closeBtn);
        // isShowClose defaults to true, so only an explicit false hides the button.
        close.setVisibility(extras.getBoolean("isShowClose", true) ? View.VISIBLE : View.GONE);
        close.setOnClickListener(v -> finish());
        // Goes through onBackPressed, so the back button walks the WebView history before closing
        // the page.
        findViewById(R.id.backBtn).setOnClickListener(v -> onBackPressed());
        WebView webView = findViewById(R.id.webView);
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(extras.getString("Url", ""));
    }

    @Override
    public void onBackPressed() {
        // Looked up by id again each time, since the activity keeps no field for it.
        WebView webView = findViewById(R.id.webView);
        // Steps back one page while history exists; on the first page it falls through and the
        // activity finishes.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
