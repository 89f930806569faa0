/*
 * Shows one logged HTTP call, read as a serialized HttpLogInfo from the intent extra
 * "httpLogInfo", with its URL, method, date, request parameters and response body. init stores the
 * entry and initView fills the text views from it, pretty-printing the response when it parses as
 * JSON.
 */
package com.dratatix.tv.lib.activity;

import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.dratatix.tv.lib.domain.HttpLogInfo;
import com.gallelio.pad.R;

import unnamed.AppBaseActivity;
import unnamed.CloseClickListener;

public class LogActivity extends AppBaseActivity {

    public HttpLogInfo httpLog;
    public TextView urlView;
    public TextView methodView;
    public TextView dateView;
    public TextView requestView;
    public TextView responseView;

    @Override
    public final void init() {
        super.init();

        // Stays null when the extra is missing; initView then leaves every detail view unfilled.
        httpLog = (HttpLogInfo) getIntent().getSerializableExtra("httpLogInfo");
    }

    @Override
    public final void initView() {
        super.initView();
        setContentView(R.layout.activity_log);
        findViewById(R.id.btn_back).setOnClickListener(new CloseClickListener(this));
        TextView titleTextView = findViewById(R.id.tv_title);
        titleTextView.setText("Logger Details");
        urlView = findViewById(R.id.tvUrl);
        methodView = findViewById(R.id.tvMethod);
        dateView = findViewById(R.id.tvDate);
        requestView = findViewById(R.id.tvRequest);
        responseView = findViewById(R.id.tvResponse);
        if (httpLog != null) {
            urlView.setText(httpLog.httpUrl);
            methodView.setText(httpLog.httpMothed);
            dateView.setText(httpLog.httpDate);
            // Empty or null parameters are shown as the literal text "null".
            requestView.setText("Request:\n" + (TextUtils.isEmpty(httpLog.httpParams) ? "null" : httpLog.httpParams));
            String responseStr = TextUtils.isEmpty(httpLog.httpRBody) ? "null" : httpLog.httpRBody;
            // Parsing is tried only for a non-empty body. For example, {"a":1} becomes an indented
            // multi-line object, while a body that fails to parse is caught and shown unchanged.
            if (!TextUtils.isEmpty(httpLog.httpRBody)) {
                try {
                    JsonElement jsonElement = JsonParser.parseString(responseStr);
                    // serializeNulls keeps object members whose value is JSON null instead of
                    // dropping them from the printed text.
                    Gson gson = new GsonBuilder().setPrettyPrinting().serializeNulls().create();
                    responseStr = gson.toJson(jsonElement);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            responseView.setText("Response:\n" + responseStr);
        }
    }

}
