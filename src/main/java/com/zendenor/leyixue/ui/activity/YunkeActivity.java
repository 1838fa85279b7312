/*
 * Lets the user pick a grade and a subject, then opens a search with those selections. The
 * selections are kept in Prefs. initViews clears the stored names and ids. loadGrades then fetches
 * the grades, stores any grade the server marks as selected, and if a grade id ends up stored it
 * fetches that grade's subjects. The pickers show gradeList and subjectList and refresh their
 * labels from Prefs, and the search button passes the stored ids. A share sheet sends a poster
 * link built from the user's popularize codes with two random captions.
 */
package com.zendenor.leyixue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendenor.leyixue.R;
import com.zendenor.leyixue.support.api.models.bean.NianjiObj;
import com.zendenor.leyixue.support.api.models.bean.XuekeObj;
import com.zendenor.leyixue.support.api.models.response.K12XuekeListResponse;
import com.zendenor.leyixue.support.api.models.response.YunKeNianjiListResponse;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.dialog.GradeDialog;
import app.dialog.PhotoPickerDialog;
import app.dialog.SubjectDialog;
import app.rx.RxSchedulers;
import app.util.FileShareUtils;
import app.util.Prefs;
import app.util.ToastUtils;

/**
 * 云课首页，用户可以选择年级、学科进入云课搜索界面
 */
