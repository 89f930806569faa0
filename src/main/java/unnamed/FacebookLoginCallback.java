/*
 * Turns a Facebook Login result into either a Graph "me" request or a failure message; the helper
 * and handler go on to FacebookProfileCallback, which handles the profile reply.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.login.LoginResult;

/**
 * Facebook Login's answer: a signed-in account has its profile read (FacebookProfileCallback
 * posts 10088 with the user filled in); a cancel or an error posts 200002.
 */
public final class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    public final FacebookLoginHelper holder;
    public final Handler handler;

    public FacebookLoginCallback(FacebookLoginHelper holder, Handler handler) {
        this.holder = holder;
        this.handler = handler;
    }

    @Override
    public final void onSuccess(LoginResult result) {
        Bundle parameters = new Bundle();
        // Only these profile fields are requested from the Graph API.
        parameters.putString("fields", "id,name,email,gender");
        // executeAsync returns at once; the reply reaches FacebookProfileCallback later, so
        // success posts nothing here.
        new GraphRequest(result.getAccessToken(), "me", parameters, HttpMethod.GET, new FacebookProfileCallback(holder, handler)).executeAsync();
    }

    @Override
    public final void onCancel() {
        handler.sendEmptyMessage(200002);
    }

    @Override
    public final void onError(FacebookException error) {
        // Cancel and error both post 200002, so the receiver cannot tell them apart.
        handler.sendEmptyMessage(200002);
    }
}
