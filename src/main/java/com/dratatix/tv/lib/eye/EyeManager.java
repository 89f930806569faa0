/*
 * Fetches the signed-in user's profile from a remote API, using an account held by the Android
 * AccountManager. getUserProfile first stores the caller's token callback and result listener. It
 * then requests an auth token for the first account of the app's account type; on Android 8.0 and
 * later, when no such account exists, it opens the system account chooser, and
 * onChooseAccountSuccess resumes the same path. onGotToken stores the token and starts an
 * OAuth-signed ApiCallTask, whose result returns through onHttpResponse, which parses the profile,
 * copies it into UpgradeFlowState and reports to the listener. The single instance, the static
 * nextApi description and nextSub are shared by every call.
 */
package com.dratatix.tv.lib.eye;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

import oauth.signpost.AbstractOAuthConsumer;
import oauth.signpost.OAuthConsumer;
import unnamed.BaseApplication;
import unnamed.EyeOAuthConsumer;
import unnamed.JsonUtils3;
import unnamed.UpgradeFlowState;

public class EyeManager implements ApiCallListener {
    private static final String TAG = "EyeManager";

    /**
     * The host activity receives this request code in its result when the chooser opened by
     * getUserProfile closes.
     */
    public static final int CODE_REQUEST_ACCOUNT = 1002;

    /**
     * Package whose presence isEyeDevice checks for.
     */
    private static final String PACKAGE_NAME = "com.obmemex.eyeapp.appmanager";

    /**
     * Value substituted for the [prodId] placeholder when the API path is the subscription product
     * template.
     */
    private static String nextSub = "";

    /**
     * Last token passed to onGotToken; clearCredentials invalidates it after a 401 reply.
     */
    private String token;

    private static EyeManager manager;

    /**
     * API description, filled on the first getInstance call from Constants.apiMap. Its scope
     * selects the token, its path and method build the request, and its name decides how
     * onHttpResponse parses the reply.
     */
    private static Api nextApi;

    /**
     * Replaced on each getUserProfile call and read later by onChooseAccountSuccess,
     * performApiCall and onHttpResponse, so a new request takes over the listener of one still in
     * flight.
     */
    private OnGetProfileListener onGetProfileListener;

    /**
     * Kept so that onChooseAccountSuccess can request the token with the same callback the caller
     * supplied to getUserProfile.
     */
    private AccountManagerCallback<Bundle> callback;

    public interface OnGetProfileListener {
        void onGetProfileSuccess(BasicProfile profile);

        void onGetProfileFailed();
    }

    /**
     * Creates the single manager lazily and without synchronization; nextApi is assigned only
     * together with that first creation.
     */
    public static EyeManager getInstance() {
        if (manager == null) {
            manager = new EyeManager();
            nextApi = Constants.apiMap.get("getUserProfile");
        }
        return manager;
    }

    /**
     * Asks AccountManager for a token of the given scope and returns at once, with the result
     * delivered asynchronously to callback. With notifyAuthFailure set to true, the system posts a
     * notification instead of prompting when the user must sign in again.
     */
    private void getToken(AccountManagerCallback<Bundle> callback, String scope, Account myAccount) {
        Log.i(TAG, "getToken ==== myAccount = " + myAccount);
        Log.i(TAG, "getToken ==== getting token of scope " + scope + " on "
                + myAccount.name);
        AccountManager accountManager = AccountManager.get(BaseApplication.instance);
        accountManager.getAuthToken(myAccount, scope, null, true, callback,
                null);

    }

    /**
     * The account's token signs the call.
     */
    private OAuthConsumer getConsumer(String token) {
        AbstractOAuthConsumer consumer = new EyeOAuthConsumer();
        consumer.setTokenWithSecret(token, "");
        return consumer;
    }

    /**
     * Builds and starts the request described by nextApi. An exception caught while starting the
     * task is reported as a profile failure; the HTTP result arrives later through onHttpResponse.
     */
    private void performApiCall(String token) {

        String path = nextApi.path;
        String method = nextApi.method;

        // Only the subscription product template gets its placeholder filled. replaceAll takes a
        // regex, so the brackets are escaped. Example: with nextSub set to p1, the path ends in
        // products/p1.
        if (path
                .equals("http://api.example/Eye3OpenAPI/apis/subscription/v1/products/[prodId]")) {
            path = path.replaceAll("\\[prodId\\]", nextSub);
        }

        Log.d(TAG, "[after encode]perform API call to " + path + "\n");
        Log.i(TAG, "perform API call to " + path);

        try {
            new ApiCallTask(method, path, getConsumer(token), this, 0).execute();
        } catch (OperationCanceledException e) {
            if (onGetProfileListener != null) {
                onGetProfileListener.onGetProfileFailed();
            }
            e.printStackTrace();
        } catch (AuthenticatorException e) {
            if (onGetProfileListener != null) {
                onGetProfileListener.onGetProfileFailed();
            }
            e.printStackTrace();
        } catch (IOException e) {
            if (onGetProfileListener != null) {
                onGetProfileListener.onGetProfileFailed();
            }
            e.printStackTrace();
        }
    }