public class YunkeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both lists start empty and are replaced whole by server responses. The pickers treat an
     * empty list as still loading.
     */
    public List<NianjiObj> gradeList = new ArrayList<>();
    public List<XuekeObj> subjectList = new ArrayList<>();
    public TextView gradeView;
    public TextView subjectView;
    /**
     * Filled in initViews with twenty captions, which showShareDialog draws from.
     */
    public String[] tips;

    public String url;

    public static void start(Context context) {
        context.startActivity(new Intent(context, YunkeActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yunke);
        // initViews sets gradeView and resets the stored selections, and the grade callback relies
        // on both.
        initViews();
        loadGrades();
    }

    /**
     * 获取年级数据
     */
    public final void loadGrades() {
        JsonObject params = new JsonObject();
        params.addProperty("token", Prefs.getUserToken());
        // This loading indicator is hidden in onGradesLoaded and onGradeError.
        showLoading(getString(R.string.load_tips));
        BaseActivity.apiService.getNianjiList(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> onGradesLoaded(response), e -> onGradeError(e));
    }

    /**
     * 获取学科数据
     */
    public final void loadSubjects() {
        // Subjects depend on the grade. The request sends the stored grade k12Id, which
        // onGradesLoaded or the grade picker must have set beforehand.
        JsonObject params = new JsonObject();
        params.addProperty("token", Prefs.getUserToken());
        params.addProperty("k12Id", Prefs.getYunkeNianjiK12Id());
        BaseActivity.apiService.getXuekeList(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> onSubjectsLoaded(response), e -> onSubjectError(e));
    }

    private void onSubjectsLoaded(K12XuekeListResponse response) {
        // A response that is not a success leaves subjectList as it was.
        if (response.success()) {
            subjectList = response.getData();
        }
    }


    private void onGradesLoaded(YunKeNianjiListResponse response) {
        // Hides the loading indicator started in loadGrades before the result is checked, so it is
        // hidden on every outcome.
        hideLoading();
        if (response.success()) {
            gradeList = response.getData();
            if (gradeList.size() > 0) {
                // Every grade flagged as selected writes its name and ids to Prefs, and the loop
                // does not break. If the 2nd and 5th grades were both flagged, the 5th would end
                // up stored and shown.
                for (NianjiObj grade : gradeList) {
                    if (grade.isHasSelected()) {
                        gradeView.setText(grade.getName());
                        Prefs.setYunkeNianjiK12Id(grade.getK12Id());
                        Prefs.setYunkeNianjiName(grade.getName());
                        Prefs.setYunkeXueduanId(grade.getXueduan());
                        Prefs.setYunkeBanbenId(grade.getBanbenId());
                    }
                }
                // A grade the server pre-selects needs its subjects too.
                if (Prefs.getYunkeNianjiK12Id() != 0) {
                    loadSubjects();
                }
            }
        } else if (response.tokenLost()) {
            // When the token is lost, the user is sent to login and this screen closes. Any other
            // failed response is silently ignored.
            ToastUtils.show("登录过期，请重新登录");
            LoginActivity.start(YunkeActivity.this);
            finish();
        }
    }

    private void onGradeError(Throwable e) {
        // Only the stack trace is printed. gradeList stays empty, so the grade picker keeps
        // reporting that data is loading.
        hideLoading();
        e.printStackTrace();
    }

    private void onSubjectError(Throwable e) {
        e.printStackTrace();
    }

    public final void initViews() {
        ImageView ivBack = findViewById(R.id.iv_back);
        ImageView ivBg = findViewById(R.id.iv_bg);
        ImageView ivShare = findViewById(R.id.iv_share);
        Button btnSearch = findViewById(R.id.btn_search);
        LinearLayout selectNianji = findViewById(R.id.layout_select_grade);
        LinearLayout selectXueke = findViewById(R.id.layout_select_subject);
        gradeView = findViewById(R.id.tv_select_grade);
        subjectView = findViewById(R.id.tv_select_subject);
        ivBack.setOnClickListener(this);
        ivBg.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        selectNianji.setOnClickListener(this);
        selectXueke.setOnClickListener(this);
        tips = new String[]{
                "智能云课.海量知识点.只为您精准推荐",
                "智能云课.精准推荐知识点确保精准学习",
                "智能云课.智能老师.精准推荐知识点",
                "智能云课.那里不会学那里.精准讲解",
                "智能云课.您的一对一专业智能老师",
                "智能云课.考入C9名校的知识点全覆盖",
                "智能云课.只为您推荐最精准的学习方法",
                "智能云课.学习质量是提高成绩的法宝",
                "智能云课.正确的学习方法是提高成绩的法宝",
                "智能云课.告别“盲补战术”提高学习质量",
                "智能云课.节约学习时间快速提分",
                "智能云课.精准学习拒绝“盲补战术”",
                "智能云课.你要学的知识点.我都有",
                "智能云课.随时随地学习碎片化知识点",
                "智能云课.总有您不会的.推荐您要学的",
                "智能云课.名师归纳好的知识点.您不学？",
                "智能云课.题目不会做？先学知识点吧",
                "智能云课.用最少的时间.学习最刚需的知识",
                "智能云课.还有知识盲点？不存在的",
                "智能云课.弥补知识漏洞.毫无压力"
        };
        // Each visit starts with empty names and zero ids. The grade id therefore stays 0 until
        // the server flags a grade or the grade picker stores one.
        Prefs.setYunkeXueKeName("");
        Prefs.setYunkeNianjiName("");
        Prefs.setYunkeXueKeK12Id(0);
        Prefs.setYunkeNianjiK12Id(0);
        Prefs.setYunkeXueduanId(0);
        Prefs.setYunkeBanbenId(0);
    }

    public final void showShareDialog() {
        // Employees (flag "1") get the parent's code followed by their own code. Everyone else
        // gets their own code followed by 0.
        if (TextUtils.equals(Prefs.getIsEmployee(), "1")) {
            url = "https://poster.example/frontend/poster/register/CloudLesson/" + Prefs.getParentPopularizeCode() + "/" + Prefs.getPopularizeCode();
        } else {
            url = "https://poster.example/frontend/poster/register/CloudLesson/" + Prefs.getPopularizeCode() + "/0";
        }
        // The two captions are drawn independently, so first and second can be the same line. Both
        // are fixed when the dialog opens and are shared by both buttons.
        final String first = tips[new Random().nextInt(tips.length)];
        final String second = tips[new Random().nextInt(tips.length)];
        final PhotoPickerDialog dialog = PhotoPickerDialog.newInstance();
        dialog.setCameraLabel("微信好友");
        dialog.setAlbumLabel("朋友圈");
        dialog.setCameraListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The session share gets both caption lines. The timeline share below passes only
                // the first line and an empty second.
                FileShareUtils.shareToFriend(YunkeActivity.this, url, first, second, BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
            }
        });
        dialog.setAlbumListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The moments share sends the launcher icon as its bitmap, the same as the friend
                // share.
                FileShareUtils.shareToMoments(YunkeActivity.this, url, first, "", BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * 选择年级，选择后重新获取学科数据
     */
    public final void showGradePicker() {
        // An empty grade list means the grade request has not succeeded yet, so the picker is not
        // shown.
        if (gradeList.size() == 0) {
            ToastUtils.show("获取数据中，请稍后重试");
            return;
        }
        final GradeDialog picker = GradeDialog.newInstance();
        picker.setGradeList(gradeList);
        picker.setGradeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the dialog closes, the label is read from the stored grade name and
                // subjects are reloaded for the stored grade id. subjectList is replaced when that
                // response succeeds.
                picker.dismiss();
                gradeView.setText(Prefs.getYunkeNianjiName());
                loadSubjects();
            }
        });
        picker.show(getSupportFragmentManager(), "");
    }

    /**
     * 选择学科
     */
    public final void showSubjectPicker() {
        // Requires both a loaded grade list and a grade label that no longer reads 选择年级. A grade
        // that is chosen but whose subjects have not come back yet is caught by the second check.
        if (gradeList.size() == 0 || "选择年级".equals(gradeView.getText().toString().trim())) {
            ToastUtils.show("请先选择年级");
            return;
        }
        if (subjectList.size() == 0) {
            ToastUtils.show("获取数据中，请稍后重试");
            return;
        }
        final SubjectDialog picker = SubjectDialog.newInstance();
        picker.setSubjectList(subjectList);
        picker.setSubjectClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker.dismiss();
                subjectView.setText(Prefs.getYunkeXueKeName());
            }
        });
        picker.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                showShareDialog();
                break;
            case R.id.btn_search:
                // Zero ids become empty strings. With no subject picked and grade id 35, the call
                // gets "" and "35". The two labels are passed exactly as displayed, and "2" is a
                // fixed argument.
                K12SearchActivity.start(this, "",
                        Prefs.getYunkeXueKeK12Id() == 0 ? "" : String.valueOf(Prefs.getYunkeXueKeK12Id()),
                        Prefs.getYunkeNianjiK12Id() == 0 ? "" : String.valueOf(Prefs.getYunkeNianjiK12Id()),
                        "2",
                        gradeView.getText().toString(),
                        subjectView.getText().toString()
                );
                break;
            case R.id.layout_select_grade:
                showGradePicker();
                break;
            case R.id.layout_select_subject:
                showSubjectPicker();
                break;
        }
    }
}
