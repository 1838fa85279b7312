/*
 * Shows a learner's study statistics on one screen: three charts over recent days, a grid of
 * growth cards and a list of per-subject knowledge points. Becoming visible or a swipe-to-refresh
 * calls loadBehaviorData. Its response fills the shared fields recentDays, todayBehavior and
 * pastBehavior. fillBehaviorLists turns these into chart entries and date labels, and the three
 * draw methods read them, so they must run in that order. The subject label starts from the first
 * subject cached in Prefs. Picking another subject in the dialog reloads the knowledge list
 * through loadKnowledgeList.
 */
package app.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zendenor.leyixue.R;
import com.zendenor.leyixue.support.api.models.bean.ErrorKnowledgeObj;
import com.zendenor.leyixue.support.api.models.bean.Subject;
import com.zendenor.leyixue.support.api.models.response.KnowledgeListResponse;
import com.zendenor.leyixue.support.api.models.response.SubjectResponse;
import com.zendenor.leyixue.support.api.models.response.UserBehaviorDataObj;
import com.zendenor.leyixue.support.api.models.response.UserBehaviorObj;
import com.zendenor.leyixue.support.api.models.response.UserBehaviorResponse;
import com.zendenor.leyixue.support.api.models.response.UserGrowthObj;
import com.zendenor.leyixue.ui.activity.LoginActivity;
import com.zendenor.leyixue.ui.activity.YuntiDetailActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import app.dialog.SubjectSelectDialog;
import app.util.PhoneValidator;
import app.util.Prefs;
import app.util.SpacingItemDecoration;
import app.util.ToastUtils;
import app.rx.RxSchedulers;
import app.listener.SubjectSelectListener;

public class StudyDataFragment extends BaseLoadingFragment implements View.OnClickListener {

    public RecyclerView gridRecycler;
    public RecyclerView knowledgeRecycler;
    public GrowthAdapter gridAdapter;
    public ErrorKnowledgeAdapter knowledgeAdapter;
    public BarChart knowledgeChart;
    public BarChart questionChart;
    public LineChart trendChart;
    public TextView subjectText;
    public SwipeRefreshLayout refreshLayout;

    /**
     * Days from the last behavior response, in reversed order; each list index becomes the x
     * position of that day in all three charts.
     */
    public List<UserBehaviorObj> recentDays;
    /**
     * Array form of dateLabelList, shared by the x-axis formatters of all three charts; index i
     * labels day i.
     */
    public String[] dateLabels;
    public List<String> dateLabelList = new ArrayList<>();

    /**
     * These chart entry lists are replaced with new lists on every fillBehaviorLists call, not
     * cleared, so a BarDataSet built from an earlier list keeps its old entries.
     */
    public List<BarEntry> knowledgeTotalEntries = new ArrayList<>();
    public List<BarEntry> knowledgeCorrectEntries = new ArrayList<>();
    public List<BarEntry> knowledgeWrongEntries = new ArrayList<>();

    public List<BarEntry> questionTotalEntries = new ArrayList<>();
    public List<BarEntry> questionWrongEntries = new ArrayList<>();
    public List<BarEntry> questionRightEntries = new ArrayList<>();

    public List<Entry> videoEntries = new ArrayList<>();

    public List<UserGrowthObj> growthList = new ArrayList<>();

    /**
     * Set together with recentDays in onBehaviorLoaded; fillBehaviorLists dereferences both
     * without a null check.
     */
    public UserBehaviorObj pastBehavior;
    public UserBehaviorObj todayBehavior;

    /**
     * Filled from the Prefs cache or from the server; chooseSubject uses an empty list as the sign
     * to fetch it.
     */
    public List<Subject> subjectList = new ArrayList<>();

    public StudyDataFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment2, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Each time the fragment becomes visible it reloads the behavior statistics and re-reads the
     * cached subject list; the list is replaced only when the cache parses to a non-null object.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refreshData();

