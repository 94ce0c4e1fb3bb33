/*
 * Shows a web page with a progress spinner and reports each load as failed or successful to an
 * optional OnLoadError listener. A failure is recognised in two ways: from the page title in the
 * chrome client, and from main-frame errors the WebViewClient records in loadError. onPageStarted
 * resets loadError. onPageFinished reports the error if one was recorded, so one load can report
 * an error from both paths. The cache is disabled, and DOM storage and JavaScript are enabled.
 */
package com.lorritor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.lorritor.util.ULog;

public class ProgressWebView extends WebView {

	public static final String TAG = ProgressWebView.class.getSimpleName();

    public ProgressBar progressbar;

	public OnLoadError onLoadError;

	public boolean loadError;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
		// In the layout editor the constructor stops here, leaving progressbar null and no clients
		// set.
		if (isInEditMode()) {
			return;
		}
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyle);
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                AbsoluteLayout.LayoutParams.MATCH_PARENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, 0, 0));
        addView(progressbar);
        // An anonymous subclass of the inner WebChromeClient, so its onProgressChanged also hides
        // the spinner.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                ULog.i(TAG, "title " + title);
                if (onLoadError != null) {
                    // An empty or null title counts as success.
                    if (!TextUtils.isEmpty(title)) {
                        // 标题含错误信息或为网址时视为加载失败
                        if (!title.toLowerCase().contains("error") && !"\u7f51\u9875\u65e0\u6cd5\u6253\u5f00".equals(title)
                                && !title.startsWith("https://") && !title.startsWith("http://")) {
                            // Only reached when the title lacks "error" in any case, differs from
                            // the fixed string, and is not a bare http or https URL.
                            loadError = false;
                            onLoadError.onLoadSuccess();
                        } else {
                            loadError = true;
                            onLoadError.onLoadError();
                            ULog.i(TAG, "onReceivedTitle loadError " + loadError);
                        }
                    } else {
                        loadError = false;
                        onLoadError.onLoadSuccess();
                    }
                }
            }
        });
        setWebViewClient(new CustWebViewClient());
        WebSettings settings = getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);

    }

    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
			ULog.i(TAG, "onProgressChanged newProgress " + newProgress);
			// Hidden only at 100, and shown again by onPageStarted on the next load.
			if (newProgress == 100) {
                progressbar.setVisibility(GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    public class CustWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
			ULog.i(TAG, " onPageStarted ");
            progressbar.setVisibility(VISIBLE);
			// Clears the previous page's failure so errors are tracked per load.
			loadError = false;
        }

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			ULog.e(TAG, "onPageFinished loadError " + loadError);
			// Reports the error a second time when the title check has already called onLoadError
			// for this load.
			if (loadError && onLoadError != null) {
				onLoadError.onLoadError();
			}
		}

		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			super.onReceivedError(view, request, error);
			// Set only when the main frame fails; failing subresources are ignored.
			if (request.isForMainFrame()) {
				loadError = true;
			}
			ULog.i(TAG, "onReceivedError " + error);
		}

		@Override
		public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
			super.onReceivedHttpError(view, request, errorResponse);
			// HTTP error statuses are likewise counted only for the main document.
			if (request.isForMainFrame()) {
				loadError = true;
			}
			ULog.i(TAG, "onReceivedHttpError " + errorResponse);
		}

		public CustWebViewClient() {
            super();
        }
    }

	public void setOnLoadError(OnLoadError onLoadError) {
		this.onLoadError = onLoadError;
	}

	public interface OnLoadError {
    	void onLoadError();
    	void onLoadSuccess();
	}
}
