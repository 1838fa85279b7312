/*
 * Shows a menu screen whose four buttons open other activities and whose share button offers a
 * two-target share sheet. onCreate fills the tip pool and builds the share link from the referral
 * codes in Prefs. showShareDialog later reads both fields, so it depends on onCreate having run.
 * All clicks arrive in the single onClick and are routed by view id.
 */
package com.zendenor.leyixue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendenor.leyixue.R;
import app.dialog.PhotoPickerDialog;
import app.util.FileShareUtils;
import app.util.Prefs;

import java.util.Random;

public class HomeZuJuanActivity extends BaseActivity implements View.OnClickListener{

/**
 * Pool of share texts filled in onCreate; showShareDialog indexes it at random, so it must be set
 * and non-empty before any share.
 */
public String[] tips;
    /**
     * Link sent by both share targets, built once in onCreate from the stored referral codes.
     */
    public String shareUrl;
    public static void start(Context context) {
        Intent starter = new Intent(context, HomeZuJuanActivity.class);
        context.startActivity(starter);

    }

    public final void initViews() {
        ImageView back = findViewById(R.id.iv_back);
        ImageView share = findViewById(R.id.iv_share);
        ImageView top = findViewById(R.id.iv_top);
        TextView btn1 = findViewById(R.id.btn1);
        TextView btn2 = findViewById(R.id.btn2);
        TextView btn3 = findViewById(R.id.btn3);
        TextView btn4 = findViewById(R.id.btn4);

        back.setOnClickListener(this);
        share.setOnClickListener(this);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);

    }
public final void showShareDialog() {
    // Title and description are drawn independently, so with 14 tips each draw is one of 14 and
    // both may land on the same tip.
    String title=tips[new Random().nextInt(tips.length)];
    String description=tips[new Random().nextInt(tips.length)];
    // The photo-picker dialog's camera and album slots are reused as the friend and moments
    // targets; each listener dismisses the dialog before sharing.
    PhotoPickerDialog dialog = PhotoPickerDialog.newInstance();
    dialog.setCameraLabel("微信好友");
    dialog.setAlbumLabel("朋友圈");
    dialog.setCameraListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {dialog.dismiss();
            FileShareUtils.shareToFriend(HomeZuJuanActivity.this,shareUrl,title,description, BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));

        }
    });
    dialog.setAlbumListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) { dialog.dismiss();
            // Moments shares pass an empty description, unlike the friend share.
            FileShareUtils.shareToMoments(HomeZuJuanActivity.this,shareUrl,title,"", BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));

        }
    });
    dialog.show(getSupportFragmentManager(),"");
}
    @Override
    public void onClick(View v) {
        // btn1 and btn2 open the same AiZuJuanActivity with mode 0 or 1; ids not listed here are
        // ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                showShareDialog();
                break;
            case R.id.btn1:
                AiZuJuanActivity.start(HomeZuJuanActivity.this,0);

                break;
            case R.id.btn2:
                AiZuJuanActivity.start(HomeZuJuanActivity.this,1);
                break;
            case R.id.btn3:
                ShiJuanListActivity.start(HomeZuJuanActivity.this);

                break;
            case R.id.btn4:
                CuotiGradeListActivity.start(HomeZuJuanActivity.this,1);

                break;
        }
    }

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_zujuan);
        // initViews must follow setContentView because it looks up views in this layout.
        initViews();
        tips = new String[]{
                "智能组卷.推荐盲点题.让学生18分钟找到学习盲点",
                "智能组卷.诊断学习盲点.确保精准练习.达到快速提分",
                "智能组卷.精准查漏补缺.精准推送盲点试题",
                "智能组卷.你离211985还有多远.精准推送学习盲点",
                "智能组卷.省状元市状元县状元精准推送学习盲点",
                "智能组卷.你离重点学校还有多远.查漏补缺弯道超车",
                "智能组卷.你离C9名校还有多远.精准查找学习盲点",
                "智能组卷.18分钟极速找出学习知识漏洞.再精准补缺",
                "智能组卷.18分钟告诉你离满分的距离.再精准练习",
                "智能组卷.告别题海测试.极速找出学习盲点",
                "18分钟找出学习漏洞.精准练习尽在智能组卷",
                "知识存在漏洞.不知道该补哪里.智能组卷告诉你",
                "智能组卷.精准找出学习漏洞.精准推送练习试卷",
                "智能组卷.帮您找到了不能满分的原因.再精准练习"
        };
        // The shared poster link carries the referral codes of the current user
        if (TextUtils.equals(Prefs.getIsEmployee(),"1")) {
            // Employees get two path segments: the parent code, then their own code.
            shareUrl = "https://web.portal.example/frontend/poster/register/TestPaper/" + Prefs.getParentPopularizeCode() +"/" + Prefs.getPopularizeCode();

        } else {
            // Everyone else gets their own code with a literal 0 as the second segment.
            shareUrl = "https://web.portal.example/frontend/poster/register/TestPaper/" + Prefs.getPopularizeCode() + "/0";

        }


    }
}
