/*
 * Lets the user choose a question-bank selection (the xueduan and xueke pair, then the nianji) and
 * shows it on two pager pages built from ZujuanVersionFragment and ZujuanBookFragment. onCreate
 * reads the intent extras and either logs in to get a token, whose success then runs the same
 * loads, or goes straight to loadDefaultInfo and loadXueduanList. Prefs holds the shared state:
 * every request reads its token and ids from Prefs, and each selection or default-info reply
 * writes them back. A subject or grade change calls loadVersions, whose success hands the editions
 * to versionFragment and then posts the selection through saveSelection. The save reply, success
 * or error, ends the fragment's loading state and may refresh bookFragment.
 */
package com.zendenor.leyixue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import adapter.BaseFragmentPagerAdapter;

import com.zendenor.leyixue.R;
import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.TikuBanbenObj;
import com.zendenor.leyixue.support.api.models.bean.TikuDefultInfoObj;
import com.zendenor.leyixue.support.api.models.bean.TikuNianjiObj;
import com.zendenor.leyixue.support.api.models.bean.TikuXueduanObj;
import com.zendenor.leyixue.support.api.models.response.TikuAccountResponse;
import com.zendenor.leyixue.support.api.models.response.TikuBanbenListResponse;
import com.zendenor.leyixue.support.api.models.response.TikuDefultInfoResponse;
import com.zendenor.leyixue.support.api.models.response.TikuNianjiListResponse;
import com.zendenor.leyixue.support.api.models.response.TikuXueduanListResponse;
import com.zendenor.leyixue.ui.view.CustomViewPager;
import com.google.gson.JsonObject;

import app.dialog.TikuSubjectDialog;

import app.ui.fragment.ZujuanBookFragment;
import fragment.ZujuanVersionFragment;

import java.util.ArrayList;
import java.util.List;

import popup.PopupHelper;

import app.rx.RxSchedulers;

import app.util.Prefs;

public class AiZuJuanActivity extends BaseActivity implements View.OnClickListener {
    private ImageView cursorView;
    private TextView xuekeText;
    private TextView gradeText;
    private TextView tabOneText;
    private TextView tabTwoText;
    private TextView[] tabViews;
    private CustomViewPager viewPager;
    /**
     * Holds the two pages, at index 0 the version fragment and at index 1 the book fragment;
     * TabPagerAdapter keeps this same list object, and setupPages clears and refills it.
     */
    private ArrayList<Fragment> fragments=new ArrayList<>();
    private ZujuanVersionFragment versionFragment;
    private ZujuanBookFragment bookFragment;
    /**
     * Read from the "zujuan_type" extra with default 0; the fragments receive it only when
     * classStr is empty.
     */
    private int zujuanType=0;
    private String classStr;
    /**
     * A value of 0 makes loadDefaultInfo send type 0, and any other value sends type 1; a value of
     * exactly 1 also hides the first tab for some subjects.
     */
    private int homeworkType;

    /**
     * Starts empty and is replaced wholesale by a successful getStageList reply; the subject
     * dialog gets whatever list is here when it opens.
     */
    private List<TikuXueduanObj> xueduanList =new ArrayList<>();
    /**
     * Replaced by each successful grade-list reply; the grade popup shows the list held here when
     * it is opened.
     */
    private List<TikuNianjiObj> nianjiList =new ArrayList<>();
    private PopupHelper gradePopup;

    /**
     * Measured tab widths, filled lazily either in onWindowFocusChanged or in the first
     * onPageSelected; moveCursor indexes into it, so it must be set before moveCursor runs.
     */
    private int [] tabWidths;
    private float offsetX=0;
    /**
     * Lets onWindowFocusChanged place the cursor only once, even though focus changes many times
     * over the activity's life.
     */
    boolean firstLayout=true;

