/*
 * Runs the settings screen: a version label, an about page, password change, logout and account
 * cancellation. Logout and cancellation share one MessageDialog for confirmation. Password change
 * opens the reset screen with the phone stored in Prefs. Logout, and cancellation that succeeds or
 * reports a lost token, clear the stored token, account, password and promotion code, open the
 * login screen and close this one.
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
import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.google.gson.JsonObject;

import app.util.Prefs;
import app.util.ToastUtils;
import app.rx.RxSchedulers;
import app.dialog.MessageDialog;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created on first use and reused by both confirmations. Each click resets the message and
     * both buttons, so the most recently opened action decides what "确定" does.
     */
    public MessageDialog confirmDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initViews();
    }

    public final void initViews() {

        ImageView backView = findViewById(R.id.iv_back);
        TextView versionView = findViewById(R.id.tv_version);
        RelativeLayout aboutView = findViewById(R.id.rl_about);
        RelativeLayout editPswLayout = findViewById(R.id.rl_edit_psw); //重置密码
        RelativeLayout unregisterLayout= findViewById(R.id.rl_unregist); //注销
        TextView logOutView = findViewById(R.id.tv_login_out);

        // The version text is a fixed literal.
        versionView.setText("版本:1.0.5(20211224)");
        backView.setOnClickListener(this);
        aboutView.setOnClickListener(this);
        editPswLayout.setOnClickListener(this);
        logOutView.setOnClickListener(this);
        unregisterLayout.setOnClickListener(this);
    }



    /**
     * Sends the stored token to logOff. The reply is handled by onUnregisterResponse, and a failed
     * call is only logged.
     */
    public final void sendUnregisterRequest() {
        JsonObject object = new JsonObject();
        object.addProperty("token", Prefs.getUserToken());
        apiService.logOff(object).compose(RxSchedulers.applySchedulers())
                .subscribe(this::onUnregisterResponse, SettingActivity::onUnregisterError);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.rl_unregist: //注销
                if (confirmDialog == null) {
                    confirmDialog = MessageDialog.newInstance();
                }
                // The message and listeners are set every time because the same dialog also serves
                // logout.
                confirmDialog.setMessage("是否确认注销账号？");
                confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        confirmDialog.dismiss();
                        //注销
                        sendUnregisterRequest();

                    }
                });

                confirmDialog.show(getSupportFragmentManager(), "");
                break;

            case R.id.rl_about:
                AboutActivity.start(SettingActivity.this);
                break;

            case R.id.rl_edit_psw:
                // If no phone is stored, the reset screen opens with an empty phone field.
                ResetPswActivity.start(SettingActivity.this, Prefs.getPhone());
                break;

            case R.id.tv_login_out:
                if (confirmDialog == null) {
                    confirmDialog = MessageDialog.newInstance();
                }
                confirmDialog.setMessage("是否确认退出登录？");
                confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        confirmDialog.dismiss();
                        // Prefs are cleared in this same click, after the login screen is
                        // requested and before this screen finishes. The stored phone, real name
                        // and user name are not cleared.
                        LoginActivity.start(SettingActivity.this);

                        Prefs.setUserToken("");
                        Prefs.setAccount("");
                        Prefs.setPsw("");
                        Prefs.setPopularizeCode("");
                        finish();
                    }
                });

                confirmDialog.show(getSupportFragmentManager(), "");
                break;
        }
    }

    private void onUnregisterResponse(BaseResponse response) {
        // The server message is always shown. When the token is lost, a second toast follows it.
        ToastUtils.show(response.getResultMessage());

        // A lost token is treated like a success, so the local session is cleared either way. Any
        // other failure leaves the user signed in on this screen.
        if (response.success() || response.tokenLost()) {

            if (!response.success()) {
                ToastUtils.show("登录过期，请重新登录");
            }
            // The cancelled account is cleared as logout does, so the next start does not go to Main.
            Prefs.setUserToken("");
            Prefs.setAccount("");
            Prefs.setPsw("");
            Prefs.setPopularizeCode("");
            LoginActivity.start(SettingActivity.this);
            finish();
        }
    }

    /**
     * Only logs; the user sees no message when the request itself fails.
     */
    public static void onUnregisterError(Throwable e) {
        e.printStackTrace();
    }
}
