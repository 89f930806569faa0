/*
 * Gives subclasses value equality over name, details and uiConfig, where a null field is equal
 * only to null.
 */
package unnamed;

public abstract class MessageIdentity {

    public final String name;
    public final kd6 details;
    public final zendesk.classic.messaging.ui.c.a uiConfig;

    public MessageIdentity(String name, kd6 details, zendesk.classic.messaging.ui.c.a uiConfig) {
        this.name = name;
        this.details = details;
        this.uiConfig = uiConfig;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Objects of different runtime classes are never equal, even when they share this base
        // class and all three fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MessageIdentity identity = (MessageIdentity) o;

        if (name != null ? !name.equals(identity.name)
                : identity.name != null) {
            return false;
        }
        if (details != null ? !details.equals(identity.details)
                : identity.details != null) {
            return false;
        }
        return uiConfig != null ? uiConfig.equals(identity.uiConfig)
                : identity.uiConfig == null;

    }

    @Override
    public int hashCode() {
        // A null name contributes 0 to the hash.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (details != null ? details.hashCode() : 0);
        result = 31 * result;
        result = 31 * result + uiConfig.hashCode();
        return result;
    }
}
