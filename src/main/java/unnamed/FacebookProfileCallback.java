/*
 * Handles the Graph API response for the signed-in profile: it copies the id, name, optional
 * email, current access token and a gender code into the helper's userInfo, then reports the
 * outcome to a Handler. Message 10088 is sent on success. Message 200002 is sent when the response
 * has no JSON body or when any step throws.
 */
package unnamed;

import android.os.Handler;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

public final class FacebookProfileCallback implements GraphRequest.Callback {
    public final FacebookLoginHelper holder;
    public final Handler handler;

    public FacebookProfileCallback(FacebookLoginHelper holder, Handler handler) {
        this.holder = holder;
        this.handler = handler;
    }

    @Override
    public final void onCompleted(GraphResponse response) {
        FacebookLoginHelper login = holder;
        try {
            JSONObject json = response.getJSONObject();
            if (json == null) {
                // No JSON body means nothing is stored and only the failure message is sent.
                handler.sendEmptyMessage(200002);
                return;
            }

            json.toString();
            String id = json.optString("id");
            String nickname = json.optString("name");
            // Email is set only when the key exists, so any email already in userInfo stays when
            // the response omits it.
            boolean hasEmail = json.has("email");

            try {
                if (hasEmail) {
                    login.userInfo.setEmail(json.optString("email"));
                }
                // Pairs the constant "male" with the response's gender string, giving an empty
                // string when the key is absent.
                String[] param = new String[] {
                        "male",
                        json.optString("gender")
                };
                // A null current access token makes this throw, and the catch below turns that
                // into message 200002.
                login.userInfo.setAccessToken(AccessToken.getCurrentAccessToken().getToken());
                login.userInfo.setUserType(2);
                login.userInfo.setFacebookId(id);
                login.userInfo.setNickName(nickname);
                // Gender is 1 or 2 from the two StringUtils2.allEqual checks, and 3 when neither holds.
                if (StringUtils2.allEqual(param)) {
                    login.userInfo.setGender(1);
                } else if (StringUtils2.allEqual("female", param[1])) {
                    login.userInfo.setGender(2);
                } else {
                    login.userInfo.setGender(3);
                }
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendEmptyMessage(200002);
                return;
            }
            handler.sendEmptyMessage(10088);
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(200002);
        }
    }
}
