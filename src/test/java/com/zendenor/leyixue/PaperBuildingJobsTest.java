/*
 * Drives the paper-building screens end to end against the server that TestSupport provides,
 * starting each test from a fresh login. The helper hub registers and logs in a phone number and
 * opens HomeZuJuanActivity. The helpers next and started take the intent each click fires and
 * either check it or build the activity it names. The helpers click, row and find locate clickable
 * views by their visible text inside lists that load asynchronously. The tests work from the
 * outside in: builder and tree, then question counts, then the saved-paper list and the viewer.
 * They check the resulting intents, toasts and the defaults the server records.
 */
package com.zendenor.leyixue;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.zendenor.leyixue.ui.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.ui.fragment.ZujuanBookFragment;
import app.util.Prefs;

/** Paper building: the hub, the builder and its two pages, question counts, saved paper files and the file viewer. */
@RunWith(RobolectricTestRunner.class)
public class PaperBuildingJobsTest {

    /** A new user logs in and opens the hub from the Home tab's ll_zujuan. */
    private static HomeZuJuanActivity hub(String phone) {
        // The password is derived from the phone number, so each test's account can log in without
        // any shared state.
        TestSupport.register(phone, "pw" + phone);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_psw)).setText("pw" + phone);
        login.findViewById(R.id.tv_login).performClick();
        // The login answer arrives asynchronously, so the test waits until an activity has
        // actually been started before consuming it.
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = next(login, MainActivity.class);
        // The app's subject list is filled only after the home tab has loaded, and clicking before
        // that would open the hub without a grade.
        TestSupport.waitFor(() -> Prefs.getXuekeList().length() > 0); // the home tab has bound its grade
        main.findViewById(R.id.ll_zujuan).performClick();
        return next(main, HomeZuJuanActivity.class);
    }

    /**
     * Builds and sets up the activity from the intent the previous screen fired. The intent is
     * consumed, so each started activity can be taken only once.
     */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    /**
     * Pops the next started intent and asserts that it targets the expected class, which makes a
     * wrong or missing navigation fail here.
     */
    private static Intent started(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Clicks the view showing path[last] within the rows showing the texts before it. */
    private static void click(View list, String... path) {
        View root = list;
        // The first text is awaited on the whole list because its rows may still be loading. root
        // is a separate final copy because list is reassigned below and lambdas cannot capture it.
        TestSupport.waitFor(() -> find(root, path[0]) != null);
        // For a path such as ("第一章 有理数", "正数和负数"), the loop narrows the search to the chapter's
        // row, so the final text is matched only inside that row.
        for (int i = 0; i < path.length - 1; i++) list = row(list, path[i]);
        View v = find(list, path[path.length - 1]);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        TestSupport.waitFor(() -> true);
    }

    private static View row(View list, String text) {
        View row = find(list, text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    private static View find(View v, String text) {
        // Only shown views match, so children of a folded tree row count as absent. The search is
        // depth-first and returns the first match in child order.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    private static void waitShown(View list, String text) {
        TestSupport.waitFor(() -> find(list, text) != null);
    }

    @Test
    public void hubOpensItsScreensAndSharesTheReferralLink() {
        HomeZuJuanActivity hub = hub("13810000001");
        int[] buttons = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4};
        Class<?>[] opens = {AiZuJuanActivity.class, AiZuJuanActivity.class, ShiJuanListActivity.class, CuotiGradeListActivity.class};
        // For i = 0 and 1, the builder must receive zujuan_type 0 and 1. Index 2 opens the paper
        // list and is not checked for an extra. For i = 3, the expression i == 3 ? 1 : i expects
        // "type" to be 1.
        for (int i = 0; i < 4; i++) {
            hub.findViewById(buttons[i]).performClick();
            Intent intent = started(hub, opens[i]);
            if (i != 2) assertEquals(i == 3 ? 1 : i, intent.getIntExtra(i < 2 ? "zujuan_type" : "type", -1));
        }
        // The share link ends with the user's referral code read from Prefs, followed by "/0".
        assertTrue(hub.shareUrl.endsWith("/TestPaper/" + Prefs.getPopularizeCode() + "/0"));
        hub.findViewById(R.id.iv_share).performClick();
        TestSupport.waitFor(() -> true);
        // The only fragment is the share dialog. Choosing 微信好友 must dismiss it, as the next
        // assertion checks.
        click(((DialogFragment) hub.getSupportFragmentManager().getFragments().get(0)).getView(), "微信好友");
        assertTrue(hub.getSupportFragmentManager().getFragments().isEmpty());
        // The link reached WeChat's SDK, whose answer here (no WeChat app) is a refusal.
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.startsWith("sendReq failed")));
    }

    /** The builder of a hub button, once it shows the user's default subject and its editions. */
    private static AiZuJuanActivity builder(HomeZuJuanActivity hub, int button, String subject) {
        hub.findViewById(button).performClick();
        AiZuJuanActivity builder = next(hub, AiZuJuanActivity.class);
        // Waits for both the subject label and an edition label in the pager, because the two load
        // separately.
        TestSupport.waitFor(() -> find(builder.findViewById(R.id.tv_xueke), subject) != null && find(builder.findViewById(R.id.viewpager), "人教版") != null);
        // The subject dialog takes the section list the builder holds when it opens.
        TestSupport.waitFor(() -> !ReflectionHelpers.<List<?>>getField(builder, "xueduanList").isEmpty());
        return builder;
    }

    private static void chooseSubject(AiZuJuanActivity builder, String phase, String subject) {
        builder.findViewById(R.id.tv_xueke).performClick();
        TestSupport.waitFor(() -> true);
        // Clicks the phase row in the subject dialog and then the subject inside that row.
        click(((DialogFragment) builder.getSupportFragmentManager().findFragmentByTag("")).getView(), phase, subject);
    }

    @Test
    public void builderMakesTikuTokenAndSavesEachChoiceAsDefault() {
        HomeZuJuanActivity hub = hub("13810000002");
        // Clears the stored token so that the non-empty check below proves opening the builder
        // created one.
        Prefs.setTikuToken("");
        // The default: the grade Home bound (一年级) and the first seed book's subject.
        AiZuJuanActivity builder = builder(hub, R.id.btn1, "小学数学");
        TextView subject = builder.findViewById(R.id.tv_xueke), grade = builder.findViewById(R.id.tv_grade);
        assertFalse(Prefs.getTikuToken().isEmpty());
        // The server's defaults object for this user is read again by each wait below, so it must
        // show every save the app makes.
        JsonObject saved = TestSupport.server().user("13810000002").defaults;
        chooseSubject(builder, "初中", "物理");
        TestSupport.waitFor(() -> saved.toString().contains("\"xuekeId\":\"4\""));
        // Choosing 初中物理 moves the grade to 七年级 and saves xueduanId "2". Joining the three values
        // into one string shows all of them if the assertion fails.
        assertEquals("初中物理 七年级 \"2\"", subject.getText() + " " + grade.getText() + " " + saved.get("xueduanId"));
        grade.performClick();
        // The grade picker is a popup window, so the grade names are found in the content of the
        // latest popup.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "八年级");
        TestSupport.waitFor(() -> saved.get("nianjiId").getAsString().equals("8"));
        click(builder.findViewById(R.id.viewpager), "北师大版");
        TestSupport.waitFor(() -> saved.get("banbenId").getAsString().equals("2"));
    }

    @Test
    public void treeExpandsAndLeafOrSelectOpensCountsOrPapers() {
        HomeZuJuanActivity hub = hub("13810000003");
        AiZuJuanActivity builder = builder(hub, R.id.btn1, "小学数学");
        View pager = builder.findViewById(R.id.viewpager);
        chooseSubject(builder, "初中", "数学");
        builder.findViewById(R.id.tv_two).performClick();
        waitShown(pager, "第一章 有理数");
        // Before the chapter is expanded, its points are not shown.
        assertNull(find(pager, "正数和负数"));
        // The first click expands the chapter. The second click hits the point inside it and opens
        // counts with chapterOrder 501, pharseId 2 and gradeId 7.
        click(pager, "第一章 有理数");
        click(pager, "第一章 有理数", "正数和负数");
        Intent counts = started(builder, IntellectZujuanActivity.class);
        assertEquals("501 2 7", counts.getStringExtra("chapterOrder") + " " + counts.getStringExtra("pharseId") + " " + counts.getStringExtra("gradeId"));
        // A pull reloads the tree folded, each child list with one spacing.
        ZujuanBookFragment tree = (ZujuanBookFragment) builder.getSupportFragmentManager().getFragments().get(1);
        tree.swipeRefresh.setRefreshing(true);
        // setRefreshing(true) does not call the refresh listener, so the test calls the listener
        // directly through SwipeRefreshLayout's private mListener field.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(tree.swipeRefresh, "mListener").onRefresh();
        TestSupport.waitFor(() -> !tree.swipeRefresh.isRefreshing());
        assertNull(find(pager, "正数和负数"));
        // Exactly one decoration after the reload shows that reloading does not add another
        // spacing to the child list.
        assertEquals(1, row(pager, "第一章 有理数").<RecyclerView>findViewById(R.id.recyclerview).getItemDecorationCount());
        // The next tree request fails, and refreshData must still end the refreshing state. The
        // click on 选择 after that reaches chapter 102.
        TestSupport.server().failNext("/api/v1/knowledge-level/t/treeNew");
        tree.refreshData();
        TestSupport.waitFor(() -> !tree.swipeRefresh.isRefreshing());
        click(pager, "第二章 整式的加减", "选择");
        assertEquals("102", started(builder, IntellectZujuanActivity.class).getStringExtra("chapterOrder"));

        // This builder opens on 初中数学 because the earlier choice was saved as the user's default.
        AiZuJuanActivity byHand = builder(hub, R.id.btn2, "初中数学");
        View pager2 = byHand.findViewById(R.id.viewpager);
        byHand.findViewById(R.id.tv_two).performClick();
        waitShown(pager2, "第二章 整式的加减");
        click(pager2, "第二章 整式的加减");
        // This builder's tree has no 选择 button, and its leaf opens YuntiDetailActivity directly
        // with a path-style url.
        assertNull(find(pager2, "选择"));
        click(pager2, "第二章 整式的加减", "合并同类项");
        assertTrue(started(byHand, YuntiDetailActivity.class).getStringExtra("url").endsWith("/2/2/7/1/504/android/TIKU/1"));
    }

    @Test
    public void subjectChoiceSavesAlsoWithoutDefaults() {
        HomeZuJuanActivity hub = hub("13810000009");
        // Loading the defaults fails, so the builder shows no subject. The test waits only for the
        // section list that the subject dialog needs.
        TestSupport.server().failNext("/api/v1/user/t/showUserDefault");
        hub.findViewById(R.id.btn1).performClick();
        AiZuJuanActivity builder = next(hub, AiZuJuanActivity.class);
        TestSupport.waitFor(() -> !ReflectionHelpers.<List<?>>getField(builder, "xueduanList").isEmpty());
        chooseSubject(builder, "初中", "物理");
        JsonObject saved = TestSupport.server().user("13810000009").defaults;
        TestSupport.waitFor(() -> saved.toString().contains("\"xuekeId\":\"4\""));
    }

    /** The question counts of chapter 101 (初中数学 七年级 人教版), opened as ZujuanBookFragment opens them. */
    private static IntellectZujuanActivity counts(String phone) {
        HomeZuJuanActivity hub = hub(phone);
        IntellectZujuanActivity.start(hub, "101", "0", "7", "2", "2", "1");
        IntellectZujuanActivity counts = next(hub, IntellectZujuanActivity.class);
        waitShown(counts.recyclerView, "单选题");
        return counts;
    }

    private static void tap(IntellectZujuanActivity counts, String qtype, int button, int times) {
        // Looks up the type's row again before each tap instead of holding on to one view.
        for (int i = 0; i < times; i++) row(counts.recyclerView, qtype).findViewById(button).performClick();
    }

    @Test
    public void countsPerTypeAndDifficultyGoToTheTestBasket() {
        IntellectZujuanActivity counts = counts("13810000004");
        counts.findViewById(R.id.rb3).performClick();
        // Chapter 101 holds two of the subject's four knowledge points: half of each type's 中等 questions.
        waitShown(counts.recyclerView, "该题型最多可选数:4");
        // 3 adds and 1 subtract leave 单选题 at 2. With 1 解答题, the url lists each chosen type as
        // difficulty,type,count joined by "|", and 填空题 is left out because it is 0.
        tap(counts, "单选题", R.id.iv_add, 3);
        tap(counts, "单选题", R.id.iv_sub, 1);
        tap(counts, "解答题", R.id.iv_add, 1);
        counts.findViewById(R.id.tv_next).performClick();
        assertTrue(started(counts, YuntiDetailActivity.class).getStringExtra("url").endsWith("/101/0/7/2/2/1/3,单选题,2|3,解答题,1"));
    }

    @Test
    public void aTypeCannotGoPastWhatExists() {
        IntellectZujuanActivity counts = counts("13810000005");
        counts.findViewById(R.id.tv_next).performClick();
        // Going on with no question chosen shows a toast and opens nothing.
        assertEquals("未选择任何题目", ShadowToast.getTextOfLatestToast());
        counts.findViewById(R.id.rb5).performClick();
        // 困难 under chapter 101: 2 单选题, 1 填空题 and no 解答题, which is left out.
        waitShown(counts.recyclerView, "该题型最多可选数:2");
        assertNull(find(counts.recyclerView, "解答题"));
        // 填空题 has 1 question under 困难, so the second add is refused with the limit toast.
        tap(counts, "填空题", R.id.iv_add, 2);
        assertEquals("该类型题量已达上限", ShadowToast.getTextOfLatestToast());
        EditText typed = row(counts.recyclerView, "单选题").findViewById(R.id.et_num);
        // Typing 7 into the count field is clamped to the type's maximum of 2.
        typed.setText("7");
        assertEquals("2", typed.getText().toString());

        // A failed load for another difficulty leaves no rows of the old one.
        TestSupport.server().failNext("/api/v1/textbook/t/questionCountsByQtype");
        counts.findViewById(R.id.rb1).performClick();
        // The failed load is over once the loading dialog closes, and only then are the rows
        // checked.
        TestSupport.waitFor(() -> !counts.loadingDialog.isShowing());
        assertNull(find(counts.recyclerView, "单选题"));
    }

    /** Paper files, a note and a folder in the app's download folder; the list opened from the hub. */
    private static ShiJuanListActivity papers(String phone) throws Exception {
        // old.pdf is created as a folder and notes.txt as a text file. Because the list shows 3
        // items, the folder and the .txt file are not listed.
        TestSupport.freshStorage();
        File folder = new File(Environment.getExternalStorageDirectory(), "baseApp");
        new File(folder, "old.pdf").mkdirs();
        for (String name : new String[]{"paper1.pdf", "paper2.doc", "paper3.html", "notes.txt"})
            Files.writeString(new File(folder, name).toPath(), "<p>" + name);
        HomeZuJuanActivity hub = hub(phone);
        hub.findViewById(R.id.btn3).performClick();
        ShiJuanListActivity list = next(hub, ShiJuanListActivity.class);
        waitShown(list.recyclerView, "paper3.html");
        return list;
    }

    private static String sent(Activity from) {
        // The app wraps its send intent in a chooser, so the actual ACTION_SEND intent is read
        // from EXTRA_INTENT. It returns the intent's action, stream URI and subject in one string.
        Intent send = shadowOf(from).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getAction() + " " + send.getParcelableExtra(Intent.EXTRA_STREAM) + " " + send.getStringExtra(Intent.EXTRA_SUBJECT);
    }

    @Test
    public void savedPapersAreListedOpenedAndSent() throws Exception {
        ShiJuanListActivity list = papers("13810000006");
        assertEquals(3, list.recyclerView.getAdapter().getItemCount());
        click(list.recyclerView, "paper1.pdf");
        Intent open = started(list, OpenFileActivity.class);
        // The mimetype extra is the file's extension, here "pdf".
        assertEquals("pdf paper1.pdf", open.getStringExtra("mimetype") + " " + open.getStringExtra("fileName"));
        click(list.recyclerView, "paper2.doc", "发送");
        // The file is shared through a content URI on the app's file provider, with the file name
        // as the subject.
        assertEquals(Intent.ACTION_SEND + " content://com.zendenor.leyixue.provider/baseApp/paper2.doc paper2.doc", sent(list));
    }

    @Test
    public void deletingAPaperAsksFirst() throws Exception {
        ShiJuanListActivity list = papers("13810000007");
        File doc = new File(Environment.getExternalStorageDirectory(), "baseApp/paper2.doc");
        click(list.recyclerView, "paper2.doc", "删除");
        assertEquals("确认删除 paper2.doc", list.dialog.messageView.getText().toString());
        // Cancelling the confirmation leaves the file on disk, and only 确定 deletes it and removes
        // its row.
        click(list.dialog.getView(), "取消");
        assertTrue(doc.exists());
        click(list.recyclerView, "paper2.doc", "删除");
        click(list.dialog.getView(), "确定");
        assertFalse(doc.exists());
        assertEquals(2, list.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void openFileShowsHtmlInTheWebViewAndOtherFilesInTheReader() throws Exception {
        ShiJuanListActivity list = papers("13810000008");
        click(list.recyclerView, "paper3.html");
        OpenFileActivity html = next(list, OpenFileActivity.class);
        assertEquals(View.GONE, html.readerView.getVisibility());
        // webView wraps an Android WebView, which is reached through getView() so its last loaded
        // URL can be read.
        assertTrue(shadowOf((android.webkit.WebView) html.webView.getView()).getLastLoadedUrl().endsWith("/baseApp/paper3.html"));
        click(list.recyclerView, "paper1.pdf");
        OpenFileActivity pdf = next(list, OpenFileActivity.class);
        // A non-html file hides the web view and goes to the reader view instead.
        assertEquals(View.GONE, pdf.webView.getVisibility());
        // X5's own reader answers that this host has no reader for pdf, so the reader view stays empty.
        assertTrue(ShadowLog.getLogsForTag("TbsReaderView").stream().anyMatch(l -> l.msg.equals("not supported by:pdf")));
        pdf.findViewById(R.id.iv_share).performClick();
        assertEquals(Intent.ACTION_SEND + " content://com.zendenor.leyixue.provider/baseApp/paper1.pdf paper1.pdf", sent(pdf));
    }
}
