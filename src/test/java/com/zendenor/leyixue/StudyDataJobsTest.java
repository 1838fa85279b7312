/*
 * Robolectric tests that register and log in a new user, open MainActivity, write watched videos
 * and error records to the test server, then show the second tab and check the StudyDataFragment
 * it holds. openMain must run first in each test: it sets main, which tab() and pick() reach the
 * tab through. Server data is written with blocking calls before the tab is shown, so the tab's
 * load sees it. TestSupport.waitFor then runs the main looper until the adapters or labels reach
 * the expected state.
 */
package com.zendenor.leyixue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.data.BarData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zendenor.leyixue.support.api.models.bean.BehaviorObj;
import com.zendenor.leyixue.support.api.models.response.UserBehaviorObj;
import com.zendenor.leyixue.ui.activity.BaseActivity;
import com.zendenor.leyixue.ui.activity.LoginActivity;
import com.zendenor.leyixue.ui.activity.MainActivity;
import com.zendenor.leyixue.ui.activity.YuntiDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.dialog.SubjectSelectDialog;
import app.ui.fragment.StudyDataFragment;
import app.util.Prefs;

/** MainActivity's second tab: growth cards and charts, subject choice, error-knowledge list. */
@RunWith(RobolectricTestRunner.class)
public class StudyDataJobsTest {

    /**
     * Set by openMain. tab() and pick() read the tab through it, so they fail with a null pointer
     * if openMain has not run.
     */
    private MainActivity main;

