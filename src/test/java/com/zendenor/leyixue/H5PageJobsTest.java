/*
 * Exercises YuntiDetailActivity, the screen that hosts H5 pages in a web view, and the
 * similar-questions screen under Robolectric. Pages are opened through launch from a plain caller.
 * The tests reach the underlying system WebView to read loaded URLs, push history entries and call
 * the chrome client directly. Calls a page would make through its android JavaScript bridge are
 * made on the activity itself, and system events such as a finished download or a camera result
 * are simulated through Robolectric shadows. Storage is reset before each test, and some tests log
 * in first so that the prefs hold the tokens the built URLs need.
 */
package com.zendenor.leyixue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zendenor.leyixue.ui.activity.CuotiGradeListActivity;
import com.zendenor.leyixue.ui.activity.K12VideoPlayerActivity3;
import com.zendenor.leyixue.ui.activity.LoginActivity;
import com.zendenor.leyixue.ui.activity.OpenFileActivity;
import com.zendenor.leyixue.ui.activity.RightKnowledgeActivity;
import com.zendenor.leyixue.ui.activity.YuntiDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.util.Prefs;

/** The H5 pages: titles, history, the "android" bridge, downloads, photo upload, similar questions. */
@RunWith(RobolectricTestRunner.class)
public class H5PageJobsTest {

