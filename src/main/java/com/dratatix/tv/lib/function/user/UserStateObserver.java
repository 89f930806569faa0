/*
 * Callback that receives the previous and new user state whenever UserStateSubject sees them
 * differ.
 */
package com.dratatix.tv.lib.function.user;

public interface UserStateObserver {
    void onUserStateChanged(int lastUserState, int currentUserState);
}
