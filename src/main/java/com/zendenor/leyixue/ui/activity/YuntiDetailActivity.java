/*
 * Shows a web page in an embedded WebView for the URL and title passed to launch, and lets page
 * scripts call back into the screen through methods exposed under the name "android". Those calls
 * run on the UI thread and close the screen, open other screens built from colon-separated
 * strings, show a share dialog, or open or download a link. File uploads from the page go through
 * the camera or an image picker, and onActivityResult hands the chosen Uri back to whichever
 * WebView callback is waiting. Downloads are queued with DownloadManager into the baseApp folder;
 * a receiver registered in onCreate and unregistered in onDestroy checks the tracked download and
 * opens the file once it succeeds.
 */
package com.zendenor.leyixue.ui.activity;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.zendenor.leyixue.R;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.List;
import java.util.Random;

import app.dialog.PhotoPickerDialog;
import app.util.CameraLauncher;
import app.util.FileShareUtils;
import app.util.LogUtils;
import app.util.Prefs;

public class YuntiDetailActivity extends BaseActivity implements View.OnClickListener {

    public ProgressBar progressBar;

    public String url;
    public String title;
    public String shareUrl;
    public String shareTitle;
    public String shareContent;
    /**
     * Pool of share lines for the current title; showShareDialog fills it and draws shareTitle and
     * shareContent from it at random.
     */
    public String[] shareTexts;

    public WebView webView;
    /**
     * Set by the page through isHomeBack; when true, the hardware back key skips the page history
     * and falls through to the default key handling.
     */
    public boolean homeBack;

    /**
     * Id of the most recent queued download; queryDownloadStatus filters by it, so starting a
     * second download replaces the one being tracked.
     */
    public long downloadId;
    public DownloadManager downloadManager;
    public BroadcastReceiver downloadReceiver;
    public ProgressDialog progressDialog;

    /**
     * Folder on external storage that holds both camera captures from openCamera and files saved
     * by downloadFile.
     */
    public static String baseAppDir = Environment.getExternalStorageDirectory() + "/baseApp";

    public MediaRecorder mediaRecorder = new MediaRecorder();

