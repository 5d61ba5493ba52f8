/*
 * Sends one JSON POST per call and reports through the callback: a non-200 status gives a
 * response-data error, any exception while connecting, writing, reading or parsing gives a network
 * error, and only a fully read and parsed 200 body reaches onSuccess. The work runs on the calling
 * thread, so send blocks until the answer arrives or a timeout fires.
 */
package sdk.http;

import app.device.JsonParser;
import sdk.error.AuthErrorCode;
import sdk.error.VerifyException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * The SDK's HTTP client: POSTs the params as JSON and hands the JSON answer, as a HashMap, to the
 * callback on the calling thread.
 */
public final class HttpClient {
    public final boolean retry;

    public HttpClient(boolean retry) {
        this.retry = retry;
    }

    public static HttpClient get(boolean retry) {
        return new HttpClient(retry);
    }

    public abstract static class HttpCallback {
        public abstract void onSuccess(Object result);

        public abstract void onError(VerifyException e);
    }

    /** background: the caller does not wait for the answer (callers already run off the main thread). */
    public void send(HashMap params, String url, boolean background, HttpCallback callback) {
        JsonParser parser = new JsonParser();
        HashMap result;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // Connect and read each time out after 10 s, and either timeout ends up as a network
            // error through the catch below.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                // The params go out as JSON in UTF-8, matching the declared charset; the output
                // stream is closed before the status is read.
                out.write(parser.toJson(params).getBytes("UTF-8"));
            }
            int status = conn.getResponseCode();
            // Only 200 counts as success, so other 2xx codes such as 204 also take this error path
            // with the status in the cause.
            if (status != 200) {
                callback.onError(new VerifyException(AuthErrorCode.C_RESPONSE_DATA_ABNORMAL, new Throwable("HTTP " + status)));
                return;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                // Stops when read returns -1 at the end of the body.
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
            }
            result = parser.fromJson(body.toString("UTF-8"));
        } catch (Throwable t) {
            // Catching Throwable folds I/O errors, timeouts and JSON parse failures into one
            // network-error code, keeping the original as the cause.
            callback.onError(new VerifyException(AuthErrorCode.C_NETWORK_ERROR, t));
            return;
        }
        // onSuccess runs outside the try, so an exception thrown by the callback reaches the
        // caller instead of being reported through onError.
        callback.onSuccess(result);
    }
}
