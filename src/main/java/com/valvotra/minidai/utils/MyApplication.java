/*
 * Process-wide startup. It stores the application context in a static field, then sets up shared
 * preferences, the Fresco image pipeline, an OkHttp client for ApiClient (10-second timeouts,
 * logging, custom SSL settings) and Umeng push. Push registration runs on its own thread through
 * PushRegisterTask. Notification clicks go to NotificationClickHandler, which calls
 * reportPushClick. reportPushClick builds a sorted parameter map, signs it with SignUtils and
 * sends it to secureApiUrl through ApiClient, reading the static URL, channel, product and secret
 * fields at call time.
 */
package com.valvotra.minidai.utils;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.umeng.message.PushAgent;
import com.valvotra.minidai.appcache.SharedPrefsUtils;
import com.valvotra.minidai.http.ApiClient;
import com.valvotra.minidai.http.log.LogInterceptor;
import com.valvotra.minidai.http.ssl.SslParams;
import com.valvotra.minidai.http.ssl.SslUtils;

import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyApplication extends Application {

    /**
     * Set in onCreate and null before then, so other classes must not read it earlier.
     */
    public static Context appContext;

    private SharedPrefsUtils prefsUtils;
    public static   String baseUrl = "http://api.lending.example/?";//http请求接口
    public static   String secureApiUrl = "https://secure-api.lending.example/?";//https请求接口
    public static   String channelId = "681";  //渠道号id
    public static   String productId = "100"; //产品号id
    public static  String signSecret = "YOUR_SIGN_SECRET";//签名密钥

    @Override
    public void onCreate() {
        super.onCreate();


        appContext = this.getApplicationContext();

        prefsUtils = new SharedPrefsUtils(appContext);
        // 初始化
        Fresco.initialize(appContext);

        SslParams sslParams = SslUtils.getSslParams(null, getApplicationContext(), null, null);


        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                // 其他配置
                .addInterceptor(new LogInterceptor("TAG"))
                .hostnameVerifier(new SystemHostnameVerifier(this))
                .sslSocketFactory(sslParams.sslSocketFactory)
                .build();

        // ApiClient must be initialised here before reportPushClick can use
        // ApiClient.getInstance().
        ApiClient.initClient(okHttpClient);//初始化networkcenter

        //使用umeng推送时候开始
        pushAgent = PushAgent.getInstance(this);
        pushAgent.setDebugMode(false);//关闭debug模式
        //注册推送服务，每次调用register方法都会回调该接口
        new Thread(new PushRegisterTask(this)).start();


        NotificationClickHandler notifitionHander = new NotificationClickHandler(this);

        pushAgent.setNotificationClickHandler(notifitionHander);
    }

    /**
     * Package-private so PushRegisterTask can reach it.
     */
    PushAgent pushAgent;

    final void reportPushClick(String pushId) {
        // 参数
        TreeMap paramsMap = new TreeMap();
        paramsMap.put("service", "User.pushClick");
        paramsMap.put("push_id", "" + pushId);
        // The "" prefix turns a null into the text "null". concatParams calls toString on every
        // value, so a null value would throw there.
        paramsMap.put("user_id", "" + SharedPrefsUtils.getString("userid"));//您的用户id
        paramsMap.put("product_id", "" + productId);//您的产品id
        paramsMap.put("channel_id", "" + channelId);//您的渠道id

        Log.i("myCountInfoTask", "我的消息统计点击："+paramsMap);

        String queryStr = CommonUtils.concatParams(paramsMap);
        // The secret is appended after the parameters. sign is added to the map only afterwards,
        // so it is not part of the signed text.
        queryStr = queryStr + signSecret;

        String sign = SignUtils.sign(queryStr);
        if (DataUtils.isNotEmpty(sign)) {
            // The signature is sent upper-cased. If it is empty, the request goes out without a
            // sign entry.
            paramsMap.put("sign", sign.toUpperCase());
        }

        ApiClient.getInstance().create(secureApiUrl)
                .request(paramsMap)
                .build()
                .enqueue(new PushClickCallback(this));
    }
}
