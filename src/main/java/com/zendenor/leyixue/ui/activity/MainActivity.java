/*
 * Hosts the app's three-tab main screen: a ViewPager whose pages come from MainPagerAdapter, kept
 * in step with three radio buttons in both directions. onCreate builds the views, checks the first
 * tab, asks for storage, camera and microphone permissions, caches the screen size in Prefs, then
 * configures Bugly and starts the X5 web engine. Tab clicks move the pager, and a settling swipe
 * sets the check states from the current item. Back must be pressed twice within two seconds to
 * exit the process.
 */
package com.zendenor.leyixue.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import adapter.MainPagerAdapter;
import app.util.Prefs;

import com.zendenor.leyixue.R;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;

import java.lang.reflect.Field;

public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    public RadioButton homeTab, studyTab, profileTab;
    public ViewPager viewPager;
    public MainPagerAdapter pagerAdapter;
    /**
     * Time in milliseconds of the press that last showed the exit toast; it starts at 0, so the
     * first press takes the toast branch.
     */
    public long lastBackPressTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 24 and above this writes Color.TRANSPARENT into the decor view's private status
        // bar colour field by reflection. Any exception, such as the class or field being absent
        // on a device, is swallowed so creation carries on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                field.setAccessible(true);
                //设置透明;
                field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);
            } catch (Exception e) {
            }
        }
        setContentView(R.layout.activity_main);
        // The adapter must exist before initViews hands it to the ViewPager, and
        // homeTab.setChecked below needs the buttons that initViews finds.
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        initViews();
        homeTab.setChecked(true);
        requestPermissions();

        // Measures only while Prefs holds a zero width or height, so later launches reuse the
        // cached size.
        if (Prefs.getScreenWidth() == 0 || Prefs.getScreenHeight() == 0) {
            Display display = getWindowManager().getDefaultDisplay();
            Prefs.setScreenWidth(display.getWidth());
            Prefs.setScreenHeight(display.getHeight());
        }
        initBugly();
        initX5WebView();
    }

    public final void initViews() {
        homeTab = findViewById(R.id.rb1);
        studyTab = findViewById(R.id.rb2);
        profileTab = findViewById(R.id.rb3);
        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(this);

        // setCompoundDrawables draws each drawable within its own bounds, so each top icon gets
        // 60x60 pixel bounds first; without them the icons would not appear.
        Drawable d1 = getResources().getDrawable(R.drawable.selector_tab_icon1);
        d1.setBounds(0, 0, 60, 60);
        homeTab.setCompoundDrawables(null, d1, null, null);

        Drawable d2 = getResources().getDrawable(R.drawable.selector_tab_icon2);
        d2.setBounds(0, 0, 60, 60);
        studyTab.setCompoundDrawables(null, d2, null, null);

        Drawable d3 = getResources().getDrawable(R.drawable.selector_tab_icon3);
        d3.setBounds(0, 0, 60, 60);
        profileTab.setCompoundDrawables(null, d3, null, null);

        homeTab.setOnClickListener(this);
        studyTab.setOnClickListener(this);
        profileTab.setOnClickListener(this);
    }

    /**
     * On API 23 and above, if any one of the four permissions is missing, all four are requested
     * in one dialog with request code 1.
     */
    public final void requestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int readStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int writeStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int recordAudio = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
            if (readStorage != PackageManager.PERMISSION_GRANTED || writeStorage != PackageManager.PERMISSION_GRANTED
                    || camera != PackageManager.PERMISSION_GRANTED || recordAudio != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 1);
            }
        }
    }

    /**
     * The Beta options are assigned before Bugly.init so they are in place when the SDK starts.
     * Hotfix is off, patches download and apply automatically without a restart prompt, and the
     * upgrade dialog uses the app's own layout and icon without APK details.
     */
    public final void initBugly() {
        Beta.largeIconId = R.drawable.ic_launcher;
        Beta.canShowApkInfo = false;
        Beta.upgradeDialogLayoutId = R.layout.upgrade_dialog;
        Beta.enableHotfix = false;
        Beta.canAutoDownloadPatch = true;
        Beta.canAutoPatch = true;
        Beta.canNotifyUserRestart = false;

        // Each patch callback is empty, so patch events cause no reaction here.
        Beta.betaPatchListener = new BetaPatchListener() {
            @Override
            public void onPatchReceived(String s) {
            }

            @Override
            public void onDownloadReceived(long l, long l1) {
            }

            @Override
            public void onDownloadSuccess(String s) {
            }

            @Override
            public void onDownloadFailure(String s) {
            }

            @Override
            public void onApplySuccess(String s) {
            }

            @Override
            public void onApplyFailure(String s) {

            }

            @Override
            public void onPatchRollback() {

            }
        };

        /***** 统一初始化Bugly产品，包含Beta *****/
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        CrashReport.setIsDevelopmentDevice(getApplicationContext(), false);
    }

    /**
     * Limits X5 core downloads to Wi-Fi, then starts the X5 environment; the callback only logs
     * whether the X5 core was loaded.
     */
    public final void initX5WebView() {
        QbSdk.setDownloadWithoutWifi(false);
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean isX5Core) {
                Log.i("hookWebView", isX5Core ? "true" : "false");
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        QbSdk.initX5Environment(this.getApplicationContext(), cb);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Syncs the tabs once a swipe is settling. For item 1, home is cleared and study checked, then
     * the break reaches the line that clears profile. Item 2 returns early after checking profile,
     * and any other index changes nothing.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_SETTLING) {
            switch (viewPager.getCurrentItem()) {
                case 0:
                    homeTab.setChecked(true);
                    studyTab.setChecked(false);
                    break;
                case 1:
                    homeTab.setChecked(false);
                    studyTab.setChecked(true);
                    break;
                case 2:
                    homeTab.setChecked(false);
                    studyTab.setChecked(false);
                    profileTab.setChecked(true);
                    return;
                default:
                    return;
            }
            profileTab.setChecked(false);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getAction() == KeyEvent.ACTION_DOWN)){
            // Exit needs two presses within 2000 ms: a press at t shows the toast and stores t, a
            // press at t+1500 exits, and a press at t+2500 shows the toast again and restarts the
            // window.
            if(System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(getApplicationContext(),"再按一次退出程序",Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            }
            else {
                // System.exit(0) after finish ends the whole process, not only this activity.
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    /**
     * Mirrors onPageScrollStateChanged: rb1 and rb2 break to the shared line that clears profile,
     * rb3 returns after checking it, and other ids do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb1:
                viewPager.setCurrentItem(0);
                homeTab.setChecked(true);
                studyTab.setChecked(false);
                break;
            case R.id.rb2:
                viewPager.setCurrentItem(1);
                homeTab.setChecked(false);
                studyTab.setChecked(true);
                break;
            case R.id.rb3:
                viewPager.setCurrentItem(2);
                homeTab.setChecked(false);
                studyTab.setChecked(false);
                profileTab.setChecked(true);
                return;
            default:
                return;
        }
        profileTab.setChecked(false);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }
}
