/*
 * Splash screen that routes the user to MainActivity or LoginActivity and meanwhile signs in again
 * in the background with the stored phone and password. The login chain runs as a series of
 * callbacks: requestLogin, then saveLoginInfo stores the profile in Prefs, then requestTikuLogin,
 * then saveTikuAccount stores the token and role, then uploadUserInfo sends a Base64 string built
 * from those Prefs. If the user agreement was accepted earlier, a Timer counts down and, on
 * reaching zero, opens MainActivity when an account is stored and LoginActivity otherwise. The
 * skip button makes the same choice at once. Otherwise an agreement dialog is shown, and accepting
 * it leads to LoginActivity.
 */
package com.zendenor.leyixue.ui.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialog.UserAgreeDialog;
import app.network.ApiClient;
import app.network.ApiClientProvider;
import app.rx.RxSchedulers;
import app.util.ImageLoader;
import app.util.Prefs;

import com.zendenor.leyixue.R;
import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.AccountObj;
import com.zendenor.leyixue.support.api.models.response.LoginResponse;
import com.zendenor.leyixue.support.api.models.response.TikuAccountResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity implements View.OnClickListener {

    public ImageView adImageView;
    public TextView nextButton;

    //倒计时
    public int countdown = 5;
    //定时任务
    public Timer timer = new Timer();
    /**
     * Runs on the Timer's background thread, so all view work and navigation are posted to the UI
     * thread.
     */
    public TimerTask countdownTask = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only the first tick, while countdown is still 5, loads the splash image and
                    // shows the skip button, and only if the activity is still alive.
                    if(countdown==5 && !isActivityGone(SplashActivity.this)) {
                        ImageLoader.loadImage(R.drawable.iv_splash, adUrl, adImageView);
                        nextButton.setVisibility(View.VISIBLE);
                    }
                    // With a 200 ms period, ticks at 200, 400, 600, 800 and 1000 ms show "跳过 4"
                    // down to "跳过 0", and the fifth tick moves on.
                    countdown--;
                    nextButton.setText("跳过 " + countdown);
                    if (countdown < 1) {
                        // Cancelling first stops any later tick from navigating again.
                        timer.cancel();

                        // The stored account JSON, written by saveLoginInfo in this launch or an
                        // earlier one, decides the destination; if the background login has not
                        // stored it yet, LoginActivity is opened.
                        if(!TextUtils.isEmpty(Prefs.getAccount())) {
                            MainActivity.start(SplashActivity.this);
                        }
                        else {
                            LoginActivity.start(SplashActivity.this);
                        }
                        finish();
                    }
                }
            });
        }
    };


    /**
     * 启动图片地址
     */
    public String adUrl = ApiClient.host("https://cdn.example/images/launch_page02.png");

    /**
     * activity为空、正在结束或已销毁时返回true
     */
    public static boolean isActivityGone(Activity activity) {
        // isDestroyed is only checked on API 17 and above; on older versions only null and
        // finishing count as gone.
        return activity == null || activity.isFinishing()
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }

    /**
     * 保存题库账户及登陆信息
     */
    private void saveTikuAccount(TikuAccountResponse response) {
        // Nothing is stored and no upload happens unless the call succeeded and returned data.
        if(response.success() && response.getData()!=null) {
            //保存登陆信息
            Prefs.setTikuToken(response.getData().getToken());
            // Role, user id and class id all come from the user info nested in the response data.
            Prefs.setTikuRole(response.getData().getUserInfo().getRole());
            Prefs.setTikuUserid(response.getData().getUserInfo().getId());
            Prefs.setClassId(response.getData().getUserInfo().getClassId());

            //保存用户信息（到服务器）
            uploadUserInfo();
        }
    }

    public static void logTikuError(Throwable t) {
        // Failures are only printed; the countdown and navigation go on as normal.
        t.printStackTrace();
    }

    /**
     * 保存登录信息
     */
    private void saveLoginInfo(LoginResponse response) {
        // On failure nothing is stored and the question-bank login is not attempted.
        if(response.success()) {
            AccountObj userInfo = response.getData().getUserInfo();
            //保存登陆信息
            Gson gson = new Gson();
            // The whole user object is saved as JSON; whether this value is non-empty is what
            // routes the user to MainActivity.
            Prefs.setAccount(gson.toJson(userInfo));//账号信息
            Prefs.setUserToken(response.getData().getToken());
            Prefs.setRealName(userInfo.getRealname());
            Prefs.setUserName(userInfo.getUserName());
            Prefs.setPopularizeCode(userInfo.getPopularizeCode());
            Prefs.setIsStaff(userInfo.getIsStaff());
            Prefs.setUserid(userInfo.getUserID());
            Prefs.setIsEmployee(userInfo.getIsEmployee());
            Prefs.setParentUserid(userInfo.getParentId());
            Prefs.setIsTeamApply(userInfo.getIsTeamApply());
            Prefs.setVideoLiveStatus(userInfo.getVideoLiveStatus());
            Prefs.setRoleCode(userInfo.getRoleCode());
            Prefs.setIsGoldvip(userInfo.getIsGoldVip());
            Prefs.setDirectNum(userInfo.getDirectNum());
            Prefs.setIsHomeEditionVip(userInfo.getIsHomeEditionVip());
            // The role type is stored before requestTikuLogin, which reads it to pick the role id.
            Prefs.setRoleType(userInfo.getRoleType());

            //登录题库账号
            requestTikuLogin();
        }
    }

    public static void logLoginError(Throwable t) {
        t.printStackTrace();
    }


    /**
     * 请求题库登录
     */
    public final void requestTikuLogin() {
        // Role type "1" maps to role id "1"; any other value, including a missing one, maps to
        // "2".
        String roleId = "1";
        if (!TextUtils.equals(Prefs.getRoleType(), "1")) {
            roleId = "2";
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("appId", "APP_ID_PLACEHOLDER");
        // The stored main-account phone and password are reused as the question-bank credentials.
        jsonObject.addProperty("account", Prefs.getPhone());
        jsonObject.addProperty("password", Prefs.getPsw());
        jsonObject.addProperty("name", Prefs.getRealName());
        jsonObject.addProperty("role", roleId);
        jsonObject.addProperty("systemSign", "TIKU");

        ApiClientProvider.getInstance().getTikuApi().createTikuToken(jsonObject)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> saveTikuAccount(response), error -> logTikuError(error));
    }

    /**
     * 请求登录
     */
    public final void requestLogin() {
        // With no stored phone or password the whole chain is skipped, so a first launch makes no
        // network call.
        if(TextUtils.isEmpty(Prefs.getPhone()) || TextUtils.isEmpty(Prefs.getPsw())) {
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("account", Prefs.getPhone());
        jsonObject.addProperty("password", Prefs.getPsw());
        jsonObject.addProperty("systemSign", "EMS");

        ApiClientProvider.getInstance().getMainApi().getLoginToken(jsonObject)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> saveLoginInfo(response), error -> logLoginError(error));
    }


    public final void initViews() {
        adImageView = findViewById(R.id.imageview);
        nextButton = findViewById(R.id.tv_next);
        nextButton.setOnClickListener(this);
    }

    /**
     * 用户协议对话框
     */
    public final void showPrivacyDialog() {
        // Choosing "暂不使用" closes the screen without saving consent, so the dialog comes back on
        // the next launch.
        UserAgreeDialog dialog = UserAgreeDialog.newInstance();
        dialog.setTitle("用户协议")
                .setMessage("1.请充分阅读并理解")
                .setNegativeButton("暂不使用", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .setPositiveButton("同意", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Accepting saves consent and always goes to LoginActivity, whatever
                        // account is stored.
                        dialog.dismiss();
                        Prefs.setAgreeUser(true);
                        LoginActivity.start(SplashActivity.this);
                        finish();
                    }
                });
        dialog.show(getSupportFragmentManager(), "");
        // Set after show so that back or an outside tap can't close it; the user has to pick a
        // button.
        dialog.setCancelable(false);
    }


    public final void uploadUserInfo() {
        String roleId = "1";
        if (!TextUtils.equals(Prefs.getRoleType(), "1")) {
            roleId = "2";
        }

        StringBuilder builder = new StringBuilder();
        // Eight fields joined with "|": phone, password, real name, role id, phone again,
        // popularize code, the literal "app", and the question-bank token; a null value is
        // appended as the text "null".
        builder.append(Prefs.getPhone()).append("|")
                .append(Prefs.getPsw()).append("|")
                .append(Prefs.getRealName()).append("|")
                .append(roleId).append("|")
                .append(Prefs.getPhone()).append("|")
                .append(Prefs.getPopularizeCode()).append("|")
                .append("app").append("|")
                .append(Prefs.getTikuToken());

        byte[] bytes = builder.toString().getBytes();
        // Encoded with the platform default charset, and Base64.DEFAULT wraps lines at 76
        // characters and ends with a newline.
        String userInfoStr = Base64.encodeToString(bytes, Base64.DEFAULT);

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userinfo", userInfoStr);

        ApiClientProvider.getInstance().getH5Api().syncUserInfo(jsonObject)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> onUserInfoSuccess(response), error -> logUserInfoError(error));
    }

    /**
     * The sync response is ignored.
     */
    public static void onUserInfoSuccess(BaseResponse response) {

    }

    public static void logUserInfoError(Throwable t) {
        t.printStackTrace();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // Cancels the countdown so that a pending tick can't start a second activity after
                // the skip.
                if (timer != null) timer.cancel();

                if(!TextUtils.isEmpty(Prefs.getAccount())) {
                    MainActivity.start(SplashActivity.this);
                }
                else {
                    LoginActivity.start(SplashActivity.this);
                }
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        initViews();

        // The background login starts before the agreement check, so it runs whether or not the
        // dialog is shown.
        requestLogin();

        //同意了用户协议
        if (Prefs.isAgreeUser()) {
            // The first tick comes after 200 ms and then one tick every 200 ms.
            timer.schedule(countdownTask, 200, 200);
        } else {
            //未同意时，弹出用户协议
            showPrivacyDialog();
        }
    }
}