    /**
     * Signs in through the real login form so the prefs hold the tokens that later URLs are built
     * from.
     */
    private static void login(String phone) {
        TestSupport.register(phone, "pass11");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_psw)).setText("pass11");
        login.findViewById(R.id.tv_login).performClick();
        // peekNextStartedActivity leaves the intent in place; the started screen only signals that
        // the login finished.
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
    }

    /** Starts the page the way its callers do: launch(...) from a screen, the started intent built. */
    private static YuntiDetailActivity open(String url, String title) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // launch builds the intent from url and title; the page is built from that same intent, so
        // it sees exactly those extras.
        YuntiDetailActivity.launch(caller, url, title);
        return Robolectric.buildActivity(YuntiDetailActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    /** The system WebView the X5 view falls back to without the X5 core. */
    private static WebView web(YuntiDetailActivity page) {
        return (WebView) page.webView.getView();
    }

    private static void twoPages(WebView web) {
        // Two entries make canGoBack true, so a back action steps through history first.
        shadowOf(web).pushEntryToHistory("a");
        shadowOf(web).pushEntryToHistory("b");
    }

    private static void pressBack(Activity page) {
        // A down event and an up event together form one press of the back key.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Before
    public void storageOfThisTest() throws ReflectiveOperationException {
        // Each test starts from empty storage so that prefs and files left by an earlier test do
        // not leak in; the reset works by reflection and may throw.
        TestSupport.freshStorage();
    }

    @Test
    public void pageShowsTitleAndBackWalksHistoryThenCloses() {
        String url = TestSupport.server().url() + "/apph5/exam/#/errorbook/t/u/7/2";
        YuntiDetailActivity page = open(url, "我的错题本");
        WebView web = web(page);
        // The page loads the URL exactly as given.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_title).getVisibility());
        assertEquals("我的错题本", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The object exposed to scripts as android is the activity itself, so bridge calls reach
        // its methods.
        assertTrue(shadowOf(web).getJavascriptInterface("android") == page);

        twoPages(web);
        // While there is history, the arrow goes back one entry instead of closing the page.
        page.findViewById(R.id.iv_back).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        // goBack moved the shadow history back to the first entry, so there is nothing left to go
        // back to and this tap finishes the page.
        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void titleBarHiddenForEvaluationPaperAndNoTitle() {
        for (String title : new String[]{"", "智能测评", "智能组卷"}) {
            // An empty title and the two H5 titles 智能测评 and 智能组卷 each hide the bar.
            assertEquals(View.GONE, open("about:blank", title).findViewById(R.id.rl_title).getVisibility());
        }
    }

    @Test
    public void bridgeSharesOpensKnowledgeAndCloses() {
        login("13800001101");
        YuntiDetailActivity page = open(TestSupport.server().url() + "/frontend/evaluation/#/", "智能组卷");
        // onShare is called the way the page's script would call it through the bridge.
        page.onShare("");
        // Idling commits the dialog transaction so that the fragment can be found by its empty
        // tag.
        ShadowLooper.idleMainLooper();
        DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("");
        TextView friend = sheet.getView().findViewById(R.id.tv_camera);
        assertEquals("微信好友", friend.getText().toString());
        assertEquals("朋友圈", ((TextView) sheet.getView().findViewById(R.id.tv_ablum)).getText().toString());
        // The share link ends with the stored popularize code followed by 0, so it depends on
        // login having stored that code.
        assertEquals("https://edu-platform.example/frontend/poster/register/TestPaper/" + Prefs.getPopularizeCode() + "/0", page.shareUrl);
        assertTrue(Prefs.getPopularizeCode().startsWith("LYX") && page.shareTitle.contains("智能组卷"));
        // Choosing a share target dismisses the sheet, and idling lets the removal commit.
        friend.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(page.getSupportFragmentManager().findFragmentByTag(""));

        // The argument is three colon-separated fields read in order as grade, subject and search
        // text: 12:34:56 gives gradeId 12, subjectId 34 and likeSearch 56.
        page.openKnowledge("12:34:56");
        Intent act3 = shadowOf(page).getNextStartedActivity();
        assertEquals(K12VideoPlayerActivity3.class.getName(), act3.getComponent().getClassName());
        assertEquals("56/34/12", act3.getStringExtra("likeSearch") + "/" + act3.getStringExtra("subjectId") + "/" + act3.getStringExtra("gradeId"));

        // With isHomeBack(true) the back key leaves the page even though it has history.
        WebView web = web(page);
        twoPages(web);
        page.isHomeBack(true);
        pressBack(page);
        assertEquals(0, shadowOf(web).getGoBackInvocations());
        assertTrue(page.isFinishing());

        YuntiDetailActivity other = open("about:blank", "");
        // backToHome finishes the page even when it has no history and no title.
        other.backToHome("");
        assertTrue(other.isFinishing());
    }

    /** What the system does when a download ends: it marks the request and broadcasts its id. */
    private static void downloadEnds(YuntiDetailActivity page, int status) {
        // The status is set first so that the page sees the final state of its own request id when
        // the broadcast arrives.
        shadowOf(shadowOf(page.downloadManager).getRequest(page.downloadId)).setStatus(status);
        page.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, page.downloadId));
        // Idling delivers the broadcast on the main looper.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void paperIsDownloadedAndOpenedOrShownInTheBrowser() {
        YuntiDetailActivity page = open("about:blank", "");
        String link = TestSupport.server().url() + "/papers/paper7.docx";
        String wrapped = "{\"url\":" + link + "}"; // the page wraps the link in 7 characters before and 1 after
        // downLoad is the bridge call: it strips the wrapper, shows a progress dialog and enqueues
        // the link with the download manager.
        page.downLoad(wrapped);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        DownloadManager.Request request = shadowOf(page.downloadManager).getRequest(page.downloadId);
        assertEquals(Uri.parse(link), shadowOf(request).getUri());
        // The file keeps the link's last path segment, paper7.docx, under the app's base
        // directory.
        File file = new File(YuntiDetailActivity.baseAppDir, "paper7.docx");
        assertEquals(Uri.fromFile(file), shadowOf(request).getDestination());
        downloadEnds(page, DownloadManager.STATUS_SUCCESSFUL);
        assertFalse(progress.isShowing());
        // On success the file opens in OpenFileActivity with its local path and the link it came
        // from.
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(OpenFileActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(file.getPath(), opened.getStringExtra("path"));
        assertEquals(link, opened.getStringExtra("url"));

        // A page of another site may not download.
        long before = page.downloadId;
        // After a page of another host loads, the next download request does nothing and no new id
        // is assigned.
        web(page).loadUrl("https://other.example/page");
        page.downLoad(wrapped);
        assertEquals(before, page.downloadId);
        // Back on about:blank, downloads are accepted again for the rest of the test.
        web(page).loadUrl("about:blank");

        // A failed download closes the progress dialog and opens nothing.
        page.downLoad(wrapped);
        // Each download shows a new progress dialog, so the latest one is taken again.
        progress = ShadowDialog.getLatestDialog();
        downloadEnds(page, DownloadManager.STATUS_FAILED);
        assertFalse(progress.isShowing());
        assertNull(shadowOf(page).getNextStartedActivity());

        // With a browser the link opens there, and a second later the page goes to the error book.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        // Registering a resolver for the link's view intent makes a browser appear installed,
        // which switches downLoad from downloading the file to opening the link.
        shadowOf(page.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), browser);
        page.downLoad(wrapped);
        assertEquals(link, shadowOf(page).getNextStartedActivity().getDataString());
        // Advancing the main looper by one second runs the delayed move to the error-book grade
        // list.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(CuotiGradeListActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void fileChooserTakesAPhotoOrPicksFromTheGallery() {
        YuntiDetailActivity page = open("about:blank", "智能测评");
        WebView web = web(page);
        Uri[][] sent = new Uri[1][];
        // onShowFileChooser returns true when the page handles the chooser itself, here by
        // starting the camera for a result.
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, v -> sent[0] = v, null));
        Intent camera = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo goes to a FileProvider content URI under the app's provider authority, so the
        // camera app can write to it.
        assertTrue(photo.toString().startsWith("content://com.zendenor.leyixue.provider/baseApp/"));
        // RESULT_OK with no data still hands over the photo, because its location was fixed
        // beforehand in EXTRA_OUTPUT.
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(photo, sent[0][0]);

        // A cancelled capture hands the page no photo.
        sent[0] = new Uri[0];
        // sent starts out non-null, so the null check below proves the callback ran with null
        // rather than never ran.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, v -> sent[0] = v, null);
        camera = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertNull(sent[0]);

        Uri[] picked = new Uri[1];
        // openFileChooser is the older chooser entry point; it hands a single Uri to its callback
        // instead of an array.
        page.webView.getWebChromeClient().openFileChooser(v -> picked[0] = v, "image/*", "");
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        // The started intent is a chooser that wraps the gallery request in EXTRA_INTENT.
        Intent gallery = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        Uri image = Uri.parse("content://media/external/images/media/5");
        // The picked image's URI comes back as the data of the result intent.
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(image, picked[0]);
    }

    /** A page asks for the camera: its origin decides. */
    private static String askCamera(WebView web, String origin) {
        // The answer stays none if the page neither grants nor denies the request.
        String[] answer = {"none"};
        // The request is answered during this call, since answer is read right after it.
        shadowOf(web).getWebChromeClient().onPermissionRequest(new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse(origin); }
            public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE}; }
            public void grant(String[] resources) { answer[0] = "granted"; }
            public void deny() { answer[0] = "denied"; }
        });
        return answer[0];
    }

    @Test
    public void cameraGoesOnlyToTheOpenedSite() {
        String url = TestSupport.server().url() + "/frontend/evaluation/#/";
        WebView web = web(open(url, "智能测评"));
        // The request comes from the same origin as the opened server page, so the camera is
        // granted.
        assertEquals("granted", askCamera(web, TestSupport.server().url() + "/"));
        // Any other origin is denied.
        assertEquals("denied", askCamera(web, "https://other.example/"));
    }

    @Test
    public void similarQuestionsPageLoadsWithProgressAndWalksHistory() {
        login("13800001102");
        YuntiDetailActivity page = open(TestSupport.server().url() + "/frontend/evaluation/#/", "智能测评");
        // The three colon-separated fields, 11, 22 and 33, become the last three path segments,
        // after the question-bank token and the user token.
        page.openRightKnowledge("11:22:33");
        RightKnowledgeActivity similar = Robolectric.buildActivity(RightKnowledgeActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        WebView web = similar.webView;
        assertEquals("https://edu-platform.example/h5/exam/#/similar/" + Prefs.getTikuToken() + "/" + Prefs.getUserToken() + "/11/22/33",
                shadowOf(web).getLastLoadedUrl());
        // A non-empty token shows that the URL above was not built from missing prefs, which is
        // why this test logs in first.
        assertFalse(Prefs.getTikuToken().isEmpty());
        assertEquals("相似题", ((TextView) similar.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(shadowOf(web).getJavascriptInterface("android") == similar);

        ProgressBar bar = similar.findViewById(R.id.web_progress);
        // Progress below 100 shows the bar at that value.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        // At 100 the bar hides.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());

        twoPages(web);
        // The back key, like the arrow, walks history while there is any.
        pressBack(similar);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        // onHomeBack is the bridge call that closes the screen, whatever its history.
        similar.onHomeBack("");
        assertTrue(similar.isFinishing());
    }
}
