/*
 * Shows a titled web page from the url and title extras, using the WebView from the imported SDK.
 * A progress bar follows page loading and hides at 100. The back arrow and the hardware back key
 * both step back through the page history before they close the screen. A share dialog sends the
 * page address and title to one of two share targets, and viewSaveToImage turns a view into a JPEG
 * saved under DCIM and added to the media store.
 */
package com.zendenor.leyixue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.dialog.PhotoPickerDialog;
import app.util.FileShareUtils;
import app.util.ToastUtils;
import com.zendenor.leyixue.R;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    private ProgressBar progressBar; // 网页加载进度条
    private WebView webView;

    private String webUrl;
    private String pageTitle;

    // 带加载提示的Client，未设置到WebView上
    private WebViewClient loadingClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showLoading(getString(R.string.load_tips));
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideLoading();
        }
    };

    /**
     * The title is shown in the bar, and both title and url are reused when sharing.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * The share button is hidden here. Its click handler is still attached below.
     */
    private void initViews() {
        ImageView back = findViewById(R.id.iv_back);
        TextView title = findViewById(R.id.tv_title);
        TextView share = findViewById(R.id.tv_share);
        share.setVisibility(View.GONE);

        title.setText(pageTitle);
        progressBar = findViewById(R.id.web_progress);
        webView = findViewById(R.id.webview);
        // 设置加载Client
        webView.setWebViewClient(new WebViewClient());
        // 设置加载进度页面
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress arrives as 0 to 100. Any value under 100 shows the bar again, so a new
                // page load brings it back.
                if (newProgress == 100) {
                    // 隐藏进度条
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport together with overview mode makes pages built for desktop widths zoom out
        // to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        webView.loadUrl(webUrl);

        back.setOnClickListener(this);
        share.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            // Matches onKeyDown: history comes first, and the screen closes only when there is
            // none.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        } else if (id == R.id.tv_share) {
            showShareDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        webUrl = getIntent().getStringExtra("url");
        pageTitle = getIntent().getStringExtra("title");
        initViews();
    }

    /**
     * Returning true consumes the back key so the activity stays open. Any other key, or back with
     * no history, goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 如果有上一个页面，则webView返回上一页
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Draws the view into a new bitmap over a white background, so transparent areas come out
     * white in the JPEG.
     */
    private Bitmap captureView(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        int top = view.getTop();

        // createBitmap throws if the width or height is 0, for example for a view not yet laid
        // out. The call is outside the try in viewSaveToImage, so its catch doesn't cover this.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        // Lays the view out again at its current size and top, keeping its vertical position while
        // giving it a left edge of 0 before drawing.
        view.layout(0, top, w, top + h);
        view.draw(canvas);
        return bmp;
    }

    public void viewSaveToImage(View view) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.WHITE);
        // 把一个View转换成图片
        Bitmap bitmap = captureView(view);

        FileOutputStream fos;
        try {
            // SD卡根目录
            File sdRoot = Environment.getExternalStorageDirectory();
            // mkdir creates only this last folder, so it fails if the DCIM folder itself is
            // missing. FileOutputStream then throws and the outer catch shows the failure toast.
            File dir = new File(sdRoot + "/DCIM/", "xfkz");
            if (!dir.exists())
                dir.mkdir();
            // Naming files by the current time in milliseconds keeps repeated saves from
            // overwriting each other.
            String fileName = System.currentTimeMillis() + ".jpg";
            File file = new File(dir, fileName);
            fos = new FileOutputStream(file);

            // Quality 90 of 100. The stream is flushed and closed before the toast and the
            // media-store insert read the file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
            ToastUtils.show("保存到" + file.getPath());

            // insertImage copies the file into the media store. Its FileNotFoundException is
            // caught here, so the scan broadcast below still runs.
            try {
                MediaStore.Images.Media.insertImage(getContentResolver(),
                        file.getAbsolutePath(), fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // 最后通知图库更新
            this.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

        } catch (Exception e) {
            ToastUtils.show("保存失败");
            e.printStackTrace();
        }
        // Runs whether the save worked or failed, releasing the drawing cache that was turned on
        // at the start.
        view.destroyDrawingCache();
    }

    /**
     * Reuses the photo-picker dialog, relabelling its camera and album buttons as the two share
     * targets.
     */
    private void showShareDialog() {
        final PhotoPickerDialog dialog = PhotoPickerDialog.newInstance();
        dialog.setCameraLabel("微信好友");
        dialog.setAlbumLabel("朋友圈");
        dialog.setCameraListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Shares the original url from the intent, not the page currently shown after
                // in-page navigation.
                FileShareUtils.shareToFriend(WebViewActivity.this, webUrl, pageTitle, null, null);
            }
        });
        dialog.setAlbumListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                FileShareUtils.shareToMoments(WebViewActivity.this, webUrl, pageTitle, null, null);
            }
        });
        // The empty tag is only a name for the fragment transaction and is never looked up again
        // in this class.
        dialog.show(getSupportFragmentManager(), "");
    }
}
