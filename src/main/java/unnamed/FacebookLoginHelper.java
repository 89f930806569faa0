/*
 * Lazily created singleton around the Facebook SDK that fills in a missing e-mail for a logged-in
 * user of type 2. It uses the current access token if it is active, otherwise it refreshes the
 * token first. It then asks the Graph API for profile fields and posts an EmailFetchedEvent on the
 * default EventBus when an e-mail comes back. The result arrives asynchronously, so callers must
 * listen for the event rather than read a return value.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.dratatix.tv.lib.domain.User.UserInfo;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public final class FacebookLoginHelper {

    public static FacebookLoginHelper instance;
    public static CallbackManager callbackManager;

    /**
     * Arrays.asList gives a fixed-size list: set works, but add or remove throws
     * UnsupportedOperationException.
     */
    public final List<String> permissions = Arrays.asList(new String[]{"public_profile", "email"});

    public UserInfo userInfo;

    /**
     * The callback manager is created only on a call that finds instance null. Later calls return
     * the existing instance unchanged.
     */
    public static FacebookLoginHelper getInstance() {
        if (instance == null) {
            instance = new FacebookLoginHelper();
            if (callbackManager == null) {
                callbackManager = CallbackManager.Factory.create();
            }
            callbackManager = callbackManager;
        }
        return instance;
    }

    public static void requestUserProfile(AccessToken accessToken) {
        // Requests several profile fields, though the callback reads only email.
        Bundle parameters = BundleUtils.toBundle(java.util.Collections.singletonMap("fields", "id,name,email,gender,age_range,picture"));

        // executeAsync returns at once and onCompleted runs later, so this method gives its caller
        // no result.
        new GraphRequest(accessToken, "me", parameters, HttpMethod.GET, new GraphRequest.Callback() {
            @Override
            public final void onCompleted(GraphResponse graphResponse) {
                try {
                    JSONObject json = graphResponse.getJSONObject();
                    // No event is posted when the response has no JSON body or lacks an email key.
                    if (json != null && json.has("email")) {
                        String email = json.optString("email");
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EmailFetchedEvent(email));
                    }
                } catch (Exception exception) {
                    // Errors during parsing or posting are only printed, so the caller never
                    // learns the lookup failed.
                    exception.printStackTrace();
                }
            }
        }).executeAsync();
    }

    /**
     * Fetches the e-mail of a logged-in Facebook user whose profile has none.
     */
    public final void syncFacebookAccount() {
        // The checks are nested: not logged in, a user type other than 2, or an e-mail already
        // present each end the method with no request.
        if (BaseApplication.userLoggedIn) {
            UserInfo userInfo = BaseApplication.getUserInfo();
            if (userInfo.getUserType() == 2) {
                if (StringUtils2.isEmpty(userInfo.getEmail())) {
                    // An active token is used directly. Otherwise a refresh starts and the profile
                    // request waits for its callback.
                    if (AccessToken.isCurrentAccessTokenActive()) {
                        requestUserProfile(AccessToken.getCurrentAccessToken());
                    } else {
                        AccessToken.refreshCurrentAccessTokenAsync(
                                new AccessToken.AccessTokenRefreshCallback() {
                                    // A refresh failure is ignored, so no request is made and no
                                    // event is posted.
                                    @Override
                                    public final void OnTokenRefreshFailed(FacebookException e) {
                                    }

                                    @Override
                                    public void OnTokenRefreshed(AccessToken accessToken) {
                                        // Uses the refreshed token passed in, not the value from
                                        // getCurrentAccessToken.
                                        requestUserProfile(accessToken);
                                    }
                                }
                        );
                    }
                }
            }
        }
    }

}