    /**
     * Entry point; callback and listener are stored first because the asynchronous paths read them
     * later. Without a matching account, Android 8.0 and later opens the chooser filtered to the
     * app's account type and waits for onChooseAccountSuccess, while older versions report failure
     * at once.
     */
    public void getUserProfile(Activity activity, AccountManagerCallback<Bundle> callback, OnGetProfileListener onGetProfileListener) {
        Log.d(TAG, "getUserProfile============");
        this.callback = callback;
        this.onGetProfileListener = onGetProfileListener;
        Account myAccount = getEyeAccount();
        if (myAccount == null) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                try {
                    Log.d(TAG, "getUserProfile === getEyeAccount() = null 并且为8.0及以上设备，启用Intent获取账户");
                    activity.startActivityForResult(AccountManager.newChooseAccountIntent(null, null, new String[]{"com.obmemex.eyeapp.accounts"}, null, null, null, null), CODE_REQUEST_ACCOUNT);
                } catch (Exception e) {
                    e.printStackTrace();
                    this.onGetProfileListener.onGetProfileFailed();
                }
            } else {
                Log.d(TAG, "getUserProfile === getEyeAccount() = null 并且为8.0以下设备，直接返回失败");
                this.onGetProfileListener.onGetProfileFailed();
            }
        } else {
            getToken(callback, nextApi.scope, myAccount);
        }
    }

    /**
     * Reports whether the package in PACKAGE_NAME is installed; getPackageInfo throws
     * NameNotFoundException when it is not.
     */
    public boolean isEyeDevice() {
        try {
            BaseApplication.instance.getPackageManager().getPackageInfo(PACKAGE_NAME, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Resumes getUserProfile after the chooser returns. It reads the account list again and
     * requests a token with the stored callback, or reports failure if there is still no account.
     */
    public void onChooseAccountSuccess() {
        Log.d(TAG, "onChooseAccountSuccess========");
        Account myAccount = getEyeAccount();
        if (myAccount != null) {
            getToken(callback, nextApi.scope, myAccount);
        } else {
            if (onGetProfileListener != null) {
                onGetProfileListener.onGetProfileFailed();
            }
        }
    }


    /**
     * Returns the first account of the app's account type, or null when there is none; any further
     * accounts are ignored.
     */
    private Account getEyeAccount() {
        AccountManager manager = AccountManager.get(BaseApplication.instance);
        Account[] accounts = manager.getAccountsByType("com.obmemex.eyeapp.accounts");
        Account myAccount = null;
        if (accounts.length > 0) {
            myAccount = accounts[0];
            Log.i(TAG, "myAccount = " + myAccount);
        }
        return myAccount;
    }

    /**
     * Stores the token so that clearCredentials can invalidate it, then starts the request for
     * nextApi.
     */
    public void onGotToken(String token) {
        this.token = token;
        Log.d(TAG, "on Got token, performApiCall on " + nextApi.name);
        Log.d(TAG, "got token of scope " + nextApi.scope
                + ", performApiCall on " + nextApi.name);
        performApiCall(token);
    }

    /**
     * Handles the reply from ApiCallTask. A 401 invalidates the stored token, so the next
     * getAuthToken cannot return the same one, and then reports failure. Other codes of 400 and
     * above report failure without touching the token, and lower codes go on to parsing.
     */
    @Override
    public void onHttpResponse(int code, String response) {
        Log.d(TAG, "api call result:\n" + response + "\n");
        if (code == 401) {
            Log.d(TAG, "Error status code : " + code + ", invalidate token");
            clearCredentials();
            if (onGetProfileListener != null) {
                onGetProfileListener.onGetProfileFailed();
            }
            return;
        } else if (code >= 400) {
            Log.d(TAG, "Error status code : " + code);
            Log.d(TAG, "API call Error status code : " + code + "\nresponse: "
                    + response);
            if (onGetProfileListener != null) {
                onGetProfileListener.onGetProfileFailed();
            }
            return;
        } else {
            Log.d(TAG, "API call done : " + nextApi.name + "\nresponse: "
                    + response);
        }
        Log.d(TAG, "nextApi = " + nextApi.name);
        // Only a getUserProfile reply is understood. A null parse result counts as failure;
        // otherwise the profile fields are copied into the shared UpgradeFlowState before the
        // listener is told of success.
        if (nextApi.name.equals("getUserProfile")) {
            BasicProfile profile = JsonUtils3.parseJson(BasicProfile.class,
                    response, null);
            if (profile != null) {
                UpgradeFlowState.INSTANCE.EYE_PROFILE_ID = profile.profileID;
                UpgradeFlowState.INSTANCE.EYE_DN = profile.dn;
                UpgradeFlowState.INSTANCE.EYE_BSN = profile.bsn;
                UpgradeFlowState.INSTANCE.EYE_USERNAME = profile.username;
                UpgradeFlowState.INSTANCE.EYE_TOS = profile.tos;
                UpgradeFlowState.INSTANCE.EYE_BPR = profile.bpr;
                if (onGetProfileListener != null) {
                    onGetProfileListener.onGetProfileSuccess(profile);
                }
            } else {
                if (onGetProfileListener != null) {
                    onGetProfileListener.onGetProfileFailed();
                }
            }
        } else {
            Log.d(TAG, "unkown api " + nextApi.name);
            if (onGetProfileListener != null) {
                onGetProfileListener.onGetProfileFailed();
            }
        }

    }

    /**
     * Invalidates the stored token for the app's account type in AccountManager.
     */
    private void clearCredentials() {
        Log.d(TAG, "clear Credentials, now will clear token");
        AccountManager am = AccountManager.get(BaseApplication.instance);
        am.invalidateAuthToken("com.obmemex.eyeapp.accounts", token);
    }
}
