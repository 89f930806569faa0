// Stand-in for Firebase In-App Messaging: keeps the app's two switches; no campaigns are fetched, so no message shows.
package com.google.firebase.inappmessaging;

public class FirebaseInAppMessaging {
    private static final FirebaseInAppMessaging INSTANCE = new FirebaseInAppMessaging();

    private boolean automaticDataCollectionEnabled;
    private boolean messagesSuppressed;

    public static FirebaseInAppMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isAutomaticDataCollectionEnabled() {
        return automaticDataCollectionEnabled;
    }

    public synchronized void setAutomaticDataCollectionEnabled(boolean enabled) {
        automaticDataCollectionEnabled = enabled;
    }

    public synchronized boolean areMessagesSuppressed() {
        return messagesSuppressed;
    }

    public synchronized void setMessagesSuppressed(boolean suppressed) {
        messagesSuppressed = suppressed;
    }
}
