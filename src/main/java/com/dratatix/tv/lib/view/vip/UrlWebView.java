/*
 * Extends a DWebView so that text fields default to a password-style keyboard and form posts are
 * inspected for a campaign name. The page POST is always sent first. Afterwards the body is
 * decoded, and when it yields JSON with a string campaign_name, that value is stored in
 * UpgradeFlowState.
 */
package com.dratatix.tv.lib.view.vip;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONObject;

import unnamed.Base64Util;
import unnamed.StringUtils2;
import unnamed.UpgradeFlowState;

import wendu.dsbridge.DWebView;

public class UrlWebView extends DWebView {

    /**
     * This is true by default, so the password input style is on unless enableKeyboardPwd(false)
     * is called before the keyboard connects.
     */
    private boolean isKeyboardPwd = true;

    public UrlWebView(Context context) {
        super(context);
    }

    public UrlWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enableKeyboardPwd(boolean isKeyboardPwd) {
        this.isKeyboardPwd = isKeyboardPwd;
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection inputConnection = super.onCreateInputConnection(editorInfo);
        // All variation bits are cleared first. With the flag off the field has no variation, and
        // with it on the web-password variation is the only one.
        editorInfo.inputType = editorInfo.inputType & ~InputType.TYPE_MASK_VARIATION;
        if (isKeyboardPwd) {
            editorInfo.inputType = editorInfo.inputType | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD;
        }
        return inputConnection;
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        // Posting happens before any parsing, so the page receives the body whatever the outcome
        // below. Any failure in decoding or JSON parsing is caught and printed, leaving the stored
        // campaign name unchanged.
        super.postUrl(url, postData);
        String body = null;
        if (postData != null) {
            try {
                body = new String(postData, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        try {
            body = Base64Util.decode(body);
            Object campaign_name = new JSONObject(body).get("campaign_name");
            // Only a String value is stored, so numbers, JSON null or nested objects under
            // campaign_name are ignored.
            if (campaign_name instanceof String) {
                UpgradeFlowState.INSTANCE.campaign_name = (String) campaign_name;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        super.loadUrl(url, additionalHttpHeaders);
    }
}
