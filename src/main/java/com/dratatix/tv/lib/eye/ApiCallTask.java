package com.dratatix.tv.lib.eye;

import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.EventBus2;
import unnamed.OAuthRequestSigner;

/**
 * One signed call of the partner's API, made off the main thread; its status code and body go to
 * the listener on the main thread (a call that does not get through answers code 0).
 */
public final class ApiCallTask {
    public final String method;
    public final String path;
    public final OAuthRequestSigner signer;
    public final ApiCallListener listener;
    public final int kind;

    public ApiCallTask(String method, String path, OAuthRequestSigner signer, ApiCallListener listener, int kind) {
        this.method = method;
        this.path = path;
        this.signer = signer;
        this.listener = listener;
        this.kind = kind;
    }

    public void execute() throws OperationCanceledException, AuthenticatorException, IOException {
        Handler main = new Handler(Looper.getMainLooper());
        EventBus2.getDefault().post(() -> {
            int code = 0;
            String body = "";
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
                connection.setRequestMethod(method);
                signer.sign(connection);
                code = connection.getResponseCode();
                InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                if (in != null) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                    body = out.toString("UTF-8");
                }
                connection.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            int answerCode = code;
            String answer = body;
            main.post(() -> listener.onHttpResponse(answerCode, answer));
        });
    }
}