    public YuntiDetailActivity() {
        // Queries the download status when notified; onCreate registers it for finished downloads.
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                queryDownloadStatus();
            }
        };
    }

    /**
     * The extra keys "url" and "title" are the ones onCreate reads back.
     */
    public static void launch(Context context, String url, String title) {
        Intent intent = new Intent(context, YuntiDetailActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yunti_detail);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        LogUtils.logDebug(TAG, url);
        title = intent.getStringExtra("title");
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // Registered here and unregistered in onDestroy, so completion broadcasts are only handled
        // while this screen exists.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        initWebView();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
    }

    public final void initWebView() {
        ImageView iv_back = findViewById(R.id.iv_back);
        TextView tv_title = findViewById(R.id.tv_title);
        RelativeLayout rl_title = findViewById(R.id.rl_title);
        tv_title.setText(title);
        // The title bar is hidden when there is no title, or for the two titles that
        // showShareDialog has share text for.
        if (TextUtils.isEmpty(title) || TextUtils.equals(title, "智能测评") || TextUtils.equals(title, "智能组卷")) {
            rl_title.setVisibility(View.GONE);
        }
        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.web_progress);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onPermissionRequest(PermissionRequest permissionRequest) {
                // Camera and microphone go only to the site this screen opened.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                        && TextUtils.equals(permissionRequest.getOrigin().getHost(), Uri.parse(url).getHost())) {
                    permissionRequest.grant(permissionRequest.getResources());
                } else {
                    permissionRequest.deny();
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                // Every file request from the page goes to the camera, whatever fileChooserParams
                // asks for; returning true means the callback saved here is answered later in
                // onActivityResult.
                uploadMessageArray = valueCallback;
                YuntiDetailActivity.this.openCamera();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the load is done and the bar is hidden; any lower value shows the bar and
                // sets its level.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }

            // Not an override; it takes the single-Uri callback and sends the request to the image
            // picker instead of the camera.
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadMessage = valueCallback;
                YuntiDetailActivity.this.openImageChooser();
            }
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Pages are always fetched from the network, and file URLs may not read other files or
        // other origins, while plain file and content access stay enabled.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webView.loadUrl(url);
        // Exposes every @JavascriptInterface method below to page scripts as methods of an object
        // named android.
        webView.addJavascriptInterface(this, "android");
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The back arrow walks the page history first and closes the screen only when there is
        // nothing left to go back to.
        switch (view.getId()) {
            case R.id.iv_back: {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void onFileChooserResult(int requestCode, int resultCode, Intent intent) {
        // Answers the multi-Uri callback: clip data yields one Uri per item, but a data string,
        // when present, replaces that array with a single Uri. For example, two picked images with
        // clip data and no data string give an array of two; a cancelled pick delivers null.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == uploadMessageArray) return;
            Uri[] results = null;
            if (resultCode == RESULT_OK) {
                if (intent != null) {
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    if (dataString != null)
                        results = new Uri[]{Uri.parse(dataString)};
                }
            }
            uploadMessageArray.onReceiveValue(results);
            // Cleared so the same callback is never answered twice and the next chooser request
            // starts fresh.
            uploadMessageArray = null;
        }
    }

    @JavascriptInterface
    public void onShare(String str) {
        // Interface methods are called on a WebView background thread, so work that touches views
        // or dialogs is posted to the UI thread.
        YuntiDetailActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                YuntiDetailActivity.this.showShareDialog();
            }
        });

    }


    @JavascriptInterface
    public void onHomeBack(String str) {
        YuntiDetailActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                YuntiDetailActivity.this.finish();
            }
        });
    }

    @JavascriptInterface
    public void isHomeBack(boolean enabled) {
        // Written directly on the calling thread; onKeyDown reads it when the back key is pressed.
        homeBack = enabled;
    }

    /**
     * Like onHomeBack and backToHome, this closes the screen and ignores its argument.
     */
    @JavascriptInterface
    public void goOnChoose(String str) {
        YuntiDetailActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                YuntiDetailActivity.this.finish();
            }
        });
    }


    @JavascriptInterface
    public void backToHome(String str) {
        YuntiDetailActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                YuntiDetailActivity.this.finish();
            }
        });
    }

    @JavascriptInterface
    public void openKnowledge(String knowledge) {
        YuntiDetailActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (knowledge == null || TextUtils.isEmpty(knowledge)) {
                    return;
                }

                // Expects grade:subject:search; for example "7:3:fractions" gives gradeId "7",
                // subjectId "3" and likeSearch "fractions". With fewer than three parts all three
                // stay empty but the player is still launched, and any parts past the third are
                // ignored.
                String[] arr = knowledge.split(":");
                String likeSearch = "";
                String subjectId = "";
                String gradeId = "";
                if (arr != null && arr.length > 2) {
                    gradeId = arr[0];
                    subjectId = arr[1];
                    likeSearch = arr[2];
                }

                K12VideoPlayerActivity3.launch(YuntiDetailActivity.this, likeSearch, subjectId, gradeId);
            }
        });
    }


    @JavascriptInterface
    public void openRightKnowledge(String knowledge) {
        YuntiDetailActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (knowledge == null || TextUtils.isEmpty(knowledge)) {
                    return;
                }

                // Expects vid:chapter:course; for example "v1:c2:k3" gives vid "v1", chapter_id
                // "c2" and course_id "k3". With fewer than three parts all three stay empty.
                String[] arr = knowledge.split(":");
                String vid = "";
                String chapter_id = "";
                String course_id = "";
                if (arr != null && arr.length > 2) {
                    vid = arr[0];
                    chapter_id = arr[1];
                    course_id = arr[2];
                }

                // The two tokens from Prefs and the three parts become successive path segments of
                // the page that RightKnowledgeActivity opens; this local url shadows the field of
                // the same name.
                String url = "https://edu-platform.example/h5/exam/#/similar/" + Prefs.getTikuToken() + "/" + Prefs.getUserToken() + "/" + vid + "/" + chapter_id + "/" + course_id;
                RightKnowledgeActivity.start(YuntiDetailActivity.this, url, course_id);
            }
        });
    }

    @JavascriptInterface
    public void openCloudCourse(String knowledge) {
        YuntiDetailActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {


            }
        });
    }


    @JavascriptInterface
    public void openCloudExam(String knowledge) {
        YuntiDetailActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {


            }
        });
    }

    @JavascriptInterface
    public void downLoad(String link) {
        YuntiDetailActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Only a page of the site this screen opened may download or open links.
                if (!TextUtils.equals(Uri.parse(webView.getUrl()).getHost(), Uri.parse(url).getHost())) {
                    return;
                }
                String downUrl = link;
                if (link != null) {
                    // Drops the first seven characters and the last one; for example, a
                    // 20-character link keeps characters 7 to 18. A null link stays null and is
                    // stopped by the empty check below.
                    downUrl = link.substring(7, link.length() - 1);
                }
                if (TextUtils.isEmpty(downUrl)) {
                    return;
                }

                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(downUrl));
                PackageManager packageManager = getPackageManager();
                // If any installed activity can view the address, it is opened there; otherwise
                // the file is downloaded into baseApp.
                List<ResolveInfo> list = packageManager.queryIntentActivities(webIntent, 0);
                if (list.size() > 0) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(downUrl));
                    startActivity(intent);

                    // One second after the handoff, this screen opens CuotiGradeListActivity with
                    // the arguments 1 and true and then closes itself.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CuotiGradeListActivity.startWithBack(YuntiDetailActivity.this, 1, true);
                            finish();
                        }
                    }, 1000);

                } else {
                    // downloadFile shows a dialog and hands the file to DownloadManager, so it runs on the UI thread
                    downloadFile(downUrl);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Picker results go to whichever callback is waiting: the array callback through
        // onFileChooserResult, otherwise the single-Uri callback. The single-Uri callback gets
        // null when the pick was cancelled or returned no intent.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == uploadMessage && null == uploadMessageArray) return;
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (uploadMessageArray != null) {
                onFileChooserResult(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }

        } else if (requestCode == FILECHOOSER_CAMERA_REQUESTCODE) {
            if (null == uploadMessage && null == uploadMessageArray) return;
            if (uploadMessageArray == null) return;
            Uri[] cameraImageUris = new Uri[1];
            cameraImageUris[0] = cameraImageUri;
            // A cancelled capture wrote no file: the page gets no photo.
            uploadMessageArray.onReceiveValue(resultCode == RESULT_OK ? cameraImageUris : null);
            uploadMessageArray = null;
        }
    }

    /**
     * Pending upload callbacks from the WebView, one field per callback kind; each is set to null
     * once it has been answered.
     */
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> uploadMessageArray;
    /**
     * Request codes that onActivityResult uses to tell a picker result (10000) from a camera
     * capture (100).
     */
    private static final int FILECHOOSER_RESULTCODE = 10000;
    private static final int FILECHOOSER_CAMERA_REQUESTCODE = 100;

    /**
     * Opens the system chooser for any openable image; its result arrives in onActivityResult
     * under FILECHOOSER_RESULTCODE.
     */
    public final void openImageChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), FILECHOOSER_RESULTCODE);
    }

    public final void openCamera() {
        File baseDir = new File(baseAppDir);
        if (!baseDir.exists()) {
            baseDir.mkdirs();
        }
        // Each capture gets a new file in baseApp, named by the current time in milliseconds with
        // a .jpg suffix.
        File imageFile = new File(baseAppDir + "/" + System.currentTimeMillis() + ".jpg");
        // From Android N on, a content Uri from the FileProvider authority is used, because file
        // Uris may not be passed to other apps there; older versions pass the file Uri directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraImageUri = FileProvider.getUriForFile(this, "com.zendenor.leyixue.provider", imageFile);
        } else {
            cameraImageUri = Uri.fromFile(imageFile);
        }
        CameraLauncher.launch(this, cameraImageUri, FILECHOOSER_CAMERA_REQUESTCODE);
    }

    /**
     * Destination of the current camera capture; openCamera sets it and onActivityResult sends it
     * to the page.
     */
    public Uri cameraImageUri;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through the page history unless the page has set homeBack or there is
        // no history, in which case the default handling applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack() && !homeBack) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void showShareDialog() {

        // Only these two titles set a share link and texts; any other title leaves shareUrl and
        // shareTexts as they were.
        switch (title) {
            case "智能测评":
                // When the employee flag is "1", the link carries the parent popularize code and
                // then the user's own code; otherwise it carries the own code followed by 0.
                if (TextUtils.equals(Prefs.getIsEmployee(), "1")) {
                    shareUrl = "https://edu-platform.example/h5/share/#/TestIntellect/" + Prefs.getParentPopularizeCode() + "/" + Prefs.getPopularizeCode();
                } else {
                    shareUrl = "https://edu-platform.example/h5/share/#/TestIntellect/" + Prefs.getPopularizeCode() + "/0";
                }
                shareTexts = new String[]{
            "智能测评.查漏补缺.让学生6分钟找到学习盲点",
            "智能测评.诊断学习盲点.确保精准学习.达到快速提分",
                        "智能测评.你离211 985还有多远.精准推送学习内容",
                        "智能测评.省状元市状元县状元测试你还差多远",
                        "智能测评.你离重点学校还有多远.查漏补缺.弯道超车",
                        "智能测评.你离C9名校还有多远.精准查找学习盲点",
                        "智能测评.6分钟极速找出学习知识漏洞.再精准补缺",
                        "智能测评.6分钟告诉你到满分的距离.再精准补缺",
                        "智能测评.告别题海测试.极速找出学习盲点",
                        "6分钟找出知识漏洞.18分钟补习漏洞.尽在智能测评",
                        "知识存在漏洞.不知道该补哪里.智能测评告诉你",
                        "智能测评.精准找出学习漏洞.精准推送学习盲点",
                        "智能测评.帮您找到了不能满分的原因.再精准补缺",};
                break;

            case "智能组卷":
                if (TextUtils.equals(Prefs.getIsEmployee(), "1")) {
                    shareUrl = "https://edu-platform.example/frontend/poster/register/TestPaper/" + Prefs.getParentPopularizeCode() + "/" + Prefs.getPopularizeCode();
                } else {
                    shareUrl = "https://edu-platform.example/frontend/poster/register/TestPaper/" + Prefs.getPopularizeCode() + "/0";
                }
                shareTexts = new String[]{
                        "智能组卷.推荐盲点题.让学生18分钟找到学习盲点",
                        "智能组卷.诊断学习盲点.确保精准练习.达到快速提分",
                        "智能组卷.精准查漏补缺.精准推送盲点试题",
                        "智能组卷.你离211 985还有多远.精准推送学习盲点",
                        "智能组卷.省状元市状元县状元精准推送学习盲点",
                        "智能组卷.你离重点学校还有多远.查漏补缺弯道超车",
                        "智能组卷.你离C9名校还有多远.精准查找学习盲点",
                        "智能组卷.18分钟极速找出学习知识漏洞.再精准补缺",
                        "智能组卷.18分钟告诉你离满分的距离.再精准练习",
                        "智能组卷.告别题海测试.极速找出学习盲点",
                        "18分钟找出学习漏洞.精准练习尽在智能组卷",
                        "知识存在漏洞.不知道该补哪里.智能组卷告诉你",
                        "智能组卷.精准找出学习漏洞.精准推送练习试卷",
                        "智能组卷.帮您找到了不能满分的原因.再精准练习",};
                break;
        }
        if (shareTexts != null && shareTexts.length > 0) {
            // Title and content are drawn independently and may be the same line; with the 13
            // lines of the first title, nextInt returns 0 to 12.
            shareTitle = shareTexts[new Random().nextInt(shareTexts.length)];
            shareContent = shareTexts[new Random().nextInt(shareTexts.length)];
        }
        // The photo picker dialog is reused with its two buttons relabelled as share targets. The
        // first shares link, title, content and the launcher icon to a friend; the second shares
        // to moments with empty content.
        PhotoPickerDialog dialog = PhotoPickerDialog.newInstance();
        dialog.setCameraLabel("微信好友");
        dialog.setAlbumLabel("朋友圈");
        dialog.setCameraListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                FileShareUtils.shareToFriend(YuntiDetailActivity.this, shareUrl, shareTitle, shareContent, BitmapFactory.decodeResource(YuntiDetailActivity.this.getResources(), R.drawable.ic_launcher));
            }
        });
        dialog.setAlbumListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                FileShareUtils.shareToMoments(YuntiDetailActivity.this, shareUrl, shareTitle, "", BitmapFactory.decodeResource(YuntiDetailActivity.this.getResources(), R.drawable.ic_launcher));
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }


    public final void queryDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        // The query always looks up the tracked downloadId, whichever download the broadcast was
        // for; a row that is still pending or running leaves the dialog up.
        Cursor cursor = downloadManager.query(query);

        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            // Either final state closes the spinner shown by downloadFile, but only success goes
            // on to open the file.
            if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                progressDialog.dismiss();
            }
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                // The local Uri column gives the saved file, and the remote Uri column is passed
                // along as the source address.
                File file = new File(Uri.parse(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).getPath());
                openFile(YuntiDetailActivity.this, file, cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI)));
            }
        }
        cursor.close();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate so the receiver does not outlive the screen.
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    public void downloadFile(final String fileURL) {
        // The spinner cannot be dismissed by the user; only queryDownloadStatus closes it, once
        // the download reaches a final state.
        progressDialog = new ProgressDialog(YuntiDetailActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("文件获取中，请稍候.....");
        progressDialog.show();

        final File dir = new File(baseAppDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // DownloadManager saves the file into baseApp, the folder ShiJuanListActivity lists;
        // downloadReceiver opens it when done.
        String[] arr = fileURL.split("/");
        // The name is the last slash-separated part; for example, "a/b/paper.pdf" gives
        // "paper.pdf". A query string would stay in the name, and because split drops a trailing
        // empty part, a URL ending in "/" uses the segment before it.
        String fileName = arr[arr.length - 1];
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileURL));
        request.setDestinationUri(Uri.fromFile(new File(dir, fileName)));
        downloadId = downloadManager.enqueue(request);
    }


    /**
     * Hands the downloaded file to OpenFileActivity, passing the extension taken from its file
     * Uri, its path, file Uri and name, and the remote address it came from.
     */
    public static void openFile(Context context, File file, String fileUrl) {
        OpenFileActivity.start(
                context,
                MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString()),
                file.getPath(),
                Uri.fromFile(file).toString(),
                file.getName(),
                fileUrl
        );
    }
}
