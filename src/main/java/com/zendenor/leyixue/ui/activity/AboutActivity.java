/*
 * Shows an about screen with a fixed version label, and sends taps on its rows to one click
 * handler. Back closes the screen, and the update row checks the Bugly Beta upgrade state. Two
 * rows open agreement pages in WebViewActivity, and the cache row asks for confirmation in a
 * MessageDialog before clearing. initViews must run after setContentView so that its lookups find
 * the layout's views.
 */
package com.zendenor.leyixue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendenor.leyixue.R;
import com.tencent.bugly.beta.Beta;

import app.dialog.MessageDialog;
import app.util.CacheUtils;
import app.util.ToastUtils;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts the screen with a plain explicit intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initViews();

    }

    public final void initViews() {
        ImageView iv_back = findViewById(R.id.iv_back);
        TextView tv_version = findViewById(R.id.tv_version);
        RelativeLayout rl_update = findViewById(R.id.rl_update);
        RelativeLayout rl_yinsi = findViewById(R.id.rl_yinsi);
        RelativeLayout rl_unrigist = findViewById(R.id.rl_unrigist);
        RelativeLayout rl_clear_cache = findViewById(R.id.rl_clear_cache);
        RelativeLayout rl_user_xieyi = findViewById(R.id.rl_user_xieyi);
        TextView tv_exit = findViewById(R.id.tv_exit);

        // The version text is a literal string, so it changes only when this line is edited.
        tv_version.setText("版本:1.0.5(20211224)");

        // The activity itself is the one listener for all these views, and onClick tells them
        // apart by view id.
        iv_back.setOnClickListener(this);
        rl_update.setOnClickListener(this);
        rl_yinsi.setOnClickListener(this);
        rl_unrigist.setOnClickListener(this);
        rl_clear_cache.setOnClickListener(this);
        rl_user_xieyi.setOnClickListener(this);
        tv_exit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The two agreement cases share these variables and pass them to WebViewActivity.start.
        String title, url;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_update:
                // No pending upgrade info means the app is already up to date
                if (Beta.getUpgradeInfo() == null) {
                    ToastUtils.show("已经是最新版本");
                } else {
                    // Otherwise the Bugly Beta upgrade library is asked to check for and present
                    // the upgrade.
                    Beta.checkUpgrade();
                }
                break;
            case R.id.rl_yinsi:
                title = "隐私协议";
                url = "https://web.example/frontend/privacy/app";
                WebViewActivity.start(this, title, url);
                break;
            case R.id.rl_clear_cache:
                MessageDialog dialog = MessageDialog.newInstance();
                dialog.setMessage("是否确认清除缓存？");
                // Both buttons dismiss the dialog, but only the positive one clears the cache.
                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // AboutActivity.this is needed here because plain this would refer to the
                        // anonymous listener.
                        CacheUtils.clearCache(AboutActivity.this);
                        ToastUtils.show("清除成功");
                    }
                });
                // The dialog is shown as a fragment with an empty tag.
                dialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.rl_user_xieyi:
                title = "用户协议";
                url = "https://web.example/frontend/privacy/user/app";
                WebViewActivity.start(this, title, url);
                break;
        }
    }
}
