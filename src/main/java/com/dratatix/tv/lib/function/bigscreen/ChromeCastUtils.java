/*
 * Static facade that routes all cast commands to one lazily created ChromeCastManager and fans
 * connection, ad, subtitle and end-of-playback events out to registered listeners. Cast entry
 * points first record the cast mode (from the beginning or from a mid position) in
 * ChromeCastCastMode and only then hand off to the manager. Connect and disconnect also update
 * ChromeCastConnectState, which isConnect reads. Disconnect and end also post EventBus events
 * before listeners run. Creating the manager is gated by Chromecast.INSTANCE.hasFunction and by a
 * Google Play services check.
 */
package com.dratatix.tv.lib.function.bigscreen;

import android.view.View;

import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.dratatix.tv.lib.function.bigscreen.mediarouter.ChromeCastMediaRouteDialogFactory;
import com.dratatix.tv.lib.function.player.ViuPlayer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.BaseApplication;
import unnamed.ChromeCastDisconnectEvent;
import unnamed.ChromeCastEndedEvent;
import unnamed.ListUtils2;

/**
 * 转接ChromeCast的业务逻辑.
 */
public class ChromeCastUtils {
    /**
     * Shared by every method. It is created by initChromeCast on first use through
     * getChromeCastManager and never cleared here.
     */
    private static ChromeCastManager mChromeCastManager;
    /**
     * Listeners are kept in registration order. The same listener added twice is notified twice,
     * and null entries are skipped during dispatch.
     */
    private static List<com.dratatix.tv.lib.function.bigscreen.ChromeCastUtils.ChromeCastConnectListener> listenerList = new ArrayList();

    public static void adStateChanged(boolean isAd) {
        // Each dispatch loop re-reads the size on every pass and skips null entries. Nothing is
        // sent when the list is empty.
        if (!ListUtils2.isEmpty(listenerList))
            for (int i=0; i<listenerList.size(); i++) {
                com.dratatix.tv.lib.function.bigscreen.ChromeCastUtils.ChromeCastConnectListener listener = listenerList.get(i);
                if (listener != null)
                    listener.adStateChanged(isAd);
            }
    }

    public static void cast(int watchTime, boolean isSeek, Integer pageIndex) {
        // The mode is recorded first, so it already reflects this request when castVideoToTV runs.
        ChromeCastCastMode.setMode(ChromeCastCastMode.MODE_CAST_BY_BEGIN);
        getChromeCastManager().castVideoToTV(watchTime, isSeek, pageIndex);
    }

    public static void castByMid(long mid, boolean isSeek, int index) {
        ChromeCastCastMode.setMode(ChromeCastCastMode.MODE_CAST_BY_MID);
        getChromeCastManager().castByVideoMid(mid, isSeek, index);
    }

    public static void changeHd() {
        // A quality change is treated as a mid-position cast, so the mode switches to by-mid
        // before the change is sent.
        ChromeCastCastMode.setMode(ChromeCastCastMode.MODE_CAST_BY_MID);
        getChromeCastManager().changeHd();
    }

    public static void changeSub(int index) {
        getChromeCastManager().changeSub(index);
    }

    public static void connectChromeCast() {
        // The state is set before the listeners run, so it is already STATE_CONNECT inside any
        // connect() callback.
        ChromeCastConnectState.setState(ChromeCastConnectState.STATE_CONNECT);
        if (!ListUtils2.isEmpty(listenerList))
            for (int i=0; i<listenerList.size(); i++) {
                com.dratatix.tv.lib.function.bigscreen.ChromeCastUtils.ChromeCastConnectListener listener = listenerList.get(i);
                if (listener != null)
                    listener.connect();
            }
    }

