package com.zendenor.leyixue.ui.activity;

import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.LoadingDialog;
import app.network.ApiClientProvider;
import app.network.ApiService;

/**
 * Base of every screen: the two API services (apiService for /sys/... paths, tikuApiService for
 * /api/v1/... paths) and a loading dialog.
 */
public class BaseActivity extends AppCompatActivity {

    public static ApiService apiService = ApiClientProvider.getInstance().getMainApi();
    public static ApiService tikuApiService = ApiClientProvider.getInstance().getTikuApi();

    public final String TAG = getClass().getSimpleName();
    public LoadingDialog loadingDialog;

    public void showLoading(String text) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, text);
        }
        loadingDialog.setHint(text);
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public boolean isFullScreen() {
        return (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /**
     * 1: light status bar text on a dark bar; 2: dark status bar text on a light bar.
     */
    public void setTopBarStyle(int style) {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(style == 2 ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }
}
