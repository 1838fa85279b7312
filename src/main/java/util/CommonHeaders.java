package util;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.util.Prefs;

/**
 * Headers sent with every request: "token" carries the stored user token when there is one.
 */
public class CommonHeaders {

    public static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        String token = Prefs.getUserToken();
        if (!TextUtils.isEmpty(token)) {
            headers.put("token", token);
        }
        return headers;
    }
}
