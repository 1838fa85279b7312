/*
 * At process start the application stores itself as the static instance, sets up SharedPrefs under
 * a fixed preferences name and ImageLoader, then registers the app ID with the WeChat open SDK.
 */
package com.zendenor.leyixue;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.util.FileShareUtils;
import app.util.ImageLoader;
import app.util.SharedPrefs;

public class App extends Application {

    public static App instance = new App();

    /**
     * Before onCreate runs, this returns the object made by the field initializer, and after it,
     * the framework-created application.
     */
    public static App getInstance() {
        if (instance == null) {
            instance = new App();
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SharedPrefs.init(this, "com.zendenor.leyixue_remember");
        ImageLoader.init(this);
        //向微信注册
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, FileShareUtils.WECHAT_APP_ID, true);
        wxapi.registerApp(FileShareUtils.WECHAT_APP_ID);
    }
}
