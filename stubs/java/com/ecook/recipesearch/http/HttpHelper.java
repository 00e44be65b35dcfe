// Stand-in for the unserved search SDK's HTTP helper: Retrofit services (Gson, RxJava2) whose requests go through ServerSetting.route
// and carry the logged-in user's session (UserManager.getAuth), as the app's other clients do.
package com.ecook.recipesearch.http;

import android.os.Handler;
import android.os.Looper;

import cn.ellarex.http.ServerSetting;
import cn.ellarex.util.UserManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.Result;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpHelper {

    private static final String BASE_URL = "http://api.kitchen.example/";
    private static final String NETWORK_ERROR = "网络异常，请稍后重试";

    private static Retrofit retrofit;
    private static Handler mainHandler;

    private static synchronized Retrofit retrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        String url = ServerSetting.route(request.url().toString());
                        Request.Builder builder = request.newBuilder().url(url);
                        String auth = UserManager.getInstance().getAuth();
                        if (auth != null) {
                            builder.header("Authorization", auth);
                        }
                        return chain.proceed(builder.build());
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return retrofit;
    }

    public static <S> S getService(Class<S> service) {
        return retrofit().create(service);
    }

    /**
     * Runs the call on a worker thread and hands the subscriber exactly one onSuccess or onFailed
     * on the main thread; nothing is delivered once the subscriber's lifecycle is destroyed.
     */
    public static <T> void request(Observable<Result<BaseResult<T>>> observable,
                                   final BaseSubscriber<T> subscriber) {
        retrofit();
        observable.subscribeOn(Schedulers.io()).subscribe(new Observer<Result<BaseResult<T>>>() {
            private boolean delivered;

            @Override
            public void onSubscribe(Disposable d) {
                subscriber.onStart(d);
            }

            @Override
            public void onNext(Result<BaseResult<T>> result) {
                if (result.isError()) {
                    fail(-1, NETWORK_ERROR);
                    return;
                }
                Response<BaseResult<T>> response = result.response();
                BaseResult<T> body = response.body();
                if (!response.isSuccessful() || body == null) {
                    fail(response.code(), NETWORK_ERROR);
                } else if (body.code != 0) {
                    fail(body.code, body.msg);
                } else {
                    deliver(() -> subscriber.onSuccess(body));
                }
            }

            @Override
            public void onError(Throwable e) {
                fail(-1, NETWORK_ERROR);
            }

            @Override
            public void onComplete() {
                fail(-1, NETWORK_ERROR);
            }

            private void fail(int code, String msg) {
                deliver(() -> subscriber.onFailed(code, msg));
            }

            private void deliver(Runnable callback) {
                if (delivered) {
                    return;
                }
                delivered = true;
                mainHandler.post(() -> {
                    if (subscriber.isAlive()) {
                        callback.run();
                    }
                });
            }
        });
    }
}
