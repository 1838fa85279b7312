/*
 * Shows a web page in a WebView under the fixed title "相似题", with the URL taken from the "url"
 * extra. A progress bar follows the page load. Both the on-screen back icon and the hardware back
 * key step back through the WebView's history before closing the screen. The page's JavaScript can
 * call the activity through an object named "android".
 */
package com.zendenor.leyixue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendenor.leyixue.R;

import app.util.LogUtils;

/**
 * 相似题
 */
public class RightKnowledgeActivity extends BaseActivity implements View.OnClickListener {

    public ProgressBar progressBar;
    public WebView webView;
    public String url;

    /**
     * Logs the URL at debug level, then passes both the URL and the title as extras.
     */
    public static void start(final Context context, final String url, final String title) {
        Intent intent = new Intent(context, RightKnowledgeActivity.class);
        LogUtils.logDebug("RightKnowledgeActivity", url);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_right_knowledge);

        Intent intent = getIntent();
        // The URL goes unchanged to loadUrl in initViews.
        url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        initViews();

    }

    public final void initViews() {

        ImageView backView = findViewById(R.id.iv_back);
        TextView titleView = findViewById(R.id.tv_title);
        RelativeLayout rlTitle = findViewById(R.id.rl_title);
        // The title is a fixed literal and does not come from the "title" extra.
        titleView.setText("相似题");

        webView = findViewById(R.id.webview);

        // Because a plain WebViewClient is set next, links load inside this WebView instead of
        // being handed to another app.
        progressBar = findViewById(R.id.web_progress);
        //实现网页加载进度条
        webView.setWebViewClient(new WebViewClient());

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // Progress values run up to 100. At 100 the bar is hidden; any lower value, for
                // example 35, shows the bar set to 35.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    progressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);

            }
        });

        // The settings are applied before loadUrl, so the first page already runs with JavaScript
        // and DOM storage enabled.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.loadUrl(url);
        // Exposes this activity to page scripts as "android"; only the methods annotated with
        // @JavascriptInterface can be called.
        webView.addJavascriptInterface(this, "android");
        backView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                // Goes one page back in the web history if there is one; otherwise the screen
                // closes.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
        }
    }


    /**
     * The key is consumed only when the WebView has history to go back to. Any other key, or back
     * with no history, goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        //点击返回按钮时判断有没有上一页
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回webView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @JavascriptInterface
    public void onShare(String mlistUrl) {
        runOnUiThread(new Runnable() {
            public void run() {


            }
        });
    }

    /**
     * Calls from page JavaScript arrive on a WebView background thread, so the WebView is accessed
     * only inside runOnUiThread. It uses the same back-or-finish rule as the back icon.
     */
    @JavascriptInterface
    public void onHomeBack(String back) {
        runOnUiThread(new Runnable() {
            public void run() {

                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }

            }
        });
    }
}