            String xueke = Prefs.getXuekeList();
            Gson gson = new Gson();
            SubjectResponse obj = gson.fromJson(xueke, SubjectResponse.class);
            if (obj != null) {
                subjectList = obj.getData();
            }
        }
    }

    /**
     * Must run after recentDays, pastBehavior and todayBehavior are set. It rebuilds every entry
     * list, the date labels and the growth cards. With an empty recentDays only the date labels
     * and growth cards are rebuilt, and dateLabels becomes an empty array.
     */
    public final void fillBehaviorLists() {
        knowledgeTotalEntries = new ArrayList<>();
        knowledgeCorrectEntries = new ArrayList<>();
        knowledgeWrongEntries = new ArrayList<>();

        questionTotalEntries = new ArrayList<>();
        questionWrongEntries = new ArrayList<>();
        questionRightEntries = new ArrayList<>();

        videoEntries = new ArrayList<>();

        // Cleared rather than replaced because dateLabels is derived from it below.
        dateLabelList.clear();
        if (recentDays.size() > 0) {
            boolean knowledgeEmpty = true;
            boolean questionEmpty = true;

            // First pass: decides for each chart whether any day has a non-zero count, stopping
            // early once both charts are known to have data.
            for (UserBehaviorObj item : recentDays) {
                // Once the flag is false it stays false, so in effect it clears when any day has a
                // positive total, correct or wrong knowledge count.
                if (knowledgeEmpty && item.getAllKnowledgeCount() > 0 || item.getCorrectKnowledgeCount() > 0 || item.getErrorKnowledgeCount() > 0) {
                    knowledgeEmpty = false;
                }
                if (questionEmpty && item.getAllQuestionCount() > 0 || item.getErrorQuestionCount() > 0 || item.getRightQuestionCount() > 0) {
                    questionEmpty = false;
                }
                if (!knowledgeEmpty && !questionEmpty) {
                    break;
                }
            }

            // Second pass: builds one date label and one entry per chart series for each day,
            // using the list index as x.
            for (int i = 0; i < recentDays.size(); i++) {
                UserBehaviorObj item = recentDays.get(i);
                // Uses the day's own date when it has one; otherwise a label is computed by
                // formatDate from the index.
                dateLabelList.add(item.getStatisticsDate() != null ? item.getDate("MM-dd") : PhoneValidator.formatDate("MM-dd", i));
                // Each bar gets a small offset added to its count, 0.5 when the chart has data and
                // 0.05 when it is all zeros, so a zero count still gives a bar. The value
                // formatters cast to int, so the label still reads the count: 3 + 0.5 = 3.5 shows
                // "3", and 0 + 0.05 shows "0".
                knowledgeTotalEntries.add(new BarEntry(i, (float) (item.getAllKnowledgeCount() + (!knowledgeEmpty ? 0.5 : 0.05))));
                knowledgeCorrectEntries.add(new BarEntry(i, (float) (item.getCorrectKnowledgeCount() + (!knowledgeEmpty ? 0.5 : 0.05))));
                knowledgeWrongEntries.add(new BarEntry(i, (float) (item.getErrorKnowledgeCount() + (!knowledgeEmpty ? 0.5 : 0.05))));

                questionTotalEntries.add(new BarEntry(i, (float) (item.getAllQuestionCount() + (!questionEmpty ? 0.5 : 0.05))));
                questionWrongEntries.add(new BarEntry(i, (float) (item.getErrorQuestionCount() + (!questionEmpty ? 0.5 : 0.05))));
                questionRightEntries.add(new BarEntry(i, (float) (item.getRightQuestionCount() + (!questionEmpty ? 0.5 : 0.05))));

                // The video trend uses the raw count with no offset.
                videoEntries.add(new Entry(i, item.getVideoCount()));
            }
        }
        dateLabels = dateLabelList.toArray(new String[0]);


        // Rebuilds the seven growth cards, pairing each accumulated past count with today's count
        // for the same measure.
        growthList.clear();
        growthList.add(new UserGrowthObj("累计知识点", pastBehavior.getAllKnowledgeCount(), todayBehavior.getAllKnowledgeCount()));
        growthList.add(new UserGrowthObj("已过知识点", pastBehavior.getCorrectKnowledgeCount(), todayBehavior.getCorrectKnowledgeCount()));
        growthList.add(new UserGrowthObj("未过知识点", pastBehavior.getErrorKnowledgeCount(), todayBehavior.getErrorKnowledgeCount()));
        growthList.add(new UserGrowthObj("累计做题量", pastBehavior.getAllQuestionCount(), todayBehavior.getAllQuestionCount()));
        growthList.add(new UserGrowthObj("累计错题量", pastBehavior.getErrorQuestionCount(), todayBehavior.getErrorQuestionCount()));
        growthList.add(new UserGrowthObj("已斩错题量", pastBehavior.getRightQuestionCount(), todayBehavior.getRightQuestionCount()));
        growthList.add(new UserGrowthObj("累计视频量", pastBehavior.getVideoCount(), todayBehavior.getVideoCount()));
        // setItems also triggers the grid's full redraw.
        gridAdapter.setItems(growthList);
    }

    /**
     * Stops the refresh spinner as well, since either request may be the last to finish. The list
     * is replaced only on a successful response with data; otherwise the old items stay shown.
     */
    private void onKnowledgeLoaded(KnowledgeListResponse data) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (data.success() && data.getData() != null) {
            knowledgeAdapter.setItems(data.getData());
        }
    }

    public static void logKnowledgeError(Throwable error) {
        error.printStackTrace();
    }

    /**
     * On success it stores the data and then fills the lists before drawing, because the draw
     * methods read what fillBehaviorLists builds. A lost token sends the user to login and closes
     * the host activity.
     */
    private void onBehaviorLoaded(UserBehaviorResponse data) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (data.success() && data.getData() != null) {
            UserBehaviorDataObj behaviorData = data.getData();
            recentDays = behaviorData.getNearlyTenDays();
            // Reverses the returned list in place, so its order flips before the indices become
            // chart x positions.
            Collections.reverse(recentDays);
            todayBehavior = behaviorData.getCompareTodayWithYesterday();
            pastBehavior = behaviorData.getPastAccumulatedData();

            fillBehaviorLists();
            drawKnowledgeChart();
            drawQuestionChart();
            drawTrendChart();
        } else if (data.tokenLost()) {
            ToastUtils.show(getString(R.string.login_disable));
            LoginActivity.start(getActivity());
            getActivity().finish();
        }
    }

    /**
     * Always stops the spinner, but only shows a toast when Prefs reports no network; any other
     * error is just printed.
     */
    private void onBehaviorError(Throwable error) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (!Prefs.isNetCon()) {
            ToastUtils.show(getString(R.string.net_disable));
        }

        error.printStackTrace();
    }

    /**
     * A failed response does nothing; a success replaces subjectList and opens the picker, or
     * shows a toast when the list is empty.
     */
    private void onSubjectLoaded(SubjectResponse response) {
        if (response.success()) {
            subjectList = response.getData();
            if (subjectList.size() > 0) {
                showSubjectDialog();
            } else {
                ToastUtils.show("暂无数据");
            }
        }
    }

    public static void logSubjectError(Throwable error) {
        error.printStackTrace();
    }

    /**
     * Draws the three knowledge series as grouped bars, one group per day. It reads recentDays,
     * dateLabels and the knowledge entry lists, so fillBehaviorLists must run first.
     */
    public final void drawKnowledgeChart() {
        XAxis xAxis = knowledgeChart.getXAxis();
        xAxis.setTextSize(14f);
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(true);
        xAxis.setAxisMinimum(0);
        // With n days the axis runs from 0 to n, and each group fills exactly one unit of it (see
        // groupBars below).
        xAxis.setAxisMaximum(recentDays.size());
        xAxis.setLabelCount(recentDays.size(), false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        IndexAxisValueFormatter formatter = new IndexAxisValueFormatter();
        formatter.setValues(dateLabels);
        xAxis.setValueFormatter(formatter);

        YAxis leftAxis = knowledgeChart.getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        leftAxis.setAxisMinimum(0);
        // The left axis keeps a minimum of 0 for the bars but is not drawn; bar values are shown
        // as text instead.
        leftAxis.setEnabled(false);

        // Shows at most three and at least one x unit at a time, so longer day lists scroll
        // sideways while scaling stays off.
        knowledgeChart.setVisibleXRange(3, 1);
        knowledgeChart.setScaleXEnabled(false);
        knowledgeChart.setScaleYEnabled(false);
        knowledgeChart.getDescription().setEnabled(false);
        knowledgeChart.getAxisRight().setEnabled(false);

        BarDataSet totalSet = new BarDataSet(knowledgeTotalEntries, "累计知识点");
        totalSet.setValueTextSize(14f);
        totalSet.setColor(Color.parseColor("#FA0000"));
        // Drops the fraction added in fillBehaviorLists so the label shows the whole count.
        totalSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) value);
            }
        });

        BarDataSet passedSet = new BarDataSet(knowledgeCorrectEntries, "已过知识点");
        passedSet.setValueTextSize(14f);
        passedSet.setColor(Color.parseColor("#17894E"));
        passedSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) value);
            }
        });

        BarDataSet unpassedSet = new BarDataSet(knowledgeWrongEntries, "未过知识点");
        unpassedSet.setValueTextSize(14f);
        unpassedSet.setColor(Color.parseColor("#4E5A66"));
        unpassedSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) value);
            }
        });

        BarData barData = new BarData(totalSet);
        barData.addDataSet(passedSet);
        barData.addDataSet(unpassedSet);
        // groupBars works on the chart's current data, so setData and setBarWidth must come before
        // it.
        knowledgeChart.setData(barData);
        barData.setBarWidth(0.2f);
        // Group width is 3 × (0.2 bar + 0 space) + 0.4 group space = 1.0, so starting at 0 day i's
        // group spans i to i+1, matching the 0..n axis and granularity 1.
        knowledgeChart.groupBars(0.0f, 0.4f, 0f);
        Legend legend = knowledgeChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setTextSize(10f);
        knowledgeChart.setExtraTopOffset(10f);
        knowledgeChart.setExtraBottomOffset(5f);
        knowledgeChart.invalidate();
    }

    /**
     * Same layout as drawKnowledgeChart, with the three question series; the same order rule and
     * group-width sum apply.
     */
    public final void drawQuestionChart() {
        XAxis xAxis = questionChart.getXAxis();
        xAxis.setTextSize(14f);
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(true);
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(recentDays.size());
        xAxis.setLabelCount(recentDays.size(), false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        IndexAxisValueFormatter formatter = new IndexAxisValueFormatter();
        formatter.setValues(dateLabels);
        xAxis.setValueFormatter(formatter);

        YAxis leftAxis = questionChart.getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        leftAxis.setAxisMinimum(0);
        leftAxis.setEnabled(false);

        questionChart.setVisibleXRange(3, 1);
        questionChart.setScaleXEnabled(false);
        questionChart.setScaleYEnabled(false);
        questionChart.getDescription().setEnabled(false);
        questionChart.getAxisRight().setEnabled(false);

        BarDataSet totalSet = new BarDataSet(questionTotalEntries, "累计做题量");
        totalSet.setValueTextSize(14f);
        totalSet.setColor(Color.parseColor("#00A5FA"));
        totalSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) value);
            }
        });

        BarDataSet wrongSet = new BarDataSet(questionWrongEntries, "累计错题量");
        wrongSet.setValueTextSize(14f);
        wrongSet.setColor(Color.parseColor("#FC8600"));
        wrongSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) value);
            }
        });

        BarDataSet clearedSet = new BarDataSet(questionRightEntries, "已斩错题量");
        clearedSet.setValueTextSize(14f);
        clearedSet.setColor(Color.parseColor("#C73F7F"));
        clearedSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) value);
            }
        });

        BarData barData = new BarData(totalSet);
        barData.addDataSet(wrongSet);
        barData.addDataSet(clearedSet);
        questionChart.setData(barData);
        barData.setBarWidth(0.2f);
        questionChart.groupBars(0.0f, 0.4f, 0f);
        Legend legend = questionChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setTextSize(10f);
        questionChart.setExtraTopOffset(10f);
        questionChart.setExtraBottomOffset(5f);
        questionChart.invalidate();
    }

    /**
     * Draws the per-day video count as a dashed line without dots or value labels. It uses the
     * same 0..n x range and date labels as the bar charts.
     */
    public final void drawTrendChart() {
        trendChart.getDescription().setEnabled(false);
        trendChart.getAxisRight().setEnabled(false);

        YAxis leftAxis = trendChart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setEnabled(false);

        trendChart.setScaleEnabled(false);

        XAxis xAxis = trendChart.getXAxis();
        xAxis.setTextSize(14f);
        // Labels are rotated so that one label per day can fit under the line chart, which does
        // not scroll.
        xAxis.setLabelRotationAngle(-70);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(recentDays.size());
        xAxis.setLabelCount(recentDays.size(), false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        IndexAxisValueFormatter formatter = new IndexAxisValueFormatter();
        formatter.setValues(dateLabels);
        xAxis.setValueFormatter(formatter);

        //设置数据
        LineDataSet lineDataSet = new LineDataSet(videoEntries, "");
        lineDataSet.setColor(Color.BLACK);
        //线条的粗细
        lineDataSet.setLineWidth(1f);
        //小圆点的半径
        lineDataSet.setCircleRadius(3f);
        //虚线
        lineDataSet.enableDashedLine(10f, 5f, 0f);
        //小圆点内部的洞
        lineDataSet.setCircleHoleRadius(2f);
        // No values or circles are drawn, so the circle and value-text settings nearby have no
        // visible effect while these stay off.
        lineDataSet.setDrawValues(false);
        lineDataSet.setCircleColor(Color.RED);
        lineDataSet.setValueTextSize(14f);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) value);
            }
        });

        LineData lineData = new LineData(lineDataSet);
        trendChart.setData(lineData);
        trendChart.getLegend().setEnabled(false);
        trendChart.setExtraBottomOffset(5f);
        //刷新图表
        trendChart.invalidate();
    }

    /**
     * Entry point for both the visibility hint and swipe-to-refresh; it reloads only the behavior
     * statistics, not the knowledge list.
     */
    public final void refreshData() {
        loadBehaviorData();
    }

    /**
     * Sets up the views, adapters and listeners. It then loads the knowledge list for the first
     * cached subject, if any, so the list shows data before any subject is picked.
     */
    public final void bindViews(View view) {
        refreshLayout = view.findViewById(R.id.swipe_refresh);
        gridRecycler = view.findViewById(R.id.recycleview1);
        knowledgeChart = view.findViewById(R.id.barchart1);
        questionChart = view.findViewById(R.id.barchart2);
        trendChart = view.findViewById(R.id.barchart3);
        subjectText = view.findViewById(R.id.tv_subject);

        knowledgeRecycler = view.findViewById(R.id.recycleview2);

        // Three columns, so the seven growth cards fill two full rows and one card on a third row.
        gridRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false));
        gridAdapter = new GrowthAdapter();
        gridRecycler.setAdapter(gridAdapter);

        SpacingItemDecoration decoration = new SpacingItemDecoration(10);

        decoration.setBottom(10);
        gridRecycler.addItemDecoration(decoration);
        // Nested scrolling is off on both lists so they scroll with the enclosing layout instead
        // of on their own.
        gridRecycler.setNestedScrollingEnabled(false);

        knowledgeRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        knowledgeAdapter = new ErrorKnowledgeAdapter();
        knowledgeRecycler.setAdapter(knowledgeAdapter);

        SpacingItemDecoration listDecoration = new SpacingItemDecoration();
        listDecoration.setBottom(10);
        knowledgeRecycler.addItemDecoration(listDecoration);
        knowledgeRecycler.setNestedScrollingEnabled(false);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        subjectText.setOnClickListener(this);

        // Gson returns null for a missing cache string, which leaves the label and knowledge list
        // empty.
        String xueke = Prefs.getXuekeList();
        Gson gson = new Gson();
        SubjectResponse obj = gson.fromJson(xueke, SubjectResponse.class);
        if (obj != null) {
            subjectList = obj.getData();
            if (subjectList.size() > 0) {
                Subject subject = subjectList.get(0);
                subjectText.setText(subject.getSubjectName());
                loadKnowledgeList(subject.getSubjectId());
            }
        }

    }

    /**
     * Requests per-knowledge statistics for one subject with the stored token. The result goes to
     * onKnowledgeLoaded on the thread chosen by applySchedulers, and errors are only printed.
     */
    public final void loadKnowledgeList(String subjectId) {
        JsonObject param = new JsonObject();
        param.addProperty("token", Prefs.getTikuToken());
        param.addProperty("subjectId", subjectId);
        tikuApiService.queryKnowledgeStatistics(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(t -> onKnowledgeLoaded(t), e -> logKnowledgeError(e));
    }

    /**
     * Opens the subject picker over the current subjectList. A choice closes the dialog, updates
     * the label and reloads the knowledge list; the behavior charts are not subject-filtered and
     * stay as they are.
     */
    public final void showSubjectDialog() {
        SubjectSelectDialog dialog = SubjectSelectDialog.newInstance();
        dialog.setSubjects(subjectList);
        dialog.setSubjectListener(new SubjectSelectListener() {
            @Override
            public void onSubjectSelected(String name, String subjectId) {
                dialog.dismiss();
                subjectText.setText(name);
                loadKnowledgeList(subjectId);
            }
        });
        dialog.show(getActivity().getSupportFragmentManager(), "");
    }

    /**
     * Fetches the behavior statistics with the stored token; success and failure go to
     * onBehaviorLoaded and onBehaviorError.
     */
    public final void loadBehaviorData() {
        JsonObject param = new JsonObject();
        param.addProperty("token", Prefs.getTikuToken());
        tikuApiService.getUserBehaviorStatistics(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(resp -> onBehaviorLoaded(resp), t -> onBehaviorError(t));
    }

    /**
     * Uses the subjects already held when there are any; otherwise it fetches them first, and
     * onSubjectLoaded opens the picker.
     */
    public final void chooseSubject() {
        if (subjectList.size() == 0) {
            JsonObject param = new JsonObject();
            param.addProperty("token", Prefs.getTikuToken());
            tikuApiService.getSubjectList(param)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(resp -> onSubjectLoaded(resp), e -> logSubjectError(e));
        } else {
            showSubjectDialog();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_subject) {
            chooseSubject();
        }
    }


    /**
     * Binds the growth cards. Items are set as a whole through setItems, and a null list counts as
     * empty.
     */
    public class GrowthAdapter extends RecyclerView.Adapter {

        public List<UserGrowthObj> items;

        /**
         * The two palettes are index-aligned: entry k of bgColors is the background for text color
         * k, so both must keep the same length.
         */
        public String[] bgColors = new String[]{"#FFF0F0", "#F1F8F5", "#F5F5F6", "#F0FAFF", "#FFF8F0", "#FCF4F7"};
        public String[] textColors = new String[]{"#FA0000", "#1D8B52", "#4E5A66", "#00A5FA", "#FC8600", "#C73F7F"};

        public GrowthAdapter() {
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GrowthHolder viewHolder = (GrowthHolder) holder;
            UserGrowthObj item = items.get(position);
            // A new random palette index is drawn on every bind, so a card's colors can change
            // whenever it is rebound; text and background share the index and stay a matched pair.
            Random random = new Random();
            int index = random.nextInt(bgColors.length);
            viewHolder.allCountText.setTextColor(Color.parseColor(textColors[index]));
            viewHolder.growCountText.setTextColor(Color.parseColor(textColors[index]));
            viewHolder.itemView.setBackgroundColor(Color.parseColor(bgColors[index]));
            viewHolder.titleText.setText(item.getTitle());
            viewHolder.allCountText.setText(String.valueOf(item.getAllCount()));
            viewHolder.growCountText.setText("+" + item.getGrowCount());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = View.inflate(getActivity(), R.layout.item_data_grow, null);
            return new GrowthHolder(itemView);
        }

        public final void setItems(List<UserGrowthObj> items) {
            this.items = items;
            notifyDataSetChanged();
        }


        public class GrowthHolder extends RecyclerView.ViewHolder {
            public TextView titleText;
            public TextView allCountText;
            public TextView growCountText;

            public GrowthHolder(View itemView) {
                super(itemView);

                titleText = itemView.findViewById(R.id.tv_1);
                allCountText = itemView.findViewById(R.id.tv_2);
                growCountText = itemView.findViewById(R.id.tv_3);
            }
        }

    }

    /**
     * Lists knowledge points with a rate shown as both text and progress; tapping a row opens a
     * detail page for that knowledge point and subject.
     */
    public class ErrorKnowledgeAdapter extends RecyclerView.Adapter {

        public List<ErrorKnowledgeObj> items;

        public ErrorKnowledgeAdapter() {
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ErrorKnowledgeHolder viewHolder = (ErrorKnowledgeHolder) holder;
            ErrorKnowledgeObj item = items.get(position);
            viewHolder.knowledgeText.setText(item.getKnowledges());
            viewHolder.rateText.setText(String.valueOf(item.getRate()));
            // The same integer rate drives the progress bar, so the bar's range decides how it is
            // displayed.
            viewHolder.progressBar.setProgress(item.getRate());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The detail address is built from both stored tokens, the knowledge text and
                    // the subject id, in that path order.
                    String url = String.format("https://study.example/bxhexam/#/opt/%s/%s/%s/%s", Prefs.getTikuToken(), Prefs.getUserToken(), item.getKnowledges(), item.getSubjectId());
                    YuntiDetailActivity.launch(getActivity(), url, "");
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = View.inflate(getActivity(), R.layout.item_fragment2_adapter2, null);
            return new ErrorKnowledgeHolder(itemView);
        }

        public final void setItems(List<ErrorKnowledgeObj> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        /**
         * tv3 is looked up but not kept; only the text, rate and progress views are used when
         * binding.
         */
        public class ErrorKnowledgeHolder extends RecyclerView.ViewHolder {
            public TextView knowledgeText;
            public TextView rateText;
            public ProgressBar progressBar;

            public ErrorKnowledgeHolder(View itemView) {
                super(itemView);

                knowledgeText = itemView.findViewById(R.id.tv1);
                rateText = itemView.findViewById(R.id.tv2);
                TextView tv3 = itemView.findViewById(R.id.tv3);
                progressBar = itemView.findViewById(R.id.progress);
            }
        }
    }
}
