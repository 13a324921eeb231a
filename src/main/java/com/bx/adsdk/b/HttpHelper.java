/*
 * Runs HTTP GET and POST requests on a background thread and delivers each result to a
 * ResponseCallback on the main thread. The public get and post methods first turn the parameter
 * map into a string with buildParams, then sendAsync queues a task that calls doRequest on the
 * singleton. doRequest builds the URL, opens the connection through openConnection, and fills a
 * ResponsBean from the body (handleResponse) or from the error path. It then posts a Message to
 * the shared ResponseHandler, whose what value selects onResponse or onError. The static handler
 * and executor only exist after getInstance has run the constructor.
 */
package com.bx.adsdk.b;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.bx.adsdk.bean.ResponsBean;
import com.bx.adsdk.util.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpHelper {

    /**
     * Bound to the main looper, so every callback posted through it runs on the UI thread,
     * whichever worker produced the result.
     */
    private static ResponseHandler handler;
    private static ExecutorService executor;

    private static HttpHelper instance;

    private HttpHelper() {
        handler = new ResponseHandler();
        // With zero core threads and an unbounded queue, ThreadPoolExecutor starts one worker and
        // queues the rest, so requests run one after another. That worker exits after 60 seconds
        // idle.
        executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>());
    }

    /**
     * Creates the instance lazily on the first call, and with it the static handler and executor;
     * the static entry points go through here before execute so both exist.
     */
    public static HttpHelper getInstance() {
        if (instance == null) {
            synchronized (HttpHelper.class) {
                if (instance == null) {
                    instance = new HttpHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Copies the stream in 1024-byte chunks, closes both streams and decodes the bytes with the
     * platform default charset. Any exception, including a null stream, is logged and yields null.
     */
    private String readStream(InputStream inputStream) {
        try {
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = inputStream.read(buffer)) != -1) {
                bout.write(buffer, 0, len);
            }
            bout.close();
            inputStream.close();

            byte[] data = bout.toByteArray();
            return new String(data);
        } catch (Exception e) {
            Log.e("HttpUtils", e.toString());
            return null;
        }
    }

    /**
     * A null map gives "". Entries with null values are skipped in both branches. For GET, each
     * entry is appended followed by "&" and one trailing "&" is removed.
     */
    private static String buildParams(Map<String, Object> params, String method) throws JSONException {
        StringBuilder param = new StringBuilder();
        if (params == null) return param.toString();

        if ("GET".equals(method)) {
            for (String key : params.keySet()) {
                Object value = params.get(key);
                if (value == null) continue;
                param.append(String.format("", key, value));
                param.append("&");
            }
            String paramStr = param.toString();
            if (!TextUtils.isEmpty(paramStr) && paramStr.endsWith("&")) {
                paramStr = paramStr.substring(0, paramStr.length() - 1);
            }
            return paramStr;
        } else {
            // Non-GET bodies are a JSON object, e.g. {a=1, b=null} becomes {"a":1}. A
            // JSONException from put propagates to get or post, which print it and send nothing.
            JSONObject json = new JSONObject();
            for (String key : params.keySet()) {
                Object value = params.get(key);
                if (value == null) continue;
                json.put(key, value);
            }
            param.append(json.toString());
            return param.toString();
        }
    }

    /**
     * Both timeouts are 3000 ms and the JSON content type is set for every method. Output is
     * enabled only for POST, so only POST requests a body stream.
     */
    private HttpURLConnection openConnection(String uri, String method, String params) throws IOException {
        URL url = new URL(uri);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(3000);
        connection.setReadTimeout(3000);
        connection.setUseCaches(false);
        if ("POST".equals(method)) {
            connection.setDoOutput(true);
        }
        connection.setRequestMethod(method);
        connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
        connection.connect();

        // For POST, params is written after connect() as the request body, using the writer's
        // default charset.
        if ("POST".equals(method)) {
            BufferedWriter bufferedWriter = new BufferedWriter(
                    new OutputStreamWriter(connection.getOutputStream()));
            bufferedWriter.write(params);
            bufferedWriter.flush();
            bufferedWriter.close();
        }

        return connection;
    }

    /**
     * Passes null params and callback, so the request runs and a message is still posted, but
     * ResponseHandler finds no callback to call.
     */
    private static void getAsync(HttpHelper httpHelper, String url) {
        httpHelper.doRequest(url, "", "GET", null, null);
    }

    private static void requestAsync(HttpHelper httpHelper, String url, String suffix, String method, String data, ResponseCallback callback) {
        httpHelper.doRequest(url, suffix, method, data, callback);
    }


    /**
     * Tasks are dropped silently if the executor was never created.
     */
    private void execute(Runnable runnable) {
        if (executor != null) {
            executor.execute(runnable);
        }
    }

    /**
     * Fire-and-forget GET of a full URL, with no parameters and no result delivered.
     */
    public static void get(String url) {
        HttpHelper httpHelper = HttpHelper.getInstance();
        httpHelper.execute(() -> {
            getAsync(httpHelper, url);
        });
    }

    /**
     * Code "0" makes ResponseCallback.onResponse route the raw body to onSuccess.
     */
    private void fillSuccess(String data, ResponsBean bean) {
        bean.code = "0";
        bean.data = data;
    }

    private static void sendAsync(String url, String suffix, String method, String params, ResponseCallback callback) {
        HttpHelper httpHelper = HttpHelper.getInstance();
        httpHelper.execute(() -> {
            requestAsync(httpHelper, url, suffix, method, params, callback);
        });
    }

    /**
     * The built string becomes the query part; doRequest adds "?" only when it is non-empty.
     */
    public static void get(String baseUrl, String suffix, Map<String, Object> params, ResponseCallback callback) {
        try {
            sendAsync(baseUrl, suffix, "GET", buildParams(params, "GET"), callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefixes suffix with the base address formed from ApiConfig.domainUrl and ApiConfig.apiPath.
     */
    public static void post(String suffix, Map<String, Object> params, ResponseCallback callback) {
        post(ApiConfig.domainUrl + ApiConfig.apiPath, suffix, params, callback);
    }

    /**
     * Reads the 200 response body and chooses how to fill the bean. Setting msg.what to 1 tells
     * ResponseHandler to call onResponse.
     */
    private void handleResponse(StringBuilder debugStr, ResponsBean bean, Message msg, HttpURLConnection connection, StringBuilder reqUrl) throws IOException {
        debugStr.append("");
        debugStr.append("\n");
        BufferedInputStream bufferedInputStream = new BufferedInputStream(connection.getInputStream());

        String response = readStream(bufferedInputStream);
        debugStr.append("" + response);
        debugStr.append("\n");
        // A body counts as JSON only if it starts with "{" or "["; null or empty bodies go to
        // fillSuccess. A "[" body fails JSONObject parsing in parseJson, which catches the error
        // and leaves the bean unchanged.
        boolean isJsonResponse = !TextUtils.isEmpty(response);
        if (isJsonResponse) {
            isJsonResponse = response.startsWith("{") || response.startsWith("[");
        }

        if (isJsonResponse) {
            parseJson(response, bean);
        } else {
            fillSuccess(response, bean);
        }
        parseJson(response, bean);
        msg.what = 1;
    }

    /**
     * "code" and "data" are required. They are read before any field is assigned, so a missing key
     * leaves the bean untouched. getString stringifies values, e.g.
     * {"code":0,"msg":"ok","data":{"x":1}} gives code "0", desc "ok", data "{\"x\":1}". The
     * description comes from "desc", else "msg", else "".
     */
    private void parseJson(String response, ResponsBean bean) {
        try {
            JSONObject object = new JSONObject(response);
            String code = object.getString("code");
            String desc = "";
            if (!object.isNull("desc")) {
                desc = object.getString("desc");
            } else if (!object.isNull("msg")) {
                desc = object.getString("msg");
            }
            String data = object.getString("data");
            bean.code = code;
            bean.desc = desc;
            bean.data = data;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the executor thread. Every path except the empty-URL check ends with a message to
     * handler; the connection is disconnected in finally.
     */
    private void doRequest(String baseUrl, String suffix, String method, String params, ResponseCallback callback) {
        // This error is delivered directly on the worker thread, not through the main-thread
        // handler.
        if (TextUtils.isEmpty(baseUrl)) {
            if (callback != null) {
                callback.onError("-999", "");
            }
            return;
        }
        StringBuilder debugStr = new StringBuilder("");
        debugStr.append("" + params);
        debugStr.append("\n");

        HttpURLConnection connection = null;
        ResponsBean bean = new ResponsBean();
        bean.mCallback = callback;
        Message msg = Message.obtain();
        try {
            // The URL is baseUrl, then suffix, then "?params" for GET only; e.g. base "B", suffix
            // "/s", params "p" gives "B/s?p".
            StringBuilder reqUrl = new StringBuilder(baseUrl);
            if (!TextUtils.isEmpty(suffix)) {
                reqUrl.append(suffix);
            }
            if ("GET".equals(method) && !TextUtils.isEmpty(params)) {
                reqUrl.append("?").append(params);
            }
            debugStr.append("" + method);
            debugStr.append("\n");
            debugStr.append("" + reqUrl.toString());
            debugStr.append("\n");
            connection = openConnection(reqUrl.toString(), method, params);
            int code = connection.getResponseCode();
            debugStr.append("" + code);
            debugStr.append("\n");
            // Only status 200 counts as success; any other code, including other 2xx codes, is
            // reported as a failure.
            if (code == 200) {
                handleResponse(debugStr, bean, msg, connection, reqUrl);
            } else {
                // getErrorStream can be null; readStream then returns null, which only affects the
                // debug text.
                InputStream error = connection.getErrorStream();
                msg.what = 2;
                debugStr.append("" + readStream(error));
                debugStr.append("\n");
            }
            Logger.logDebug();
            msg.obj = bean;
            handler.sendMessage(msg);
        } catch (IOException e) {
            msg.what = 2;
            bean.mException = e;
            msg.obj = bean;
            handler.sendMessage(msg);
            Logger.logError(e.getMessage(), debugStr.toString());
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * The body is the JSON object built from params, written by openConnection.
     */
    public static void post(String baseUrl, String suffix, Map<String, Object> params, ResponseCallback callback) {
        try {
            sendAsync(baseUrl, suffix, "POST", buildParams(params, "POST"), callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unpacks the ResponsBean carried in msg.obj and calls its callback on the main thread.
     */
    public static class ResponseHandler extends Handler {

        public ResponseHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            ResponsBean responsBean = (ResponsBean) msg.obj;
            // 1 = request succeeded, 2 = request failed
            switch (msg.what) {
                case 1:
                    if (responsBean.mCallback != null) {
                        responsBean.mCallback.onResponse(responsBean);
                    }
                    break;
                case 2:
                    if (responsBean.mCallback != null) {
                        // Every failure reaches the callback as code "-1" with an empty reason;
                        // the HTTP status and exception are not passed on.
                        responsBean.mCallback.onError("-1", "");
                    }
                default:
                    break;
            }
        }
    }

}
