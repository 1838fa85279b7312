/*
 * Runs the registration screen: the user enters a phone number, requests an SMS code, then submits
 * the phone, the code and an optional referrer code to the register API. The send button is
 * enabled only while the phone field has text. A successful send starts a 60-second countdown that
 * locks the button and keeps the returned code in smsCode. Before submitting, the typed code is
 * compared against that stored code. A successful registration saves the returned account to
 * Prefs, opens the login screen with the account's phone, and closes this screen.
 */
package com.zendenor.leyixue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendenor.leyixue.R;
import com.zendenor.leyixue.support.api.models.bean.AccountObj;
import com.zendenor.leyixue.support.api.models.response.RegistResponse;
import com.zendenor.leyixue.support.api.models.response.SMScodeResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.util.Prefs;
import app.util.PhoneValidator;
import app.util.ToastUtils;
import app.rx.RxSchedulers;

/**
 * 注册
 */
public class RegistActivity extends BaseActivity implements View.OnClickListener {

    /**
     * View references filled by initViews; the click handler and the network callbacks read them
     * afterwards.
     */
    public EditText phoneEdit, codeEdit, referrerEdit;
    public TextView sendCodeView;
    public RegistCodeTimer codeTimer;
    /**
     * Stays null until a send succeeds, and each later successful send overwrites it. While it is
     * null or empty, the local code check in onClick is skipped and any non-empty code is sent to
     * the server.
     */
    public String smsCode;

    public static void start(final Context context) {
        Intent intent = new Intent(context, RegistActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        initViews();
        // A 60000 ms total with a 1000 ms interval gives about one tick per second. A tick with
        // 59500 ms left shows 59500 / 1000 = 59 seconds.
        codeTimer = new RegistCodeTimer(60000, 1000);
    }

    public final void initViews() {

        ImageView backView = findViewById(R.id.iv_back);
        phoneEdit = findViewById(R.id.et_phone);
        codeEdit = findViewById(R.id.et_yzm);
        sendCodeView = findViewById(R.id.tv_send_code);
        referrerEdit = findViewById(R.id.et_tjr);

        TextView nextView = findViewById(R.id.tv_next);

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only emptiness is checked here; the phone number's format is checked with
                // PhoneValidator when a button is clicked.
                if (TextUtils.isEmpty(s.toString())) {
                    sendCodeView.setEnabled(false);
                } else {
                    sendCodeView.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        sendCodeView.setOnClickListener(this);
        nextView.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Requests a code with the type string "add". The result arrives in
            // onSendCodeResponse, and a failure is only logged.
            case R.id.tv_send_code:
                String phone = phoneEdit.getText().toString();
                if (!PhoneValidator.isMobile(phone)) {
                    ToastUtils.show("请输入正确的手机号");
                    return;
                }
                //发送验证码
                apiService.sendSmsCode("add", phone).compose(RxSchedulers.applySchedulers())
                        .subscribe(this::onSendCodeResponse, RegistActivity::onSendCodeError);
                break;

            case R.id.tv_next:

                // Checks run in this order: phone format, code present, code matches. The first
                // one that fails shows a toast and returns before any request is made.
                String newPhone = phoneEdit.getText().toString();
                String newCode = codeEdit.getText().toString();
                String referrer = referrerEdit.getText().toString();
                if (!PhoneValidator.isMobile(newPhone)) {
                    ToastUtils.show("请输入正确的手机号");
                    return;
                }

                if (TextUtils.isEmpty(newCode)) {
                    ToastUtils.show("请输入验证码");
                    return;
                }

                // The comparison is exact, so leading or trailing spaces in the typed code make it
                // fail.
                if (!TextUtils.isEmpty(smsCode) && !TextUtils.equals(newCode, smsCode)) {
                    ToastUtils.show("验证码错误");
                    return;
                }

                JsonObject object = new JsonObject();
                object.addProperty("mobilePhone", newPhone);
                object.addProperty("code", newCode);
                // The phone number doubles as the user name. The referrer goes as typed, including
                // an empty string.
                object.addProperty("userName", newPhone);
                object.addProperty("popularizeCode", referrer);

                // Both onRegistResponse and onRegistError hide this loading indicator, so every
                // outcome of the request clears it.
                showLoading(getString(R.string.load_tips));

                apiService.registerUser(object).compose(RxSchedulers.applySchedulers())
                        .subscribe(this::onRegistResponse, this::onRegistError);

                break;


            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * The server message is shown either way. After a failure, no countdown starts and smsCode
     * keeps its previous value.
     */
    private void onSendCodeResponse(SMScodeResponse response) {
        ToastUtils.show(response.getResultMessage());
        if (response.success()) {
            codeTimer.start();
            smsCode = response.getData().getCode();
        }
    }

    public static void onSendCodeError(Throwable e) {
        e.printStackTrace();
    }

    /**
     * The loading indicator is hidden before the result is checked, so a rejected registration
     * leaves the form editable for another try.
     */
    private void onRegistResponse(RegistResponse response) {
        hideLoading();
        ToastUtils.show(response.getResultMessage());
        if (response.success()) {

            AccountObj account = response.getData();
            // The account is stored both as a whole JSON string and as separate fields (token,
            // real name, user name, promotion code, phone).
            Prefs.setAccount(new Gson().toJson(account));
            Prefs.setUserToken(account.getToken());
            Prefs.setRealName(account.getRealname());
            Prefs.setUserName(account.getUserName());
            Prefs.setPopularizeCode(account.getPopularizeCode());
            Prefs.setPhone(account.getPhone());
            // The phone passed on is the one from the server's account data, not the text in the
            // field.
            LoginActivity.startWithPhone(RegistActivity.this, account.getPhone());
            finish();

        }
    }

    public void onRegistError(Throwable e) {
        hideLoading();
        e.printStackTrace();
    }

    @Override
    protected void onDestroy() {
        // A screen closed within the minute stops its countdown.
        codeTimer.cancel();
        super.onDestroy();
    }

    /**
     * 获取验证码倒计时
     */
    public class RegistCodeTimer extends CountDownTimer {

        /**
         * Inner countdown that drives sendCodeView; onCreate creates it and onDestroy cancels it.
         */
        public RegistCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Both flags are set on every tick. Typing in the phone field can re-enable the view,
            // and the next tick, within a second, disables it again.
            sendCodeView.setClickable(false);
            sendCodeView.setEnabled(false);
            sendCodeView.setText("再次发送" + millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // The button is unlocked even if the phone field is empty at that moment; the format
            // check on click still applies.
            sendCodeView.setText("获取验证码");
            sendCodeView.setClickable(true);
            sendCodeView.setEnabled(true);
        }
    }
}
