/*
 * Builds three Retrofit services from the same ApiService interface, one per base host. Each
 * service uses RxJava call adaptation and Gson JSON conversion. Every request passes through a
 * network interceptor that adds the headers from CommonHeaders. A system property read by host can
 * point all three base URLs at one server. The services are all created in the constructor.
 */
package app.network;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import util.CommonHeaders;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class ApiClient {

    /**
     * All three fields share one interface, so any endpoint method can be called on any of them;
     * the field chosen decides which host receives the path.
     */
    public final ApiService mainApi;   //主接口
    public final ApiService h5Api;    // H5 页面接口
    public final ApiService tikuApi;  //题库搜题等

    public ApiClient() {
        // ===== OkHttp 客户端配置 =====
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addNetworkInterceptor(ApiClient::intercept);

        // One Retrofit builder is reused for all three services. Each baseUrl call replaces the
        // previous base URL, so each build gets its own host.
        Retrofit.Builder builder = new Retrofit.Builder();

        // Each clientBuilder.build() call makes a separate OkHttpClient with the same timeouts and
        // interceptor.
        mainApi = builder.baseUrl(host("https://api.example"))
                .client(clientBuilder.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
        h5Api = builder.baseUrl(host("https://web.example/"))
                .client(clientBuilder.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
        tikuApi = builder.baseUrl(host("https://questions.example"))
                .client(clientBuilder.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * The system property leyixue.server (e.g. http://127.0.0.1:8080) points every host at one
     * server; unset, the url keeps its own host.
     */
    public static String host(String url) {
        // The property is read each time host runs, so it must be set before the ApiClient
        // constructor runs to affect these services.
        String server = System.getProperty("leyixue.server");
        return server == null ? url : url.replaceFirst("https://[^/]+", server);
    }

    /**
     * 统一添加通用请求头
     */
    public static Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // The headers are fetched again for every request, so changes in CommonHeaders apply to
        // later calls.
        Map<String, String> headers = CommonHeaders.getHeaders();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            // addHeader appends a value, so a header name the request already carries ends up with
            // two values instead of being replaced.
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        return chain.proceed(builder.build());
    }

    // ==================== Getter ====================

    public ApiService getMainApi() {
        return mainApi;
    }

    /**
     * H5 页面接口
     */
    public ApiService getH5Api() {
        return h5Api;
    }

    /**
     * 题库搜题等
     */
    public ApiService getTikuApi() {
        return tikuApi;
    }
}
