/*
 * Robolectric tests that log in a new user and then open each subject study screen with the intent
 * its start method or the previous screen produced. Each test checks what the screen shows, what
 * it saves on the test server and which intents it fires. The helpers read the visible text tree:
 * shown flattens it, shows waits on it, find and row locate a row by its exact text, and pick taps
 * an entry in the latest popup. next consumes each started intent, so each started screen is taken
 * once, through next, open or url. The IO scheduler hook set before each test is reset after it.
 */
package com.zendenor.leyixue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.zendenor.leyixue.ui.activity.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.network.ApiClientProvider;
import app.util.Prefs;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** Issue 7: the subject study screens, each started as the app starts it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SubjectStudyJobsTest {

    /**
     * Set by login for each test and used by defaults and the server lookups. A fresh number keeps
     * this test apart from users earlier tests left on the shared server.
     */
    private String phone;
    /**
     * The LoginActivity that login built. Later screens are started from it, which works because
     * login already took its Main intent off the queue.
     */
    private Activity host;

    /** A grade pick loads the catalogue twice at once: each request runs where it is made, so answers come in the order asked. */
    @Before
    public void requestsInOrder() {
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.trampoline());
    }

    @After
    public void resetHooks() {
        // Without the reset, the trampoline hook would stay in force for later tests in the same
        // process.
        RxJavaHooks.reset();
    }

    /** A new user logs in through LoginActivity; Home's grade picker has chosen 初中 and this grade. */
    private void login(String gradeId) {
        // nanoTime modulo 100,000,000, padded to eight digits, gives an eleven-digit number
        // starting with 139. For example, remainder 42 gives 13900000042.
        phone = String.format("139%08d", System.nanoTime() % 100_000_000);
        TestSupport.register(phone, "pw");
        host = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) host.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) host.findViewById(R.id.et_psw)).setText("pw");
        host.findViewById(R.id.tv_login).performClick();
        // getNext, unlike peek, removes Main's intent. Main is never opened, but the next
        // next(host, ...) must find the subject screen's intent.
        TestSupport.waitFor(() -> shadowOf(host).getNextStartedActivity() != null);
        // The prefs are set after login completes and before any subject screen starts, and the
        // later checks on grade 7 in extras and URLs depend on them.
        Prefs.setPharseId("2");
        Prefs.setGradeId(gradeId);
        Prefs.setEditionId("1");
    }

    private static Intent next(Activity from, Class<?> cls) {
        // Taking the intent removes it from the queue. If nothing was started it is null and the
        // next line throws.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    private static <T extends Activity> T open(Activity from, Class<T> cls) {
        // setup runs create, start and resume, so the screen's first load is under way when this
        // returns.
        return Robolectric.buildActivity(cls, next(from, cls)).setup().get();
    }

    /** The texts of the shown views under v, each followed by '|'. */
    private static String shown(View v) {
        StringBuilder b = new StringBuilder();
        // A hidden view is skipped with its whole subtree. Text comes in depth-first child order,
        // so a title above a list gives title|row1|row2|.
        if (v.isShown() && v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v.isShown() && v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(shown(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** Waits until the screen (an activity or a view) shows text, or fails with what it shows. */
    private static void shows(Object screen, String text) {
        View v = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : (View) screen;
        try {
            TestSupport.waitFor(() -> shown(v).contains(text));
        } catch (AssertionError e) {
            // On timeout this equality check fails with the whole shown text as the actual value,
            // showing what the screen held. It cannot pass, since the text was not contained.
            assertEquals(text, shown(v));
        }
    }

    /** The list row showing text. */
    private static View row(View v, String text) {
        // Climbs until the parent is the RecyclerView, so the result is the row itself. The text
        // must be inside a list: otherwise the climb reaches the root and throws, and a missing
        // text throws at once.
        View t = find(v, text);
        while (!(t.getParent() instanceof RecyclerView)) t = (View) t.getParent();
        return t;
    }

    private static View find(View v, String text) {
        // Depth-first, so the first visible exact match wins. Returns null when there is none,
        // which the folded-tree assertNull relies on.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    private static void pick(String text) {
        // Only the most recently shown popup is searched, so each pick must follow the click that
        // opened its popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Waiting on the text plus '|' requires that exact entry to be shown, not just a longer
        // text that starts with it.
        shows(popup, text + "|");
        row(popup, text).performClick();
    }

    private static String url(Activity from) {
        return next(from, YuntiDetailActivity.class).getStringExtra("url");
    }

    private JsonObject defaults() {
        return TestSupport.server().user(phone).defaults;
    }

    @Test
    public void subjectDetailPickersSaveDefaultsAndReloadChapters() {
        login("8");
        // Edition 2 is set before the start, so the saved defaults expected below are grade 8 and
        // edition 2.
        Prefs.setEditionId("2");
        SubjectDetailActivity.start(host, "2", "数学");
        ActivityController<SubjectDetailActivity> c = Robolectric.buildActivity(SubjectDetailActivity.class, next(host, SubjectDetailActivity.class)).setup();
        SubjectDetailActivity a = c.get();
        shows(a, "八年级|");
        // The defaults are saved by a request after the screen opens, so the check waits for
        // nianjiId to appear.
        TestSupport.waitFor(() -> defaults().has("nianjiId"));
        assertEquals("8 2", defaults().get("nianjiId").getAsString() + " " + defaults().get("banbenId").getAsString());

        a.findViewById(R.id.rl_edition).performClick();
        pick("人教版");
        TestSupport.waitFor(() -> "1".equals(defaults().get("banbenId").getAsString()));
        a.findViewById(R.id.tv_grade).performClick();
        pick("七年级");
        // Picking the grade reloads the chapters. The wait on the first section also covers the
        // save, checked next as grade 7 with subject 2.
        shows(a, "1.1 正数和负数|");
        assertEquals("7 2", defaults().get("nianjiId").getAsString() + " " + defaults().get("xuekeId").getAsString());
        shows(a.findViewById(R.id.viewpager), "第一章 有理数|未测评|测评|");

        // Back from the chapter test page the carousel shows the new score.
        TestSupport.server().addErrorRecord(phone, "7", "501", 1, 3);
        // Pausing and resuming reloads the screen, as returning from a test page does, and picks
        // up the record added just before.
        c.pause().resume();
        shows(a.findViewById(R.id.viewpager), "第一章 有理数|75分|测评|记录|");
        shows(a.findViewById(R.id.recyclerview), "1.1 正数和负数|75分|");

        row(a.findViewById(R.id.recyclerview), "1.1 正数和负数").performClick();
        // Each of the section row and tv1 to tv4 starts one screen. next checks its class, and the
        // extras checked come from the picks made above.
        assertEquals("1011", next(a, UnitDetailActivity.class).getStringExtra("chapter_id"));
        a.findViewById(R.id.tv1).performClick();
        Intent i = next(a, BenCeFuXiActivity.class);
        assertEquals("七年级/人教版", i.getStringExtra("grade_name") + "/" + i.getStringExtra("edition_name"));
        a.findViewById(R.id.tv2).performClick();
        assertEquals("2", next(a, KnowledgePracticeActivity2.class).getStringExtra("subject_id"));
        a.findViewById(R.id.tv3).performClick();
        assertEquals("2", next(a, K12VideoPlayerActivity4.class).getStringExtra("xuekeid"));
        a.findViewById(R.id.tv4).performClick();
        assertTrue(url(a).endsWith("/revision/" + Prefs.getTikuToken() + "/2/7"));

        // A reload shows chapter 1 on the carousel with its sections; an empty edition empties both.
        ViewPager pager = a.findViewById(R.id.viewpager);
        // Moving to the second item shows its sections, so the reload below can be seen resetting
        // both.
        pager.setCurrentItem(1);
        shows(a, "2.1 整式|");
        a.findViewById(R.id.tv_grade).performClick();
        pick("七年级");
        shows(a, "1.1 正数和负数|");
        // Reloading, even with the same grade, puts the carousel back on item 0.
        assertEquals(0, pager.getCurrentItem());
        a.findViewById(R.id.rl_edition).performClick();
        pick("北师大版");
        // The test expects 北师大版 to have no chapters, so the pager empties and the section list is
        // hidden.
        TestSupport.waitFor(() -> pager.getAdapter().getCount() == 0);
        assertEquals(View.GONE, a.findViewById(R.id.recyclerview).getVisibility());
        // Back on the screen, the empty edition loads no sections of another.
        c.pause().resume();
        // A condition that is already true still idles the main looper once, which runs the loads
        // posted by resume.
        TestSupport.waitFor(() -> true);
        assertEquals(View.GONE, a.findViewById(R.id.recyclerview).getVisibility());
    }

    @Test
    public void unitDetailShowsKnowledgeAndVideos() {
        login("7");
        // A record with counts 1 and 1 is what the 掌握度:50% text below expects: 1 out of 2.
        TestSupport.server().addErrorRecord(phone, "7", "501", 1, 1);
        TestSupport.server().user(phone).vipUntil = System.currentTimeMillis() + 86_400_000L;   // the unit holds a VIP video
        UnitDetailActivity.start(host, "2", "数学", "1011", "1.1 正数和负数");
        UnitDetailActivity a = open(host, UnitDetailActivity.class);
        // The expected text follows view order: unit title, test button, knowledge section, then
        // video section.
        shows(a, "1.1 正数和负数|去测评|知识点|正数和负数|掌握度:50%|视频|认识正数和负数|播放量：|");

        row(a.findViewById(R.id.recyclerview1), "正数和负数").performClick();
        K12VideoPlayerActivity2 player = open(a, K12VideoPlayerActivity2.class);
        assertEquals("501", player.knowledgeId);
        player.testButton.performClick();
        assertTrue(url(player).endsWith("/" + Prefs.getTikuToken() + "//7/2/2/1/1"));
        row(a.findViewById(R.id.recyclerview2), "正负数的实际意义").performClick();
        // A video row passes the unit's chapter id, 1011, to the player.
        assertEquals("1011", next(a, K12VideoPlayerActivity2.class).getStringExtra("chapterId"));
        a.findViewById(R.id.tv_test).performClick();
        assertTrue(url(a).endsWith("/site_practice/" + Prefs.getTikuToken() + "/1011/7/2/2/1/1"));
    }

    @Test
    public void benCeFuXiPagesExercisesAndOpensThem() {
        login("7");
        JsonObject body = new JsonObject();
        body.addProperty("token", Prefs.getTikuToken());
        body.addProperty("entity", "{editionId:1,gradeId:7,pharseId:2,subjectId:2,ids:[101]}");
        // Twenty-one exercises are created one blocking request at a time, one more than the
        // list's first page of 20.
        for (int n = 0; n < 21; n++) ApiClientProvider.getInstance().getTikuApi().createBookExercise(body).toBlocking().single();
        BenCeFuXiActivity.start(host, "2", "数学", "七年级", "人教版");
        BenCeFuXiActivity a = open(host, BenCeFuXiActivity.class);
        RecyclerView list = a.findViewById(R.id.recyclerview);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 20);
        shows(a, "数学/七年级/人教版|");
        shows(list, "包含：1章|小节：2|");

        // Scrolling to the last loaded row loads the next page, bringing the count to 21.
        list.smoothScrollToPosition(19);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 21);
        // The first stored exercise's id is the one row 0 should open, as the URL check shows.
        String id = TestSupport.server().user(phone).exercises.get(0).get("id").getAsString();
        list.scrollToPosition(0);
        // After scrolling back, row 0 has no view holder until a layout pass runs, hence the wait.
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(url(a).endsWith("/comprehensive_diagnosis/" + Prefs.getTikuToken() + "/7/2/2/1/" + id));
        a.findViewById(R.id.tv_create).performClick();
        assertEquals("七年级", next(a, CreateNewTestActivity.class).getStringExtra("grade_name"));
    }

    private CreateNewTestActivity openCreateNewTest() {
        login("7");
        CreateNewTestActivity.start(host, "2", "数学", "七年级", "人教版");
        CreateNewTestActivity a = open(host, CreateNewTestActivity.class);
        // Waiting for the second chapter's row means the chapter list has loaded.
        shows(a, "第二章 整式的加减|包含2小节|");
        return a;
    }

    @Test
    public void createNewTestStoresExerciseAndShowsScan() {
        CreateNewTestActivity a = openCreateNewTest();
        // ll_expand unfolds chapter one to show its two sections.
        row(a.mRecyclerView, "第一章 有理数").findViewById(R.id.ll_expand).performClick();
        shows(a, "第一章 有理数|包含2小节|收起|1.1 正数和负数|1.2 有理数|");
        a.findViewById(R.id.cb_all).performClick();
        a.findViewById(R.id.tv_create).performClick();
        // peek rather than get, so the GifActivity intent is still queued for open below.
        TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        JsonObject stored = TestSupport.server().user(phone).exercises.get(0);
        // Selecting all stores both chapter ids, unit count 4 and grade 7 on the user's first
        // exercise.
        assertEquals("[\"101\",\"102\"]|4|7", stored.get("chapterIds") + "|" + stored.get("unitNum") + "|" + stored.get("gradeId").getAsString());

        GifActivity gif = open(a, GifActivity.class);
        shows(gif, "扫描到2章|");
        gif.findViewById(R.id.tv2).performClick();
        // The scan page's tv2 opens a URL that ends in the stored exercise's id.
        assertTrue(url(gif).endsWith("/" + Prefs.getTikuToken() + "/7/2/2/1/" + stored.get("id").getAsString()));
    }

    @Test
    public void createNewTestRefusesWithoutChapter() {
        CreateNewTestActivity a = openCreateNewTest();
        // Two clicks check and then uncheck all chapters, leaving none chosen.
        a.findViewById(R.id.cb_all).performClick();
        a.findViewById(R.id.cb_all).performClick();
        a.findViewById(R.id.tv_create).performClick();
        assertEquals("请选择章节", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(TestSupport.server().user(phone).exercises.isEmpty());
    }

    @Test
    public void failedRequestClosesItsDialogOrSpinner() {
        CreateNewTestActivity a = openCreateNewTest();
        TestSupport.server().failNext("/api/v1/textbook/t/thisBookExercises");
        a.findViewById(R.id.cb_all).performClick();
        a.findViewById(R.id.tv_create).performClick();
        // The answer is posted to the main looper, so the dialog is still up until waitFor runs
        // it.
        assertTrue(a.loadingDialog.isShowing());
        TestSupport.waitFor(() -> !a.loadingDialog.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());

        // Each failNext fails the next call to one path. Each screen is opened after the failure
        // is set, so its first load fails and its spinner must stop.
        TestSupport.server().failNext("/api/v1/textbook/t/thisBookExercisesList");
        BenCeFuXiActivity.start(host, "2", "数学", "七年级", "人教版");
        BenCeFuXiActivity b = open(host, BenCeFuXiActivity.class);
        TestSupport.waitFor(() -> !b.swipeRefresh.isRefreshing());

        TestSupport.server().failNext("/api/v1/textbook/t/getFilterNew");
        CreateNewTestActivity.start(host, "2", "数学", "七年级", "人教版");
        CreateNewTestActivity n = open(host, CreateNewTestActivity.class);
        TestSupport.waitFor(() -> !n.swipeRefresh.isRefreshing());
        TestSupport.server().failNext("/api/v1/knowledge-level/t/treeNew");
        // These two screens are started from hand-built intents that carry the subject id and
        // name.
        Intent i = new Intent(host, KnowledgePracticeActivity.class).putExtra("subject_id", "2").putExtra("subject_name", "数学");
        KnowledgePracticeActivity kp = Robolectric.buildActivity(KnowledgePracticeActivity.class, i).setup().get();
        TestSupport.waitFor(() -> !kp.refreshLayout.isRefreshing());
        TestSupport.server().failNext("/sys/k12/api/tokenCheck/showBook");
        i = new Intent(host, SubjectActivity.class).putExtra("subject_id", "2").putExtra("subject_name", "数学");
        SubjectActivity books = Robolectric.buildActivity(SubjectActivity.class, i).setup().get();
        TestSupport.waitFor(() -> !books.refreshLayout.isRefreshing());

        KnowledgePracticeActivity2.start(host, "2", "数学");
        KnowledgePracticeActivity2 drill = open(host, KnowledgePracticeActivity2.class);
        shows(drill, "第一章 有理数|");
        TestSupport.server().failNext("/api/v1/knowledge_tree/t/getTreeNewNode");
        row(drill.findViewById(R.id.recyclerview), "第一章 有理数").performClick();
        // The failing call here is the drill-down request sent by the row tap, which shows a
        // loading dialog rather than a spinner.
        TestSupport.waitFor(() -> !drill.loadingDialog.isShowing());
    }

    @Test
    public void knowledgePracticeDrillsDownAndOpensRecord() {
        login("7");
        // The record with counts 1 and 3 is what gives chapter one's bottom bar its 75.
        TestSupport.server().addErrorRecord(phone, "7", "501", 1, 3);
        KnowledgePracticeActivity2.start(host, "2", "数学");
        KnowledgePracticeActivity2 a = open(host, KnowledgePracticeActivity2.class);
        shows(a, "第二章 整式的加减|");
        row(a.findViewById(R.id.recyclerview), "第一章 有理数").performClick();
        shows(a, "有理数的概念|");
        // The top list holds the path drilled so far, from the subject down to the opened chapter.
        assertEquals("初中数学|第一章 有理数|", shown(a.findViewById(R.id.recyclerview_top)));
        shows(a.findViewById(R.id.rl_bottom), "第一章 有理数|75|");

        a.findViewById(R.id.tv_record).performClick();
        assertTrue(url(a).endsWith("/evaluation_echarts/" + Prefs.getTikuToken() + "/101/7/2/2/1"));
        row(a.findViewById(R.id.recyclerview), "正数和负数").performClick();
        assertEquals("501", next(a, K12VideoPlayerActivity2.class).getStringExtra("knowledageId"));
    }

    @Test
    public void uncalledScreensListTheirDataWhenStartedByIntent() {
        login("7");
        Intent i = new Intent(host, KnowledgePracticeActivity.class).putExtra("subject_id", "2").putExtra("subject_name", "数学");
        KnowledgePracticeActivity kp = Robolectric.buildActivity(KnowledgePracticeActivity.class, i).setup().get();
        shows(kp, "第二章 整式的加减|");
        row(kp.recyclerView, "第一章 有理数").performClick();
        shows(kp, "初中数学|第一章 有理数|选择|正数和负数|有理数的概念|");
        // A pull reloads the tree folded.
        kp.refreshLayout.setRefreshing(true);
        // setRefreshing(true) does not call the listener, so the listener is read from its field
        // and called as a pull would call it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(kp.refreshLayout, "mListener").onRefresh();
        TestSupport.waitFor(() -> !kp.refreshLayout.isRefreshing());
        // After the reload the tree is folded again, so the child knowledge row is no longer in
        // the list.
        assertNull(find(kp.recyclerView, "正数和负数"));

        i = new Intent(host, SubjectActivity.class).putExtra("subject_id", "2").putExtra("subject_name", "数学");
        SubjectActivity books = Robolectric.buildActivity(SubjectActivity.class, i).setup().get();
        shows(books, "数学 七年级上册|人教版初中数学|");
        row(books.recyclerView, "数学 七年级上册").performClick();
        // The book row passes its id, 201, as an int extra.
        assertEquals(201, next(books, K12VideoPlayerActivity.class).getIntExtra("bookK12Id", 0));

        i = new Intent(host, BookDetailActivity.class).putExtra("bookK12Id", 201).putExtra("xuekeid", "2");
        BookDetailActivity book = Robolectric.buildActivity(BookDetailActivity.class, i).setup().get();
        shows(book, "正负数的实际意义|");
        shows(book.viewPager, "1.1 正数和负数|未测评|");
        row(book.recyclerView, "认识正数和负数").performClick();
        Intent play = next(book, K12VideoPlayerActivity2.class);
        // Joining the four extras lets one assertion check the id, vkname, another_vkname and
        // chapterId together.
        assertEquals("9001 vk9001 vk9005 1011", play.getIntExtra("bookK12Id", 0) + " " + play.getStringExtra("vkname") + " "
                + play.getStringExtra("another_vkname") + " " + play.getStringExtra("chapterId"));
    }
}
