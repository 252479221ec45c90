/*
 * Sends one HTTP request for the SDK and reports its outcome through a ResultCallback, either over
 * the default route or over a network obtained through NetworkHelper. send() stores the config and
 * request tag, optionally adds local IP fields and a fresh signature to the parameters, and hands
 * off to requestViaNetwork() or straight to sendHttp(). sendHttp() performs a single exchange, and
 * handleResponse() decides whether to follow a redirect, replay with a cached header, retry or
 * finish. The instance fields boundNetwork, retryCount, redirectHeader and requestTime are shared
 * across these recursive calls, so one sender carries state from attempt to attempt.
 */
package com.cmic.sso.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;
import org.json.JSONObject;

import com.cmic.sso.sdk.SdkConfig;
import com.cmic.sso.sdk.SslContextHolder;
import com.cmic.sso.sdk.f.request.BaseParams;
import com.cmic.sso.sdk.f.request.EncryptedParams;
import com.cmic.sso.sdk.report.ReportInfo;

import framework.core.app.impl.StringDecoder;

/**
 * 调用此类进行网络请求，请求结果通过callback返回
 *
 */
public class HttpRequestSender {
    //保存当前连接所使用的网络
    public Network boundNetwork;
    /**
     * Set by send(); sent as a request header and checked against ActionRecorder before each
     * attempt and retry.
     */
    public String requestTag;
    /**
     * Set by send() before any request; sendHttp, handleResponse and fillRequestParams all read
     * and write through it.
     */
    public SdkConfig config;
    /**
     * Stamped just before sending on the bound-network path; on the direct path it keeps its
     * previous value, "" for a new sender.
     */
    public String requestTime = "";
    /**
     * Starts at 1 for the first attempt; handleResponse increments it on each failure, and because
     * it is a field the count carries across the recursive sendHttp calls.
     */
    public int retryCount = 1;
    //首次重定向时缓存的响应头
    public String redirectHeader = null;

    /**
     * Lets the anonymous listener in requestViaNetwork publish the network it received; the
     * polling loop there waits for this field to become non-null.
     */
    public static Network bindNetwork(HttpRequestSender sender, Network network) {
        sender.boundNetwork = network;
        return network;
    }

