package com.calletec.kwbapp.web;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calletec.kwbapp.web.base.GlobalApplication;
import com.calletec.kwbapp.web.base.activity.BaseActivity;

/**
 * The launcher screen: shows the web app at GlobalApplication.SERVER_URL.
 */
public class MainActivity extends BaseActivity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		webView = findViewById(R.id.main_webpage);
		// Links open in this web view, not in a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(GlobalApplication.SERVER_URL);
	}

	@Override
	public void goback() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}
}
