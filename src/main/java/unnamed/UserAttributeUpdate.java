package unnamed;

import com.braze.BrazeUser;
import com.braze.events.IValueCallback;

/**
 * Sets one custom attribute on the current Braze user once Braze hands the user over.
 */
public final class UserAttributeUpdate implements IValueCallback<BrazeUser> {
    public final String key;
    public final Boolean value;

    public UserAttributeUpdate(String key, Boolean value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final void onSuccess(BrazeUser user) {
        user.setCustomUserAttribute(this.key, this.value.booleanValue());
    }
}