    //http请求
    private void sendHttp(final String mUrl, String mParamJson, final ResultCallback callback, final Network mNetwork, final String protocol) {
        // A blocked tag drops the request silently, with no callback, unless the URL contains one
        // of the two exempt markers; this also applies to redirects and retries.
        if(ActionRecorder.isBlocked(requestTag)&&!mUrl.contains(StringDecoder.decode(""))&&!mUrl.contains(StringDecoder.decode(""))){
            return;
        }
        DebugLog.logError(StringDecoder.decode(""), StringDecoder.decode("") + retryCount + StringDecoder.decode("") + mUrl);
        final String json = mParamJson;

        DataOutputStream wr = null;
        HttpURLConnection urlConnection = null;
        BufferedReader reader = null;
        int responseCode;
        String response;
        try {
            URL url = new URL(mUrl);
            // Network.openConnection needs API 21, so older devices, or a null network, fall back
            // to the default route.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mNetwork != null) {
                urlConnection = (HttpURLConnection) mNetwork.openConnection(url);
                DebugLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                urlConnection = (HttpURLConnection) url.openConnection();
                DebugLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            // Only URLs with the matching prefix go through applySslFactory, which may still
            // decide not to replace the socket factory.
            if (mUrl.startsWith(StringDecoder.decode(""))) {
                applySslFactory(urlConnection, config, mUrl);
            }

            // Connect timeout is 15 s and read timeout 19 s, so one attempt can block for up to
            // about 34 s.
            urlConnection.setConnectTimeout(15000);
            urlConnection.setReadTimeout(19000);

            urlConnection.addRequestProperty(StringDecoder.decode(""), requestTag);
            // Without a config these two headers are skipped, although the SSL handshake handler
            // and handleResponse still dereference config.
            if (config!=null) {
                urlConnection.addRequestProperty(StringDecoder.decode(""), config.getString(StringDecoder.decode(""), ""));
                urlConnection.addRequestProperty(StringDecoder.decode(""), config.getString(StringDecoder.decode(""), ""));
            }
            urlConnection.addRequestProperty(StringDecoder.decode(""),StringDecoder.decode(""));
            urlConnection.setUseCaches(false);
            urlConnection.setRequestProperty(StringDecoder.decode(""), StringDecoder.decode(""));
            if (mUrl.contains(StringDecoder.decode(""))) {
                urlConnection.setRequestProperty(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            if (mUrl.contains(StringDecoder.decode("")) || mUrl.contains(StringDecoder.decode(""))) {
                urlConnection.setRequestProperty(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            urlConnection.setRequestProperty(StringDecoder.decode(""), StringDecoder.decode(""));
            urlConnection.setDoInput(true);
            // Redirects are not followed automatically, so handleResponse sees the 301/302 itself
            // and can record it and capture a header first.
            urlConnection.setInstanceFollowRedirects(false);
            // The body is written only for the matching protocol; a redirect replays with an empty
            // body and a chosen method.
            if (protocol.equals(StringDecoder.decode(""))) {
                urlConnection.setRequestMethod(StringDecoder.decode(""));
                urlConnection.setDoOutput(true);
                wr = new DataOutputStream(urlConnection.getOutputStream());
                byte[] data = json.getBytes(StringDecoder.decode(""));
                wr.write(data, 0, data.length);
                wr.flush();
            } else if (protocol.equals(StringDecoder.decode(""))) {
                urlConnection.setRequestMethod(StringDecoder.decode(""));
            }

            // This call sends the request if it has not gone out yet and blocks until the status
            // line arrives or a timeout throws.
            responseCode = urlConnection.getResponseCode();

            // For status 400 and above, HttpURLConnection.getInputStream throws, so the error
            // stream is read instead.
            InputStream stream = responseCode >= 400 ? urlConnection.getErrorStream() : urlConnection.getInputStream();
            // getErrorStream can return null when there is no body; an empty stream keeps the
            // reader valid and yields an empty response string.
            reader = new BufferedReader(new InputStreamReader(stream != null ? stream : new ByteArrayInputStream(new byte[0])));
            StringBuilder builder = new StringBuilder("");
            String tempLine;
            while ((tempLine = reader.readLine()) != null) {
                    // readLine strips line terminators, so a multi-line body is joined with no
                    // separators. Each line is re-encoded with the platform charset before being
                    // decoded with the named one.
                    builder.append(new String(tempLine.getBytes(), StringDecoder.decode("")));
            }
            response = builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Each failure is recorded in the shared ReportInfo list before it is mapped to a
            // status code.
            ReportInfo.exceptions.add(e);
            //SSL握手异常
            if (e instanceof SSLHandshakeException) {
                config.putBoolean(StringDecoder.decode(""), true);

                // A handshake failure first sets a flag in config, then finishes through
                // handleResponse with a fixed code and a null connection.
                handleResponse(null, Integer.parseInt(StringDecoder.decode("")), callback, null, mNetwork, json, mUrl, protocol);
            } else if (e instanceof EOFException) {

                handleResponse(null, Integer.parseInt(StringDecoder.decode("")), callback, null, mNetwork, json, mUrl, protocol);
            } else {

                handleResponse(null, -1, callback, null, mNetwork, json, mUrl, protocol);
            }
            // response and responseCode are unassigned on this path, and the return stops the
            // normal handleResponse call below from running as well.
            return;
        } finally {
            // Stream close failures are only reported; they never change the result passed to
            // handleResponse.
            try {
                if (wr != null) {
                    wr.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                ReportInfo.exceptions.add(e);
                e.printStackTrace();
            }
        }
        //处理响应
        handleResponse(response, responseCode, callback, urlConnection, mNetwork, json, mUrl, protocol);
    }

    //处理响应
    private void handleResponse(String response, int responseCode, ResultCallback callback,
                                HttpURLConnection urlConnection, Network network, String requestJsonStr,
                                String url, String method) {
        try {
            //301/302重定向
            if (responseCode == 302 || responseCode == 301) {
                // Appends the status code to a running record kept in config, so repeated
                // redirects build up a trail.
                String record = config.getString(StringDecoder.decode(""), "");
                config.putString(StringDecoder.decode(""),record + responseCode + StringDecoder.decode(""));
                String mLocation = urlConnection.getHeaderField(StringDecoder.decode(""));
                DebugLog.logDebug(StringDecoder.decode(""), StringDecoder.decode("") +mLocation);
                //缓存首次取得的响应头
                if(redirectHeader == null){
                    redirectHeader = urlConnection.getHeaderField(StringDecoder.decode(""));
                }

                // A redirect is followed only if it has both a Location and a cached header;
                // otherwise it ends with a fixed result.
                if (!TextUtils.isEmpty(mLocation) && redirectHeader != null) {
                    String redirectRecord = config.getString(StringDecoder.decode(""), "");
                    // Which marker gets appended to the record depends on a config value compared
                    // against a fixed string.
                    if(StringDecoder.decode("").equals(config.getString(StringDecoder.decode(""), StringDecoder.decode("")))) {
                        config.putString(StringDecoder.decode(""), redirectRecord + StringDecoder.decode(""));
                    } else {
                        config.putString(StringDecoder.decode(""), redirectRecord + StringDecoder.decode(""));
                    }
                    //重定向后不携带参数
                    sendHttp(mLocation, "", callback, network, StringDecoder.decode(""));
                    return;
                } else {

                    callback.onCompleteWithTime(StringDecoder.decode(""), StringDecoder.decode(""), requestTime);
                    return;
                }
            }
            // A plain 200 with no cached header goes to onComplete; with a cached header the body
            // is inspected and the call may be replayed.
            if (responseCode == 200) {
                //已缓存响应头时，根据返回结果决定是否带上缓存的响应头重新请求
                if(!TextUtils.isEmpty(redirectHeader)){
                    try {
                        DebugLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + response);
                        // Malformed JSON, or a missing key for getString, ends up in the
                        // JSONException catch below with a fixed failure result.
                        JSONObject object = new JSONObject(response);
                        String resultCode = object.optString(StringDecoder.decode(""), StringDecoder.decode(""));

                        String record = config.getString(StringDecoder.decode(""), "");

                        config.putString(StringDecoder.decode(""),record+resultCode + StringDecoder.decode(""));

                        // An empty value, or one that does not match, falls through to the fixed
                        // onCompleteWithTime call after the try block.
                        if(TextUtils.isEmpty(object.getString(StringDecoder.decode("")))){

                        }else if(StringDecoder.decode("").equals(object.getString(StringDecoder.decode("")))){

                            DebugLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + redirectHeader);
                            // Keeps the text after the first separator and splits it into a key
                            // and a value. If there is no second part, [1] throws
                            // ArrayIndexOutOfBoundsException, which the outer catch reports.
                            String headerValue = redirectHeader.substring(redirectHeader.indexOf(StringDecoder.decode("")) + 1);

                            JSONObject jobj = new JSONObject();
                            jobj.put(headerValue.split(StringDecoder.decode(""))[0], headerValue.split(StringDecoder.decode(""))[1]);
                            jobj.put(StringDecoder.decode(""), response);
                            //去掉首字符及末尾部分
                            redirectHeader = redirectHeader.substring(1, redirectHeader.lastIndexOf(StringDecoder.decode("")));

                            String url1 =StringDecoder.decode("") + config.getServerConfig().getRequestHost()+StringDecoder.decode("")+redirectHeader;
                            String previousRecord=config.getString(StringDecoder.decode(""),"");
                            config.putString(StringDecoder.decode(""),
                                    previousRecord + StringDecoder.decode(""));

                            // The header is cleared before the replay, so a 200 reply to the
                            // replay goes to onComplete instead of looping.
                            redirectHeader = null;
                            DebugLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("")+url1);
                            sendHttp(url1, jobj.toString(), callback, network, StringDecoder.decode(""));
                            return;
                        }

                    } catch (JSONException e) {
                        ReportInfo.exceptions.add(e);
                        callback.onCompleteWithTime(StringDecoder.decode(""), StringDecoder.decode(""), requestTime);
                        return;
                    }
                    callback.onCompleteWithTime(StringDecoder.decode(""), StringDecoder.decode(""), requestTime);
                    return;
                }else{
                    callback.onComplete(response, requestTime);
                }
            } else {
                DebugLog.logError(StringDecoder.decode(""), StringDecoder.decode("") + responseCode);
                // With retryCount starting at 1, a first failure makes it 2 and retries, a second
                // makes it 3 and retries, and a third makes it 4 and reports. That is at most
                // three attempts in all.
                retryCount++;
                //出现异常时进行重试
                if (retryCount <= 3) {
                    // A blocked tag stops retrying unless the URL carries the exempt marker; the
                    // final result is then reported below.
                    if (!ActionRecorder.isBlocked(requestTag) || url.contains(StringDecoder.decode(""))) {
                        sendHttp(url, requestJsonStr, callback, network, method);
                        return;
                    }
                }

                // Code 0 is reported as its own number, and exceptions mapped to -1 reach the
                // final else. The other fixed codes get their own result text.
                if(responseCode==0){
                    callback.onCompleteWithTime("" + responseCode, StringDecoder.decode(""), requestTime);
                }else if (responseCode== Integer.valueOf(StringDecoder.decode(""))){
                    callback.onCompleteWithTime(StringDecoder.decode(""), StringDecoder.decode(""), requestTime);
                }else if (responseCode== Integer.valueOf(StringDecoder.decode(""))){
                    callback.onCompleteWithTime(StringDecoder.decode(""), StringDecoder.decode(""), requestTime);
                }else if (responseCode== Integer.valueOf(StringDecoder.decode(""))) {
                    callback.onCompleteWithTime("" + responseCode, response, requestTime);
                }else {
                    // A null or empty body is replaced by a fixed message, so callers always get a
                    // non-empty result string.
                    callback.onCompleteWithTime(StringDecoder.decode(""), TextUtils.isEmpty(response) ? StringDecoder.decode("") : response, requestTime);
                }
            }


        } catch (Exception e) {
            ReportInfo.exceptions.add(e);
            // A null response, as on the exception paths, is handled by TextUtils.isEmpty, which
            // accepts null.
            callback.onCompleteWithTime(StringDecoder.decode(""), TextUtils.isEmpty(response) ? StringDecoder.decode("") : response, requestTime);
        }
    }

    /**
     * 为https连接设置证书
     *
     * @param connection    {@link HttpURLConnection}
     * @param sdkConfig     初始化配置
     * @param url           网络请求地址
     */
    private void applySslFactory( HttpURLConnection connection, SdkConfig sdkConfig, String url) {

        // The custom factory is used only for HttpsURLConnection when the config flag is false (it
        // defaults to true when unset) and the URL has neither exempt marker. sendHttp passes the
        // config field, so sdkConfig and config are the same object.
        if (connection instanceof HttpsURLConnection
                && !sdkConfig.getBoolean(StringDecoder.decode(""), true)
                && !url.contains(StringDecoder.decode(""))
                && !url.contains(StringDecoder.decode(""))) {

            DebugLog.logDebug(StringDecoder.decode(""), StringDecoder.decode(""));
            String certificateInfo = config.getServerConfig().getCertificate();
            DebugLog.logDebug(StringDecoder.decode(""), StringDecoder.decode("") + certificateInfo);
            // An empty certificate string leaves the platform default socket factory in place.
            if (!TextUtils.isEmpty(certificateInfo)) {
                SSLSocketFactory sslSocketFactory = new SslContextHolder(certificateInfo).getSslContext().getSocketFactory();
                ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
            }
        }
    }

    //处理请求返回的信息
    public interface ResultCallback {

        //包含response的json格式信息
        void onComplete(String result, String requestTime);

        /**
         * Carries a result code with the result text. Every failure, redirect-end and
         * cached-header outcome uses it; only a plain 200 uses onComplete.
         */
        void onCompleteWithTime(String resultCode, String result, String requestTime);
    }

    /**
     * Refreshes the local IPv4 and IPv6 addresses, stores them in config, and adds each to the
     * parameters unless its config flag suppresses it. The signature is recomputed last so it
     * covers the updated fields.
     */
    private void fillRequestParams(EncryptedParams param, SdkConfig config) {
        String originLocalIpv4 = IpAddressUtils.getLocalIpv4Address(true);
        String originLocalIpv6 = IpAddressUtils.getLocalIpv6Address(true,
                StringDecoder.decode("").equals(
                        config.getString(StringDecoder.decode(""), "")));

        config.putString(StringDecoder.decode(""), originLocalIpv4);
        config.putString(StringDecoder.decode(""), originLocalIpv6);

        EncryptedParams.ParamsBuilder encryptedParamBuilder = param.getParams();
        //添加IPV4
        if (!config.getBoolean(StringDecoder.decode(""), false)) {
            encryptedParamBuilder.setExtra2(originLocalIpv4);
        }
        //添加IPV6
        if (!config.getBoolean(StringDecoder.decode(""), false)) {
            encryptedParamBuilder.setExtra3(originLocalIpv6);
        }
        //重新签名
        String signature = encryptedParamBuilder.computeSign(config.getValue(StringDecoder.decode("")));
        encryptedParamBuilder.setSignature(signature);
        param.setParams(encryptedParamBuilder);

    }

    /**
     * Gets a network to send on before calling sendHttp. On API 21+ it waits for NetworkHelper to
     * deliver a Network; on older devices it brings up the high-priority mobile link and routes
     * the host through it. If neither path sends, it reports a fixed failure.
     */
    private <T extends BaseParams> void requestViaNetwork(final String mUrl, final T param,
                                                          final ResultCallback callback,
                                                          final String protocol) {


        DebugLog.logDebug(StringDecoder.decode(""), StringDecoder.decode(""));
        NetworkHelper network= NetworkHelper.getInstance((Context) null);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // Cleared before the bind request so the loop below cannot reuse a network from an
            // earlier call.
            boundNetwork = null;
            network.requestBindNetwork(new NetworkHelper.NetworkReadyListener() {
                @Override
                public void onNetworkAvailable(Network mNetwork) {
                    bindNetwork(HttpRequestSender.this, mNetwork);
                    DebugLog.logDebug(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            });
            int tempi = 0;
            // The check runs before each 50 ms sleep for 61 passes (tempi 0 to 60), so the wait is
            // about 3.05 s before falling through to the failure callback.
            do {
                    if(boundNetwork != null){
                        requestTime = TimeUtils.getCurrentTime();
                        String json;
                        if (mUrl.contains(StringDecoder.decode(""))) {
                            // The cast assumes any URL with this marker carries EncryptedParams;
                            // other parameter types would throw ClassCastException here.
                            fillRequestParams((EncryptedParams) param, config);
                        }
                        String requestBodyJson = param.toJson().toString();
                        json=requestBodyJson;
                        sendHttp(mUrl, json, callback, boundNetwork, protocol);
                        return;
                    }
                    tempi++;
                    SystemClock.sleep(50);
                    DebugLog.logDebug(StringDecoder.decode(""),StringDecoder.decode(""));
            } while (tempi <= 60);
        }else{
            NetworkHelper.connectivityManager.startUsingNetworkFeature(ConnectivityManager.TYPE_MOBILE, StringDecoder.decode(""));
            try {

                int tempi1=0;

                // Polls once a second, up to 30 times (about 30 s). The loop ends connected or
                // after the last try, and the route request below runs either way.
                while (tempi1<30) {
                    NetworkInfo info = NetworkHelper.connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE_HIPRI);
                    if ((info.getState().compareTo(NetworkInfo.State.CONNECTED) != 0)) {
                        tempi1++;
                        SystemClock.sleep(1000);
                    } else {
                        break;
                    }
                }

            } catch (Exception e) {
                // Covers, among other things, getNetworkInfo returning null; the caller then gets
                // a fixed failure and nothing is sent.
                ReportInfo.exceptions.add(e);
                DebugLog.logError(StringDecoder.decode(""), StringDecoder.decode(""));
                callback.onCompleteWithTime(StringDecoder.decode(""), StringDecoder.decode(""), requestTime);
                return;
            }

            // requestRouteToHost takes an IPv4 address packed into an int, so the host is resolved
            // first.
            int host = NetworkHelper.resolveIpv4(NetworkHelper.extractHost(mUrl));

            boolean isSucceed = NetworkHelper.connectivityManager.requestRouteToHost(ConnectivityManager.TYPE_MOBILE_HIPRI, host);

            DebugLog.logError(StringDecoder.decode(""), StringDecoder.decode("") + isSucceed);

            if (isSucceed) {
                DebugLog.logError(StringDecoder.decode(""), StringDecoder.decode(""));


                requestTime = TimeUtils.getCurrentTime();
                if (mUrl.contains(StringDecoder.decode(""))) {
                    fillRequestParams((EncryptedParams) param, config);
                }

                // A null network makes sendHttp use the default openConnection, which the route
                // request above has pointed at the mobile link.
                sendHttp(mUrl, param.toJson().toString(), callback, null, protocol);
                return;
            } else {
                DebugLog.logError(StringDecoder.decode(""),
                        StringDecoder.decode(""));
            }
        }
        // Reached when no network arrived within the polling window, or when the route request
        // failed.
        callback.onCompleteWithTime(StringDecoder.decode(""), StringDecoder.decode(""), requestTime);
    }

    /**
     * 发送请求
     *
     * @param url      请求地址
     * @param param    请求参数
     * @param encrypt  是否通过绑定的网络发送
     * @param callback 回调接口{@link ResultCallback}
     * @param protocol POST请求/GET请求
     */
    public <T extends BaseParams> void send(String url, T param, boolean encrypt,
                                            final ResultCallback callback,
                                            final String protocol, String pamInfo, SdkConfig config) {

        // Both fields must be set before anything else, since every later step reads them.
        this.config = config;
        this.requestTag = pamInfo;

        // Repeats the blocked check from sendHttp so a blocked request returns before any
        // parameter work, again without a callback.
        if(ActionRecorder.isBlocked(pamInfo)&&!url.contains(StringDecoder.decode(""))&&!url.contains(StringDecoder.decode(""))){
            return;
        }
        DebugLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("")+encrypt);
        if (encrypt) {
            requestViaNetwork(url, param, callback,protocol);
            return;
        }
        String json;



        // On the direct path requestTime is not restamped, so callbacks carry whatever value the
        // field already holds.
        if (url.contains(StringDecoder.decode(""))) {
            fillRequestParams((EncryptedParams) param, config);
        }
        String requestBodyJson = param.toJson().toString();
        json=requestBodyJson;
        sendHttp(url, json, callback, null, protocol);


    }

}
