/*
 * Builds and caches two Retrofit ApiService instances for the app's server: a plain one and one
 * that adds the user's bearer token. Both are created lazily from the shared adapter instance
 * through build, so apart from the token interceptor they are configured alike. The base URL is
 * read once per service, so a later change to the server setting does not reach a service that is
 * already built.
 */
package chat.friendsapp.adapter;

import android.os.Handler;
import android.os.Looper;

import chat.friendsapp.ApplicationManager;
import chat.friendsapp.SharedPreferenceManager;
import chat.friendsapp.api.ApiService;
import chat.friendsapp.util.ConnectivityInterceptor;

import com.google.gson.GsonBuilder;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services for the server at the server_url setting. Only @Expose fields are mapped and
 * callbacks run on the main thread.
 */
public class RestfulAdapter {
    private static volatile RestfulAdapter instance;

    private ApiService apiService;
    private ApiService needTokenApiService;

    public static RestfulAdapter getInstance() {
        if (instance == null) {
            synchronized (RestfulAdapter.class) {
                instance = new RestfulAdapter();
            }
        }
        return instance;
    }

    /**
     * Sends "Authorization: Bearer <token>" with the token stored at the time of each call.
     */
    public ApiService getNeedTokenApiService() {
        // The service is built once and reused, so the token cannot be fixed at build time; the
        // interceptor looks it up for each request instead.
        if (needTokenApiService == null) {
            needTokenApiService = build(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
                    String token = SharedPreferenceManager.getInstance().getUserToken(ApplicationManager.getInstance().getContext());
                    return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer " + token).build());
                }
            });
        }
        return needTokenApiService;
    }

    /**
     * Without a token, for signing in.
     */
    public ApiService getApiService() {
        if (apiService == null) {
            apiService = build(null);
        }
        return apiService;
    }

    private ApiService build(Interceptor tokenInterceptor) {
        // The connectivity interceptor is added first, so OkHttp runs it before the token
        // interceptor.
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .addInterceptor(chain -> new ConnectivityInterceptor(ApplicationManager.getInstance().getContext()).intercept(chain));
        if (tokenInterceptor != null) {
            client.addInterceptor(tokenInterceptor);
        }
        // Posting callbacks to the main looper lets callers such as ReplyActivity update views
        // directly in onResponse.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(ApplicationManager.getInstance().getServerUrl())
                .client(client.build())
                .callbackExecutor(mainHandler::post)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()))
                .build()
                .create(ApiService.class);
    }
}
