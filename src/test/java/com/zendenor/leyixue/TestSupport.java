package com.zendenor.leyixue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.network.ApiClientProvider;
import app.network.ApiService;
import com.zendenor.leyixue.ui.activity.PersonInfoActivity;
import com.zendenor.leyixue.ui.activity.YuntiDetailActivity;
import server.StubServer;

/** Starts the server stand-in once, points the app at it, registers users and waits for the main looper. */
public final class TestSupport {

    private static StubServer server;

    private TestSupport() {
    }

    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start();
            System.setProperty("leyixue.server", server.url());
        }
        return server;
    }

    /** Registers phone on the stand-in and sets its password, both through the app's own service. */
    public static void register(String phone, String password) {
        server();
        ApiService api = ApiClientProvider.getInstance().getMainApi();
        String code = api.sendSmsCode("add", phone).toBlocking().single().getData().getCode();
        JsonObject body = new JsonObject();
        body.addProperty("mobilePhone", phone);
        body.addProperty("code", code);
        body.addProperty("userName", phone);
        api.registerUser(body).toBlocking().single();
        body.addProperty("code", api.sendSmsCode("resetPassword", phone).toBlocking().single().getData().getCode());
        body.addProperty("password", password);
        body.addProperty("updateType", 1);
        api.updatePasswordByApp(body).toBlocking().single();
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each test has its own external storage, while FileProvider's roots and the screens' static
     * folders keep the first test's: point them at this test's.
     */
    public static void freshStorage() throws ReflectiveOperationException {
        server();
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        PersonInfoActivity.photoDir = Environment.getExternalStorageDirectory() + "/baseApp";
        YuntiDetailActivity.baseAppDir = PersonInfoActivity.photoDir;
    }
}
