/*
 * Checks the Home tab of MainActivity end to end. Each test registers a phone, logs it in through
 * LoginActivity's form, opens MainActivity with the intent the login started and reads
 * HomeFragment's views as the server data arrives. The activity is kept in the main field so
 * next() can read what it starts. open replaces that activity, so a test that reopens MainActivity
 * reads from the new instance afterwards. Timed behaviour such as banner turns and notice flips is
 * driven by idling the main looper for a set duration, while server-bound work is awaited with
 * TestSupport.waitFor.
 */
package com.zendenor.leyixue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.JsonObject;
import com.zendenor.leyixue.support.api.models.bean.TestTypeObj;
import com.zendenor.leyixue.ui.activity.BaseActivity;
import com.zendenor.leyixue.ui.activity.CuotiSubjectActivity;
import com.zendenor.leyixue.ui.activity.HomeZuJuanActivity;
import com.zendenor.leyixue.ui.activity.LoginActivity;
import com.zendenor.leyixue.ui.activity.MainActivity;
import com.zendenor.leyixue.ui.activity.SubjectDetailActivity;
import com.zendenor.leyixue.ui.activity.TestActivity;
import com.zendenor.leyixue.ui.activity.YunkeActivity;
import com.zendenor.leyixue.ui.activity.YuntiDetailActivity;
import com.zendenor.leyixue.ui.view.NoticeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.dialog.GradeSelectDialog;
import app.ui.fragment.HomeFragment;
import app.util.Prefs;

