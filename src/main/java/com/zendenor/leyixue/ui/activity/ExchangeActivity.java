/*
 * Lets the user redeem an exchange code. The next button calls submitCode, which rejects an empty
 * field with a toast and otherwise sends the user token and the code. handleExchangeResult toasts
 * the server's message whatever the outcome, and closes the screen only on success.
 */
package com.zendenor.leyixue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.Prefs;

import app.util.ToastUtils;

import com.zendenor.leyixue.R;
import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.google.gson.JsonObject;

import app.rx.RxSchedulers;

/**
 * 兑换码使用
 */
public class ExchangeActivity extends BaseActivity implements View.OnClickListener {

    public EditText codeInput;

    public final void submitCode() {
        // The text is sent as typed, without trimming; only a zero-length field is stopped here.
        String code = codeInput.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请填写兑换码");
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("token", Prefs.getUserToken());
        params.addProperty("code", code);
        apiService.exchangeVoucher(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::handleExchangeResult, ExchangeActivity::logError);
    }

    /**
     * The message is shown before the success check, so failures also reach the user through the
     * toast.
     */
    private void handleExchangeResult(BaseResponse response) {
        ToastUtils.show(response.getResultMessage());
        if (response.success()) {
            finish();
        }
    }

    /**
     * Static, hence the class-qualified method reference; a request error is only logged, and no
     * toast is shown.
     */
    public static void logError(Throwable e) {
        e.printStackTrace();
    }

    public final void initViews() {
        ImageView iv_back = findViewById(R.id.iv_back);
        TextView tv_next = findViewById(R.id.tv_next);
        codeInput = findViewById(R.id.et_exchange_code);

        iv_back.setOnClickListener(this);
        tv_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                submitCode();
                break;
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ExchangeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);
        initViews();
    }
}
