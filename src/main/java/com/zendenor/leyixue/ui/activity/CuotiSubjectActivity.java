/*
 * Shows counts for one subject and opens a further screen for each row. onCreate reads the subject
 * id and name from the intent, and initViews fills the title and wires six click targets to
 * onClick. loadCounts then fetches the numbers once into four text views. Four of the rows open a
 * web page in YuntiDetailActivity, built from the stored token, a fixed segment per row and the
 * subject id, while the fourth row opens ErrorKnowledgeActivity instead.
 */
package com.zendenor.leyixue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.Prefs;
import com.zendenor.leyixue.R;
import com.zendenor.leyixue.support.api.models.response.CuotiCountObj;
import com.zendenor.leyixue.support.api.models.response.CuotiCountResponse;
import com.google.gson.JsonObject;

import app.rx.RxSchedulers;

/**
 * 描述：学科详情
 */

public class CuotiSubjectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Looked up from tv1 to tv4 in that order in initViews, and written only by onCountLoaded.
     */
    public TextView twoCountView, sevenCountView, halfYearCountView, knowledgeCountView;

    public String subjectId, subjectName;

    /**
     * The subject id travels under the key xuekeK12Id and is read back in onCreate as subjectId.
     */
    public static void start(Context context, String xuekeK12Id, String subjectName) {
        Intent intent = new Intent(context, CuotiSubjectActivity.class);
        intent.putExtra("xuekeK12Id", xuekeK12Id);
        intent.putExtra("subjectName", subjectName);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cuoti_subject);
        subjectId = getIntent().getStringExtra("xuekeK12Id");
        subjectName = getIntent().getStringExtra("subjectName");
        // The extras are read first because the title uses subjectName. initViews must run before
        // loadCounts because onCountLoaded writes to the views it looks up.
        initViews();
        loadCounts();
    }

    public final void loadCounts() {
        JsonObject object = new JsonObject();
        object.addProperty("token", Prefs.getTikuToken());
        object.addProperty("subjectId", subjectId);
        // No spinner is shown and nothing retries. Errors only reach logError, which is static
        // because it uses no activity state.
        tikuApiService.getErrorBookCount(object).compose(RxSchedulers.applySchedulers())
                .subscribe(this::onCountLoaded, CuotiSubjectActivity::logError);
    }

    /**
     * Writes only when the response succeeded and carries data; otherwise the views keep their
     * layout text. The three counts are shown with String.valueOf. The knowledge number goes into
     * 包含%s个知识点, so 12 shows as 包含12个知识点.
     */
    private void onCountLoaded(CuotiCountResponse cuotiCountResponse) {
        if (cuotiCountResponse.success()) {
            CuotiCountObj obj = cuotiCountResponse.getData();
            if (obj != null) {
                twoCountView.setText(String.valueOf(obj.getTwoCount()));
                sevenCountView.setText(String.valueOf(obj.getSevenCount()));
                halfYearCountView.setText(String.valueOf(obj.getHalfYearCount()));
                knowledgeCountView.setText(String.format("包含%s个知识点", obj.getKnowledgeNum()));
            }
        }
    }

    public static void logError(Throwable throwable) {
        throwable.printStackTrace();
    }

    public final void initViews() {
        ImageView backView = findViewById(R.id.iv_back);
        TextView titleView = findViewById(R.id.tv_title);
        // The title is the subject name followed by 错题本.
        titleView.setText(subjectName + "错题本");

        twoCountView = findViewById(R.id.tv1);
        sevenCountView = findViewById(R.id.tv2);
        halfYearCountView = findViewById(R.id.tv3);
        knowledgeCountView = findViewById(R.id.tv4);

        LinearLayout llTwoDays = findViewById(R.id.ll1);
        LinearLayout llOneWeek = findViewById(R.id.ll2);
        LinearLayout llHalfYear = findViewById(R.id.ll3);
        LinearLayout llKnowledge = findViewById(R.id.ll4);
        LinearLayout llAll = findViewById(R.id.ll5);

        backView.setOnClickListener(this);
        llTwoDays.setOnClickListener(this);
        llOneWeek.setOnClickListener(this);
        llHalfYear.setOnClickListener(this);
        llKnowledge.setOnClickListener(this);
        llAll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // url stays empty for the back and knowledge targets, which do not use it.
        String url = "";
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll1:
                // Each web row builds the same path from the stored token, a fixed segment and the
                // subject id: ll1 uses 1, ll2 uses 2, ll3 uses 3 and ll5 uses 0. The second
                // argument to launch is always an empty string.
                url = "https://quiz.example/exam/#/wrong_question/" + Prefs.getTikuToken() + "/1/" + subjectId;
                YuntiDetailActivity.launch(CuotiSubjectActivity.this, url, "");
                break;
            case R.id.ll2:
                url = "https://quiz.example/exam/#/wrong_question/" + Prefs.getTikuToken() + "/2/" + subjectId;
                YuntiDetailActivity.launch(CuotiSubjectActivity.this, url, "");
                break;
            case R.id.ll3:
                url = "https://quiz.example/exam/#/wrong_question/" + Prefs.getTikuToken() + "/3/" + subjectId;
                YuntiDetailActivity.launch(CuotiSubjectActivity.this, url, "");
                break;
            case R.id.ll4:
                //知识点
                ErrorKnowledgeActivity.start(CuotiSubjectActivity.this, subjectId);
                break;
            case R.id.ll5:
                url = "https://quiz.example/exam/#/wrong_question/" + Prefs.getTikuToken() + "/0/" + subjectId;
                YuntiDetailActivity.launch(CuotiSubjectActivity.this, url, "");
                break;
        }
    }
}
