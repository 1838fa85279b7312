/*
 * Exercises the cloud-lesson and K12 video screens under Robolectric against the StubServer from
 * TestSupport. Each test logs in through the app's API service rather than the login screen and
 * stores the token in Prefs. It then launches a screen from the plain Activity app through the
 * screen's static starter and builds the started activity from the application-wide intent queue.
 * Views are found by their shown text. What is playing is read from the player view's current
 * model by reflection, and server records show which videos were reported and who is VIP.
 * BaseActivity.apiService is a static field shared by every test.
 */
package com.zendenor.leyixue;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.*;
import android.widget.*;

import androidx.fragment.app.*;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.zendenor.leyixue.support.api.models.bean.UserInfo;
import com.zendenor.leyixue.ui.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.Prefs;
import server.StubServer;

/** Issue 8: Yunke, knowledge search, the four K12 players, the VIP gate and the voucher. */
@RunWith(RobolectricTestRunner.class)
public class CloudLessonJobsTest {

    /**
     * Toast text that refused() waits for when the server refuses a VIP video.
     */
    private static final String VIP = "该视频为VIP课程，开通VIP后观看";
    /** Stands for the screen the app starts these from (HomeFragment, SubjectActivity, BookDetailActivity...). */
    private final Activity app = Robolectric.buildActivity(Activity.class).setup().get();

    /** Registers phone and logs it in through the app's service, storing the token as LoginActivity does. */
    private static StubServer.User login(String phone) {
        // The phone must be registered before the token request, or the login answer carries no
        // data.
        TestSupport.register(phone, "pw");
        JsonObject body = new JsonObject();
        body.addProperty("account", phone);
        body.addProperty("password", "pw");
        // toBlocking().single() waits on the test thread for the login answer; an error answer
        // throws here and fails the test.
        UserInfo data = BaseActivity.apiService.getLoginToken(body).toBlocking().single().getData();
        Prefs.setUserToken(data.getToken());
        Prefs.setPopularizeCode(data.getUserInfo().getPopularizeCode());
        return TestSupport.server().user(phone);
    }

    private static Intent intent(Class<?> cls) {
        // Reads the application-wide queue of started intents, so it finds intents started from
        // app or from any activity built in the test. Taking an intent removes it from the queue.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> ActivityController<T> next(Class<T> cls) {
        return Robolectric.buildActivity(cls, intent(cls)).setup();
    }

