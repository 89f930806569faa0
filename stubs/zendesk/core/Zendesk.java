// Stand-in for Zendesk core's Zendesk singleton: holds the identity requests are made as.
package zendesk.core;

public enum Zendesk {
    INSTANCE;

    private Identity identity;

    public synchronized void setIdentity(Identity identity) {
        this.identity = identity;
    }

    public synchronized Identity getIdentity() {
        return identity;
    }
}
