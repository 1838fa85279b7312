/*
 * Shows a subject's textbook chapters as swipeable cards and, below them, the sections of the
 * selected chapter, with grade and edition pickers that decide which chapters load. Loading runs
 * as a chain: grades are fetched and one is stored in Prefs, then editions for that grade, then
 * the edition is saved to the server and the chapter catalogue is fetched, and last the sections
 * of the first chapter. Prefs holds the chosen grade, edition and stage ids, and each request that
 * needs them reads them from there, so every step must store its choice before the next request is
 * built. Selecting a card, picking from a popup, swiping to refresh or returning to the screen
 * re-enter this chain at the matching step. The buttons and card links open other screens or web
 * pages built from the same ids and the Prefs token.
 */
package com.zendenor.leyixue.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util.Prefs;
import app.util.ToastUtils;

import com.zendenor.leyixue.R;
import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.ChapterDirCatalogueObj;
import com.zendenor.leyixue.support.api.models.bean.TikuBanbenObj;
import com.zendenor.leyixue.support.api.models.bean.TikuNianjiObj;
import com.zendenor.leyixue.support.api.models.response.ChapterDirCatalogueResponse;
import com.zendenor.leyixue.support.api.models.response.TikuBanbenListResponse;
import com.zendenor.leyixue.support.api.models.response.TikuNianjiListResponse;
import com.zendenor.leyixue.ui.view.CircularProgressView;
import com.google.gson.JsonObject;

import popup.PopupHelper;
import app.rx.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * K12科目详情页。
 */
