/*
 * Drives the account screens end to end under Robolectric, against the StubServer returned by
 * TestSupport.server(). Most tests register a phone of their own through user() and open their
 * first screen with open(). They reach each following screen by building it from the intent the
 * previous one started, through next(), and act on views with type() and tap(). tap() clears the
 * global toast record before each click, so toast() waits only for a toast raised by that click.
 * Prefs shows what a job stored or cleared, and the server's user records show what reached it.
 */
package com.zendenor.leyixue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.zendenor.leyixue.ui.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.ui.fragment.ProfileFragment;
import app.util.Prefs;
import server.StubServer;

/** Issue 4: the account jobs, each from the screen that opens it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Shared server object the tests query for users and SMS codes, and feed with vouchers and
     * queued failures.
     */
    private final StubServer server = TestSupport.server();

    /** Registers 137000400nn with the password "pw" on the stand-in. */
    private static String user(int n) {
        // With n = 1 the format gives "13700040001", an 11-digit phone. Each test passes its own
        // n, so each works on its own account.
        String phone = String.format("137000400%02d", n);
        TestSupport.register(phone, "pw");
        return phone;
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Peeking leaves the intent queued, so started() can still consume it for the class check.
        // The next call then sees the activity started after it.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertEquals(cls.getName(), started(from));
        // setup() takes the new activity through create, start and resume with the intent the
        // previous screen started, so its extras reach it.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    private static String started(Activity a) {
        // getNextStartedActivity removes the intent from the queue. Calling this with nothing
        // started throws a NullPointerException rather than returning null.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static void tap(View view) {
        // Resetting first means a later toast() or getTextOfLatestToast() can only match a toast
        // raised by this click.
        ShadowToast.reset();
        view.performClick();
        // The condition is already true, so this only gives TestSupport.waitFor its own pass
        // between the click and the caller's next step.
        TestSupport.waitFor(() -> true);
    }

    private static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    private static void toast(String text) {
        // Relies on tap() having reset toasts, so an identical toast left over from an earlier
        // action cannot satisfy the wait.
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String text(Object in, int id) {
        // Accepts either an Activity or a View as the search root; any other argument throws
        // ClassCastException, as does a found view that is not a TextView.
        View v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /**
     * Sets the text directly without key events, so only listeners that react to text changes see
     * the input.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Taps the positive button of the dialog fragment shown last. */
    private static void confirm(FragmentActivity a) {
        List<Fragment> shown = a.getSupportFragmentManager().getFragments();
        // Takes the last fragment in the manager as the dialog, which holds only while the
        // confirmation dialog is the most recently added fragment.
        tap(shown.get(shown.size() - 1).getView().findViewById(R.id.dialog_positive_button));
    }

    private static LoginActivity login(String phone, String psw) {
        // Each call opens a fresh LoginActivity with a default intent, so earlier login screens
        // and their fields play no part.
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_psw, psw);
        tap(login, R.id.tv_login);
        return login;
    }

    private static ActivityController<MainActivity> main(String phone, String psw) {
        LoginActivity login = login(phone, psw);
        // Login starts Main only after the server answers, so this waits for the started intent
        // before building Main from it. The controller is returned so a caller can drive the
        // lifecycle later, as the avatar test does with pause and resume.
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
    }

    private static View profile(MainActivity main) {
        // rb3 is the third tab. The fragment's view may appear only after the click is handled,
        // hence the wait before reading it.
        main.findViewById(R.id.rb3).performClick();
        TestSupport.waitFor(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ProfileFragment && f.getView() != null));
        return main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ProfileFragment)
                .findFirst().get().getView();
    }

    @Test
    public void firstRunAgreementLinksAndRefusal() {
        // No agreement is stored in Prefs here, so the splash shows its agreement dialog as the
        // first fragment, which get(0) below depends on.
        SplashActivity splash = open(SplashActivity.class);
        View dialog = splash.getSupportFragmentManager().getFragments().get(0).getView();
        // Each agreement link starts WebViewActivity2; the title read from it tells which page was
        // asked for.
        tap(dialog.findViewById(R.id.tv_1));
        assertEquals("用户协议", text(next(splash, WebViewActivity2.class), R.id.tv_title));
        tap(dialog.findViewById(R.id.tv_2));
        assertEquals("隐私条款", text(next(splash, WebViewActivity2.class), R.id.tv_title));
        tap(dialog.findViewById(R.id.dialog_negative_button));
        // Refusing must finish the splash without storing agreement and without starting any
        // further screen.
        assertTrue(splash.isFinishing() && !Prefs.isAgreeUser());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void loginKeepsBothTokensAndOpensAgreementPages() {
        // Checks the two agreement links on the login screen first, then logs in. Login must store
        // both the user token and the tiku token, with the tiku user id equal to the server's id
        // for this phone.
        String p = user(1);
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.tv_tip);
        assertEquals("用户协议", text(next(login, WebViewActivity2.class), R.id.tv_title));
        tap(login, R.id.tv_tip2);
        assertEquals("隐私条款", text(next(login, WebViewActivity2.class), R.id.tv_title));
        main(p, "pw");
        assertEquals(server.user(p).userId, Prefs.getTikuUserid());
        assertFalse(Prefs.getUserToken().isEmpty() || Prefs.getTikuToken().isEmpty());
    }

    @Test
    public void loginRefusesInvalidPhoneBeforeAnyRequestAndWrongPassword() {
        String p = user(2);
        // "1370004000" has only 10 digits. It must be refused before any request, which the
        // still-null loading dialog proves, since the dialog is created only when a request
        // starts.
        LoginActivity login = login("1370004000", "pw");
        toast("请输入正确的手机号");
        assertNull(login.loadingDialog);
        login = login(p, "wrong");
        toast("密码错误");
        // The wrong password does reach the server, so the dialog exists here. It must be closed
        // again and no screen started.
        assertFalse(login.loadingDialog.isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void splashLogsInAgainWithStoredAccountOrSkipsToLogin() {
        String p = user(3);
        // Stored agreement, phone and password let the splash log in on its own. The wait needs
        // both the started intent and a stored tiku token, so the silent login has completed
        // before the check.
        Prefs.setAgreeUser(true);
        Prefs.setPhone(p);
        Prefs.setPsw("pw");
        SplashActivity splash = open(SplashActivity.class);
        TestSupport.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null && !Prefs.getTikuToken().isEmpty());
        assertEquals(MainActivity.class.getName(), started(splash));

        // With the stored account and password cleared, the splash cannot log in silently and
        // shows its next button, which leads to the login screen.
        Prefs.setAccount("");
        Prefs.setPsw("");
        SplashActivity again = open(SplashActivity.class);
        TestSupport.waitFor(() -> again.nextButton.getVisibility() == View.VISIBLE);
        tap(again.nextButton);
        next(again, LoginActivity.class);
    }

    @Test
    public void registerWithSmsCodeThenLoginAsksForPassword() {
        // Not passed through user(), so the phone starts unregistered and registration itself
        // creates it.
        String p = "13700040004";
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.tv_regist);
        RegistActivity regist = next(login, RegistActivity.class);
        type(regist, R.id.et_phone, p);
        tap(regist, R.id.tv_send_code);
        toast("验证码已发送");
        String code = server.smsCode(p);
        // Prefixing "9" always yields a different code; a code of "123456" becomes "9123456". The
        // refusal must leave the server with no user for this phone.
        type(regist, R.id.et_yzm, "9" + code);
        tap(regist, R.id.tv_next);
        toast("验证码错误");
        assertNull(server.user(p));

        type(regist, R.id.et_yzm, code);
        // The referrer code typed here must be stored on the new server user as its referrer.
        type(regist, R.id.et_tjr, "LYX10001");
        tap(regist, R.id.tv_next);
        toast("注册成功，请设置登录密码");
        assertEquals("LYX10001", server.user(p).referrer);
        // After registering, the login screen opens with the phone already filled in. An account
        // without a password is refused with its own toast whatever password is typed.
        assertEquals(p, text(next(regist, LoginActivity.class), R.id.et_phone));
        login(p, "any");
        toast("请先通过忘记密码设置登录密码");
    }

    @Test
    public void resetPasswordFromLoginReplacesTheOldOne() {
        String p = user(5);
        LoginActivity login = open(LoginActivity.class);
        // Only the login screen gets the phone typed in; the reset screen is expected to carry it
        // over, since no phone is typed there.
        type(login, R.id.et_phone, p);
        tap(login, R.id.tv_forget_password);
        ResetPswActivity reset = next(login, ResetPswActivity.class);
        tap(reset, R.id.tv_send_code);
        toast("验证码已发送");
        type(reset, R.id.et_yzm, server.smsCode(p));
        type(reset, R.id.et_psw, "new5");
        type(reset, R.id.et_ensure_psw, "new5");
        tap(reset, R.id.tv_ok);
        toast("密码设置成功");
        assertTrue(reset.isFinishing());
        assertEquals("new5", Prefs.getPsw());   // what Splash's silent login and Home's evaluation send
        // After the reset, the old password must fail and the new one must reach Main.
        login(p, "pw");
        toast("密码错误");
        main(p, "new5");
    }

    @Test
    public void profileTabShowsNameAndOpensItsFourScreens() {
        String p = user(6);
        MainActivity main = main(p, "pw").get();
        View profile = profile(main);
        // With no name set, the profile shows the phone in the name field.
        assertEquals(p, text(profile, R.id.tv_name));
        // The two arrays are paired by index, so a link and the screen it opens must keep the same
        // position in each. started() consumes one intent per loop pass, so each check sees only
        // the latest tap.
        int[] links = {R.id.tv_person_info, R.id.tv_exchange_code, R.id.tv_setting, R.id.tv_exchange_list};
        Class<?>[] screens = {PersonInfoActivity.class, ExchangeActivity.class, SettingActivity.class, ExchangeHistoryActivity.class};
        for (int i = 0; i < links.length; i++) {
            tap(profile.findViewById(links[i]));
            assertEquals(screens[i].getName(), started(main));
        }
    }

    @Test
    public void personInfoSavesNameSexBirthdayThenAvatarKeepsTheBirthday() throws Exception {
        String p = user(7);
        ActivityController<MainActivity> main = main(p, "pw");
        View profile = profile(main.get());
        tap(profile.findViewById(R.id.tv_person_info));
        PersonInfoActivity info = next(main.get(), PersonInfoActivity.class);
        type(info, R.id.et_name, "小明");
        ((Spinner) info.findViewById(R.id.spinner)).setSelection(1);
        tap(info, R.id.rl_birthday);
        // Home's subject reload may show its loading dialog after the picker: take the picker among the shown.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof DatePickerDialog).findFirst().get();
        // DatePickerDialog months count from 0, so month 2 is the third month. The birthday is
        // stored unpadded: (2012, 2, 5) becomes "2012-3-5".
        date.updateDate(2012, 2, 5);
        tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        tap(info, R.id.tv_ok);
        // Saving finishes the screen only after the server answers, so the server record is read
        // after the wait.
        TestSupport.waitFor(info::isFinishing);
        StubServer.User user = server.user(p);
        assertEquals("小明 男 2012-3-5", user.realName + " " + user.sex + " " + user.birthDate);

        // The avatar: the system's picker and crop answer as they would, and the crop is saved at once.
        TestSupport.freshStorage();
        // The avatar flow needs both storage permissions granted before the tap; freshStorage
        // prepares the storage the crop output is written to.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(profile.findViewById(R.id.tv_person_info));
        info = next(main.get(), PersonInfoActivity.class);
        // The avatar row starts a system pick. The test reads that intent and answers it as the
        // picker would.
        tap(info, R.id.rl_avatar);
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Picked from the Downloads provider of a newer system, whose ids are no numbers.
        ResolveInfo downloads = new ResolveInfo();
        downloads.providerInfo = new ProviderInfo();
        downloads.providerInfo.authority = "com.android.providers.downloads.documents";
        // Registering a documents provider with the downloads authority makes the platform treat
        // the picked URI as a document URI of that provider.
        shadowOf(info.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), downloads);
        Uri picked = Uri.parse("content://com.android.providers.downloads.documents/document/msf%3A12");
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(info).getNextStartedActivity();
        // The crop request must carry the picked URI unchanged.
        assertEquals(picked, crop.getData());
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a 150 by 150 PNG to the crop's output path, as the system crop would before
        // answering RESULT_OK.
        try (FileOutputStream file = new FileOutputStream(new File(out.getPath()))) {
            Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
        TestSupport.waitFor(info::isFinishing);
        // The uploaded avatar arrives as a base64 PNG data URI. Saving it must not touch the
        // birthday saved earlier.
        assertTrue(user.imgData.startsWith("data:image/png;base64,"));
        assertEquals("2012-3-5", user.birthDate);

        // The profile asks Glide for the stored avatar on resume (it asked for none before).
        DrawableImageViewTarget avatar = new DrawableImageViewTarget(profile.findViewById(R.id.iv_avtar));
        assertNull(avatar.getRequest());
        // Pausing and resuming Main makes the profile reload the user, which must show the saved
        // name and start a Glide request for the avatar.
        main.pause().resume();
        assertEquals("小明", text(profile, R.id.tv_name));
        assertNotNull(avatar.getRequest());
    }

    @Test
    public void failedRequestsCloseTheirLoadingDialogOrSpinner() {
        String p = user(11);
        // failNext makes the next request to that path fail. Each block then checks that its
        // loading dialog or spinner closes.
        server.failNext("/sys/applogin/phone/getTokenOfLYX");
        LoginActivity login = login(p, "pw");
        toast("系统繁忙，请稍后再试");
        assertFalse(login.loadingDialog.isShowing());

        RegistActivity regist = open(RegistActivity.class);
        type(regist, R.id.et_phone, "13700040012");
        type(regist, R.id.et_yzm, "123456");
        server.failNext("/sys/manager/phone/register");
        tap(regist, R.id.tv_next);
        TestSupport.waitFor(() -> !regist.loadingDialog.isShowing());

        main(p, "pw");
        // Opened directly after main() has stored a login, so the save request carries a token and
        // reaches the failing path.
        PersonInfoActivity info = open(PersonInfoActivity.class);
        type(info, R.id.et_name, "小明");
        server.failNext("/sys/manager/phone/modifyUserInfo");
        tap(info, R.id.tv_ok);
        TestSupport.waitFor(() -> !info.loadingDialog.isShowing());
        // A failed save must leave the screen open so the input is not lost.
        assertFalse(info.isFinishing());

        // The history list is requested as soon as the screen opens, so the failure must be queued
        // before open().
        server.failNext("/sys/voucher/tokenCheck/showListByPhone");
        ExchangeHistoryActivity history = open(ExchangeHistoryActivity.class);
        TestSupport.waitFor(() -> !history.refreshLayout.isRefreshing());
    }

    @Test
    public void voucherMakesVipForItsDaysAndIsListed() {
        String p = user(8);
        // The voucher code is worth 30 days of VIP.
        server.addVoucher("VIP30-0408", 30);
        MainActivity main = main(p, "pw").get();
        View profile = profile(main);
        tap(profile.findViewById(R.id.tv_exchange_code));
        ExchangeActivity exchange = next(main, ExchangeActivity.class);
        type(exchange, R.id.et_exchange_code, "VIP30-0408");
        tap(exchange, R.id.tv_next);
        TestSupport.waitFor(exchange::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("兑换成功"));
        // vipUntil and the current time are in milliseconds; dividing by 86,400,000 ms per day and
        // rounding gives days. 30 days less the milliseconds spent in the test is 29.99... and
        // rounds to 30.
        assertEquals(30, Math.round((server.user(p).vipUntil - System.currentTimeMillis()) / 86_400_000.0));

        tap(profile.findViewById(R.id.tv_exchange_list));
        ExchangeHistoryActivity history = next(main, ExchangeHistoryActivity.class);
        // The list loads asynchronously, so the wait needs exactly the one redeemed voucher as a
        // row before reading it.
        TestSupport.waitFor(() -> history.recyclerView.getChildCount() == 1);
        View row = history.recyclerView.getChildAt(0);
        assertEquals("序列号：VIP30-0408", text(row, R.id.tv1));
        assertEquals("兑换：30天VIP会员/30天", text(row, R.id.tv2));
    }

    @Test
    public void unknownVoucherShowsTheRefusalAndStaysOpen() {
        String p = user(9);
        main(p, "pw");
        ExchangeActivity exchange = open(ExchangeActivity.class);
        type(exchange, R.id.et_exchange_code, "NOSUCHCODE");
        tap(exchange, R.id.tv_next);
        toast("兑换码无效或已被使用");
        // An unknown code must keep the screen open and must not make the user VIP.
        assertFalse(exchange.isFinishing() || server.user(p).isVip());
    }

    @Test
    public void settingsChangePasswordLogOutAndCancelAccount() {
        String p = user(10);
        main(p, "pw");
        SettingActivity settings = open(SettingActivity.class);
        tap(settings, R.id.rl_edit_psw);
        // The password change reuses the reset screen with the logged-in phone filled in.
        assertEquals(p, text(next(settings, ResetPswActivity.class), R.id.et_phone));
        tap(settings, R.id.tv_login_out);
        // Logging out waits for confirmation and then clears the stored account, user token and
        // password.
        confirm(settings);
        next(settings, LoginActivity.class);
        assertTrue(Prefs.getAccount().isEmpty() && Prefs.getUserToken().isEmpty() && Prefs.getPsw().isEmpty());

        main(p, "pw");
        settings = open(SettingActivity.class);
        tap(settings, R.id.rl_unregist);
        // Cancelling the account removes the user from the server and clears the stored account. A
        // later login with the same phone is refused.
        confirm(settings);
        toast("账号已注销");
        next(settings, LoginActivity.class);
        assertTrue(server.user(p) == null && Prefs.getAccount().isEmpty());
        login(p, "pw");
        toast("账号不存在");
    }

    @Test
    public void aboutShowsVersionPagesUpdateAndClearsCache() throws Exception {
        SettingActivity settings = open(SettingActivity.class);
        tap(settings, R.id.rl_about);
        AboutActivity about = next(settings, AboutActivity.class);
        // The expected version label is fixed text, so a change of the app's version name or code
        // changes it.
        assertEquals("版本:1.0.5(20211224)", text(about, R.id.tv_version));
        tap(about, R.id.rl_update);
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
        tap(about, R.id.rl_yinsi);
        assertEquals("隐私协议", text(next(about, WebViewActivity.class), R.id.tv_title));
        tap(about, R.id.rl_user_xieyi);
        assertEquals("用户协议", text(next(about, WebViewActivity.class), R.id.tv_title));

        File cached = new File(about.getCacheDir(), "img/a.png");
        // mkdirs returns false when the folder already exists, so this also requires that no img
        // folder was left in the cache.
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());
        tap(about, R.id.rl_clear_cache);
        // The tap only opens a confirmation; nothing is deleted until confirm() presses its
        // positive button, which removes the whole img folder.
        assertTrue(cached.exists());
        confirm(about);
        assertFalse(cached.getParentFile().exists());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }
}
