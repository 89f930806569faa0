package unnamed;

import oauth.signpost.basic.DefaultOAuthConsumer;

/** Signs the device account's API calls with the account's token (the app holds no consumer secret). */
public class EyeOAuthConsumer extends DefaultOAuthConsumer {
    public EyeOAuthConsumer() {
        super(BaseApplication.instance.getPackageName(), "");
    }
}
