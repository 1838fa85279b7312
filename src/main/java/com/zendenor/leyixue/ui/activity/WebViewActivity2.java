/*
 * Shows a web page whose URL and title arrive as Intent extras written by start(). onCreate reads
 * those extras, and then initViews wires up the header, drives the progress bar from the Chrome
 * client's progress callbacks, applies the WebSettings and loads the URL. Back presses from the
 * header icon or the hardware key step through the WebView history before the activity closes. A
 * share sheet sends the page URL and title to two targets, and viewSaveToImage writes a rendered
 * view as a JPEG into external storage.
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
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zendenor.leyixue.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import app.dialog.PhotoPickerDialog;
import app.util.FileShareUtils;
import app.util.ToastUtils;

public class WebViewActivity2 extends BaseActivity implements View.OnClickListener {

    public WebView webView;
    public ProgressBar progressBar;

    public String url;
    public String title;

    /**
     * The extra keys "url" and "title" must match the keys that onCreate reads back.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity2.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview2);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // initViews shows the title and loads the URL, so both fields must be read from the Intent
        // before it runs.
        initViews();
    }

    public final void initViews() {
        ImageView ivBack = findViewById(R.id.iv_back);
        final TextView tvTitle = findViewById(R.id.tv_title);
        final TextView tvShare = findViewById(R.id.tv_share);
        tvShare.setVisibility(View.GONE);
        tvTitle.setText(title);
        progressBar = findViewById(R.id.web_progress);
        webView = findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100. A page that reports 40 and then 100 shows a bar at
                // 40 that is then hidden.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are enabled for pages that need scripts and web storage. Wide
        // viewport together with overview mode fits a wide page to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // The URL is loaded after the settings are applied, so the first load already uses them.
        webView.loadUrl(url);
        ivBack.setOnClickListener(this);
        tvShare.setOnClickListener(this);
    }

    /**
     * View转Bitmap
     *
     * @param view：需要转化bitmap的view
     * @return Bitmap 转化后得到的bitmap对象
     */
    public final Bitmap captureView(View view) {
        // Draws the view at its current size onto a new ARGB_8888 bitmap. A view that has not been
        // measured yet has width or height 0, and Bitmap.createBitmap throws
        // IllegalArgumentException for that.
        int w = view.getWidth();
        int h = view.getHeight();
        int top = view.getTop();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);

        // The white fill gives transparent areas an opaque background. This matters once the
        // bitmap is saved as JPEG, which has no alpha channel.
        canvas.drawColor(Color.WHITE);
        // The view is laid out again at x 0, keeping its own top and its current size, before it
        // is drawn onto the canvas.
        view.layout(0, top, w, top + h);
        view.draw(canvas);
        return bmp;
    }

    public final void showShareDialog() {
        // The photo picker dialog is reused as a two-choice share sheet. Its camera button shares
        // to a friend and its album button shares to moments. Each share passes the page URL and
        // title, with no second line and no thumbnail.
        final PhotoPickerDialog dialog = PhotoPickerDialog.newInstance();
        dialog.setCameraLabel("微信好友");
        dialog.setAlbumLabel("朋友圈");
        dialog.setCameraListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the share call, so it does not stay open behind
                // the share screen.
                dialog.dismiss();
                FileShareUtils.shareToFriend(WebViewActivity2.this, url, title, null, null);
            }
        });
        dialog.setAlbumListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                FileShareUtils.shareToMoments(WebViewActivity2.this, url, title, null, null);
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * view保存到本地
     */

    public void viewSaveToImage(View view) {
        //允许当前窗口保存缓存信息
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        //设置背景色
        view.setDrawingCacheBackgroundColor(Color.WHITE);
        //view转bitmap
        Bitmap bitmap = captureView(view);
        try {
            // Images go into DCIM/xfkz under external storage. mkdir creates only that last
            // folder, so DCIM must already exist.
            String saveDir = Environment.getExternalStorageDirectory() + "/DCIM/";
            File dir = new File(saveDir, "xfkz");
            if (!dir.exists()) {
                dir.mkdir();
            }
            // Files are named by the current epoch milliseconds, for example 1234567890123.jpg, so
            // saves made in different milliseconds do not overwrite each other.
            String fileName = System.currentTimeMillis() + ".jpg";

            File file = new File(dir, fileName);

            FileOutputStream fos = new FileOutputStream(file);
            // JPEG quality 90 on the 0 to 100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
            ToastUtils.show("保存到" + file.getPath());
            try {
                // insertImage also adds the written file to the MediaStore images collection under
                // fileName. A FileNotFoundException from it is only logged, and the success toast
                // already shown stays.
                MediaStore.Images.Media.insertImage(getContentResolver(),
                        file.getAbsolutePath(), fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // 最后通知图库更新
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(file)));
        } catch (Exception e) {
            // Any other failure, such as storage that cannot be written, shows 保存失败. The drawing
            // cache is still released below.
            ToastUtils.show("保存失败");
            e.printStackTrace();
        }
        view.destroyDrawingCache();
    }

    private WebViewClient webViewClient = new WebViewClient() {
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

    @Override
    public void onClick(View v) {
        // The header back icon behaves like onKeyDown: it goes back in web history while there is
        // history, and finishes the activity only at the first page.
        switch (v.getId()) {
            case R.id.iv_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                    return;
                }
                finish();
                break;
            case R.id.tv_share:
                showShareDialog();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed while the WebView has history. Other keys, and back at the
        // first page, go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
