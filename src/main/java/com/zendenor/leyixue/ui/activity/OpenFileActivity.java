/*
 * Shows one file either in a TbsReaderView or, for paths ending in "html", in an X5 WebView, and
 * lets the user share it. start packs five strings into extras, and onCreate reads them back under
 * the same keys before initViews picks the viewer. The reader view is added in code over the
 * layout's root and stopped in onDestroy.
 */
package com.zendenor.leyixue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.util.FileShareUtils;

import com.zendenor.leyixue.R;
import com.tencent.smtt.sdk.TbsReaderView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class OpenFileActivity extends BaseActivity implements TbsReaderView.ReaderCallback, View.OnClickListener {

    public TbsReaderView readerView;
    public WebView webView;
    public String mimeType, filePath, uri, fileName, url;

    /**
     * These keys must match the ones read in onCreate; the mime type goes under the lowercase key
     * "mimetype".
     */
    public static void start(Context context, String mimeType, String path, String uri, String fileName, String url) {
        Intent intent = new Intent(context, OpenFileActivity.class);
        intent.putExtra("mimetype", mimeType);
        intent.putExtra("path", path);
        intent.putExtra("uri", uri);
        intent.putExtra("fileName", fileName);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mimeType = intent.getStringExtra("mimetype");
        filePath = intent.getStringExtra("path");
        uri = intent.getStringExtra("uri");
        fileName = intent.getStringExtra("fileName");
        url = intent.getStringExtra("url");
        setContentView(R.layout.activity_openfile);
        initViews();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onCallBackAction(Integer actionType, Object args, Object result) {

    }

    /**
     * The file opens only when preOpen accepts mimeType; otherwise the reader stays blank.
     * tempPath gives the reader the external storage root for its temporary files.
     */
    public final void openWithReader() {
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        bundle.putString("tempPath", Environment.getExternalStorageDirectory().getPath());
        if (readerView.preOpen(mimeType, false)) {
            readerView.openFile(bundle);
        }
    }

    public final void initViews() {
        RelativeLayout rlRoot = findViewById(R.id.rl_root);
        ImageView ivBack = findViewById(R.id.iv_back);
        ImageView ivShare = findViewById(R.id.iv_share);
        webView = findViewById(R.id.webView);

        readerView = new TbsReaderView(this, this);
        rlRoot.addView(readerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // The choice rests only on the path suffix: "a/b.html" goes to the web view, while
        // "a/b.pdf" or a null path goes to the reader. The web view loads uri when it is
        // non-empty, else filePath, with JavaScript on and zoom and password or form saving off.
        if (filePath == null || !filePath.endsWith("html")) {
            webView.setVisibility(View.GONE);
            openWithReader();
        } else {
            readerView.setVisibility(View.GONE);
            WebSettings settings = webView.getSettings();
            settings.setSavePassword(false);
            settings.setSaveFormData(false);
            settings.setJavaScriptEnabled(true);
            settings.setSupportZoom(false);
            webView.loadUrl(TextUtils.isEmpty(uri) ? filePath : uri);
        }

        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // initViews always creates readerView, so it is stopped here without a check.
        readerView.onStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // A non-empty url is shared as a link. Otherwise the local file is shared, and
            // fileName is passed only when uri is non-empty.
            case R.id.iv_share:
                if (TextUtils.isEmpty(url)) {
                    if (TextUtils.isEmpty(uri)) {
                        FileShareUtils.shareFile(this, filePath);
                    } else {
                        FileShareUtils.shareFile(this, filePath, fileName);
                    }
                } else {
                    FileShareUtils.shareToFriend(this, url, fileName, null, null);
                }
                break;
        }
    }
}