    /**
     * Sets only "zujuan_type", so an activity started here has a null classStr and a homeworkType
     * of 0, because onCreate reads those extras with their defaults.
     */
    public static void start(Context context,int type) {
        Intent starter = new Intent(context, AiZuJuanActivity.class);
        starter.putExtra("zujuan_type", type);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_zujuan);
        zujuanType=getIntent().getIntExtra("zujuan_type", 0);
        classStr=getIntent().getStringExtra("classstr");
        homeworkType=getIntent().getIntExtra("homeworktype", 0);
        initViews();
        // Without a stored token, login runs first and its reply starts the two loads; with a
        // token both loads start at once and run side by side, each showing and hiding the loading
        // indicator.
        if (TextUtils.isEmpty(Prefs.getTikuToken())) {
            login();
        }
        else {
            loadDefaultInfo();
            loadXueduanList();
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        //表示第一次layout，只需要一次即可。
        if (firstLayout){
            if (tabWidths==null) {
                tabWidths = new int[]{tabOneText.getWidth(),tabTwoText.getWidth()};
            }
            moveCursor(0);
            firstLayout=false;
        }
    }

    private void initViews() {
        ImageView backImage=findViewById(R.id.iv_back);
        xuekeText=findViewById(R.id.tv_xueke);
        gradeText=findViewById(R.id.tv_grade);
        tabOneText=findViewById(R.id.tv_one);
        tabTwoText=findViewById(R.id.tv_two);
        cursorView=findViewById(R.id.cursor);
        viewPager=findViewById(R.id.viewpager);
        TextView tipsText=findViewById(R.id.tv_empty);
        LinearLayout contentLayout=findViewById(R.id.ll_content);

        tabViews=new TextView[]{tabOneText, tabTwoText};
        // The cursor is drawn as a plain blue bar; moveCursor sets its width and x position.
        cursorView.setBackgroundColor(getResources().getColor(R.color.color_blue));

        backImage.setOnClickListener(this);
        xuekeText.setOnClickListener(this);
        gradeText.setOnClickListener(this);
        tabOneText.setOnClickListener(this);
        tabTwoText.setOnClickListener(this);
    }

