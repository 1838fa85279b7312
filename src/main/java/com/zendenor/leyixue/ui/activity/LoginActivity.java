/*
 * Signs a user in with phone and password, then chains two more requests that share state through
 * Prefs. A valid form goes to getLoginToken, and onLoginSuccess saves the account fields and the
 * exact phone and password the user typed. loginTiku reads those values back from Prefs to get a
 * tiku token, and onTikuLogin stores that token before uploadUserInfo, which needs it, runs.
 * MainActivity then starts without waiting for the upload. The order matters, because each step
 * reads what the step before it wrote to Prefs.
 */
package com.zendenor.leyixue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zendenor.leyixue.R;
import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.AccountObj;
import com.zendenor.leyixue.support.api.models.response.LoginResponse;
import com.zendenor.leyixue.support.api.models.response.TikuAccountResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.network.ApiClientProvider;
import app.rx.RxSchedulers;
import app.util.PhoneValidator;
import app.util.Prefs;
import app.util.ToastUtils;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText phoneEdit;
    private EditText passwordEdit;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /*
     * 传手机号
     * */
    public static void startWithPhone(Context context, String phone) {
        // The phone extra is applied in onCreate after initViews, so it replaces the phone
        // prefilled from Prefs.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();


        Intent intent = getIntent();
        String phone = intent.getStringExtra("phone");
        // An empty or missing extra keeps the phone saved by the last successful login.
        if (!TextUtils.isEmpty(phone)) {
            phoneEdit.setText(phone);
        }
    }

    private void initViews() {
        phoneEdit = findViewById(R.id.et_phone);
        passwordEdit = findViewById(R.id.et_psw);
        TextView registBtn = findViewById(R.id.tv_regist);
        TextView forgetBtn = findViewById(R.id.tv_forget_password);
        TextView loginBtn = findViewById(R.id.tv_login);

        phoneEdit.setText(Prefs.getPhone());

        registBtn.setOnClickListener(this);
        forgetBtn.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        findViewById(R.id.tv_tip).setOnClickListener(this);
        findViewById(R.id.tv_tip2).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_regist:
                RegistActivity.start(this);
                break;

            case R.id.tv_forget_password:
                // Passes whatever phone is typed at that moment, checked or not.
                ResetPswActivity.start(this, phoneEdit.getText().toString());
                break;

            case R.id.tv_tip:
                WebViewActivity2.start(this, "用户协议", "https://web.example/frontend/privacy/user/app");
                break;

            case R.id.tv_tip2:
                WebViewActivity2.start(this, "隐私条款", "https://web.example/frontend/privacy/app");
                break;

            case R.id.tv_login:
                String phone = phoneEdit.getText().toString();
                String psw = passwordEdit.getText().toString();
                // Checks the phone first and the password second, so only the first problem is
                // shown.
                if (!PhoneValidator.isMobile(phone)) {
                    ToastUtils.show("请输入正确的手机号");
                } else if (TextUtils.isEmpty(psw)) {
                    ToastUtils.show("请输入密码");
                } else {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("account", phone);
                    jsonObject.addProperty("password", psw);
                    jsonObject.addProperty("systemSign", "EMS");

                    // Hidden again in both onLoginSuccess and onLoginError.
                    showLoading(getString(R.string.load_tips));
                    apiService.getLoginToken(jsonObject)
                            .compose(RxSchedulers.applySchedulers())
                            .subscribe(response -> onLoginSuccess(phone, psw, response), throwable -> onLoginError(throwable));
                }
                break;
        }
    }

    /**
     * The server message is shown for every reply, including successful ones. Only a successful
     * reply that carries data and user info goes on; anything else leaves the user on this screen.
     */
    private void onLoginSuccess(String phone, String psw, LoginResponse response) {
        hideLoading();
        ToastUtils.show(response.getResultMessage());

        if (response.success() && response.getData() != null && response.getData().getUserInfo() != null) {
            AccountObj accountObj = response.getData().getUserInfo();
            Prefs.setAccount(new Gson().toJson(accountObj));
            Prefs.setUserToken(response.getData().getToken());
            Prefs.setRealName(accountObj.getRealname());
            Prefs.setUserName(accountObj.getUserName());
            Prefs.setPopularizeCode(accountObj.getPopularizeCode());
            // loginTiku and uploadUserInfo read the phone and password from Prefs, so they must be
            // stored before loginTiku runs.
            Prefs.setPhone(phone);
            Prefs.setPsw(psw);
            Prefs.setIsStaff(accountObj.getIsStaff());
            Prefs.setUserid(accountObj.getUserID());
            Prefs.setIsEmployee(accountObj.getIsEmployee());
            Prefs.setParentUserid(accountObj.getParentId());
            Prefs.setParentPhone(accountObj.getParentPhone());
            Prefs.setVideoLiveStatus(accountObj.getVideoLiveStatus());
            Prefs.setRoleCode(accountObj.getRoleCode());
            Prefs.setIsGoldvip(accountObj.getIsGoldVip());
            Prefs.setDirectNum(accountObj.getDirectNum());
            Prefs.setIsHomeEditionVip(accountObj.getIsHomeEditionVip());
            Prefs.setRoleType(accountObj.getRoleType());

            // Runs only after every Prefs field above is set, because it reads the role type,
            // phone, password and real name from there.
            loginTiku();
        }
    }

    private void onLoginError(Throwable throwable) {
        hideLoading();
        ToastUtils.show("系统繁忙，请稍后再试");
        throwable.printStackTrace();
    }

    private void loginTiku() {
        String role;
        // A role type of "1" maps to role "1"; any other value, null included, maps to "2".
        // TextUtils.equals accepts null.
        if (TextUtils.equals(Prefs.getRoleType(), "1")) {
            role = "1";
        } else {
            role = "2";
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("appId", "YOUR_APP_ID");
        jsonObject.addProperty("account", Prefs.getPhone());
        jsonObject.addProperty("password", Prefs.getPsw());
        jsonObject.addProperty("name", Prefs.getRealName());
        jsonObject.addProperty("role", role);
        jsonObject.addProperty("systemSign", "TIKU");

        ApiClientProvider.getInstance().getTikuApi()
                .createTikuToken(jsonObject)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> onTikuLogin(response), throwable -> onTikuError(throwable));
    }

    /**
     * A successful reply with no data does nothing: no toast and no navigation.
     */
    private void onTikuLogin(TikuAccountResponse response) {
        if (response.success()) {
            if (response.getData() != null) {
                // The token is stored before uploadUserInfo, which appends Prefs.getTikuToken() to
                // its payload.
                Prefs.setTikuToken(response.getData().getToken());
                Prefs.setTikuRole(response.getData().getUserInfo().getRole());
                Prefs.setTikuUserid(response.getData().getUserInfo().getId());
                Prefs.setClassId(response.getData().getUserInfo().getClassId());

                // The upload is fired and not awaited; its result does not affect navigation.
                uploadUserInfo();

                MainActivity.start(this);
                finish();
            }
        } else {
            ToastUtils.show(response.getResultMessage());
        }
    }

    private void onTikuError(Throwable throwable) {
        ToastUtils.show("系统繁忙请稍后再试");
        throwable.printStackTrace();
    }

    private void uploadUserInfo() {
        String role;
        if (TextUtils.equals(Prefs.getRoleType(), "1")) {
            role = "1";
        } else {
            role = "2";
        }

        // Fields are joined with "|" in a fixed order: phone, password, real name, role, phone
        // again, referral code, the literal "app", and finally the tiku token.
        String userInfo = Prefs.getPhone() +       //用户账号
                "|" +
                Prefs.getPsw() +  //用户密码
                "|" +
                Prefs.getRealName() + //用户姓名
                "|" +
                role +//用户身份
                "|" +
                Prefs.getPhone() + //手机号
                "|" +
                Prefs.getPopularizeCode() +//推广码
                "|app|" +
                Prefs.getTikuToken();

        // Base64.DEFAULT wraps lines and adds a trailing newline to the encoded string.
        String base64Str = Base64.encodeToString(userInfo.getBytes(), Base64.DEFAULT);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userinfo", base64Str);

        ApiClientProvider.getInstance().getH5Api()
                .syncUserInfo(jsonObject)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> onReportSuccess(response), throwable -> onReportError(throwable));
    }

    /**
     * The sync result is not used.
     */
    private static void onReportSuccess(BaseResponse response) {

    }

    private static void onReportError(Throwable throwable) {
        throwable.printStackTrace();
    }
}
