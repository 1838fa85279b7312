/*
 * Builds the home screen: an image carousel, a scrolling notice strip, a three-column grid of
 * subjects, a grid of subjects that have wrong-answer records, and shortcuts to tests and other
 * activities. onCreate requests the account and the carousel courses. onCreateView binds the
 * views, shows local carousel images and calls reloadAll, which is also what a pull-to-refresh
 * runs. reloadAll fetches the notices and the phase/grade list. The grade response settles the
 * phase and grade ids in Prefs and then loads the subject list and the wrong-answer subjects, so
 * those two calls always use the grade chosen by that step. The shared lists and Prefs values are
 * what connects the network callbacks to the adapters and dialogs.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.zendenor.leyixue.R;
import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.AccountObj;
import com.zendenor.leyixue.support.api.models.bean.CateObj;
import com.zendenor.leyixue.support.api.models.bean.CourseObj;
import com.zendenor.leyixue.support.api.models.bean.CuotiSubjectObj;
import com.zendenor.leyixue.support.api.models.bean.Edition;
import com.zendenor.leyixue.support.api.models.bean.Grade;
import com.zendenor.leyixue.support.api.models.bean.PharseGrade;
import com.zendenor.leyixue.support.api.models.bean.ShowGradeEditionObj;
import com.zendenor.leyixue.support.api.models.bean.Subject;
import com.zendenor.leyixue.support.api.models.bean.TipObj;
import com.zendenor.leyixue.support.api.models.response.ExamUrlResponse;
import com.zendenor.leyixue.support.api.models.response.K12AccountResponse;
import com.zendenor.leyixue.support.api.models.response.MyCuotiSubjectListResponse;
import com.zendenor.leyixue.support.api.models.response.ShowGradeEditionResponse;
import com.zendenor.leyixue.support.api.models.response.SubjectResponse;
import com.zendenor.leyixue.support.api.models.response.TipResponse;
import com.zendenor.leyixue.ui.activity.CuotiSubjectActivity;
import com.zendenor.leyixue.ui.activity.HomeZuJuanActivity;
import com.zendenor.leyixue.ui.activity.LoginActivity;
import com.zendenor.leyixue.ui.activity.SubjectDetailActivity;
import com.zendenor.leyixue.ui.activity.TestActivity;
import com.zendenor.leyixue.ui.activity.YunkeActivity;
import com.zendenor.leyixue.ui.activity.YuntiDetailActivity;
import com.zendenor.leyixue.ui.view.NoticeView;
import com.zendenor.leyixue.ui.view.RoundImageView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.dialog.GradeSelectDialog;
import app.network.ApiClientProvider;
import app.rx.RxSchedulers;
import app.util.BitmapUtils;
import app.util.ImageLoader;
import app.util.Prefs;
import app.util.SpacingItemDecoration;
import app.util.ToastUtils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Network callbacks write into the public list fields and Prefs. The views bound in bindViews are
 * then updated from those callbacks.
 */
public class HomeFragment extends BaseLoadingFragment implements View.OnClickListener {

    /**
     * The refresh spinner is stopped in three places: when the grade request fails, and when the
     * wrong-answer request succeeds or fails. On a successful grade response it keeps spinning
     * until the wrong-answer call returns.
     */
    public SwipeRefreshLayout refreshLayout;

    public ConvenientBanner banner;
    public TextView gradeText;
    public RecyclerView subjectRecycler, cuotiRecycler;

    public CuotiAdapter cuotiAdapter;
    public SubjectAdapter subjectAdapter;

    public LinearLayout cuotiLayout, yunkeLayout, zujuanLayout;
    public NoticeView noticeView;
    public LinearLayout noticeLayout;
    /**
     * Remote cover URLs of the carousel courses. refreshBanner clears this list and refills it
     * rather than replacing it, and the holder creator reads it later to choose a holder type.
     */
    public ArrayList<String> bannerUrls;

    //自动播放的是否
    public boolean autoPlay = true;

    /**
     * Read once in onCreate from the stored account JSON. SubjectAdapter reads it to hide the buy
     * icon for VIP users.
     */
    public boolean vip;

