/*
 * Shows an animated image and the number of scanned chapters, then opens a comprehensive-diagnosis
 * web page. start passes the subject id, the ids string and the count under keys that onCreate
 * reads back. initViews puts the count in the label, and the result button builds the page URL
 * from stored preferences plus subjectId and ids.
 */
package com.zendenor.leyixue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.Prefs;

import com.zendenor.leyixue.R;
import com.zendenor.leyixue.ui.view.GifView;

/**
 * 综合诊断收取的gif界面
 */
public class GifActivity extends BaseActivity implements View.OnClickListener {

    public String subjectId;
    public String ids;
    /**
     * Defaults to 0 when missing, giving the label "扫描到0章".
     */
    public int idNum;

    public final void initViews() {
        ImageView iv_back = findViewById(R.id.iv_back);
        GifView gifView = findViewById(R.id.gif1);
        TextView scanCountText = findViewById(R.id.tv1);
        TextView resultButton = findViewById(R.id.tv2);

        scanCountText.setText("扫描到" + idNum + "章");
        gifView.setMovieResource(R.drawable.oh);

        iv_back.setOnClickListener(this);
        resultButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            // The path follows the pattern noted below: token, grade, phase, subject, edition,
            // then the ids string as the chapter segment, inserted as-is.
            case R.id.tv2:
                /**
                 * "#/comprehensive_diagnosis/{token}/{gradeId}/{phraseId}/{subjectId}/{editionId}/{chapId}"
                 */
                String url = "https://h5.example/apph5/exam/index.html#/comprehensive_diagnosis/" + Prefs.getTikuToken() + "/" + Prefs.getGradeIdUpDown() + "/" + Prefs.getPharseId() + "/" + subjectId + "/" + Prefs.getEditionId() + "/" + ids;
                // Opened with an empty title.
                YuntiDetailActivity.launch(this, url, "");
                break;
        }
    }

    public static void start(Context context, String subjectId, String ids, int idNum) {
        Intent intent = new Intent(context, GifActivity.class);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("ids", ids);
        intent.putExtra("id_num", idNum);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif);
        Intent intent = getIntent();
        subjectId = intent.getStringExtra("subject_id");
        ids = intent.getStringExtra("ids");
        idNum = intent.getIntExtra("id_num", 0);
        initViews();
    }
}
