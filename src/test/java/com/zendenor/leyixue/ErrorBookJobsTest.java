/*
 * Drives the error-book screens under Robolectric against a local test server and checks what they
 * show for the records each test seeds. Each test logs its own phone number in through the
 * question-bank API and seeds error records or papers of chosen ages. It then starts a screen from
 * a plain host activity with the same static start method the app uses, follows the started
 * intents from one screen to the next and reads the laid-out list rows. Loading is awaited with
 * TestSupport.waitFor. Started intents are consumed one at a time, so each next or
 * getNextStartedActivity call sees only the intent started after the last one read.
 */
package com.zendenor.leyixue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zendenor.leyixue.ui.activity.CuotiGradeListActivity;
import com.zendenor.leyixue.ui.activity.CuotiSubjectActivity;
import com.zendenor.leyixue.ui.activity.CuotiSubjectListActivity;
import com.zendenor.leyixue.ui.activity.ErrorKnowledgeActivity;
import com.zendenor.leyixue.ui.activity.YuntiDetailActivity;
import com.zendenor.leyixue.ui.activity.ZujuanHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.Consumer;

import app.dialog.BottomMenuDialog;
import app.network.ApiClientProvider;
import app.ui.fragment.ErrorKnowledgeFragment;
import app.util.Prefs;
import server.StubServer;

/** The error book: subject counts, grade and subject lists, paper history, error knowledge with search and time filter. */
@RunWith(RobolectricTestRunner.class)
public class ErrorBookJobsTest {

    /**
     * One day in milliseconds (24 × 60 × 60 × 1000); error() multiplies it by daysAgo to back-date
     * a record, so 5 days puts it 432,000,000 ms before now.
     */
    private static final long DAY = 86_400_000L;

    /** Registers phone and stores its question-bank token as the app's login does. */
    private static StubServer login(String phone) {
        // The account must exist so the token call below can sign in with the same phone and
        // password.
        TestSupport.register(phone, "pw");
        JsonObject body = new JsonObject();
        body.addProperty("account", phone);
        body.addProperty("password", "pw");
        body.addProperty("role", "2");
        // The token request runs synchronously: toBlocking().single() waits for the one response,
        // so the token is stored before the method returns and before any screen that reads it is
        // started.
        Prefs.setTikuToken(ApiClientProvider.getInstance().getTikuApi().createTikuToken(body).toBlocking().single().getData().getToken());
        // The shared server is returned so callers can seed papers on it.
        return TestSupport.server();
    }

    /**
     * Seeds one error record for the phone, knowledge point and grade, then overwrites its time
     * with now minus daysAgo days, so tests can place records inside or outside the two-day,
     * seven-day and half-year windows the screens count.
     */
    private static void error(String phone, String knowledgeId, String gradeId, int errorNum, int rightNum, long daysAgo) {
        TestSupport.server().addErrorRecord(phone, gradeId, knowledgeId, errorNum, rightNum)
                .addProperty("time", System.currentTimeMillis() - daysAgo * DAY);
    }

