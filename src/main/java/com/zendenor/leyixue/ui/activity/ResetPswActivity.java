/*
 * Runs the password-reset screen. It can open with a phone number taken from the "phone" extra,
 * which fills the field and enables the send button. Sending a code uses the type "resetPassword"
 * and starts the same 60-second countdown, storing the returned code in smsCode. Submitting checks
 * the phone, the code, both password fields, that the passwords match and that the code matches,
 * then posts them to updatePasswordByApp. On success the new password is written to Prefs and the
 * screen closes. Unlike registration, no loading indicator is shown during the request.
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
import com.zendenor.leyixue.support.api.models.response.RegistResponse;
import com.zendenor.leyixue.support.api.models.response.SMScodeResponse;
import com.google.gson.JsonObject;

import app.util.PhoneValidator;
import app.util.Prefs;
import app.util.ToastUtils;
import app.rx.RxSchedulers;

/**
 * 重置密码
 */
public class ResetPswActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Input and button references set by initViews and read by the click handler and the timer.
     */
    public EditText phoneEdit, confirmPswEdit, newPswEdit, codeEdit;
    public TextView sendCodeView;
    public ResetPswCodeTimer codeTimer;
    /**
     * Null until a send succeeds, and a later send replaces it. While it is null or empty, the
     * submit path skips the local code comparison.
     */
    public String smsCode;

    /**
     * SettingActivity passes the phone stored in Prefs here. A null or empty value leaves the
     * phone field blank.
     */
    public static void start(final Context context, final String phone) {
        Intent intent = new Intent(context, ResetPswActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_psw);
        initViews();
        // 60000 ms in 1000 ms steps: roughly 60 ticks, each showing the whole seconds remaining.
        codeTimer = new ResetPswCodeTimer(60000, 1000);
    }

    public final void initViews() {

        String phone = getIntent().getStringExtra("phone");

        ImageView backView = findViewById(R.id.iv_back);
        phoneEdit = findViewById(R.id.et_phone);
        codeEdit = findViewById(R.id.et_yzm);
        confirmPswEdit = findViewById(R.id.et_ensure_psw);
        newPswEdit = findViewById(R.id.et_psw);
        TextView okView = findViewById(R.id.tv_ok);
        sendCodeView = findViewById(R.id.tv_send_code);

        // The text watcher is attached only below, so this setText does not trigger it; that is
        // why the button is enabled by hand here. The cursor is placed at the end, for example at
        // position 11 for an 11-digit number.
        if (!TextUtils.isEmpty(phone)) {
            phoneEdit.setText(phone);
            phoneEdit.setSelection(phone.length());
            sendCodeView.setEnabled(true);
        }

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Tracks only whether the field is empty; the number's format is validated on
                // click.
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
        okView.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Requests a reset code for the typed phone. A failure of the call is only logged.
            case R.id.tv_send_code:

                String phone = phoneEdit.getText().toString();
                if (!PhoneValidator.isMobile(phone)) {
                    ToastUtils.show("请输入正确的手机号");
                    return;
                }
                //发送验证码
                apiService.sendSmsCode("resetPassword", phone).compose(RxSchedulers.applySchedulers())
                        .subscribe(this::onSendCodeResponse, ResetPswActivity::onSendCodeError);
                break;

            case R.id.tv_ok:

                // Checks run in this order: phone, code, new password, confirmation, match, then
                // SMS code. The first one that fails shows a toast and stops before any request.
                String mobile = phoneEdit.getText().toString();
                String newCode = codeEdit.getText().toString();
                String newPsw = newPswEdit.getText().toString();
                String confirmPsw = confirmPswEdit.getText().toString();
                if (!PhoneValidator.isMobile(mobile)) {
                    ToastUtils.show("请输入正确的手机号");
                    return;
                }

                if (TextUtils.isEmpty(newCode)) {
                    ToastUtils.show("请输入验证码");
                    return;
                }

                if (TextUtils.isEmpty(newPsw)) {
                    ToastUtils.show("请输入新密码");
                    return;
                }

                if (TextUtils.isEmpty(confirmPsw)) {
                    ToastUtils.show("请再次输入密码");
                    return;
                }

                // TextUtils.equals compares exactly, so "abc" and "abc " count as different.
                if (!TextUtils.equals(newPsw, confirmPsw)) {
                    ToastUtils.show("两次密码不一致");
                    return;
                }

                // Only applies once a code has been received in this screen.
                if (!TextUtils.isEmpty(smsCode) && !TextUtils.equals(newCode, smsCode)) {
                    ToastUtils.show("验证码错误");
                    return;
                }

                JsonObject object = new JsonObject();
                object.addProperty("mobilePhone", mobile);
                object.addProperty("code", newCode);
                object.addProperty("password", newPsw);
                // updateType is always sent as 1.
                object.addProperty("updateType", 1);

                // The lambda captures newPsw so that the success handler saves exactly the
                // password that was sent, not whatever is in the field when the reply arrives.
                apiService.updatePasswordByApp(object).compose(RxSchedulers.applySchedulers())
                        .subscribe(response -> onResetResponse(response, newPsw), ResetPswActivity::onResetError);

                break;

            case R.id.iv_back:
                finish();
                break;
        }
    }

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
     * Only the result message and the success flag of the response are used.
     */
    private void onResetResponse(RegistResponse response, String psw) {
        ToastUtils.show(response.getResultMessage());
        if (response.success()) {
            // Prefs keeps the new password, so the stored password matches the server after the
            // reset.
            Prefs.setPsw(psw);
            // The screen stays open when the reset fails, so the user can correct the input and
            // resubmit.
            finish();
        }
    }

    /**
     * Only logs the error; no toast is shown.
     */
    public static void onResetError(Throwable e) {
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
    public class ResetPswCodeTimer extends CountDownTimer {

        public ResetPswCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Setting both flags on every tick overrides the phone watcher, which may re-enable
            // the view while a number is being typed.
            sendCodeView.setClickable(false);
            sendCodeView.setEnabled(false);
            sendCodeView.setText("再次发送" + millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // The button is re-enabled here even when the phone field is empty.
            sendCodeView.setText("获取验证码");
            sendCodeView.setClickable(true);
            sendCodeView.setEnabled(true);
        }
    }
}
