/*
 * Builds, on a worker thread, the single Retrofit instance used for update requests. It sits on an
 * OkHttp client with 10-second connect, write and read timeouts and an interceptor that passes
 * each request URL through ServerSetting.route and appends query parameters describing the app and
 * device. The result is stored in a field and posted to a LiveData, so callers either read
 * getRetrofit, which is null until the worker finishes, or register an observer to learn when it
 * is ready. init has to run before any request, since the interceptor reads the context it stores.
 */
package com.dalletia.app.updater.http;

import android.content.Context;
import android.os.Build;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import cn.ellarex.http.ServerSetting;
import com.dalletia.app.updater.http.url.UpdaterUrl;
import com.dalletia.app.updater.utils.msconfig.AppUtils;
import com.dalletia.app.updater.utils.msconfig.GetDeviceId;
import com.dalletia.app.updater.utils.msconfig.ThreadManager;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit的单例管理
 */
public class HttpClient {
    //连接 、请求超时时长 单位：秒
    private static final long TIME_OUT = 10;
    /**
     * Volatile so the double-checked locking in getInstance cannot hand another thread a reference
     * before the object's construction is visible to it.
     */
    private static volatile HttpClient INSTANCE;
    private Retrofit retrofit;
    private Context context;
    private final MutableLiveData<Retrofit> retrofitLiveData = new MutableLiveData<>();

    public static HttpClient getInstance() {
        if (INSTANCE == null) {
            synchronized (HttpClient.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HttpClient();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Returns at once while the client is built later on the worker thread, so getRetrofit may
     * still return null right after this call; each call builds and posts a new Retrofit.
     */
    public HttpClient init(final Context context) {
        this.context = context;
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                //添加拦截器
                OkHttpClient client = builder.addInterceptor(getInterceptor()) //添加request公共字段
                        .connectTimeout(TIME_OUT, TimeUnit.SECONDS) // 连接超时
                        .writeTimeout(TIME_OUT, TimeUnit.SECONDS) // 写超时
                        .readTimeout(TIME_OUT, TimeUnit.SECONDS)  // 读超时
                        .build();

                retrofit = new Retrofit.Builder()
                        .baseUrl(UpdaterUrl.BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build();
                // postValue is needed because this runs off the main thread; observers are then
                // called on the main thread.
                retrofitLiveData.postValue(retrofit);
            }
        });
        return this;
    }

    /**
     * OkHttp的拦截器：实现request添加公有字段
     */
    private Interceptor getInterceptor() {
        // addQueryParameter appends rather than replaces, so a request that already carries, say,
        // version=1 leaves with both version=1 and the app's own version.
        return chain -> {
            Request request = chain.request();

            HttpUrl httpUrl = HttpUrl.get(ServerSetting.route(request.url().toString()))
                    .newBuilder()
                    //添加查询参数（?app=xxxapp&ph=xxxphone...）
                    .addQueryParameter("app", context.getPackageName())
                    .addQueryParameter("ph", Build.MODEL)
                    .addQueryParameter("version", AppUtils.getVersionName(context))
                    .addQueryParameter("machine", new GetDeviceId(context).getId())
                    .addQueryParameter("channel", Build.BRAND)
                    .addQueryParameter("sys", "android")
                    .build();
            Request build = request.newBuilder()
                    .url(httpUrl)
                    .build();
            return chain.proceed(build);
        };

    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public Context getApplication() {
        return context;
    }

    /**
     * observeForever has no lifecycle owner, so the observer stays registered until removed, and
     * it must be called on the main thread; an observer added after the post still receives the
     * last Retrofit.
     */
    public void observerRetrofit(Observer<Retrofit> observer) {
        retrofitLiveData.observeForever(observer);
    }
}