    /** Registers phone, logs in through LoginActivity and opens the Main screen it starts. */
    private void openMain(String phone) {
        TestSupport.register(phone, "pw");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_psw)).setText("pw");
        login.findViewById(R.id.tv_login).performClick();
        // peek leaves the started intent queued so the next line can take it. The wait is needed
        // because the login answer arrives through the main looper.
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // Building Main from the intent that Login started gives it the same extras the app
        // passes.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    private StudyDataFragment tab() {
        // Index 1 relies on the fragment manager listing this tab second among its fragments.
        return (StudyDataFragment) main.getSupportFragmentManager().getFragments().get(1);
    }

    /** A video watched, posted as the players post it. */
    private static void watch(int videoId) {
        JsonObject params = new JsonObject();
        params.addProperty("token", Prefs.getUserToken());
        // The behavior goes in as a JSON string inside params, not as a nested object. The token
        // is the one left by the login in openMain.
        params.addProperty("behavior", new Gson().toJson(new BehaviorObj(videoId, "v" + videoId)));
        // Blocking until the server answers means the watch is stored before the tab next loads.
        // watch(1) and watch(2) are the two videos behind the trend chart's today value of 2 and
        // the video card's 2 and +2.
        BaseActivity.apiService.postBehavior(params).toBlocking().single();
    }

    private static String text(RecyclerView list, int row, int id) {
        // Works only for a bound row. For a row that is not laid out,
        // findViewHolderForAdapterPosition returns null and this throws.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /** Opens the subject dialog from tv_subject, taps the named subject and returns the names it listed. */
    private List<String> pick(String name) {
        tab().getView().findViewById(R.id.tv_subject).performClick();
        // The dialog is looked up by the same tag before and after the tap: present means it
        // opened, absent means the tap dismissed it.
        TestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("") != null);
        SubjectSelectDialog dialog = (SubjectSelectDialog) main.getSupportFragmentManager().findFragmentByTag("");
        RecyclerView subjects = dialog.getView().findViewById(R.id.recycleview);
        List<String> names = new ArrayList<>();
        // Reads every row's tv_nianji before tapping, so the returned list is the dialog's full
        // order.
        for (int i = 0; i < subjects.getAdapter().getItemCount(); i++) names.add(text(subjects, i, R.id.tv_nianji));
        // name must be one of the listed names. Otherwise indexOf gives -1, no holder is found and
        // the click throws.
        subjects.findViewHolderForAdapterPosition(names.indexOf(name)).itemView.performClick();
        TestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("") == null);
        return names;
    }

    @Test
    public void growthCardsAndChartsShowTheServerCounts() {
        openMain("13800006001");
        watch(1);
        watch(2);
        // Three distinct knowledge ids, 501 to 503, give the cumulative card its 3. One record
        // passes and two do not, matching the 1 and 2 on the next two cards.
        TestSupport.server().addErrorRecord("13800006001", "7", "501", 1, 3);   // passed
        TestSupport.server().addErrorRecord("13800006001", "7", "502", 2, 0);   // not passed
        // Moving 503's time one day back puts it on yesterday's bar, index 8, and keeps it out of
        // today's.
        TestSupport.server().addErrorRecord("13800006001", "7", "503", 1, 0)
                .addProperty("time", System.currentTimeMillis() - 86_400_000L); // yesterday
        // Showing the tab is what starts its load; tabLoadsEachTimeItIsShown checks that nothing
        // is fetched before.
        main.findViewById(R.id.rb2).performClick();
        RecyclerView grid = tab().getView().findViewById(R.id.recycleview1);
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == 7);

        // Each row is the label, total and today's change read from tv_1, tv_2 and tv_3. The 做题量
        // total 7 is the sum of both counts of all three records, 4 + 2 + 1. The 错题量 total 4 is
        // the sum of their first counts, 1 + 2 + 1.
        String[][] cards = {{"累计知识点", "3", "+1"}, {"已过知识点", "1", "+1"}, {"未过知识点", "2", "+0"},
                {"累计做题量", "7", "+5"}, {"累计错题量", "4", "+2"}, {"已斩错题量", "3", "+3"}, {"累计视频量", "2", "+2"}};
        for (int i = 0; i < 7; i++) {
            assertEquals(cards[i][0], text(grid, i, R.id.tv_1));
            assertEquals(cards[i][1], text(grid, i, R.id.tv_2));
            assertEquals(cards[i][2], text(grid, i, R.id.tv_3));
        }
        // Oldest day first: index 9 is today, 8 yesterday; bars are lifted by 0.5 and read as whole counts.
        BarData knowledge = tab().knowledgeChart.getData();
        // Today's 2.5 is the two knowledge points recorded today, 501 and 502, plus the lift.
        // Yesterday's 1.5 is the single one, 503. The third data set's 1.5 is one today.
        assertEquals(3, knowledge.getDataSetCount());
        assertEquals(10, knowledge.getDataSets().get(0).getEntryCount());
        assertEquals(2.5f, knowledge.getDataSets().get(0).getEntryForIndex(9).getY(), 0f);
        assertEquals(1.5f, knowledge.getDataSets().get(0).getEntryForIndex(8).getY(), 0f);
        assertEquals(1.5f, knowledge.getDataSets().get(2).getEntryForIndex(9).getY(), 0f);
        // The question chart's value formatter strips the lift, so today's bar reads 6, the 4 + 2
        // counts of the two records made today.
        assertEquals("6", tab().questionChart.getData().getDataSets().get(0).getValueFormatter().getFormattedValue(
                tab().questionChart.getData().getDataSets().get(0).getEntryForIndex(9).getY()));
        // The trend chart is not lifted: 2 is the raw count of today's two watches.
        assertEquals(2f, tab().trendChart.getData().getDataSets().get(0).getEntryForIndex(9).getY(), 0f);
        // The axis labels index 9 with today's MM-dd, so the ten points end on today.
        assertEquals(new SimpleDateFormat("MM-dd").format(new Date()),
                tab().trendChart.getXAxis().getValueFormatter().getFormattedValue(9));
    }

    @Test
    public void choosingASubjectReloadsItsErrorKnowledge() {
        openMain("13800006002");
        TestSupport.server().addErrorRecord("13800006002", "7", "501", 1, 1);
        TestSupport.waitFor(() -> Prefs.getXuekeList().length() > 0);     // the home tab keeps the subjects
        main.findViewById(R.id.rb2).performClick();
        TextView label = tab().getView().findViewById(R.id.tv_subject);
        RecyclerView list = tab().getView().findViewById(R.id.recycleview2);
        assertEquals(Arrays.asList("语文", "数学", "英语"), pick("数学"));  // the subjects of the bound 小学 grade
        assertEquals("数学", label.getText().toString());
        // The record for 501 shows as one row under 数学, and picking 语文 empties the list, so each
        // pick reloads the list for that subject.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        pick("语文");
        assertEquals("语文", label.getText().toString());
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void errorKnowledgeRowShowsRateAndOpensItsPage() {
        openMain("13800006003");
        TestSupport.server().addErrorRecord("13800006003", "7", "502", 1, 3);
        TestSupport.server().addErrorRecord("13800006003", "7", "501", 2, 0);
        TestSupport.waitFor(() -> Prefs.getXuekeList().length() > 0);
        main.findViewById(R.id.rb2).performClick();
        pick("数学");
        RecyclerView list = tab().getView().findViewById(R.id.recycleview2);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Measuring and laying out gives the rows real positions. The spacing check needs them,
        // and so does findViewHolderForAdapterPosition to return holders.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("正数和负数", text(list, 0, R.id.tv1));   // newest first
        assertEquals("0", text(list, 0, R.id.tv2));
        assertEquals("有理数的概念", text(list, 1, R.id.tv1));
        // 75 fits 3 out of the record's 1 + 3 counts. The newer record, with counts 2 and 0, shows
        // 0, as 0 out of 2.
        assertEquals("75", text(list, 1, R.id.tv2));
        assertEquals(75, ((ProgressBar) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.progress)).getProgress());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // The list puts a 10-pixel gap between rows, so the second row starts 10 below the first
        // row's bottom.
        assertEquals(first.getBottom() + 10, list.findViewHolderForAdapterPosition(1).itemView.getTop());   // row spacing
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(YuntiDetailActivity.class.getName(), next.getComponent().getClassName());
        // The row opens YuntiDetailActivity with a URL holding the tiku token, the user token and
        // the row's knowledge name.
        assertEquals(String.format("https://study.example/bxhexam/#/opt/%s/%s/有理数的概念/2", Prefs.getTikuToken(), Prefs.getUserToken()),
                next.getStringExtra("url"));
    }

    @Test
    public void tabLoadsEachTimeItIsShown() {
        openMain("13800006004");
        RecyclerView grid = tab().getView().findViewById(R.id.recycleview1);
        TestSupport.waitFor(() -> Prefs.getXuekeList().length() > 0);
        assertEquals(0, grid.getAdapter().getItemCount());              // built beside tab 1, not loaded
        main.findViewById(R.id.rb2).performClick();
        // Switching to rb2 leaves the fragment's user-visible hint set before the load is awaited.
        assertTrue(tab().getUserVisibleHint());
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == 7);
        assertEquals("0", text(grid, 6, R.id.tv_2));
        // The watch is stored while the tab is showing. Only leaving for rb3 and coming back
        // reloads, after which the video card, row 6, goes from 0 to 1.
        watch(7);
        main.findViewById(R.id.rb3).performClick();
        main.findViewById(R.id.rb2).performClick();
        TestSupport.waitFor(() -> "1".equals(text(grid, 6, R.id.tv_2)));
    }

    @Test
    public void dayInAnotherFormIsShownAsSent() {
        // An empty statisticsDate, which holds no day to reformat, is returned as it was sent
        // rather than as MM-dd.
        assertEquals("", new Gson().fromJson("{\"statisticsDate\":\"\"}", UserBehaviorObj.class).getDate("MM-dd"));
    }

    @Test
    public void refreshSpinnerStopsAfterAFailedRequest() throws Exception {
        openMain("13800006005");
        main.findViewById(R.id.rb2).performClick();
        RecyclerView grid = tab().getView().findViewById(R.id.recycleview1);
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == 7);
        SwipeRefreshLayout refresh = tab().getView().findViewById(R.id.swipe_refresh);
        // failNext fails only the next request to this path, so the first load above succeeded and
        // the pull's reload fails.
        TestSupport.server().failNext("/api/v1/userBehavior/t/showUserBehaviorStatistics");
        long t = SystemClock.uptimeMillis();     // pull down
        // y goes from 100 to 160 to 900 at x 200. The first small move starts the drag, the long
        // one pulls past the distance that triggers a refresh, and UP releases it.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 160}, {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_UP, 900}};
        for (int[] m : moves) refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, m[0], 200, m[1], 0));
        // Advancing the clock one second runs the spinner's scheduled work, so it reports
        // refreshing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(refresh.isRefreshing());
        // Robolectric does not end the spinner's view animation, whose end calls the refresh listener.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        // Child 1 is the circle view that draws the spinner. Ending its animation runs the refresh
        // listener, which sends the request set to fail.
        end.invoke(refresh.getChildAt(1));                                   // the spinner's circle
        // Passes only if the failure path turns the spinner off.
        TestSupport.waitFor(() -> !refresh.isRefreshing());
    }
}