/** The Home tab of MainActivity against the stand-in: banner, grade, subjects, error book, notices, evaluation. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * The activity under test: open replaces it, and next() reads the intents it starts.
     */
    private MainActivity main;

    /** Registers phone, logs in through LoginActivity and returns the intent it starts. */
    private static Intent login(String phone) {
        // Registers only when the server lacks the phone, so a test that registered it earlier to
        // seed records can still log in; the password is pw followed by the phone.
        if (TestSupport.server().user(phone) == null) TestSupport.register(phone, "pw" + phone);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_psw)).setText("pw" + phone);
        login.findViewById(R.id.tv_login).performClick();
        // Waits with peek so the intent stays in place for getNextStartedActivity to return.
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Logs in and opens MainActivity as the login does. */
    private HomeFragment home(String phone) {
        // The subject list is awaited last: once it has rows, the first load has come back.
        HomeFragment home = open(login(phone));
        TestSupport.waitFor(() -> home.subjectRecycler.getChildCount() > 0);
        return home;
    }

    private static void idleFor(long millis) {
        // Waits by wall clock rather than by looper time, so server responses get real time to
        // arrive.
        long end = System.currentTimeMillis() + millis;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
    }

    private HomeFragment open(Intent intent) {
        // The four permissions are granted before setup so that any check made while the activity
        // starts finds them already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The Home tab is the first fragment MainActivity holds.
        return (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    private static String text(RecyclerView list, int position, int id) {
        // getChildAt counts laid-out children, not adapter positions, so position is right only
        // while the list shows its rows from the first one on.
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void bannerShowsServerCoursesAndTurns() {
        HomeFragment home = home("13800050001");
        ConvenientBanner banner = main.findViewById(R.id.banner_view);
        ViewGroup pages = (ViewGroup) banner.getChildAt(0);
        // Two pages, one for each banner image from the server.
        TestSupport.waitFor(() -> pages.getChildCount() == 2);
        String host = TestSupport.server().url();
        assertEquals(host + "/img/banner1.png", home.bannerUrls.get(0));
        assertEquals(host + "/img/banner2.png", home.bannerUrls.get(1));
        assertEquals(0, banner.getCurrentItem());
        // Six seconds of looper time turn the banner from page 0 to page 1, so it turns within
        // that interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertEquals(1, banner.getCurrentItem());
        assertEquals(View.VISIBLE, pages.getChildAt(1).getVisibility());
    }

    @Test
    public void gradePickSavesAndReloadsSubjects() {
        HomeFragment home = home("13800050002");
        TextView grade = main.findViewById(R.id.tv_grade);
        // A new user starts on 一年级, for which the server returns three subjects.
        assertEquals("一年级", grade.getText().toString());
        assertEquals(3, home.subjectRecycler.getChildCount());
        grade.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The grade dialog is found by its empty tag after the looper commits it.
        RecyclerView phases = ((GradeSelectDialog) main.getSupportFragmentManager().findFragmentByTag("")).phaseRecycler;
        assertEquals(3, phases.getChildCount());
        assertEquals("初中", text(phases, 1, R.id.tv_xueduan));
        // Each phase row holds its own grade list; phase 1, 初中, starts with 七年级.
        RecyclerView grades = phases.getChildAt(1).findViewById(R.id.recyclerview);
        assertEquals("七年级", text(grades, 0, R.id.tv_nianji));
        grades.getChildAt(0).performClick();
        // Picking 七年级 reloads the subjects, four for this grade, and the wait ends only after that
        // reload.
        TestSupport.waitFor(() -> home.subjectRecycler.getChildCount() == 4);
        assertEquals("七年级", grade.getText().toString());
        // The pick is stored locally as grade 7 in phase 2 and is saved for the user on the server
        // as well.
        assertEquals("7", Prefs.getGradeId());
        assertEquals("2", Prefs.getPharseId());
        assertEquals("7", TestSupport.server().user("13800050002").gradeId);
        assertEquals("2", TestSupport.server().user("13800050002").pharseId);
    }

    @Test
    public void failedGradeSaveLoadsSubjectsNoMore() {
        Intent start = login("13800050012");
        // Set before open, so this is the grade the home tab starts from.
        Prefs.setGradeId("99"); // a grade the server does not know: saving it fails
        HomeFragment home = open(start);
        // Allows one second for the failed save to come back.
        idleFor(1000);
        // Once the stage is bound on the server, a subject load still running would show its subjects.
        JsonObject bind = new JsonObject();
        bind.addProperty("token", Prefs.getTikuToken());
        bind.addProperty("pharseId", "1");
        bind.addProperty("gradeId", "1");
        // The bind goes straight through the API rather than the screen, so only a subject load
        // already in flight could react to it.
        BaseActivity.tikuApiService.bindUserInfo(bind).toBlocking().single();
        idleFor(1000);
        // No subject rows appear, so the failure ended subject loading.
        assertEquals(0, home.subjectRecycler.getChildCount());
    }

    @Test
    public void subjectsShowBackgroundsAndOpenDetail() {
        HomeFragment home = home("13800050003");
        RecyclerView subjects = home.subjectRecycler;
        assertEquals(3, subjects.getChildCount());
        ImageView second = subjects.getChildAt(1).findViewById(R.id.imageview);
        // Row 1 is subject 2, 数学, and its image is created from R.drawable.subject_2.
        assertEquals(R.drawable.subject_2, shadowOf(second.getDrawable()).getCreatedFromResId());
        // A user without VIP is shown the buy mark.
        assertEquals(View.VISIBLE, subjects.getChildAt(1).findViewById(R.id.iv_buy).getVisibility());
        // Tapping a subject opens its detail screen with the subject's id and name as extras.
        subjects.getChildAt(1).performClick();
        Intent intent = next();
        assertEquals(SubjectDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("subject_id"));
        assertEquals("数学", intent.getStringExtra("subject_name"));
    }

    @Test
    public void errorBookCountsPerSubject() {
        TestSupport.register("13800050004", "pw13800050004");
        // Two grade-7 records with 3 and 2 errors; the one right answer does not enter the total.
        TestSupport.server().addErrorRecord("13800050004", "7", "501", 3, 1);
        TestSupport.server().addErrorRecord("13800050004", "7", "503", 2, 0);
        HomeFragment home = home("13800050004");
        RecyclerView cuoti = home.cuotiRecycler;
        // There is one row because both records belong to the same subject.
        TestSupport.waitFor(() -> cuoti.getChildCount() == 1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_cuoti).getVisibility());
        assertEquals("数学", text(cuoti, 0, R.id.tv_title));
        // 3 + 2 = 5 errors.
        assertEquals("5道错题", text(cuoti, 0, R.id.tv_count));
        cuoti.getChildAt(0).performClick();
        Intent intent = next();
        assertEquals(CuotiSubjectActivity.class.getName(), intent.getComponent().getClassName());
        // The subject id is passed as xuekeK12Id to that subject's error-book screen.
        assertEquals("2", intent.getStringExtra("xuekeK12Id"));
        assertEquals("数学", intent.getStringExtra("subjectName"));
    }

    @Test
    public void noticesScroll() {
        home("13800050005");
        NoticeView notices = main.findViewById(R.id.notice_view);
        // Two notices come from the server, one text view each.
        TestSupport.waitFor(() -> notices.getChildCount() == 2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_notice).getVisibility());
        assertEquals("欢迎使用乐易学", ((TextView) notices.getChildAt(0)).getText().toString());
        assertEquals("初中数学同步课已上线", ((TextView) notices.getChildAt(1)).getText().toString());
        // Flipping has started but the first notice is still shown.
        assertTrue(notices.isFlipping());
        assertEquals(0, notices.getDisplayedChild());
        // Robolectric leaves windows GONE; a shown window lets the flipper run.
        main.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        // Three seconds of looper time are enough for one flip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, notices.getDisplayedChild());
    }

    @Test
    public void evaluationOpensForEntitledUser() {
        home("13800050006");
        // The right is granted after the home tab has loaded, so it must be checked when the icon
        // is tapped; the wait below covers that request.
        TestSupport.server().grantTestIntellect("13800050006");
        main.findViewById(R.id.iv_test1).performClick();
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = next();
        assertEquals(YuntiDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("智能测评", intent.getStringExtra("title"));
        String url = intent.getStringExtra("url");
        // The URL points at the server's evaluation page and ends with the user token and 1.
        assertTrue(url, url.startsWith(TestSupport.server().url() + "/frontend/evaluation/#/t"));
        assertTrue(url, url.endsWith("/" + Prefs.getUserToken() + "/1"));
    }

    @Test
    public void evaluationRefusedWithoutRight() {
        home("13800050007");
        main.findViewById(R.id.iv_test1).performClick();
        // Without the right a toast is shown and nothing is started.
        TestSupport.waitFor(() -> "您还未开通智能测评".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void testTypesOpenEvaluationPage() {
        home("13800050008");
        main.findViewById(R.id.iv_test2).performClick();
        TestActivity tests = Robolectric.buildActivity(TestActivity.class, next()).setup().get();
        ViewPager pager = tests.findViewById(R.id.viewpager);
        // Two test types give two pager pages.
        TestSupport.waitFor(() -> pager.getChildCount() == 2);
        View shown = pager.getChildAt(0);
        assertEquals("知识点测评", ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("20", ((TextView) shown.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("按知识点检测掌握情况", ((TextView) shown.findViewById(R.id.tv_desc)).getText().toString());
        shown.findViewById(R.id.tv_ok).performClick();
        Intent intent = shadowOf(tests).getNextStartedActivity();
        assertEquals(YuntiDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The evaluation URL ends with the question-bank token followed by /1.
        assertTrue(intent.getStringExtra("url").endsWith("/evaluation/" + Prefs.getTikuToken() + "/1"));

        // Past the eleventh colour the pages take the colours again from the first.
        List<TestTypeObj> twelve = new ArrayList<>();
        for (int i = 0; i < 12; i++) twelve.add(new TestTypeObj());
        // testTypes is replaced by reflection with twelve empty types, and notifying the adapter
        // makes the pager use them.
        ReflectionHelpers.setField(tests, "testTypes", twelve);
        pager.getAdapter().notifyDataSetChanged();
        // Index 11 is the twelfth page; with eleven colours it wraps to index 0, so its background
        // must be the first colour.
        pager.setCurrentItem(11, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.parseColor("#7887F8"), ((ColorDrawable) tests.findViewById(R.id.rootview).getBackground()).getColor());
    }

    @Test
    public void entryPointsOpenYunkeAndZujuan() {
        home("13800050009");
        main.findViewById(R.id.ll_yunke).performClick();
        // The start happens synchronously on the click, so next() can read it without waiting.
        assertEquals(YunkeActivity.class.getName(), next().getComponent().getClassName());
        main.findViewById(R.id.ll_zujuan).performClick();
        assertEquals(HomeZuJuanActivity.class.getName(), next().getComponent().getClassName());
    }

    /** A pull on the layout as the gesture ends: the spinner shows and the layout's listener runs. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // SwipeRefreshLayout keeps its listener in the private field mListener, and
        // setRefreshing(true) alone does not call it, so the test shows the spinner and then calls
        // the listener itself.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void pullToRefreshReloadsAndStopsAlsoOnFailure() throws Exception {
        HomeFragment home = home("13800050010");
        SwipeRefreshLayout layout = main.findViewById(R.id.swipe_refresh);
        assertEquals(0, home.cuotiRecycler.getChildCount());
        // This record is added after the first load, so only a refresh can show it.
        TestSupport.server().addErrorRecord("13800050010", "1", "502", 4, 0);
        pull(layout);
        TestSupport.waitFor(() -> home.cuotiRecycler.getChildCount() == 1);
        assertFalse(layout.isRefreshing());
        // The single record gives 4 errors.
        assertEquals("4道错题", text(home.cuotiRecycler, 0, R.id.tv_count));

        // An unknown question-bank token makes the reload fail, and the spinner must still stop.
        Prefs.setTikuToken("t-unknown");
        pull(layout);
        TestSupport.waitFor(() -> !layout.isRefreshing());
    }

    @Test
    public void lostTokenLeadsToLogin() {
        home("13800050011");
        // With an unknown user token, reopening MainActivity with an empty intent must send the
        // user to login.
        Prefs.setUserToken("u-unknown");
        open(new Intent());
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        // MainActivity closes itself after starting the login.
        assertTrue(main.isFinishing());
    }
}