    /**
     * Sent as the search term of the carousel request. It matches the only category key that
     * onBannerBody acts on.
     */
    public String cateKey = "CAROUSEL_FRONT";
    public List<CourseObj> courses = new ArrayList<>();
    public List<Edition> editions = new ArrayList<>();
    public List<Subject> subjects = new ArrayList<>();
    /**
     * Filled by onGradeResponse and passed to the grade dialog. It stays empty until the first
     * successful grade response.
     */
    public List<PharseGrade> pharseGrades = new ArrayList<>();

    /**
     * Reused across refreshes: it is cleared and refilled only when a non-empty tip list arrives.
     */
    public List<String> notices = new ArrayList<>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The account JSON stored in Prefs must parse into an AccountObj here, because isVip is
        // called on the result without a null check.
        AccountObj accountObj = new Gson().fromJson(Prefs.getAccount(), AccountObj.class);
        vip = accountObj.isVip();
        // Both requests start before onCreateView, so their responses may arrive before or after
        // the views are bound.
        requestAccount();

        requestBannerCourses();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_fragment1, container, false);
        bindViews(rootView);
        // At this point courses is usually still empty, so the carousel starts with the three
        // bundled drawables. onBannerBody calls refreshBanner again once remote covers arrive.
        refreshBanner();

        // 监听控件大小变化
        rootView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // This runs on every global layout pass, so the carousel's size is
                        // reapplied from its current width whenever the layout changes.
                        BitmapUtils.setViewAspectRatio(banner, 0, 50, 21);
                    }
                });

        // This starts the first grade and notice load. Later loads come from pull-to-refresh and
        // from a successful grade save.
        reloadAll();
        return rootView;
    }

    /**
     * The other sections follow from these two: requestGradeList chains into the subject and
     * wrong-answer requests.
     */
    public final void reloadAll() {
        requestGradeList();
        requestTips();
    }

    /**
     * Rebuilds the carousel pages from courses. With one or more courses it shows their cover URLs
     * in rounded holders. With none it falls back to three local drawable ids in plain holders.
     * For example, two courses give two URL pages, and zero courses give three drawable pages.
     */
    public final void refreshBanner() {
        if (bannerUrls != null) bannerUrls.clear();
        else bannerUrls = new ArrayList<>();

        if (courses.size() > 0) {
            for (CourseObj course : courses) {
                bannerUrls.add(course.getColumnCoverUrl());
            }
        }
        List<Object> bannerDrawables = new ArrayList<>();
        bannerDrawables.add(R.drawable.ic_home_banner1);
        bannerDrawables.add(R.drawable.ic_home_banner2);
        bannerDrawables.add(R.drawable.ic_home_banner3);
        // The page data and the holder type must agree: RoundBannerViewHolder takes String URLs
        // and BannerImageViewHolder takes Integer resource ids. Both choices test the same
        // bannerUrls.size() condition for that reason.
        banner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public int getLayoutId() {
                        return R.layout.item_banner;
                    }

                    @Override
                    public Holder createHolder(View view) {
                        // bannerUrls is read when each holder is created, not when setPages is
                        // called. If the list were changed without calling refreshBanner again,
                        // the holder type and the page data could stop matching.
                        if (bannerUrls.size() > 0) {
                            return new RoundBannerViewHolder(view);
                        } else {
                            return new BannerImageViewHolder(view);
                        }
                    }
                }, bannerUrls.size() > 0 ? bannerUrls : bannerDrawables)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setPointViewVisible(autoPlay)
                .setCanLoop(autoPlay)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                    }
                });
    }

    /**
     * The carousel advances every 6000 ms and the notices scroll only while the fragment is
     * resumed. onPause stops both.
     */
    @Override
    public void onResume() {
        super.onResume();

        //开始自动翻页
        banner.startTurning(6000L);

        noticeView.startScroll();
    }

    @Override
    public void onPause() {
        super.onPause();

        //停止自动翻页
        banner.stopTurning();

        noticeView.stopScroll();
    }

    /**
     * Looks up every view, wires click and refresh listeners, and builds the two grids. It has to
     * run before any callback touches these fields.
     */
    public final void bindViews(View rootView) {
        gradeText = rootView.findViewById(R.id.tv_grade);
        banner = rootView.findViewById(R.id.banner_view);
        refreshLayout = rootView.findViewById(R.id.swipe_refresh);
        subjectRecycler = rootView.findViewById(R.id.recycleview1);
        cuotiRecycler = rootView.findViewById(R.id.recycleview2);
        LinearLayout classLayout = rootView.findViewById(R.id.ll_class);
        LinearLayout cepingLayout = rootView.findViewById(R.id.ll_ceping);
        cuotiLayout = rootView.findViewById(R.id.ll_cuoti);
        yunkeLayout = rootView.findViewById(R.id.ll_yunke);
        zujuanLayout = rootView.findViewById(R.id.ll_zujuan);
        ImageView intellectTestImage = rootView.findViewById(R.id.iv_test1);
        ImageView testTypesImage = rootView.findViewById(R.id.iv_test2);
        noticeView = rootView.findViewById(R.id.notice_view);
        noticeLayout = rootView.findViewById(R.id.ll_notice);
        // The notice row stays hidden until showNotices receives at least one tip.
        noticeLayout.setVisibility(View.GONE);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadAll();
            }
        });

        gradeText.setOnClickListener(this);
        intellectTestImage.setOnClickListener(this);
        testTypesImage.setOnClickListener(this);
        yunkeLayout.setOnClickListener(this);
        zujuanLayout.setOnClickListener(this);

        subjectRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        subjectAdapter = new SubjectAdapter();
        subjectRecycler.setAdapter(subjectAdapter);
        // One decoration instance, with 20 spacing and 20 bottom, is added to both grids, so
        // changing it affects both.
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(20);
        itemDecoration.setBottom(20);
        subjectRecycler.addItemDecoration(itemDecoration);
        // Nested scrolling is turned off so the grid scrolls with its scrolling parent instead of
        // on its own.
        subjectRecycler.setNestedScrollingEnabled(false);

        cuotiRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        cuotiAdapter = new CuotiAdapter();
        cuotiRecycler.setAdapter(cuotiAdapter);
        cuotiRecycler.addItemDecoration(itemDecoration);
        cuotiRecycler.setNestedScrollingEnabled(false);
    }

    /**
     * Asks for the first page of up to 10 video columns whose search key is cateKey. It sends the
     * user token rather than the question-bank token.
     */
    public final void requestBannerCourses() {
        JsonObject param = new JsonObject();
        param.addProperty("token", Prefs.getUserToken());
        param.addProperty("page", 1);
        param.addProperty("limit", 10);
        param.addProperty("appCode", "android");
        param.addProperty("systemSign", "EMS");
        param.addProperty("search", cateKey);
        param.addProperty("likeSearch", "");

        apiService.getVideoColumn(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(
                        body -> onBannerBody(body),
                        HomeFragment::onBannerError);
    }

    /**
     * The body is parsed by hand. A resultCode of 0 means success, and "data" is an object keyed
     * by category name, each value holding a CateObj. Any parse or read failure is caught and
     * printed, leaving the carousel as it was.
     */
    private void onBannerBody(ResponseBody body) {
        try {
            JSONObject jsonObject = new JSONObject(body.string());
            int resultCode = jsonObject.getInt("resultCode");
            if (resultCode == 0) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                Iterator<String> iterator = dataObject.keys();
                while (iterator.hasNext()) {
                    String cate = iterator.next();
                    // Each category value is itself a JSON string that Gson maps to a CateObj. A
                    // null result skips that key.
                    CateObj cateObj = new Gson().fromJson(dataObject.getString(cate), CateObj.class);
                    if (cateObj == null) {
                        continue;
                    }

                    switch (cate) {
                        case "CAROUSEL_FRONT":
                            // Only the front carousel category replaces courses and rebuilds the
                            // pages. Every other key is ignored.
                            courses = cateObj.getRows();
                            refreshBanner();
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void onBannerError(Throwable e) {
        e.printStackTrace();
    }

    /**
     * Fetches the phases and their grades with the question-bank token. The response decides which
     * phase and grade ids the later subject requests use.
     */
    public final void requestGradeList() {
        JsonObject param = new JsonObject();
        param.addProperty("token", Prefs.getTikuToken());

        BaseLoadingFragment.tikuApiService.getShowGradeList(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(
                        response -> onGradeResponse(response),
                        this::onGradeError);
    }

    /**
     * A failed result only stops the refresh spinner, so subjects and wrong-answer subjects are
     * not reloaded in that case.
     */
    private void onGradeResponse(ShowGradeEditionResponse response) {
        if (response.success()) {
            ShowGradeEditionObj gradeEditionObj = response.getData();
            gradeEditionObj.getUserSelected();
            pharseGrades = gradeEditionObj.getPharseGrade();
            // When no phase id is stored yet, the first phase becomes the default.
            if (pharseGrades.size() > 0) {
                if (TextUtils.isEmpty(Prefs.getPharseId())) {
                    Prefs.setPharseId(pharseGrades.get(0).getPharse().getPharseId());
                }
                // For each phase with grades: if no grade id is stored, the first grade of that
                // phase becomes the default. Then any grade matching the stored id sets the label
                // and moves the stored phase id to that phase. For example, with phases P1[G1,G2]
                // and P2[G3] and a stored id G3, the label shows G3's name and the phase id
                // becomes P2.
                for (PharseGrade pharseGrade : pharseGrades) {
                    List<Grade> pharseGradeList = pharseGrade.getGradeList();
                    if (pharseGradeList.size() > 0) {
                        // After the first phase sets a grade id, this check fails for later
                        // phases, so only one default is ever written per response.
                        if (TextUtils.isEmpty(Prefs.getGradeId())) {
                            gradeText.setText(pharseGradeList.get(0).getGradeName());
                            Prefs.setGradeId(pharseGradeList.get(0).getGradeId());
                        }
                        for (Grade grade : pharseGradeList) {
                            if (TextUtils.equals(Prefs.getGradeId(), grade.getGradeId())) {
                                gradeText.setText(grade.getGradeName());
                                Prefs.setPharseId(pharseGrade.getPharse().getPharseId());
                                Prefs.setGradeId(grade.getGradeId());
                            }
                        }
                    }
                }
            }
            // These two calls come after the Prefs updates above, so they load data for the grade
            // just chosen.
            requestSubjectLoad();
            requestCuotiSubjects();
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    private void onGradeError(Throwable e) {
        refreshLayout.setRefreshing(false);
        e.printStackTrace();
    }

    /**
     * Fetches the account linked to the user token with type 1. A returned account string is
     * stored in Prefs.
     */
    public final void requestAccount() {
        JsonObject param = new JsonObject();
        param.addProperty("token", Prefs.getUserToken());
        param.addProperty("type", 1);
        BaseLoadingFragment.apiService.getK12Account(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(
                        response -> onAccountResponse(response),
                        HomeFragment::onAccountError);
    }

    /**
     * An expired token sends the user to the login screen and finishes the host activity.
     */
    private void onAccountResponse(K12AccountResponse response) {
        hideLoadingDialog();
        if (response.success()) {
            String k12Account = response.getData().getK12Account();
            if (!TextUtils.isEmpty(k12Account)) {
                Prefs.setK12Account(k12Account);
            }
        } else if (response.tokenLost()) {
            // The toast says the login has expired and asks the user to log in again.
            ToastUtils.show("登录过期，请重新登录");
            LoginActivity.start(getActivity());
            getActivity().finish();
        }
    }

    private static void onAccountError(Throwable e) {
        e.printStackTrace();
    }

    /**
     * Loads the notice texts. On failure the notices already shown stay as they are.
     */
    public final void requestTips() {
        BaseLoadingFragment.tikuApiService.getNotices()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(
                        response -> onTipResponse(response),
                        HomeFragment::onTipError);
    }

    private void onTipResponse(TipResponse response) {
        if (response.success()) {
            List<TipObj> tipObjs = response.getData();
            // An empty list leaves both the previous notices and the strip's visibility unchanged.
            if (tipObjs.size() > 0) {
                notices.clear();
                for (TipObj tip : tipObjs) {
                    notices.add(tip.getTip());
                }
                showNotices();
            }
        }
    }

    /**
     * Shows the notice strip with a 3000 ms interval when there is text, and hides it when the
     * list is null or empty.
     */
    public final void showNotices() {
        if (notices == null || notices.size() == 0) {
            noticeLayout.setVisibility(View.GONE);
        } else {
            noticeLayout.setVisibility(View.VISIBLE);
            noticeView.setNoticeList(notices);
            noticeView.setNoticeDuration(3000L);
            noticeView.startScroll();
        }
    }

    private static void onTipError(Throwable e) {
        e.printStackTrace();
    }

    /**
     * Loads the subjects that have wrong-answer records for the current question-bank token.
     */
    public final void requestCuotiSubjects() {
        JsonObject param = new JsonObject();
        param.addProperty("token", Prefs.getTikuToken());
        BaseLoadingFragment.tikuApiService.getErrorBookSubjectIndex(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(
                        response -> onCuotiListResponse(response),
                        this::onCuotiListError);
    }

    private void onCuotiListResponse(MyCuotiSubjectListResponse response) {
        // This is where a successful pull-to-refresh ends, because this is the last request in the
        // chain that starts from requestGradeList.
        if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);

        if (response.success()) {
            List<CuotiSubjectObj> cuotiSubjectObjs = response.getData();
            // The whole wrong-answer section is hidden when no subject has records. A failed
            // result leaves it as it was.
            if (cuotiSubjectObjs.size() > 0) {
                cuotiLayout.setVisibility(View.VISIBLE);
                cuotiAdapter.setCuotiSubjects(cuotiSubjectObjs);
            } else {
                cuotiLayout.setVisibility(View.GONE);
            }
        }
    }

    private void onCuotiListError(Throwable e) {
        refreshLayout.setRefreshing(false);
        e.printStackTrace();
    }

    /**
     * Sends the phase and grade ids currently in Prefs to the server. On success it reloads the
     * grade list, which cascades into the subject and wrong-answer reloads.
     */
    public final void saveSelectedGrade() {
        JsonObject param = new JsonObject();
        param.addProperty("token", Prefs.getTikuToken());
        param.addProperty("pharseId", Prefs.getPharseId());
        param.addProperty("gradeId", Prefs.getGradeId());

        BaseLoadingFragment.tikuApiService.bindUserInfo(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(
                        response -> onSaveResponse(response),
                        HomeFragment::onSaveGradeError);
    }

    private void onSaveResponse(BaseResponse response) {
        if (response.success()) {
            requestGradeList();
        }
    }

    private static void onSaveGradeError(Throwable e) {
        e.printStackTrace();
    }

    /**
     * Shows the loading dialog before fetching the subject list. Each callback path hides it
     * again.
     */
    public final void requestSubjectLoad() {
        JsonObject param = new JsonObject();
        param.addProperty("token", Prefs.getTikuToken());
        this.showLoadingDialog(getString(R.string.load_tips));
        BaseLoadingFragment.tikuApiService.getSubjectList(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(
                        response -> onSubjectResponse(response),
                        this::onSubjectError);
    }

    /**
     * On success the whole response is cached in Prefs as JSON and shown in the grid. If the
     * server says the user has not bound a school phase, the grade is bound first and the list is
     * requested again.
     */
    private void onSubjectResponse(SubjectResponse response) {
        hideLoadingDialog();
        if (response.success()) {
            Prefs.setXuekeList(new Gson().toJson(response));

            subjects = response.getData();
            subjectAdapter.setSubjects(subjects);
        } else if (TextUtils.equals("当前用户未绑定学段", response.getResultMessage())) {
            bindGradeThenLoadSubjects();
        }
    }

    private void onSubjectError(Throwable e) {
        hideLoadingDialog();
        e.printStackTrace();
    }

    /**
     * Does the same bind call as saveSelectedGrade, but on success it retries the subject list
     * instead of reloading grades. If the bind keeps succeeding while the server keeps answering
     * unbound, the two methods will keep calling each other.
     */
    public final void bindGradeThenLoadSubjects() {
        JsonObject param = new JsonObject();
        param.addProperty("token", Prefs.getTikuToken());
        param.addProperty("pharseId", Prefs.getPharseId());
        param.addProperty("gradeId", Prefs.getGradeId());

        BaseLoadingFragment.tikuApiService.bindUserInfo(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(
                        response -> onGradeSaved(response),
                        HomeFragment::onBindGradeError);
    }

    private void onGradeSaved(BaseResponse response) {
        if (response.success()) {
            requestSubjectLoad();
        }
    }

    private static void onBindGradeError(Throwable e) {
        e.printStackTrace();
    }

    /**
     * Checks with the server whether the user has the intelligence-test role. Only on success does
     * it go on to fetch the exam URL.
     */
    public final void requestIntellectTest() {
        JsonObject param = new JsonObject();
        param.addProperty("token", Prefs.getUserToken());
        param.addProperty("extendParam", "TestIntellect");

        BaseLoadingFragment.apiService.showRole(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(
                        response -> onVerifyResponse(response),
                        HomeFragment::onVerifyError);
    }

    /**
     * Three outcomes are handled: success opens the exam, an expired token returns to login, and
     * any other failure shows the server's message.
     */
    private void onVerifyResponse(BaseResponse baseResponse) {
        if (baseResponse.success()) {
            requestExamUrl();
        } else if (baseResponse.tokenLost()) {
            ToastUtils.show("登录过期，请重新登录");
            LoginActivity.start(getActivity());
            getActivity().finish();
        } else {
            ToastUtils.show(baseResponse.getResultMessage());
        }
    }

    private static void onVerifyError(Throwable e) {
        e.printStackTrace();
    }

    /**
     * Builds an encoded user-info string for the H5 service and opens the returned exam page in
     * YuntiDetailActivity.
     */
    public final void requestExamUrl() {
        // Any role type other than "1", including an empty one, is sent as user type "2".
        String userType = TextUtils.equals(Prefs.getRoleType(), "1") ? "1" : "2";

        // Seven fields joined by "|": phone, password, real name, user type, phone again,
        // promotion code and the literal "app". The order matters to the receiver.
        String params = Prefs.getPhone() + "|"
                + Prefs.getPsw() + "|"
                + Prefs.getRealName() + "|"
                + userType + "|"
                + Prefs.getPhone() + "|"
                + Prefs.getPopularizeCode() + "|"
                + "app";

        // Base64.DEFAULT wraps the output with line breaks, and getBytes uses the platform default
        // charset.
        String result = Base64.encodeToString(params.getBytes(), Base64.DEFAULT);

        JsonObject param = new JsonObject();
        param.addProperty("userinfo", result);

        ApiClientProvider.getInstance().getH5Api().getUserInfo(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(
                        response -> onExamUrlResponse(response),
                        throwable -> onExamUrlError(throwable));
    }

    private void onExamUrlResponse(ExamUrlResponse response) {
        if (response.success() && response.getData() != null) {
            // The exam URL is the returned base URL, then the access token, then "/", the user
            // token and "/1". For example, base "U", access token "A" and user token "T" give
            // "UA/T/1".
            String url = response.getData().getUrl() + response.getData().getToken().getAccess_token() + "/" + Prefs.getUserToken() + "/1";
            YuntiDetailActivity.launch(getActivity(), url, "智能测评");
        } else {
            ToastUtils.showInContext(getContext(), "系统繁忙，请稍后再试");
        }
    }

    private void onExamUrlError(Throwable throwable) {
        throwable.printStackTrace();
        ToastUtils.showInContext(getContext(), "系统繁忙，请稍后再试");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_grade:
                // Both dialog listeners dismiss the dialog and then save whatever phase and grade
                // ids are in Prefs at that moment. Editions is passed as it stands.
                final GradeSelectDialog dialog = GradeSelectDialog.newInstance();
                dialog.setEditions(editions);
                dialog.setPhaseGrades(pharseGrades);
                dialog.setEditionClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        saveSelectedGrade();
                    }
                });
                dialog.setGradeClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        saveSelectedGrade();
                    }
                });
                // An empty tag is used when showing the dialog, so the dialog cannot be looked up
                // by a tag later.
                dialog.show(getActivity().getSupportFragmentManager(), "");
                break;
            case R.id.iv_test1:
                requestIntellectTest();
                break;
            case R.id.iv_test2:
                TestActivity.start(getActivity());
                break;
            case R.id.ll_yunke:
                YunkeActivity.start(getActivity());
                break;
            case R.id.ll_zujuan:
                HomeZuJuanActivity.start(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Fills the wrong-answer grid. Tapping an item opens that subject's wrong-answer list.
     */
    public class CuotiAdapter extends RecyclerView.Adapter {

        public List<CuotiSubjectObj> subjects;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(HomeFragment.this.getActivity(), R.layout.item_fragment1_cuoti, null);
            return new CuotiViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // The list is null until the first successful response, so the count falls back to 0.
            return subjects != null ? subjects.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
            CuotiViewHolder holder = (CuotiViewHolder) viewholder;
            final CuotiSubjectObj subject = this.subjects.get(position);

            holder.titleView.setText(subject.getSubjectName());
            // Shows the number of wrong questions followed by a fixed label. The item background
            // comes from the subject's background resource id.
            holder.countView.setText(subject.getCount() + "道错题");
            holder.itemView.setBackgroundResource(subject.getSubjectBgId());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CuotiSubjectActivity.start(HomeFragment.this.getActivity(), subject.getSubjectId(), subject.getSubjectName());
                }
            });
        }

        /**
         * Keeps the caller's list without copying it and redraws every item.
         */
        public final void setCuotiSubjects(List<CuotiSubjectObj> cuotiSubjectObjs) {
            this.subjects = cuotiSubjectObjs;
            notifyDataSetChanged();
        }

        public class CuotiViewHolder extends RecyclerView.ViewHolder {

            public TextView titleView, countView;

            public CuotiViewHolder(View itemView) {
                super(itemView);
                ImageView imageView = itemView.findViewById(R.id.imageview);
                titleView = itemView.findViewById(R.id.tv_title);
                countView = itemView.findViewById(R.id.tv_count);
            }
        }
    }

    /**
     * Fills the subject grid. Tapping an item opens that subject's detail screen.
     */
    public class SubjectAdapter extends RecyclerView.Adapter {

        public List<Subject> subjects;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(HomeFragment.this.getActivity(), R.layout.item_course1, null);
            return new SubjectViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return subjects != null ? subjects.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
            SubjectViewHolder holder = (SubjectViewHolder) viewholder;
            final Subject subject = this.subjects.get(position);

            ImageLoader.loadImage(subject.getSubjectBgId(), "", holder.imageView);
            // Uses vip from onCreate, so the icon reflects the account as read when the fragment
            // was created.
            holder.buyIcon.setVisibility(vip ? View.GONE : View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SubjectDetailActivity.start(HomeFragment.this.getActivity(), subject.getSubjectId(), subject.getSubjectName());
                }
            });
        }

        /**
         * The list is kept by reference and the whole grid is redrawn.
         */
        public final void setSubjects(List<Subject> subjects) {
            this.subjects = subjects;
            notifyDataSetChanged();
        }

        public class SubjectViewHolder extends RecyclerView.ViewHolder {

            public ImageView imageView, buyIcon;

            public SubjectViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imageview);
                TextView titleView = itemView.findViewById(R.id.tv_title);
                buyIcon = itemView.findViewById(R.id.iv_buy);
            }
        }
    }

    /**
     * Carousel page for a bundled drawable id, stretched to fill the view.
     */
    public class BannerImageViewHolder extends Holder<Integer> {
        public ImageView bannerImage;

        public BannerImageViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View view) {
            bannerImage = view.findViewById(R.id.iv_banner);
            bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        @Override
        public void updateUI(Integer data) {
            Glide.with(HomeFragment.this.getActivity()).load(data).into(bannerImage);
        }
    }

    /**
     * Carousel page for a remote cover URL, drawn in a rounded image with radius 40.
     */
    public class RoundBannerViewHolder extends Holder<String> {
        public RoundImageView bannerImage;

        public RoundBannerViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View view) {
            bannerImage = view.findViewById(R.id.iv_banner);
            bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
            bannerImage.setRadius(40);
        }

        @Override
        public void updateUI(String data) {
            Glide.with(HomeFragment.this.getActivity()).load(data).into(bannerImage);
        }
    }
}
