/*
 * Shows a full-screen WebView whose page comes from the launching intent's "type" and "data"
 * extras.
 */
package com.dorletor.ad.libadipeak;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页广告：type为html-url时加载data中的地址，html-content时加载data中的HTML
 */
public class IpeakWebAdActivty extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = this.getIntent();
		WebView view = new WebView(this);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// another app.
		view.setWebViewClient(new WebViewClient());
		if ("html-url".equals(intent.getStringExtra("type"))) {
			view.loadUrl(intent.getStringExtra("data"));
		} else {
			// Any type other than html-url, including a missing type, treats data as HTML text in
			// UTF-8 with no base URL.
			view.loadDataWithBaseURL(null, intent.getStringExtra("data"), "text/html", "utf-8", null);
		}
		this.setContentView(view);
	}
}
