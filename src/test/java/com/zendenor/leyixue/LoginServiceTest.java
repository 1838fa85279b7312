/*
 * Registers an account through TestSupport and logs it in through the app's shared API client,
 * then checks how the answer is mapped into LoginResponse. Both tests use the helper login, which
 * sends the same JSON body the app sends and blocks until a response arrives. One test checks a
 * successful login, which returns a token and the account; the other checks a refused login, which
 * returns the server's message and no data.
 */
package com.zendenor.leyixue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.zendenor.leyixue.support.api.models.bean.AccountObj;
import com.zendenor.leyixue.support.api.models.response.LoginResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import app.network.ApiClientProvider;
import app.rx.RxSchedulers;

/** The shared service and schedulers log a user in on the stand-in and map its answer. */
@RunWith(RobolectricTestRunner.class)
public class LoginServiceTest {

    /**
     * Runs the request on the app's schedulers and polls until the subscriber stores a response;
     * an error is only printed, which leaves answer unset.
     */
    private static LoginResponse login(String phone, String password) {
        JsonObject body = new JsonObject();
        body.addProperty("account", phone);
        body.addProperty("password", password);
        body.addProperty("systemSign", "EMS");
        // The reference carries the result from whichever thread the subscriber runs on back to
        // the test thread.
        AtomicReference<LoginResponse> answer = new AtomicReference<>();
        ApiClientProvider.getInstance().getMainApi().getLoginToken(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(answer::set, Throwable::printStackTrace);
        TestSupport.waitFor(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void loginGivesTokenAndAccount() {
        TestSupport.register("13800000001", "secret1");
        LoginResponse response = login("13800000001", "secret1");
        assertTrue(response.success());
        String token = response.getData().getToken();
        assertTrue(token != null && !token.isEmpty());
        AccountObj account = response.getData().getUserInfo();
        assertEquals("13800000001", account.getUserName());
        assertTrue(account.getPopularizeCode().startsWith("LYX"));
    }

    @Test
    public void wrongPasswordIsRefusedWithServerMessage() {
        TestSupport.register("13800000002", "secret2");
        LoginResponse response = login("13800000002", "wrong");
        assertFalse(response.success());
        // A wrong password still produces a normal response, with success false and the server's
        // text, rather than an error on the stream.
        assertEquals("密码错误", response.getResultMessage());
        assertNull(response.getData());
    }
}
