/*
 * Sends goods-list and pre-order requests to the server and hands each outcome to a callback as a
 * ReqResult. Every public call checks that init stored a base URL, builds the endpoint through
 * HttpInterfaceName, and adds a JSON content type and a token header. It then goes through get or
 * post into the single request method. request separates transport failure from a received reply
 * but does not judge the server's business result, which callers read from the attached
 * ServerResult. All state is static and shared, so init must run before any call.
 */
package com.dev.module_social_security_zz.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.common.android.utils.http.BaseHttpHelper;
import com.common.android.utils.http.HttpCallback;
import com.common.android.utils.http.HttpClient;
import com.common.android.utils.util.NetUtil;
import com.dev.module_social_security_zz.model.HttpInterfaceName;
import com.dev.module_social_security_zz.model.PreOrderParam;
import com.google.gson.Gson;
import com.dordevio.android.lib.base.entity.ReqResult;
import com.dordevio.android.lib.base.entity.ServerResult;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class UserHttpHelper {
    private static final String TAG = "UserHttpHelper";


    /**
     * Set only by init. onFailure reads it to tell an offline device from a request that failed.
     */
    private static Context mContext;

    /**
     * Server address before the API version; PrepareViewActivity appends v1/ or v1_test/. Tests
     * point it at the stand-in server.
     */
    public static String serverUrl = "https://app-server.example/api/";

    public static String baseUrl;

    /**
     * Overwrites both statics on each call, so a later init redirects every request after it.
     */
    public static void init(Context c, String baseU) {
        mContext = c;
        baseUrl = baseU;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Fails fast on a null or "" baseUrl with a RuntimeException, before any URL is built.
     */
    private static void check() {
        if (TextUtils.isEmpty(baseUrl)) {
            throw new RuntimeException("check: you have to call init(String url) method first to init the baseUrl.");
        }
    }


    /**
     * 唯一请求方法，通过Callback返回的结果，判断调用者是否对业务逻辑处理成功
     * 状态码: 1 完成, 2 网络不可用, 3 超时
     */
    private static void request(final String methodName, final String url, Map<String, String> headMap, String bodyStr,
                                Map<String,String> paramsMap,final BaseHttpHelper.ICallback<ReqResult> callback) {


        HttpClient.excuteRequest(methodName,false,url,headMap,bodyStr,paramsMap, new HttpCallback.HttpStringResponse() {
                    @Override
                    protected void onFailure(Call call, IOException e) {
                        // Sets status 3 when NetUtil reports a working network and 2 when it does
                        // not. The success flag is false and no ServerResult is attached.
                        Log.e(TAG, "onFailure: request " + url + " failure.");
                        // With a null callback the request is still sent, and its result is
                        // dropped.
                        if (callback != null) {
                            ReqResult reqResult = new ReqResult();
                            if (NetUtil.isNetOk(mContext)) {
                                reqResult.setStatusCode(3);
                            } else {
                                reqResult.setStatusCode(2);
                            }
                            callback.onResult(false, reqResult);
                        }
                    }

                    @Override
                    protected void onResponse(Call call, String ret) {
                        // Any received reply counts as success with status 1, even when its
                        // payload reports an error. Gson returns null for an empty body and throws
                        // JsonSyntaxException on malformed JSON, and that exception skips the
                        // callback.
                        Log.i(TAG, "sendCode: onResponse: ret = " + ret);
                        if (callback != null) {
                            ReqResult reqResult = new ReqResult();
                            reqResult.setStatusCode(1);
                            ServerResult serverResult = new Gson().fromJson(ret, ServerResult.class);
                            reqResult.setServerResult(serverResult);
                            callback.onResult(true, reqResult);
                        }
                    }
                });


    }

    private static void request(final String methodName, final String url, Map<String, String> headMap, String bodyStr,
                                final BaseHttpHelper.ICallback<ReqResult> callback) {

        // Forwards null params, so post requests carry only the body.
        request(methodName,url,headMap,bodyStr,null,callback);
    }

    private static void get(final String url, Map<String, String> headMap, String bodyStr,Map<String,String> paramsMap,
                                final BaseHttpHelper.ICallback<ReqResult> callback) {

        // Both goods calls pass a null body, and their values travel in paramsMap.
        request("get",url,headMap,bodyStr,paramsMap,callback);
    }

    private static void post(final String url, Map<String, String> headMap, String bodyStr,
                                final BaseHttpHelper.ICallback<ReqResult> callback) {
        request("post",url,headMap,bodyStr,callback);
    }

    /**
     * 预下单
     */
    public static void preOrder(String token, PreOrderParam params, final BaseHttpHelper.ICallback<ReqResult> callback) {
        check();

        String url = HttpInterfaceName.generatePreOrder(baseUrl);

        Map<String, String> headMap = new HashMap<>();
        String contentType = "application/json";
        headMap.put("Content-Type", contentType);
        headMap.put("token", token);

        // params must not be null, because toJson is called on it directly before any request is
        // made.
        post(url, headMap, params.toJson(), callback);
    }
    /**
     * 获取商品列表
     */
    public static void getGoodsList(String token,int channel,final BaseHttpHelper.ICallback<ReqResult> callback) {
        check();

        String url = HttpInterfaceName.generateGoods(baseUrl);

        Map<String, String> headMap = new HashMap<>();
        String contentType = "application/json";
        headMap.put("Content-Type", contentType);
        headMap.put("token", token);

        Map<String,String> params = new HashMap<>();
        // channel is converted to text, so 3 is sent as "3".
        params.put("channel",""+channel);

        get(url, headMap,null,params, callback);
    }

    /**
     * 获取商品列表 (次数)
     */
    public static void getGoodsListTimes(String token,int channel,final BaseHttpHelper.ICallback<ReqResult> callback) {
        check();

        String url = HttpInterfaceName.generateGoodsTimes(baseUrl);

        Map<String, String> headMap = new HashMap<>();
        String contentType = "application/json";
        headMap.put("Content-Type", contentType);
        headMap.put("token", token);

        Map<String,String> params = new HashMap<>();
        params.put("channel",""+channel);
        // This extra status "1" is the only difference from getGoodsList, apart from the endpoint.
        params.put("status","1");

        get(url, headMap,null,params, callback);
    }


}
