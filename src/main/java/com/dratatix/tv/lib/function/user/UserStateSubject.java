/*
 * Static broadcaster of user state changes: checkUserStateChanged compares two binder counts and,
 * when they differ, notifies two registries, posting a Message to each registered handler and
 * calling each registered observer directly. Both lists are static and shared by all callers, so
 * registrations stay until they are removed.
 */
package com.dratatix.tv.lib.function.user;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListUtils2;
import unnamed.MessageHandler.WeakMessageHandler;
import unnamed.ViewHolderBinder;

public class UserStateSubject {
    /**
     * Handlers receive the change later as a Message, with arg1 the old state and arg2 the new
     * one; observers are called synchronously on the caller's thread.
     */
    private static List<WeakMessageHandler> handlerList = new ArrayList<>();
    private static List<UserStateObserver> observerList = new ArrayList<>();

    /**
     * Each binder's count stands in for the user state; equal counts send nothing.
     */
    public static void checkUserStateChanged(ViewHolderBinder lastViewHolderBinder, ViewHolderBinder currentViewHolderBinder) {
        int lastUserState = lastViewHolderBinder.getCount();
        int currentUserState = currentViewHolderBinder.getCount();
        if (currentUserState != lastUserState) {
            notifyObservers(lastUserState, currentUserState);
        }
    }

    private static void notifyObservers(int lastUserState, int currentUserState) {
        if (!ListUtils2.isEmpty(handlerList)) {
            for (WeakMessageHandler handler : handlerList) {
                if (handler != null) {
                    Message message = Message.obtain();
                    // message id for a user state change
                    message.what = 232;
                    message.arg1 = lastUserState;
                    message.arg2 = currentUserState;
                    handler.sendMessage(message);
                }
            }
        }

        if (!ListUtils2.isEmpty(observerList)) {
            for (UserStateObserver observer : observerList) {
                if (observer != null) {
                    observer.onUserStateChanged(lastUserState, currentUserState);
                }
            }
        }
    }

    /**
     * There is no duplicate check, so registering the same handler twice makes it receive each
     * change twice.
     */
    public static void registerObserver(WeakMessageHandler handler) {
        handlerList.add(handler);
    }

    public static void removeObserver(WeakMessageHandler handler) {
        handlerList.remove(handler);
    }

    public static void registerObserver(UserStateObserver observer) {
        observerList.add(observer);
    }

    public static void removeObserver(UserStateObserver observer) {
        observerList.remove(observer);
    }
}