public class SubjectDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shows one card per entry of pagerChapters; the selected index is mirrored in currentPage.
     */
    private ViewPager viewPager;
    private ChapterPagerAdapter pagerAdapter;
    private String subjectName;
    private String subjectId;
    /**
     * Chapters shown as cards; replaced wholesale by each catalogue response and may become null
     * if a response has no data, which the adapter counts as zero pages.
     */
    private List<ChapterDirCatalogueObj> pagerChapters = new ArrayList<>();
    /**
     * Index of the selected card, kept so a refresh can reselect the same position after the
     * catalogue is reloaded.
     */
    private int currentPage = 0;
    /**
     * Chapter whose sections fill the list below; loadChapterEvaluations reads its id, so it must
     * be set before that call.
     */
    private ChapterDirCatalogueObj currentChapter;

    private RecyclerView recyclerView;
    private ChapterAdapter chapterAdapter;
    /**
     * Sections of currentChapter; ChapterAdapter reads this field directly, so assigning a new
     * list and then calling notifyDataSetChanged is how the list is updated.
     */
    private List<ChapterDirCatalogueObj> chapterItems = new ArrayList<>();
    private TextView editionText;
    private TextView gradeText;
    /**
     * Grade choices from the server; starts empty so the grade popup shows no rows before the
     * first response.
     */
    private List<TikuNianjiObj> grades = new ArrayList<>();
    /**
     * Edition choices for the stored grade; null until onEditionsLoaded assigns it, which
     * EditionAdapter counts as zero rows.
     */
    private List<TikuBanbenObj> editions;
    /**
     * Held so a row click can dismiss the popup it belongs to; each showGradePopup call replaces
     * it with a new one.
     */
    private PopupHelper gradePopup;
    private PopupHelper editionPopup;
    private TikuBanbenObj selectedEdition;
    private TikuNianjiObj selectedGrade;
    private TextView moreText;
    private TextView emptyView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * False until the first onResume, which is skipped because onCreate already starts the full
     * load.
     */
    private boolean resumed;

    /**
     * Fills the two extras that onCreate reads back into subjectId and subjectName.
     */
    public static void start(Context context, String subjectId, String subjectName) {
        Intent intent = new Intent(context, SubjectDetailActivity.class);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("subject_name", subjectName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_detail);
        Intent intent = getIntent();
        intent.getStringExtra("vipCode");
        intent.getIntExtra("bookK12Id", 0);
        intent.getIntExtra("type", 0);
        intent.getStringExtra("xuekeid");
        // subjectId goes into most requests and links and subjectName becomes the title, so both
        // are read before initViews and loadGrades run.
        subjectId = intent.getStringExtra("subject_id");
        subjectName = intent.getStringExtra("subject_name");
        initViews();
        // Starts the grade, edition, catalogue and sections chain; nothing else triggers the first
        // load.
        loadGrades();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On a later resume, such as coming back from a practice page, the catalogue is refetched
        // without the loading dialog so card scores are current.
        if(!resumed){
            resumed = true;
            return;
        }
        refreshChapterCatalog();
    }

    private void initViews() {
        emptyView = findViewById(R.id.tv_empty);
        refreshLayout = findViewById(R.id.swipe_refresh);
        TextView titleText = findViewById(R.id.tv_title_subject);
        ImageView backView = findViewById(R.id.iv_back);
        this.viewPager = findViewById(R.id.viewpager);
        this.recyclerView = findViewById(R.id.recyclerview);
        this.editionText = findViewById(R.id.tv_edition);
        this.gradeText = findViewById(R.id.tv_grade);
        RelativeLayout layoutEdition = findViewById(R.id.rl_edition);
        this.moreText = findViewById(R.id.tv_more);
        TextView buttonBenceFuxi = findViewById(R.id.tv1);
        TextView buttonKnowledgePractice = findViewById(R.id.tv2);
        TextView buttonSpecialVideo = findViewById(R.id.tv3);
        TextView buttonRevision = findViewById(R.id.tv4);
        // subjectName was read from the intent just before this method, so the title can be set
        // once here.
        titleText.setText(subjectName);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.chapterAdapter = new ChapterAdapter();
        this.recyclerView.setAdapter(this.chapterAdapter);

        backView.setOnClickListener(this);
        layoutEdition.setOnClickListener(this);
        this.gradeText.setOnClickListener(this);
        buttonBenceFuxi.setOnClickListener(this);
        buttonKnowledgePractice.setOnClickListener(this);
        buttonSpecialVideo.setOnClickListener(this);
        buttonRevision.setOnClickListener(this);
        // reverseDrawingOrder false keeps the default child drawing order while
        // DepthPageTransformer scales each page.
        this.viewPager.setPageTransformer(false, new DepthPageTransformer());
        // One page on each side of the current card stays attached; with clipping of padding off
        // and a 20 px margin, neighbouring pages may draw into the pager's padding.
        this.viewPager.setOffscreenPageLimit(1);
        this.pagerAdapter = new ChapterPagerAdapter();
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setClipToPadding(false);
        this.viewPager.setPageMargin(20);

        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int index) {
                // currentPage is stored first so a later refresh returns to this card; the lookup
                // stays in range because the adapter counts the same pagerChapters list.
                currentPage = index;
                currentChapter = pagerChapters.get(index);
                // Each card selection replaces the section list with that chapter's sections.
                loadChapterEvaluations();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refetches with the stored ids; the spinner is stopped in
                // onChapterCatalogRefreshed.
                refreshChapterCatalog();
            }
        });
    }

    /**
     * Saves the stored edition, stage and grade plus this subject as the user's default on the
     * server, then loads the catalogue. A successful response or a network error both lead to
     * loadChapterCatalog; an unsuccessful response loads nothing from here.
     */
    public void saveEditionSettings() {
        JsonObject paramObject = new JsonObject();
        paramObject.addProperty("token", Prefs.getTikuToken());
        paramObject.addProperty("banbenId", Prefs.getEditionId());
        paramObject.addProperty("xueduanId", Prefs.getPharseId());
        paramObject.addProperty("nianjiId", Prefs.getGradeId());
        paramObject.addProperty("xuekeId", subjectId);
        tikuApiService.setUserDefaultData(paramObject).compose(RxSchedulers.applySchedulers()).subscribe((BaseResponse result) -> {
            if (result.success()) {
                loadChapterCatalog();
            }
        }, error -> {
            error.printStackTrace();
            loadChapterCatalog();
        });
    }

    /**
     * Builds a fresh list popup on every open, filled with the current editions and dropped below
     * the more label; a row click re-enters the chain at saveEditionSettings.
     */
    private void showEditionPopup(){
        View popupView = LayoutInflater.from(this).inflate(R.layout.tiku_grade_popupwindow, null);
        RecyclerView recycleView = popupView.findViewById(R.id.recycleview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        EditionAdapter editionAdapter = new EditionAdapter();
        // The adapter keeps the list reference it is given, so a null editions field yields an
        // empty popup.
        editionAdapter.setEditions(editions);
        recycleView.setAdapter(editionAdapter);
        recycleView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        editionAdapter.notifyDataSetChanged();
        editionPopup = new PopupHelper.PopupBuilder(this)
                .setView(popupView)
                .setFocusable(true)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(moreText,0,0);
    }

    /**
     * Same popup layout as the edition picker, but filled with grades and anchored under the grade
     * label; a row click re-enters the chain at loadEditions.
     */
    private void showGradePopup(){
        View popupView = LayoutInflater.from(this).inflate(R.layout.tiku_grade_popupwindow, null);
        RecyclerView recycleView = popupView.findViewById(R.id.recycleview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        GradeAdapter gradeAdapter = new GradeAdapter();
        gradeAdapter.setGrades(grades);
        recycleView.setAdapter(gradeAdapter);
        recycleView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        gradeAdapter.notifyDataSetChanged();
        gradePopup = new PopupHelper.PopupBuilder(this)
                .setView(popupView)
                .setFocusable(true)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(gradeText,0,0);
    }

    /**
     * Lists grades in the popup; choosing one changes the stored grade, which changes which
     * editions and chapters load next.
     */
    private class GradeAdapter extends RecyclerView.Adapter{

        private List<TikuNianjiObj> grades;

        public void setGrades(List<TikuNianjiObj> grades){
            this.grades = grades;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grade_tiku, parent, false);
            return new GradeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GradeViewHolder viewHolder = (GradeViewHolder) holder;
            TikuNianjiObj grade = grades.get(position);
            viewHolder.titleText.setText(grade.getGradeName());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // gradePopup is the popup showGradePopup just created, so this closes the one
                    // the row sits in before the reload starts.
                    gradePopup.dismiss();
                    // The grade id must reach Prefs before loadEditions, which reads it to build
                    // its request.
                    Prefs.setGradeId(grade.getGradeId());
                    gradeText.setText(grade.getGradeName());
                    loadEditions();
                }
            });
        }

        @Override
        public int getItemCount() {
            return grades != null ? grades.size() : 0;
        }

        class GradeViewHolder extends RecyclerView.ViewHolder {

            TextView titleText;

            public GradeViewHolder(View itemview){
                super(itemview);
                titleText = itemview.findViewById(R.id.tv_title);
            }
        }
    }

    /**
     * Lists editions in the popup; choosing one stores its id and saves it as the default, after
     * which the catalogue reloads.
     */
    private class EditionAdapter extends RecyclerView.Adapter{

        private List<TikuBanbenObj> editions;

        public void setEditions(List<TikuBanbenObj> editions){
            this.editions = editions;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grade_tiku, parent, false);
            return new EditionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            EditionViewHolder viewHolder = (EditionViewHolder) holder;
            TikuBanbenObj edition = editions.get(position);
            viewHolder.titleText.setText(edition.getName());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editionPopup.dismiss();
                    // Stored before saveEditionSettings because that call and the catalogue
                    // request after it read the edition id from Prefs.
                    Prefs.setEditionId(edition.getId());
                    editionText.setText(edition.getName());
                    saveEditionSettings();
                }
            });
        }

        @Override
        public int getItemCount() {
            return editions != null ? editions.size() : 0;
        }

        class EditionViewHolder extends RecyclerView.ViewHolder {

            TextView titleText;

            public EditionViewHolder(View itemview){
                super(itemview);
                titleText = itemview.findViewById(R.id.tv_title);
            }
        }
    }

    /**
     * Requests the sections of currentChapter, so currentChapter must be non-null; every caller
     * sets it first.
     */
    private void loadChapterEvaluations() {
        JsonObject paramObject = new JsonObject();
        paramObject.addProperty("token", Prefs.getTikuToken());
        paramObject.addProperty("chapterId", currentChapter.getId());
        tikuApiService.getChapterUnits(paramObject).compose(RxSchedulers.applySchedulers()).subscribe(
                result -> onChapterEvaluationsLoaded(result),
                error -> logChapterEvaluationError(error));

    }

    /**
     * Three outcomes: success with sections shows the list; success with none, or a failed
     * response after its message is toasted, shows the empty view and hides the list without
     * notifying the adapter.
     */
    private void onChapterEvaluationsLoaded(ChapterDirCatalogueResponse result) {
        if(result.success()){
            // Replacing the field before notifying is what lets ChapterAdapter see the new rows.
            chapterItems = result.getData();
            if(chapterItems != null && chapterItems.size() > 0){
                chapterAdapter.notifyDataSetChanged();
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                return;
            }
        }else {
            ToastUtils.show(result.getResultMessage());
        }
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Errors only print the stack trace, so the screen keeps whatever list it showed before.
     */
    private static void logChapterEvaluationError(Throwable error) {
        error.printStackTrace();
    }

    /**
     * Requests the editions for the stored stage, subject and grade; must follow a grade choice
     * because the grade id is read from Prefs.
     */
    private void loadEditions() {
        JsonObject paramObject = new JsonObject();
        paramObject.addProperty("token", Prefs.getTikuToken());
        paramObject.addProperty("pharseId", Prefs.getPharseId());
        paramObject.addProperty("subjectId", subjectId);
        paramObject.addProperty("gradeId", Prefs.getGradeId());
        tikuApiService.getTextbookEditions(paramObject).compose(RxSchedulers.applySchedulers()).subscribe(
                result -> onEditionsLoaded(result),
                error -> logEditionsError(error));
    }

    /**
     * Only a successful response continues the chain; a failed response or an error stops here, so
     * no catalogue loads.
     */
    private void onEditionsLoaded(TikuBanbenListResponse result) {
        if(result.success()){
            editions = result.getData();
            if(editions != null && editions.size() > 0){
                // The edition of another grade counts only if this grade's list holds it too.
                selectedEdition = null;
                // The loop does not stop at a match, so with duplicate ids the last matching
                // edition is chosen.
                for(TikuBanbenObj edition: editions){
                    if(TextUtils.equals(edition.getId(),Prefs.getEditionId())){
                        selectedEdition = edition;
                    }
                }
                // Example: the stored edition id is absent from this grade's list of three
                // editions, so the first of the three is chosen and its id overwrites Prefs.
                if(selectedEdition == null){
                    selectedEdition = editions.get(0);
                }
                editionText.setText(selectedEdition.getName());
                Prefs.setEditionId(selectedEdition.getId());
            }
            // Even with an empty or null list, the save and the catalogue load still run with
            // whatever edition id Prefs holds; the catalogue is requested here and again when the
            // save replies, so two catalogue responses can arrive.
            saveEditionSettings();
            loadChapterCatalog();
        }
    }

    private static void logEditionsError(Throwable error) {
        error.printStackTrace();
    }

    /**
     * Fetches the grades for the stored stage and subject; this is the first request of the
     * screen.
     */
    private void loadGrades() {
        JsonObject paramObject = new JsonObject();
        paramObject.addProperty("token", Prefs.getTikuToken());
        paramObject.addProperty("pharseId", Prefs.getPharseId());
        paramObject.addProperty("subjectId", subjectId);
        paramObject.addProperty("academicYear", false);
        tikuApiService.getGradeAll(paramObject).compose(RxSchedulers.applySchedulers()).subscribe(
                result -> onGradesLoaded(result),
                error -> logGradesError(error));
    }

    /**
     * Picks the grade whose id matches the stored one, falling back to the first, stores it and
     * moves on to editions; an empty, null or failed result ends the chain here.
     */
    private void onGradesLoaded(TikuNianjiListResponse result) {
        if(result.success()){
            grades = result.getData();
            if(grades != null && grades.size() > 0){
                for(TikuNianjiObj grade: grades){
                    // No break ends the loop, so the last match wins; selectedGrade is not cleared
                    // beforehand, so an earlier choice stays when nothing matches.
                    if(TextUtils.equals(grade.getGradeId(),Prefs.getGradeId())){
                        selectedGrade = grade;
                    }
                }
                // Example: the stored grade id matches none of four grades, so grades.get(0) is
                // chosen and its id written to Prefs for the edition request.
                if(selectedGrade == null){
                    selectedGrade = grades.get(0);
                }
                gradeText.setText(selectedGrade.getGradeName());
                Prefs.setGradeId(selectedGrade.getGradeId());
                loadEditions();
            }
        }
    }

    private static void logGradesError(Throwable error) {
        error.printStackTrace();
    }

    /**
     * Fetches the chapter list with every stored id and shows the loading dialog, which both
     * callbacks hide.
     */
    private void loadChapterCatalog() {
        JsonObject paramObject = new JsonObject();
        paramObject.addProperty("token", Prefs.getTikuToken());
        paramObject.addProperty("editionId", Prefs.getEditionId());
        paramObject.addProperty("pharseId", Prefs.getPharseId());
        paramObject.addProperty("gradeId", Prefs.getGradeId());
        paramObject.addProperty("subjectId", subjectId);
        showLoading(getString(R.string.load_tips));
        tikuApiService.getChapterDirCatalogue(paramObject).compose(RxSchedulers.applySchedulers()).subscribe(
                result -> onChapterCatalogLoaded(result),
                error -> logChapterCatalogError(error));
    }

    /**
     * On success the cards are rebuilt and the first chapter's sections load; an empty or null
     * list clears the sections and shows the empty view instead; a failed response only shows its
     * message and leaves the cards as they were.
     */
    private void onChapterCatalogLoaded(ChapterDirCatalogueResponse result) {
        hideLoading();
        if(result.success()){
            pagerChapters = result.getData();
            // Notifying before the size check lets the pager drop old cards even when the new list
            // is empty.
            pagerAdapter.notifyDataSetChanged();
            if(pagerChapters != null && pagerChapters.size() > 0){
                // The first card and its chapter are set explicitly, so the sections follow the
                // new list rather than the old currentPage.
                viewPager.setCurrentItem(0);
                this.currentChapter = pagerChapters.get(0);
                loadChapterEvaluations();
            }else{
                chapterItems = new ArrayList<>();
                chapterAdapter.notifyDataSetChanged();
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }else{
            ToastUtils.show(result.getResultMessage());
        }
    }

    /**
     * Hides the dialog shown by loadChapterCatalog so a failed request does not leave it on
     * screen.
     */
    private void logChapterCatalogError(Throwable error) {
        hideLoading();
        error.printStackTrace();
    }

    /**
     * Same request as loadChapterCatalog but without the loading dialog; used by swipe-to-refresh
     * and later resumes.
     */
    private void refreshChapterCatalog() {
        JsonObject paramObject = new JsonObject();
        paramObject.addProperty("token", Prefs.getTikuToken());
        paramObject.addProperty("editionId", Prefs.getEditionId());
        paramObject.addProperty("pharseId", Prefs.getPharseId());
        paramObject.addProperty("gradeId", Prefs.getGradeId());
        paramObject.addProperty("subjectId", subjectId);
        tikuApiService.getChapterDirCatalogue(paramObject).compose(RxSchedulers.applySchedulers()).subscribe(
                result -> onChapterCatalogRefreshed(result),
                error -> logRefreshError(error));
    }

    /**
     * Rebuilds the cards but tries to stay on currentPage, then reloads that chapter's sections.
     */
    private void onChapterCatalogRefreshed(ChapterDirCatalogueResponse result) {
        if(refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(false);
        }
        if(result.success()){
            pagerChapters = result.getData();
            pagerAdapter.notifyDataSetChanged();
            // Example: currentPage is 2 and the new list has five chapters, so card 2 stays
            // selected and its sections reload; with only two chapters the check below skips the
            // section load.
            viewPager.setCurrentItem(currentPage);
            // A catalogue without chapters has no sections to load.
            if (pagerChapters != null && pagerChapters.size() > currentPage) {
                currentChapter = pagerChapters.get(currentPage);
                loadChapterEvaluations();
            }
        }else{
            ToastUtils.show(result.getResultMessage());
        }
    }

    private static void logRefreshError(Throwable error) {
        error.printStackTrace();
    }

    @Override
    public void onClick(View view) {
        // Each case returns, so exactly one action runs per recognised click.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                return;
            case R.id.rl_edition:
                showEditionPopup();
                return;
            case R.id.tv_grade:
                showGradePopup();
                return;
            case R.id.tv1:
                // The grade and edition go to the next screen as the labels' visible text, not as
                // ids.
                BenCeFuXiActivity.start(this,subjectId,subjectName,gradeText.getText().toString(),editionText.getText().toString());
                return;
            case R.id.tv2:
                KnowledgePracticeActivity2.start(this,subjectId,subjectName);
                return;
            case R.id.tv3:
                K12VideoPlayerActivity4.start(this, subjectId);
                return;
            case R.id.tv4:
                // The page path carries the token, the subject id and the stored grade id.
                YuntiDetailActivity.launch(this, "https://exam.example/h5/exam/index.html#/revision/"+ Prefs.getTikuToken()+"/"+subjectId+"/"+Prefs.getGradeId(), "");
                return;
        }
    }

    /**
     * Pages the chapters in pagerChapters, reading the field at call time so a replaced list is
     * picked up after notifyDataSetChanged.
     */
    private class ChapterPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pagerChapters != null ? pagerChapters.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Each page's key object is its root view, since instantiateItem returns the view it
            // added.
            return view == obj;
        }

        @Override
        public int getItemPosition(Object obj) {
            // Reports every existing page as gone on each notifyDataSetChanged, so all cards are
            // recreated from the new chapter data instead of keeping old titles and scores.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = LayoutInflater.from(SubjectDetailActivity.this).inflate(R.layout.item_book_unit, null /*root*/);
            TextView titleText = itemView.findViewById(R.id.tv_title);
            TextView istestText = itemView.findViewById(R.id.tv_istest);
            TextView testText = itemView.findViewById(R.id.tv_test);
            TextView recordText = itemView.findViewById(R.id.tv_record);
            // The chapter is captured per page, so both link handlers use this card's id even
            // after the user swipes elsewhere.
            ChapterDirCatalogueObj chapter = pagerChapters.get(position);
            titleText.setText(chapter.getName());
            // Evaluated chapters show the score with the 分 suffix and a visible record link;
            // others show the not-evaluated label and hide the link.
            istestText.setText(chapter.isHasEvaluation() ? (chapter.getUserScore()+"分") : "未测评");
            recordText.setVisibility(chapter.isHasEvaluation() ? View.VISIBLE : View.GONE);
            testText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击测评后需要重新调用章节目录接口，刷新列表的得分以及测评结果字段
                    String url = "https://practice.example/h5/chapterpractice/#/site_practice/"+ Prefs.getTikuToken() +"/"+chapter.getId()+"/"+Prefs.getUserId()+"/"+Prefs.getPharseId()+"/"+subjectId+"/"+Prefs.getEditionId()+"/1";
                    YuntiDetailActivity.launch(SubjectDetailActivity.this, url, "");
                }
            });
            recordText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same path pieces as the practice link, minus its trailing segment.
                    String url = "https://practice.example/h5/chapterpractice/#/evaluation_echarts/"+ Prefs.getTikuToken() +"/"+chapter.getId()+"/"+Prefs.getUserId()+"/"+Prefs.getPharseId()+"/"+subjectId+"/"+Prefs.getEditionId();
                    YuntiDetailActivity.launch(SubjectDetailActivity.this, url, "");
                }
            });

            // The view must be attached here; destroyItem later removes this same view.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object obj) {
            container.removeView((View) obj);
        }
    }

    /**
     * Scales pages by their distance from the centre, with a 0.15 offset so even the resting card
     * sits slightly below full size.
     */
    public class DepthPageTransformer implements ViewPager.PageTransformer
    {
        private float MIN_SCALE = 0.85f;
        private float MAX_SCALE = 1f;

        @Override
        public void transformPage(View view, float position)
        {
            // Example: the centred page has position 0, so normalizedposition is -0.15 and the
            // scale is 0.85 + 0.85 × 0.15 = 0.9775; the next page at position 1 gets 0.85 and a
            // scale of 0.8725.
            final float normalizedposition = position - 0.15f;
            // Pages past position 1.15 on the right are held at MIN_SCALE.
            if (normalizedposition <= 1)
            {
                // Modify the default slide transition to shrink the page as well
                final float scaleFactor = MIN_SCALE + (1 - Math.abs(normalizedposition)) * (MAX_SCALE - MIN_SCALE);
                view.setScaleX(scaleFactor);
                // Pages right of position 0.15 shift left by twice their scale, under 2 px; pages
                // between -0.85 and 0.15 shift right by the same amount; a page at position -1
                // gets scale 0.8275 and no new translation.
                if (normalizedposition > 0)
                {
                    view.setTranslationX(-scaleFactor * 2f);
                }
                else if (normalizedposition < 0 && normalizedposition > -1)
                {
                    view.setTranslationX(scaleFactor * 2f);
                }
                view.setScaleY(scaleFactor);
            } else
            {
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);
            }
        }
    }

    /**
     * Lists the sections of currentChapter with a score ring; a row opens that section's detail
     * screen.
     */
    private class ChapterAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // No parent is passed, so the layout attributes on the row's root are not applied.
            View view = View.inflate(SubjectDetailActivity.this, R.layout.item_book_class, null /*root*/);
            return new ChapterViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            ChapterViewHolder viewHolder = (ChapterViewHolder) holder;
            ChapterDirCatalogueObj chapter = chapterItems.get(position);
            viewHolder.titleText.setText(chapter.getName());
            // Tested sections show the score with 分, others the untested label.
            viewHolder.statusText.setText(chapter.isHasEvaluation() ? (chapter.getUserScore()+"分") : "未测");
            if(chapter.isHasEvaluation()){
                // The score is parsed as an integer both for the ring progress and for the
                // threshold below.
                viewHolder.progressView.setProgress(Integer.valueOf(chapter.getUserScore()));
                // Scores under 60, e.g. 59, get the first colour pair; 60 and above get the second
                // pair.
                if(Integer.valueOf(chapter.getUserScore()) < 60){
                    viewHolder.progressView.setProgColor(R.color.color_EA724F);
                    viewHolder.progressView.setBackColor(R.color.color_FC9E83);
                }else{
                    viewHolder.progressView.setProgColor(R.color.color_59B879);
                    viewHolder.progressView.setBackColor(R.color.color_AAD5A7);
                }
            }else{
                viewHolder.progressView.setProgress(0);
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the section screen with the subject id and name plus this row's id and
                    // name.
                    UnitDetailActivity.start(SubjectDetailActivity.this, subjectId, subjectName, chapter.getId(), chapter.getName());
                }
            });
        }

        @Override
        public int getItemCount() {
            return chapterItems != null ? chapterItems.size() : 0;
        }

        class ChapterViewHolder extends RecyclerView.ViewHolder {

            TextView titleText;
            TextView statusText;
            CircularProgressView progressView;

            public ChapterViewHolder(View itemview){
                super(itemview);
                titleText = itemview.findViewById(R.id.tv_title);
                statusText = itemview.findViewById(R.id.tv_status);
                progressView = itemview.findViewById(R.id.progress);
            }
        }
    }
}
