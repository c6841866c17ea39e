/*
 * Sends form-encoded POST requests to one fixed endpoint, Config.URL, and delivers the results to
 * callbacks on the Android main thread. CommPost turns a CommonReq into JSON with Gson, sends it
 * with the operation type as two form fields through a shared OkHttp client, and queues the call.
 * OkHttp's callback runs on a worker thread. It reads the body, then passes either the raw string
 * or a Gson-parsed object to sendSuccessResultCallback, or sends failures to
 * sendFailedStringCallback. Both helpers post to a main-looper Handler, which runs onResponse or
 * onError and then onAfter.
 */
package com.selmeria.mimc.shsy.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selmeria.mimc.shsy.base.CommonReq;
import com.selmeria.mimc.shsy.config.Config;
import com.selmeria.mimc.shsy.util.LogUtil;
import com.selmeria.mimc.shsy.util.TimeUtil;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class HttpUtil {
    private static final String tag = "HttpUtil";
    private static OkHttpClient okHttpClient;
    /**
     * Bound to the main looper, so every Runnable posted through it runs on the UI thread,
     * whichever OkHttp thread posted it.
     */
    private Handler mDelivery;
    private Gson mGson;
    private static volatile HttpUtil httpUtil;

    /**
     * Double-checked lazy singleton; the field is volatile, so no thread sees a partly
     * constructed instance, and the construction happens under the class lock.
     */
    public static HttpUtil getInstance() {
        if (httpUtil == null) {
            synchronized (HttpUtil.class) {
                if (httpUtil == null)
                    httpUtil = new HttpUtil();
            }
        }
        return httpUtil;
    }

    /**
     * Reached only through getInstance, so the static client is normally built once; only the
     * connect timeout is changed from OkHttp's defaults.
     */
    private HttpUtil() {
        okHttpClient = new OkHttpClient();
        okHttpClient.setConnectTimeout(10L, TimeUnit.SECONDS);
        mDelivery = new Handler(Looper.getMainLooper());
        mGson = new Gson();
    }

    /**通用Post方法
     * @param req 请求类
     * @param resClass 返回类的 class
     * @param callback 结果回调 （有默认）
     */
    public void CommPost(final CommonReq req, final Class resClass, ResultCallback callback) {
        // The body is form-encoded rather than raw JSON: the JSON text travels inside the gson
        // field, next to the type field.
        FormEncodingBuilder builder = new FormEncodingBuilder();

        // Serializes by the runtime class of req, so subclass fields such as those of AntibioReq
        // are included; a null req throws NullPointerException here, before anything is sent.
        String gsonStr = mGson.toJson(req,req.getClass());
        builder.add("type", req.getOperType());
        builder.add("gson", gsonStr);
        RequestBody requestBody = builder.build();


        Request.Builder reqBuilder = new Request.Builder();
        reqBuilder.url(Config.URL).post(requestBody);

        final Request request = reqBuilder.build();

        Log.i(tag,"Url====："+Config.URL);
        Log.i(tag,"请求====："+gsonStr);
        final Long startTime = TimeUtil.now();
        // A null callback is replaced by the no-op default, so the code below never has to check
        // for null.
        final ResultCallback resCallBack = (callback == null) ? DEFAULT_RESULT_CALLBACK : callback;
        // onBefore runs on the calling thread before the call is queued, unlike the later
        // callbacks, which go through mDelivery.
        resCallBack.onBefore(request);
        // enqueue returns at once; the Callback below runs later on an OkHttp worker thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(final Response response) throws IOException {
                try {
                    // The body is read before the status is checked, so the response text is
                    // logged even for error codes; string() can throw IOException, which is caught
                    // below.
                    String string = response.body().string();
                    int code = response.code();
                    final Long endTime = TimeUtil.now();
                    Log.i(tag,"响应吗===："+code);
                    Log.i(tag,"响应===："+string);
                    
                    LogUtil.yLog().i("耗时："+(endTime-startTime));
                    // A non-2xx status such as 500 becomes IOException("HTTP 500") and reaches the
                    // caller through onError.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + code);
                    }
                    // 无需解析直接返回String ,系统解析的约定为String
                    if (resCallBack.mType == String.class) {
                        sendSuccessResultCallback(string, resCallBack);
                    } else {
                        @SuppressWarnings("unchecked")
                        Object o = mGson.fromJson(string, resClass);
                        sendSuccessResultCallback(o, resCallBack);
                    }
                } catch (final IOException e) {
                    // A failure while reading the body, or an error status, is reported through
                    // onError, the same way as a network failure.
                    sendFailedStringCallback(response.request(), e, resCallBack);
                } catch (final JsonParseException e) { //Json解析的错误
                    sendFailedStringCallback(response.request(), e, resCallBack); }

            }

            @Override
            public void onFailure(Request failedRequest, final IOException e) {
                LogUtil.yLog().i("请求错误："+e);
                // Reports the request captured in CommPost rather than failedRequest; no response
                // exists on this path.
                sendFailedStringCallback(request, e, resCallBack);
            }
        });
    }

    /**
     * Used when the caller passes null; errors and responses are discarded.
     */
    private final ResultCallback<String> DEFAULT_RESULT_CALLBACK = new ResultCallback<String>() {
        @Override
        public void onError(Request request, Exception e) {}
        @Override
        public void onResponse(String response) {}
    };

    /**
     * Runs onError and then onAfter on the main thread, in that order, so UI code may touch views
     * in either one.
     */
    private void sendFailedStringCallback(final Request request, final Exception e, final ResultCallback callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
                callback.onAfter();
            }
        });
    }

    /**
     * Runs onResponse and then onAfter on the main thread; onAfter runs after the result has been
     * handled, just as on the error path.
     */
    private void sendSuccessResultCallback(final Object object, final ResultCallback callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(object);
                callback.onAfter();
            }
        });
    }
}