    /**
     * Each call builds new fragments, and versionFragment and bookFragment always point at the
     * newest pair. When classStr is set they get classstr and homeworktype; otherwise they get
     * only zujuanType.
     */
    private void setupPages() {
        // Clearing first stops repeated calls, one per successful default-info reply, from adding
        // more than two pages to the shared list.
        fragments.clear();
        versionFragment=new ZujuanVersionFragment();
        bookFragment=new ZujuanBookFragment();
        Bundle versionBundle=new Bundle();
        Bundle bookBundle=new Bundle();
        if (!TextUtils.isEmpty(classStr)){
            versionBundle.putString("classstr", classStr);
            versionBundle.putInt("homeworktype", homeworkType);
            bookBundle.putString("classstr", classStr);
            bookBundle.putInt("homeworktype", homeworkType);
        }
        else {
            versionBundle.putInt("zujuanType", zujuanType);
            bookBundle.putInt("zujuanType", zujuanType);
        }
        versionFragment.setArguments(versionBundle);
        bookFragment.setArguments(bookBundle);
        fragments.add(versionFragment);
        fragments.add(bookFragment);

        // A new adapter on each call replaces the old one, so the pager drops the previous
        // fragments and shows the fresh pair.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(adapter);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Fallback for when a page is selected before the first focus callback has
                // captured the widths.
                if (tabWidths==null) {
                    tabWidths = new int[]{tabOneText.getWidth(),tabTwoText.getWidth()};
                }
                resetTabColors();
                // Resets both tabs to the normal text colour, then turns only the selected tab
                // blue.
                tabViews[position].setTextColor(getResources().getColor(R.color.color_blue));
                moveCursor(position);
                // The grade selector applies only to the first page, so it is hidden while the
                // second page is shown.
                switch (position) {
                    case 0:
                        gradeText.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        gradeText.setVisibility(View.GONE);
                        break;
                        default:
                }

            }
        });

    }

    public void moveCursor(int i) {
        // Reset because the loop below adds to it; without this the cursor would drift further
        // right on each call.
        offsetX=0;
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) cursorView.getLayoutParams();
        // The bar spans the tab minus its left padding on both sides, for example a 200 px tab
        // with 24 px padding gives a 152 px bar.
        params.width=tabWidths[i]-2*tabViews[i].getPaddingLeft();
        cursorView.setLayoutParams(params);
        // Sums the widths of the tabs to the left; for i = 1 with a 200 px first tab and 24 px
        // padding the cursor lands at x = 224.
        for (int j=0;j<i;j++) {
            offsetX+=tabViews[j].getWidth();
        }
        cursorView.setX(offsetX+tabViews[i].getPaddingLeft());
    }

    public void resetTabColors(){
        tabOneText.setTextColor(getResources().getColor(R.color.text));
        tabTwoText.setTextColor(getResources().getColor(R.color.text));
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_xueke:
                // If the stage list has not arrived yet, the dialog gets the initial empty list.
                TikuSubjectDialog subjectDialog=TikuSubjectDialog.newInstance();
                subjectDialog.setSections(xueduanList);
                subjectDialog.setSubjectListener(new SubjectListener() {
                    @Override
                    public void onSubjectSelected(String sectionId, String sectionName, String subjectId, String subjectName) {
                        subjectDialog.dismiss();
                        xuekeText.setText(sectionName+subjectName);
                        // When homeworkType is 1 and the subject is 语文, the pager is pinned to
                        // page 1, the first tab and cursor are hidden and swiping is turned off;
                        // any other choice returns to page 0 with all three restored.
                        if (homeworkType==1&&TextUtils.equals("语文",subjectName)){
                            viewPager.setCurrentItem(1);
                            tabOneText.setVisibility(View.GONE);
                            cursorView.setVisibility(View.GONE);
                            viewPager.setCanScroll(false);
                        }
                        else {
                            viewPager.setCurrentItem(0);
                            tabOneText.setVisibility(View.VISIBLE);
                            cursorView.setVisibility(View.VISIBLE);
                            viewPager.setCanScroll(true);
                        }
                        // When the chosen names match those already stored, the grade list is not
                        // fetched again and the current grade is kept. Otherwise the grades for
                        // the new pair are fetched first, so the first grade becomes the selection
                        // before the versions load.
                        if (TextUtils.equals(sectionName, Prefs.getTikuXueduanName())&&TextUtils.equals(subjectName, Prefs.getTikuXuekeName())) {
                            Prefs.setTikuXueduanId(sectionId);
                            Prefs.setTikuXueduanName(sectionName);
                            Prefs.setTikuXuekeId(subjectId);
                            Prefs.setTikuXuekeName(subjectName);
                            loadVersions(true);
                        }
                        else {
                            JsonObject postBody=new JsonObject();
                            postBody.addProperty("token", Prefs.getTikuToken());
                            postBody.addProperty("pharseId",sectionId);
                            postBody.addProperty("subjectId",subjectId);
                            postBody.addProperty("academicYear",false);
                            tikuApiService.getGradeAll(postBody)
                                    .compose(RxSchedulers.applySchedulers())
                                    .subscribe(response -> onSubjectNianjiResponse(sectionId, sectionName, subjectId, subjectName, response), err -> onSubjectNianjiError(err));
                        }
                    }

                    // Prefs change only on success. With an empty grade list, the old nianji id
                    // and name stay in Prefs and are sent with the new pair to loadVersions.
                    private void onSubjectNianjiResponse(String sectionId, String sectionName, String subjectId, String subjectName, TikuNianjiListResponse response) {
                        if (response.success()) {
                            nianjiList =response.getData();
                            if (nianjiList.size()>0) {
                                gradeText.setText(nianjiList.get(0).getGradeName());
                                Prefs.setTikuNianjiId(nianjiList.get(0).getGradeId());
                                Prefs.setTikuNianjiName(nianjiList.get(0).getGradeName());
                            }
                            Prefs.setTikuXueduanId(sectionId);
                            Prefs.setTikuXueduanName(sectionName);
                            Prefs.setTikuXuekeId(subjectId);
                            Prefs.setTikuXuekeName(subjectName);
                            loadVersions(true);
                        }
                    }

                    // On failure the label already shows the new subject, but Prefs keep the
                    // previous selection.
                    private void onSubjectNianjiError(Throwable err) {
                        err.printStackTrace();
                    }
                });
                subjectDialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.tv_grade:
                showGradePopup();
                break;
            case R.id.tv_one:
                // Grade visibility is set here as well as in onPageSelected, so it is right even
                // if the page listener does not fire.
                viewPager.setCurrentItem(0);
                gradeText.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_two:
                viewPager.setCurrentItem(1);
                gradeText.setVisibility(View.GONE);
            default:
        }
    }

    /**
     * Posts the five ids now in Prefs. In this class banbenId is written only by
     * onDefaultInfoResponse, so a subject or grade change sends the stored banbenId with the new
     * ids. The loadbook flag is passed through to onSaveResponse or onSaveError.
     */
    public void saveSelection(boolean loadbook) {
        JsonObject postBody=new JsonObject();
        postBody.addProperty("token", Prefs.getTikuToken());
        postBody.addProperty("banbenId",Prefs.getTikuBanbenId());
        postBody.addProperty("xueduanId",Prefs.getTikuXueduanId());
        postBody.addProperty("nianjiId", Prefs.getTikuNianjiId());
        postBody.addProperty("xuekeId",Prefs.getTikuXuekeId());
        tikuApiService.setUserDefaultData(postBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> onSaveResponse(loadbook, response), err -> onSaveError(loadbook, err));
    }

    /**
     * Reply path for loadBanbenList only: it calls updateVersions rather than setVersions and,
     * unlike onBanbenListResponse, does not save the selection.
     */
    private void onVersionListResponse(TikuBanbenListResponse response) {
        hideLoading();
        if (response.success()) {
            versionFragment.updateVersions(response.getData());
        }
    }

    /**
     * A new popup is built on each tap and kept in gradePopup so a row click in GradeAdapter can
     * dismiss it.
     */
    private void showGradePopup() {
        View gradeView = LayoutInflater.from(this).inflate(R.layout.tiku_grade_popupwindow, null);
        setupPopupList(gradeView);
        gradePopup = new PopupHelper.PopupBuilder(this)
                .setView(gradeView)
                .setFocusable(true)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(gradeText, 0, 0);
    }

    /**
     * The adapter gets the nianjiList object held at this moment; a later reply that replaces the
     * field does not change a popup that is already open.
     */
    private void setupPopupList(View popupView) {

        RecyclerView gradeRecyclerView=popupView.findViewById(R.id.recycleview);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        gradeRecyclerView.setLayoutManager(manager);
        GradeAdapter adapter=new GradeAdapter();
        adapter.setGrades(nianjiList);
        gradeRecyclerView.setAdapter(adapter);
        gradeRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter.notifyDataSetChanged();
    }

    /**
     * Rows for the grade popup; a null list gives zero rows instead of failing in getItemCount.
     */
    public class GradeAdapter extends RecyclerView.Adapter {
        private List<TikuNianjiObj> grades;

        public void setGrades(List<TikuNianjiObj> grades) {
            this.grades = grades;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_grade_tiku,viewGroup,false);
            return new GradeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            GradeViewHolder holder=(GradeViewHolder) viewHolder;
            TikuNianjiObj grade=grades.get(position);
            holder.gradeTitle.setText(grade.getGradeName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Choosing a grade stores it and reloads the versions with loadbook false, so
                    // the save that follows does not refresh bookFragment.
                    gradePopup.dismiss();
                    Prefs.setTikuNianjiId(grade.getGradeId());
                    Prefs.setTikuNianjiName(grade.getGradeName());
                    gradeText.setText(grade.getGradeName());
                    loadVersions(false);
                }
            });
        }

        @Override
        public int getItemCount() {
            return grades!=null?grades.size():0;
        }

        public class GradeViewHolder extends RecyclerView.ViewHolder {
            TextView gradeTitle;
            public GradeViewHolder(View itemView) {
                super(itemView);
                gradeTitle=itemView.findViewById(R.id.tv_title);
            }
        }
    }

    /**
     * Returns pages by position from the shared list, so its count follows what setupPages put
     * there.
     */
    public class TabPagerAdapter extends BaseFragmentPagerAdapter {

        private List<Fragment> fragments;

        public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * 登录
     */
    private void login() {
        // A stored role of "1" is sent as "1"; any other value, including none, is sent as "2".
        String role=TextUtils.equals(Prefs.getTikuRole(), "1")?"1":"2";
        JsonObject postBody=new JsonObject();
        postBody.addProperty("appId", "YOUR_APP_ID");
        postBody.addProperty("account", Prefs.getPhone());
        postBody.addProperty("password", Prefs.getPsw());
        postBody.addProperty("name", Prefs.getRealName());
        postBody.addProperty("role", role);
        postBody.addProperty("systemSign", "TIKU");
        // Both onAccountResponse and onAccountError hide this indicator.
        showLoading(getString(R.string.load_tips));
        tikuApiService.createTikuToken(postBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> onAccountResponse(response), err -> onAccountError(err));
    }

    private void onAccountResponse(TikuAccountResponse response) {
        hideLoading();
        // A failed reply, missing data or an empty token ends the flow here: no pages are built
        // and no lists are loaded.
        if (response.success()&&response.getData()!=null) {
            String token=response.getData().getToken();
            if (!TextUtils.isEmpty(token)) {
                Prefs.setTikuToken(token);
                // Besides the token, the reply's role, user id and class id are stored for later
                // requests.
                Prefs.setTikuRole(response.getData().getUserInfo().getRole());
                Prefs.setTikuUserid(response.getData().getUserInfo().getId());
                Prefs.setClassId(response.getData().getUserInfo().getClassId());
                loadDefaultInfo();
                loadXueduanList();
            }
        }
    }


    private void loadDefaultInfo() {
        JsonObject postBody=new JsonObject();
        postBody.addProperty("token", Prefs.getTikuToken());
        // Maps homeworkType to 0 or 1; for example a homeworkType of 2 sends type 1.
        postBody.addProperty("type",homeworkType==0?0:1);
        showLoading(getString(R.string.load_tips));
        tikuApiService.getUserDefault(postBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> onDefaultInfoResponse(response), err -> onDefaultInfoError(err));
    }

    /**
     * The pager pages are built only here, so until a successful reply with data versionFragment
     * and bookFragment stay null. The eight Prefs values are written before setupPages and the
     * follow-up loads, because those loads read their ids from Prefs.
     */
    private void onDefaultInfoResponse(TikuDefultInfoResponse response) {
        hideLoading();
        if (response.success()) {
            TikuDefultInfoObj defaultInfo=response.getData();
            if (defaultInfo!=null) {
                Prefs.setTikuXueduanId(defaultInfo.getXueduanId());
                Prefs.setTikuXueduanName(defaultInfo.getXueduanName());
                Prefs.setTikuXuekeId(defaultInfo.getXuekeId());
                Prefs.setTikuXuekeName(defaultInfo.getXuekeName());
                Prefs.setTikuNianjiId(defaultInfo.getNianjiId());
                Prefs.setTikuNianjiName(defaultInfo.getNianjiName());
                Prefs.setTikuBanbenId(defaultInfo.getBanbenId());
                Prefs.setTikuBanbenName(defaultInfo.getBanbenName());
                setupPages();
                xuekeText.setText(defaultInfo.getXueduanName()+defaultInfo.getXuekeName());
                gradeText.setText(defaultInfo.getNianjiName());
                // The grade list needs both the xueduan and xueke ids; the editions also need a
                // nianji id. For example, empty nianji id loads grades but no editions.
                if (!TextUtils.isEmpty(defaultInfo.getXueduanId())&&!TextUtils.isEmpty(defaultInfo.getXuekeId())){
                    loadNianjiList();
                    if (!TextUtils.isEmpty(defaultInfo.getNianjiId())) {
                        loadBanbenList();
                    }
                }
                // The first tab is hidden when homeworkType is 1 and either the joined names equal
                // 小学英语 or the subject alone is 语文; otherwise all tabs stay usable.
                if (homeworkType==1&&(TextUtils.equals("小学英语", defaultInfo.getXueduanName()+defaultInfo.getXuekeName())||TextUtils.equals("语文", defaultInfo.getXuekeName()))){
                    tabOneText.setVisibility(View.GONE);
                    cursorView.setVisibility(View.GONE);
                    viewPager.setCanScroll(false);
                    viewPager.setCurrentItem(1);
                }
                else {
                    tabOneText.setVisibility(View.VISIBLE);
                    cursorView.setVisibility(View.VISIBLE);
                    viewPager.setCanScroll(true);
                }
            }
        }
    }

    /**
     * Sends the same request as loadBanbenList, but its reply goes through onBanbenListResponse,
     * which goes on to saveSelection and carries loadbook along.
     */
    private void loadVersions(boolean loadbook) {
        JsonObject postBody=new JsonObject();
        postBody.addProperty("token", Prefs.getTikuToken());
        postBody.addProperty("pharseId",Prefs.getTikuXueduanId());
        postBody.addProperty("subjectId",Prefs.getTikuXuekeId());
        postBody.addProperty("gradeId",Prefs.getTikuNianjiId());
        showLoading(getString(R.string.load_tips));
        tikuApiService.getTextbookEditions(postBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> onBanbenListResponse(loadbook, response), err -> onBanbenListError(err));
    }

    /**
     * Fills xueduanList for the subject dialog; it needs only the token.
     */
    private void loadXueduanList(){
        JsonObject postBody=new JsonObject();
        postBody.addProperty("token", Prefs.getTikuToken());
        showLoading(getString(R.string.load_tips));
        tikuApiService.getStageList(postBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> onXueduanListResponse(response), err -> onXueduanListError(err));
    }

    /**
     * Run only from onDefaultInfoResponse after it stores the ids; the subject dialog fetches
     * grades with its own request.
     */
    private void loadNianjiList(){
        JsonObject postBody=new JsonObject();
        postBody.addProperty("token", Prefs.getTikuToken());
        postBody.addProperty("pharseId",Prefs.getTikuXueduanId());
        postBody.addProperty("subjectId",Prefs.getTikuXuekeId());
        postBody.addProperty("academicYear",false);
        showLoading(getString(R.string.load_tips));
        tikuApiService.getGradeAll(postBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> onNianjiListResponse(response), err -> onNianjiListError(err));
    }

    /**
     * Used for the first editions load after default info; its reply only updates the version page
     * and saves nothing.
     */
    private void loadBanbenList(){
        JsonObject postBody=new JsonObject();
        postBody.addProperty("token", Prefs.getTikuToken());
        postBody.addProperty("pharseId",Prefs.getTikuXueduanId());
        postBody.addProperty("subjectId",Prefs.getTikuXuekeId());
        postBody.addProperty("gradeId",Prefs.getTikuNianjiId());
        showLoading(getString(R.string.load_tips));
        tikuApiService.getTextbookEditions(postBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> onVersionListResponse(response), err -> onVersionListError(err));
    }

    /**
     * On failure the previous list is kept, so the popup may show grades for an older selection.
     */
    private void onNianjiListResponse(TikuNianjiListResponse response) {
        hideLoading();
        if (response.success()) {
            nianjiList = response.getData();
        }
    }

    private void onAccountError(Throwable err){
        hideLoading();
        err.printStackTrace();
    }

    private void onDefaultInfoError(Throwable err){
        hideLoading();
        err.printStackTrace();
    }

    private void onXueduanListResponse(TikuXueduanListResponse response) {
        hideLoading();
        if (response.success()) {
            xueduanList =response.getData();
        }
    }

    private void onXueduanListError(Throwable err){
        hideLoading();
        err.printStackTrace();
    }

    /**
     * The save runs after every successful reply, even when there is no version page to update.
     */
    private void onBanbenListResponse(boolean loadBook,TikuBanbenListResponse response) {
        hideLoading();
        if (response.success()) {
            List<TikuBanbenObj> versions = response.getData();
            // Without the default info the pages were never built.
            if (versionFragment != null) {
                versionFragment.setVersions(versions);
            }
            saveSelection(loadBook);
        }
    }

    private void onBanbenListError(Throwable err) {
        hideLoading();
        err.printStackTrace();
    }

    private void onNianjiListError(Throwable err) {
        hideLoading();
        err.printStackTrace();
    }

    private void onVersionListError(Throwable err) {
        hideLoading();
        err.printStackTrace();
    }

    /**
     * The reply's success flag is not checked; success and error both end the version page's
     * loading state and, when loadBook is true, refresh the book page.
     */
    private void onSaveResponse(boolean loadBook,BaseResponse response) {
        if (versionFragment!=null) {
            versionFragment.hideLoading();
        }
        if (bookFragment!=null&&loadBook) {
            bookFragment.refreshData();
        }
    }

    /**
     * Matches onSaveResponse, so a failed save still leaves the pages usable.
     */
    private void onSaveError(boolean loadbook, Throwable err) {
        err.printStackTrace();
        if (versionFragment!=null) {
            versionFragment.hideLoading();
        }
        if (bookFragment!=null&&loadbook) {
            bookFragment.refreshData();
        }
    }

    /**
     * Implemented inline in onClick; the section and subject names are joined without a separator
     * for the label, for example a section name and subject name shown side by side.
     */
    public interface SubjectListener{
        void onSubjectSelected(String sectionId, String sectionName,String subjectId, String subjectName);
    }
}