    public static void disconnectChromeCast(boolean state, long position, boolean extra) {
        // Marks the session disconnected and posts a ChromeCastDisconnectEvent with false. It then
        // passes state, position and extra unchanged to each listener.
        ChromeCastConnectState.setState(ChromeCastConnectState.STATE_DISCONNECT);
        EventBus.getDefault().post(new ChromeCastDisconnectEvent(false));
        if (!ListUtils2.isEmpty(listenerList))
            for (int i=0; i<listenerList.size(); i++) {
                com.dratatix.tv.lib.function.bigscreen.ChromeCastUtils.ChromeCastConnectListener listener = listenerList.get(i);
                if (listener != null)
                    listener.disconnect(state, position, extra);
            }
    }

    public static void focusCast(int watchTime, boolean isSeek, Integer pageIndex) {
        ChromeCastCastMode.setMode(ChromeCastCastMode.MODE_CAST_BY_BEGIN);
        getChromeCastManager().focusCast(watchTime, isSeek, pageIndex);
    }

    public static void focusCastByMid(long mid, boolean isSeek, int index) {
        ChromeCastCastMode.setMode(ChromeCastCastMode.MODE_CAST_BY_MID);
        getChromeCastManager().focusCastByMid(mid, isSeek, index);
    }

    public static int getCastState() {
        return getChromeCastManager().getCastState();
    }

    public static ChromeCastManager getChromeCastManager() {
        // Initialises on the first call. When Chromecast.INSTANCE.hasFunction is false,
        // initChromeCast creates nothing and this returns null.
        if (mChromeCastManager == null)
            initChromeCast();
        return mChromeCastManager;
    }

    public static long getCurrentPosition() {
        return getChromeCastManager().getCurrentPosition();
    }

    public static long getDuration() {
        return getChromeCastManager().getDuration();
    }