    private static View find(View v, String text) {
        // Depth-first search for the first shown TextView whose text equals the given text.
        // contentEquals also compares styled text, and isShown skips views that are hidden
        // themselves or under a hidden parent.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Waits until text is shown under root, then clicks the nearest clickable view holding it. */
    private static void tap(View root, String text) {
        // Waits first because lists fill asynchronously; the second find then returns the same
        // view the wait saw.
        TestSupport.waitFor(() -> find(root, text) != null);
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        TestSupport.waitFor(() -> true);
    }

    private static View root(Activity a) {
        // The decor view is the window's top view, so searches cover the whole screen, including
        // title bars.
        return a.getWindow().getDecorView();
    }

    private static Fragment top(FragmentActivity a) {
        List<Fragment> list = a.getSupportFragmentManager().getFragments();
        // The last fragment in the manager, or null when there is none.
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    private static View dialog(FragmentActivity a) {
        TestSupport.waitFor(() -> top(a) instanceof DialogFragment);
        // A dialog fragment draws in its own window, so its views are searched from its dialog's
        // decor view, not the activity's.
        return ((DialogFragment) top(a)).getDialog().getWindow().getDecorView();
    }

    /** The URL the player stand-in was last handed: the model's url, or its default quality's. */
    private static String playing(Activity a) {
        try {
            // Reads the player view's private current model by reflection. A renamed field fails
            // the test with an AssertionError rather than a silent mismatch.
            Field f = SuperPlayerView.class.getDeclaredField("mCurrentModel");
            f.setAccessible(true);
            SuperPlayerModel m = (SuperPlayerModel) f.get(a.findViewById(R.id.video_view));
            // Returns "" when no model was set, the URL at playDefaultIndex when the model has
            // several qualities, and otherwise the model's single URL.
            return m == null ? "" : m.multiURLs != null ? m.multiURLs.get(m.playDefaultIndex).url : m.url;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until video id plays and the server holds its behaviour record. */
    private static void played(Activity a, StubServer.User u, int id) {
        // Video id 9001 is expected at a URL ending "/vk9001.mp4". A second wait then requires the
        // server to hold a behaviour record for the same id.
        TestSupport.waitFor(() -> playing(a).endsWith("/vk" + id + ".mp4"));
        assertEquals(1, ((SuperPlayerView) a.findViewById(R.id.video_view)).getPlayState());
        TestSupport.waitFor(() -> {
            // Scans the user's behaviour list while holding the server object's monitor.
            synchronized (TestSupport.server()) {
                return u.behaviors.stream().anyMatch(b -> b.get("videoId").getAsInt() == id);
            }
        });
    }

    private static void redeem(String code) {
        // Adds a 30-day voucher and redeems it straight through the API with the stored token,
        // skipping the exchange screen; the answer must report success.
        TestSupport.server().addVoucher(code, 30);
        JsonObject body = new JsonObject();
        body.addProperty("token", Prefs.getUserToken());
        body.addProperty("code", code);
        assertTrue(BaseActivity.apiService.exchangeVoucher(body).toBlocking().single().success());
    }

    /** Waits for the server's VIP refusal to be shown. */
    private static void refused() {
        TestSupport.waitFor(() -> VIP.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void back(Activity a) {
        // Sends a full key press, down then up, so code that acts on either event sees it.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void yunkeGradeSubjectSearchAndShare() {
        StubServer.User u = login("13900000801");
        // Setting the grade on the server record before opening makes the screen pre-select that
        // grade and load its subjects without a pick.
        u.gradeId = "7";
        YunkeActivity.start(app);
        YunkeActivity yunke = next(YunkeActivity.class).get();
        // The grade the server pre-selects gets its subjects without a pick.
        TestSupport.waitFor(() -> "七年级".contentEquals(yunke.gradeView.getText()) && !yunke.subjectList.isEmpty());
        yunke.findViewById(R.id.layout_select_subject).performClick();
        tap(dialog(yunke), "数学");
        yunke.findViewById(R.id.layout_select_grade).performClick();
        tap(dialog(yunke), "八年级");
        assertEquals("八年级 数学", yunke.gradeView.getText() + " " + yunke.subjectView.getText());
        yunke.findViewById(R.id.btn_search).performClick();
        Intent search = intent(K12SearchActivity.class);
        // Picking the other grade and a subject must reach the search screen as grade id "8",
        // subject id "2" and the subject's name.
        assertEquals("8 2 数学", search.getStringExtra("gradeId") + " " + search.getStringExtra("subjectId") + " " + search.getStringExtra("subjectName"));

        yunke.findViewById(R.id.iv_share).performClick();
        tap(dialog(yunke), "微信好友");
        // The share link is built from the user's id, and picking a share target closes the share
        // dialog.
        assertEquals("https://poster.example/frontend/poster/register/CloudLesson/LYX" + u.userId + "/0", yunke.url);
        assertFalse(top(yunke) instanceof DialogFragment);
    }

    @Test
    public void knowledgeSearchOpensThePlayer() {
        login("13900000802");
        // Starts with an empty keyword, so the first search lists every point of the subject.
        K12SearchActivity.start(app, "", "2", "7", "2", "七年级", "数学");
        K12SearchActivity search = next(K12SearchActivity.class).get();
        // The account answer starts a first search with no keyword: every point of the subject.
        TestSupport.waitFor(() -> find(root(search), "正数和负数") != null && find(root(search), "有理数的概念") != null);
        EditText keyword = search.findViewById(R.id.et_search);
        keyword.setText("有");
        search.findViewById(R.id.tv_search).performClick();
        // A one-character keyword is refused with a toast and no search; the next keyword has
        // three characters and is searched.
        assertEquals("最少输入两个关键字搜索", ShadowToast.getTextOfLatestToast());
        keyword.setText("有理数");
        search.findViewById(R.id.tv_search).performClick();
        // The wait ends once a point that does not match the keyword is gone, which shows the list
        // was replaced by the filtered result.
        TestSupport.waitFor(() -> find(root(search), "正数和负数") == null);
        tap(root(search), "有理数的概念");
        Intent player = intent(K12VideoPlayerActivity.class);
        // Tapping the point opens the player with that point's id 502 and type 1.
        assertEquals(502, player.getIntExtra("bookK12Id", 0));
        assertEquals(1, player.getIntExtra("type", 0));
    }

    @Test
    public void bookCatalogueVideoPlaysAndIsReported() {
        StubServer.User u = login("13900000803");
        K12VideoPlayerActivity.launchWithXueke(app, 201, 0, "K12", 2);
        K12VideoPlayerActivity player = next(K12VideoPlayerActivity.class).get();
        // Taps a chapter and then one of its videos; the video must play and be reported to the
        // server as id 9001.
        tap(root(player), "1.1 正数和负数");
        tap(root(player), "认识正数和负数");
        played(player, u, 9001);
        // The tap rebinds the whole tree; the videos keep one spacing. The player pages one list only.
        assertEquals(1, videoList(root(player), "1.1 正数和负数").getItemDecorationCount());
        // Neither of the player's other two tab labels may be shown.
        assertFalse(player.findViewById(R.id.tv_two).isShown() || player.findViewById(R.id.tv_three).isShown());
    }

    /** The nested video list of the catalogue row showing title. */
    private static RecyclerView videoList(View root, String title) {
        // Climbs from the title to the row whose parent is the outer catalogue list, then finds
        // the row's own nested video list.
        View row = find(root, title);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row.findViewById(R.id.recyclerview);
    }

    @Test
    public void vipVideoIsRefusedUntilAVoucherIsRedeemed() {
        StubServer.User u = login("13900000804");
        K12VideoPlayerActivity.launch(app, 501, 1, "yunLesson");
        K12VideoPlayerActivity player = next(K12VideoPlayerActivity.class).get();
        tap(root(player), "正负数的实际意义");
        refused();
        // A refused video leaves the player with no model, so playing() returns "", and the
        // buy-VIP hint is shown.
        assertEquals("", playing(player));
        TextView hint = player.videoListFragment.buyVipView;
        assertTrue(hint.isShown());

        hint.performClick();
        ExchangeActivity exchange = next(ExchangeActivity.class).get();
        // The voucher must exist on the server before the exchange screen submits it.
        TestSupport.server().addVoucher("YK-804", 30);
        exchange.codeInput.setText("YK-804");
        exchange.findViewById(R.id.tv_next).performClick();
        TestSupport.waitFor(exchange::isFinishing);
        assertTrue(u.isVip());
        tap(root(player), "正负数的实际意义");
        // After redeeming, the same tap must now play the video and report id 9005.
        played(player, u, 9005);
    }

    @Test
    public void chapterPlayerPlaysTheTappedVideo() {
        StubServer.User u = login("13900000805");
        // As BookDetailActivity does for the second video of section 1011: its list holds a VIP video.
        K12VideoPlayerActivity2.launch(app, 9005, 0, "K12", "2", "vk9005", "vk9001", "1011");
        K12VideoPlayerActivity2 locked = next(K12VideoPlayerActivity2.class).get();
        // This player shows its own refusal text, not the VIP constant, and must neither play nor
        // report anything before the user is VIP.
        TestSupport.waitFor(() -> "该课程为VIP课程，开通VIP后观看".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", playing(locked));
        assertTrue(u.behaviors.isEmpty());
        redeem("YK-805");
        // After redeeming, the player is relaunched with the same arguments; it must play the
        // requested video 9005 and show its title.
        K12VideoPlayerActivity2.launch(app, 9005, 0, "K12", "2", "vk9005", "vk9001", "1011");
        K12VideoPlayerActivity2 player = next(K12VideoPlayerActivity2.class).get();
        played(player, u, 9005);
        assertEquals("正负数的实际意义", player.titleView.getText().toString());
        tap(player.sidebarRecycler, "认识正数和负数");
        played(player, u, 9001);
        player.testButton.performClick();
        // The test button opens the exercise page for section 1011, whose URL must contain that
        // section id.
        assertTrue(intent(YuntiDetailActivity.class).getStringExtra("url").contains("/1011/"));
        tap(player.playerView, "<");
        // Tapping the player's back label finishes the activity.
        assertTrue(player.isFinishing());
    }

    @Test
    public void knowledgePlayerFromTheWebPage() {
        StubServer.User u = login("13900000806");
        K12VideoPlayerActivity3.launch(app, "数", "2", "7");
        K12VideoPlayerActivity3 player = next(K12VideoPlayerActivity3.class).get();
        // Launched as from the web page, the player starts a video by itself: 9001 must play and
        // be reported. Another knowledge point for the same user is refused as VIP.
        played(player, u, 9001);
        tap(player.knowledgeList, "有理数的概念");
        refused();

        // A failed knowledge-list request must end in the busy toast, not a silent empty screen.
        TestSupport.server().failNext("/sys/k12/api/tokenCheck/getKnowledgeList");
        K12VideoPlayerActivity3.launch(app, "数", "2", "7");
        next(K12VideoPlayerActivity3.class);
        TestSupport.waitFor(() -> "系统繁忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void specialTopicPlayerAndItsVipGate() {
        StubServer.User u = login("13900000807");
        K12VideoPlayerActivity4.start(app, "2");
        K12VideoPlayerActivity4 player = next(K12VideoPlayerActivity4.class).get();
        tap(root(player), "有理数运算");
        tap(root(player), "认识正数和负数");
        played(player, u, 9001);
        // Another topic video is refused with the buy-VIP hint shown. After a voucher, the same
        // tap plays 9002 and the hint is hidden.
        tap(root(player), "有理数的分类");
        refused();
        assertTrue(player.fragment.buyVipView.isShown());
        redeem("YK-807");
        tap(root(player), "有理数的分类");
        played(player, u, 9002);
        assertFalse(player.fragment.buyVipView.isShown());
        assertEquals(1, videoList(root(player), "有理数运算").getItemDecorationCount());
    }

    @Test
    public void backKeyAndFullScreen() {
        login("13900000808");
        K12VideoPlayerActivity.launchWithXueke(app, 201, 0, "K12", 2);
        ActivityController<K12VideoPlayerActivity> c = next(K12VideoPlayerActivity.class);
        K12VideoPlayerActivity a = c.get();
        // Tapping the full-screen label and then rotating to landscape puts the player in full
        // screen with a height that matches its parent.
        tap(a.playerView, "[ ]");
        Configuration config = new Configuration(a.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        c.configurationChange(config);
        assertTrue(a.isFullScreen());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, a.playerView.getLayoutParams().height);
        back(a);   // in full screen, Back returns to the window only
        // The first Back leaves full screen, so the activity stays open; only the second Back
        // finishes it.
        assertEquals(1, a.playerView.getPlayMode());
        assertFalse(a.isFinishing());
        back(a);
        assertTrue(a.isFinishing());
    }

    @Test
    public void networkErrorsCloseTheLoadingDialogAndSpinner() {
        login("13900000809");
        ApiService live = BaseActivity.apiService;
        String host = System.getProperty("leyixue.server");
        // Builds a service pointed at port 1 on the local host, which the test expects to refuse
        // connections. The property is restored straight after construction, so this relies on
        // ApiClient reading it while getMainApi builds the service.
        System.setProperty("leyixue.server", "http://127.0.0.1:1");
        BaseActivity.apiService = new ApiClient().getMainApi();
        System.setProperty("leyixue.server", host);
        // The finally block puts the live service back, since the static field is shared with
        // every later test.
        try {
            YunkeActivity.start(app);
            YunkeActivity yunke = next(YunkeActivity.class).get();
            TestSupport.waitFor(() -> !yunke.loadingDialog.isShowing());
            K12SearchActivity.start(app, "", "2", "7", "2", "七年级", "数学");
            K12SearchActivity search = next(K12SearchActivity.class).get();
            TestSupport.waitFor(() -> !search.loadingDialog.isShowing());
            SwipeRefreshLayout refresh = search.findViewById(R.id.swipe_container);
            ((EditText) search.findViewById(R.id.et_search)).setText("有理数");
            search.findViewById(R.id.tv_search).performClick();
            // The spinner must be on right after the click, before the failure arrives, and must
            // turn off once it does.
            assertTrue(refresh.isRefreshing());
            TestSupport.waitFor(() -> !refresh.isRefreshing());
            K12VideoPlayerActivity2.launchByKnowledge(app, 1, "", "501", "2");
            K12VideoPlayerActivity2 player = next(K12VideoPlayerActivity2.class).get();
            TestSupport.waitFor(() -> !player.loadingDialog.isShowing());
            // Clears earlier busy toasts so the wait below only matches the toast raised by this
            // launch.
            ShadowToast.reset();
            K12VideoPlayerActivity3.launch(app, "数", "2", "7");
            next(K12VideoPlayerActivity3.class);
            TestSupport.waitFor(() -> "系统繁忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            BaseActivity.apiService = live;
        }
    }
}