    /** Starts what opener starts from a plain host, the way the app's callers do. */
    private static <T extends Activity> T open(Class<T> cls, Consumer<Activity> opener) {
        // A bare activity that has been set up is the caller; next then reads the intent it
        // started.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        opener.accept(host);
        return next(host, cls);
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent it returns, so a second call reads the
        // activity started after this one; if nothing was started, intent is null and the next
        // line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The target is built with the exact started intent, so its extras are the ones the opener
        // put in.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Lays the list out and returns the row at position. */
    private static View item(RecyclerView list, int position) {
        // An explicit measure and layout at a fixed 1080 × 1920 makes the RecyclerView bind
        // holders for the rows that fit, whatever layout pass has or has not run yet.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // findViewHolderForAdapterPosition returns null for a row not bound in this layout, so
        // position must fall among the rows that fit in the 1920-pixel height.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Works on a single row or on a whole window's decor view; the view with that id must be a
     * TextView.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void subjectCountsAndPages() {
        String phone = "13800000901";
        login(phone);
        // Four records of 3, 2, 4 and 1 errors that are 0, 5, 100 and 200 days old, so each count
        // window takes in one more record than the one before.
        error(phone, "501", "7", 3, 0, 0);
        error(phone, "502", "7", 2, 0, 5);
        error(phone, "503", "7", 4, 0, 100);
        error(phone, "504", "7", 1, 0, 200);
        CuotiSubjectActivity screen = open(CuotiSubjectActivity.class, host -> CuotiSubjectActivity.start(host, "2", "数学"));
        // All four knowledge points count, the 200-day one included, and the screen is ready once
        // this text appears.
        TestSupport.waitFor(() -> screen.knowledgeCountView.getText().toString().equals("包含4个知识点"));
        assertEquals("数学错题本", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        // The two-day count holds only today's record, 3. Seven days adds the five-day record, 3 +
        // 2 = 5. Half a year adds the 100-day record, 5 + 4 = 9. The 200-day record stays outside
        // every window.
        assertEquals("3", screen.twoCountView.getText().toString());
        assertEquals("5", screen.sevenCountView.getText().toString());
        assertEquals("9", screen.halfYearCountView.getText().toString());

        screen.findViewById(R.id.ll2).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(YuntiDetailActivity.class.getName(), page.getComponent().getClassName());
        // Tapping ll2 opens the H5 error page, whose URL ends with the stored question-bank token
        // followed by /2/2, so the token must be read only after login stored it.
        assertTrue(page.getStringExtra("url").endsWith("/" + Prefs.getTikuToken() + "/2/2"));
        screen.findViewById(R.id.ll4).performClick();
        ErrorKnowledgeActivity knowledge = next(screen, ErrorKnowledgeActivity.class);
        // The knowledge screen receives the subject id that was passed to start.
        assertEquals("2", knowledge.subjectId);
    }

    @Test
    public void errorBookGradesOpenSubjectsAndTheirPage() {
        String phone = "13800000902";
        login(phone);
        // The grade-10 record is added first, yet 七年级 comes before 高一 below, so the grade list
        // does not follow insertion order.
        error(phone, "503", "10", 1, 0, 1);
        error(phone, "501", "7", 2, 0, 1);
        CuotiGradeListActivity grades = open(CuotiGradeListActivity.class, host -> CuotiGradeListActivity.start(host, 0));
        TestSupport.waitFor(() -> grades.adapter.getItemCount() == 2);
        assertEquals("七年级", text(item(grades.recyclerView, 0), R.id.tv_name));
        assertEquals("高一", text(item(grades.recyclerView, 1), R.id.tv_name));

        // Opening a grade row leads to the subject list for that grade; start(host, 1) in the
        // paper test goes the same way.
        item(grades.recyclerView, 0).performClick();
        CuotiSubjectListActivity subjects = next(grades, CuotiSubjectListActivity.class);
        TestSupport.waitFor(() -> subjects.adapter.getItemCount() == 1);
        // The title joins the grade name with the subject-choice caption; it is read from the
        // decor view because tv_title is looked up across the whole window.
        assertEquals("七年级/学科选择", text(subjects.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("数学", text(item(subjects.recyclerView, 0), R.id.tv_name));
        item(subjects.recyclerView, 0).performClick();
        Intent page = shadowOf(subjects).getNextStartedActivity();
        assertEquals(YuntiDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("我的错题本", page.getStringExtra("title"));
        // In mode 0 the chosen subject opens the H5 error book, whose URL ends with grade 7 and
        // then subject 2.
        assertTrue(page.getStringExtra("url").endsWith("/7/2"));
    }

    @Test
    public void paperHistoryListsThePapersOfGradeAndSubject() {
        String phone = "13800000903";
        StubServer server = login(phone);
        // Three papers for grade 8, two in subject 2 and one in subject 3, so the subject list has
        // two rows and the history of subject 2 has two papers.
        server.addPaper(phone, "8", "2", "有理数单元卷");
        server.addPaper(phone, "8", "3", "英语周测");
        server.addPaper(phone, "8", "2", "整式练习卷");
        // Mode 1 makes the same grade and subject lists end at the paper history instead of the H5
        // page.
        CuotiGradeListActivity grades = open(CuotiGradeListActivity.class, host -> CuotiGradeListActivity.start(host, 1));
        TestSupport.waitFor(() -> grades.adapter.getItemCount() == 1);
        assertEquals("八年级", text(item(grades.recyclerView, 0), R.id.tv_name));
        item(grades.recyclerView, 0).performClick();
        CuotiSubjectListActivity subjects = next(grades, CuotiSubjectListActivity.class);
        TestSupport.waitFor(() -> subjects.adapter.getItemCount() == 2);
        // Subject 3, 英语, is the second row, after subject 2.
        assertEquals("英语", text(item(subjects.recyclerView, 1), R.id.tv_name));

        // Row 0 is subject 2, whose two papers are listed next.
        item(subjects.recyclerView, 0).performClick();
        ZujuanHistoryActivity history = next(subjects, ZujuanHistoryActivity.class);
        TestSupport.waitFor(() -> history.adapter.getItemCount() == 2);
        assertEquals("八年级/数学", text(history.getWindow().getDecorView(), R.id.tv_title));
        // Papers appear in the order they were added: 有理数单元卷 before 整式练习卷.
        assertEquals("有理数单元卷", text(item(history.recyclerView, 0), R.id.tv_title));
        assertEquals("整式练习卷", text(item(history.recyclerView, 1), R.id.tv_title));
        // LocalDate.toString gives yyyy-MM-dd, so the row's time must begin with today's date in
        // that form.
        assertTrue(text(item(history.recyclerView, 1), R.id.tv_time).startsWith(java.time.LocalDate.now().toString()));
        // Loading has finished, so the pull-to-refresh spinner must be off.
        assertFalse(history.refreshLayout.isRefreshing());
    }

    @Test
    public void gradeWithoutRecordsShowsEmpty() {
        login("13800000904");
        CuotiGradeListActivity grades = open(CuotiGradeListActivity.class, host -> CuotiGradeListActivity.start(host, 0));
        // With no records in mode 0 the empty text shows, and the wait ends only when it becomes
        // visible.
        TestSupport.waitFor(() -> grades.tvEmpty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, grades.recyclerView.getVisibility());
        assertFalse(grades.mSwipeRefresh.isRefreshing());
    }

    @Test
    public void failedListsStopTheirSpinner() {
        login("13800000907");
        StubServer server = TestSupport.server();
        // failNext makes the next request to that path fail, so the grade list's first load fails.
        server.failNext("/api/v1/errorBook/t/getGradeList");
        CuotiGradeListActivity grades = open(CuotiGradeListActivity.class, host -> CuotiGradeListActivity.start(host, 0));
        // The test passes only if the spinner stops after the failure; a spinner left running
        // would make waitFor time out.
        TestSupport.waitFor(() -> !grades.mSwipeRefresh.isRefreshing());
        server.failNext("/api/v1/errorBook/t/getSubjectList");
        // The subject list is started directly with grade name, grade id and mode, without going
        // through the grade list, so its own first load is the one that fails.
        CuotiSubjectListActivity subjects = open(CuotiSubjectListActivity.class, host -> CuotiSubjectListActivity.start(host, "七年级", "7", 0));
        TestSupport.waitFor(() -> !subjects.refreshLayout.isRefreshing());
    }

    @Test
    public void errorKnowledgeTabsSearchAndEvaluation() {
        String phone = "13800000905";
        login(phone);
        // 501 has only errors. 502 has four right answers against one error and lands in the
        // passed tab. 503 is ten days old and is still unpassed.
        error(phone, "501", "7", 3, 0, 0);
        error(phone, "502", "7", 1, 4, 0);
        error(phone, "503", "7", 2, 0, 10);
        ErrorKnowledgeActivity screen = open(ErrorKnowledgeActivity.class, host -> ErrorKnowledgeActivity.start(host, "2"));
        ErrorKnowledgeFragment passed = screen.passedFragment, failed = screen.unpassedFragment;
        // The two tabs load separately, and the wait covers both so that neither assertion reads a
        // half-filled list.
        TestSupport.waitFor(() -> passed.items.size() == 1 && failed.items.size() == 2);
        assertEquals("有理数的概念", text(item(passed.recyclerView, 0), R.id.tv_title));
        // The first unpassed row is 501 with its 3 errors.
        assertEquals("做错3次", text(item(failed.recyclerView, 0), R.id.tv_error_num));
        assertEquals("单项式与多项式", text(item(failed.recyclerView, 1), R.id.tv_title));

        ((TextView) screen.findViewById(R.id.et_search)).setText(" 单项 ");
        // The query has spaces around it, and the result below shows that they do not stop the
        // match.
        screen.findViewById(R.id.tv_search).performClick();
        TestSupport.waitFor(() -> passed.emptyView.getVisibility() == View.VISIBLE && failed.items.size() == 1);
        // Only 单项式与多项式 contains 单项, so the unpassed tab keeps one item and the passed tab empties.
        assertEquals("单项式与多项式", failed.items.get(0).getKnowledges());
        // Tapping the filtered row starts the H5 evaluation page for that knowledge point.
        item(failed.recyclerView, 0).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(YuntiDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("智能测评", page.getStringExtra("title"));
        // The URL ends with the knowledge name and then the subject id.
        assertTrue(page.getStringExtra("url").endsWith("/单项式与多项式/2"));

        // Recreated by the system, each tab keeps its filter and subject.
        ActivityController<ErrorKnowledgeActivity> again = Robolectric.buildActivity(ErrorKnowledgeActivity.class, screen.getIntent()).setup();
        again.recreate();
        // Index 0 is the first fragment the manager holds after recreate; its filterFlag must
        // still be true and its subject still 2.
        ErrorKnowledgeFragment restored = (ErrorKnowledgeFragment) again.get().getSupportFragmentManager().getFragments().get(0);
        assertTrue(restored.filterFlag && "2".equals(restored.subject));
    }

    private static BottomMenuDialog menu(ErrorKnowledgeActivity screen) {
        // Scans the activity's fragments for the bottom sheet; once the sheet has been dismissed,
        // null is returned.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (f instanceof BottomMenuDialog) return (BottomMenuDialog) f;
        return null;
    }

    @Test
    public void timeFilterNarrowsTheList() {
        String phone = "13800000906";
        login(phone);
        // Each record has 2 errors and they are 0, 5, 30 and 200 days old. Each range picked below
        // matches one record: 5 days for 3-7 days, 200 for over 180, and 0 for within two days.
        // The 30-day record falls in none of the three.
        error(phone, "501", "7", 2, 0, 0);
        error(phone, "502", "7", 2, 0, 5);
        error(phone, "503", "7", 2, 0, 30);
        error(phone, "504", "7", 2, 0, 200);
        ErrorKnowledgeActivity screen = open(ErrorKnowledgeActivity.class, host -> ErrorKnowledgeActivity.start(host, "2"));
        ErrorKnowledgeFragment failed = screen.unpassedFragment;
        TestSupport.waitFor(() -> failed.items.size() == 4);
        // Each pair holds the label the scope text must show and the one knowledge point left
        // after that range is picked; ids lists the matching menu entries in the same order.
        String[][] picks = {{"3-7天", "有理数的概念"}, {"180天以上", "合并同类项"}, {"2天内", "正数和负数"}};
        int[] ids = {R.id.tv_three_to_seven_days, R.id.tv_over_180_days, R.id.tv_two_days};
        for (int i = 0; i < ids.length; i++) {
            // The menu is opened again each round because picking an entry dismisses it.
            screen.scopeText.performClick();
            TestSupport.waitFor(() -> menu(screen) != null);
            // getView() is available only once the dialog fragment has been added, which the wait
            // above ensures.
            menu(screen).getView().findViewById(ids[i]).performClick();
            String name = picks[i][1];
            // picks[i] cannot be used inside the lambda because i is not effectively final, so the
            // name is copied into a local first.
            TestSupport.waitFor(() -> failed.items.size() == 1 && name.equals(failed.items.get(0).getKnowledges()));
            assertEquals(picks[i][0], screen.scopeText.getText().toString());
            // After a pick the sheet is gone from the fragment manager.
            assertNull(menu(screen));
        }
    }
}