    public static void initChromeCast() {
        // Skips everything, including the Play services check, when the project has no Chromecast
        // function.
        if (!com.dratatix.tv.lib.function.bigscreen.Chromecast.INSTANCE.hasFunction) return;
        try {
            // The manager is assigned before the availability check. If services are unavailable
            // it stays set without initChromeCast or addListener having run, and
            // getChromeCastManager will not call this method again.
            mChromeCastManager = new ChromeCastManager();
            // 检测google服务是否可用.
            GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
            int result = availability.isGooglePlayServicesAvailable(BaseApplication.instance);
            // Only a SUCCESS result enables casting. Any other code, or an exception from the
            // check or the manager setup, sets isGoogleServiceEnable to false, which makes
            // Chromecast.supportCasting return false.
            if (result == ConnectionResult.SUCCESS) {
                com.dratatix.tv.lib.function.bigscreen.Chromecast.INSTANCE.isGoogleServiceEnable = true;

                mChromeCastManager.initChromeCast(BaseApplication.instance);
                mChromeCastManager.addListener();
            } else {
                com.dratatix.tv.lib.function.bigscreen.Chromecast.INSTANCE.isGoogleServiceEnable = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            com.dratatix.tv.lib.function.bigscreen.Chromecast.INSTANCE.isGoogleServiceEnable = false;
        }
    }

    public static boolean isAd() {
        return ChromeCastAd.isAd();
    }

    public static boolean isCastByMid() {
        return ChromeCastCastMode.isCastByMid();
    }

    public static boolean isCasting() {
        return getChromeCastManager().isCasting();
    }

    public static boolean isConnect() {
        return ChromeCastConnectState.isConnect();
    }

    public static boolean isPlaying() {
        // Playing is the inverse of the manager's paused flag, so any state that is not paused
        // counts as playing.
        return !getChromeCastManager().isPaused();
    }

    public static void noSub() {
        getChromeCastManager().noSub();
    }

    public static void offLineCast(MediaInfo mediaInfo, int watchTime, boolean isSeek) {
        ChromeCastCastMode.setMode(ChromeCastCastMode.MODE_CAST_BY_BEGIN);
        getChromeCastManager().castOffLineByBegin(mediaInfo, watchTime, isSeek);
    }

    public static void offLineCastByMid(MediaInfo mediaInfo, int watchTime, boolean isSeek, int index) {
        ChromeCastCastMode.setMode(ChromeCastCastMode.MODE_CAST_BY_MID);
        getChromeCastManager().castByMidOfOffLine(mediaInfo, watchTime, isSeek, index);
    }

    public static void onEnded() {
        // The ChromeCastEndedEvent is posted before the listeners are told.
        EventBus.getDefault().post(new ChromeCastEndedEvent());
        if (!ListUtils2.isEmpty(listenerList))
            for (int i=0; i<listenerList.size(); i++) {
                com.dratatix.tv.lib.function.bigscreen.ChromeCastUtils.ChromeCastConnectListener listener = listenerList.get(i);
                if (listener != null)
                    listener.onEnded();
            }
    }

    public static void pause() {
        getChromeCastManager().pause();
    }

    public static void play() {
        getChromeCastManager().play();
    }

    public static void registerChromeCastConnectListener(com.dratatix.tv.lib.function.bigscreen.ChromeCastUtils.ChromeCastConnectListener listener) {
        // There is no duplicate or null check here; the dispatch loops decide how such entries are
        // handled.
        listenerList.add(listener);
    }

    public static void requestDisconnectChromeCast() {
        getChromeCastManager().requestDisconnectChromeCast();
    }

    public static void requestDisconnectChromecastReceiver() {
        getChromeCastManager().requestDisconnectChromecastReceiver();
    }

    public static void requestStatus() {
        getChromeCastManager().requestStatus();
    }

    public static void seekTo(long position) {
        getChromeCastManager().seekTo(position);
    }

    public static void selectSub(int index) {
        // Only notifies listeners of the chosen subtitle index. Unlike changeSub, it sends nothing
        // to the manager.
        if (!ListUtils2.isEmpty(listenerList))
            for (int i=0; i<listenerList.size(); i++) {
                com.dratatix.tv.lib.function.bigscreen.ChromeCastUtils.ChromeCastConnectListener listener = listenerList.get(i);
                if (listener != null)
                    listener.selectSub(index);
            }
    }

    public static void setAdState(boolean isAd) {
        ChromeCastAd.setAdState(isAd);
    }

    public static void setCurrentPosition(long position) {
        getChromeCastManager().setCurrentPosition(position);
    }

    public static void setPlayerListener(ViuPlayer.PlayerListener listener) {
        getChromeCastManager().setPlayerListener(listener);
    }

    public static void setUpMediaRouteButton(MediaRouteButton button) {
        Chromecast chromecast = Chromecast.INSTANCE;
        // The button is shown only when the project has the function and Play services were found.
        // The Cast SDK setup runs after the button is made visible.
        if (chromecast.supportCasting()) {
            button.setVisibility(View.VISIBLE);
            try {
                CastButtonFactory.setUpMediaRouteButton(BaseApplication.instance, button);
                button.setDialogFactory(ChromeCastMediaRouteDialogFactory.Companion.getInstance());
                return;
            } catch (Exception e) {
                e.printStackTrace();
                button.setVisibility(View.GONE);
                return;
            }
        }

        button.setVisibility(View.GONE);
    }

    public static void stopCurrentMedia(boolean force, boolean notAllowed) {
        getChromeCastManager().stopCurrentMedia(force, notAllowed);
    }

    public static void unregisterChromeCastConnectListener(com.dratatix.tv.lib.function.bigscreen.ChromeCastUtils.ChromeCastConnectListener listener) {
        // ArrayList.remove(Object) drops only the first equal entry, so a listener registered
        // twice stays registered once.
        listenerList.remove(listener);
    }

    /**
     * Callbacks fanned out by the static dispatch methods above; each one matches the dispatch
     * method of the same name.
     */
    public interface ChromeCastConnectListener {
        void adStateChanged(boolean isAd);

        void connect();

        void disconnect(boolean state, long position, boolean extra);

        void onEnded();

        void selectSub(int index);
    }
}
