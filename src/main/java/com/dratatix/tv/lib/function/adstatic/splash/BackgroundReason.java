/*
 * A singleton flag pair: clickAd() marks a click, goToBackground() promotes it to
 * clickAdToBackground, onResume() drops the pending click, and backToForeground() logs resume
 * analytics and clears the promoted flag.
 */
package com.dratatix.tv.lib.function.adstatic.splash;

import com.obmemex.media.data.tracking.client.viu.TrackingEventFacade;
import com.gallelio.tracking.analytics.ViuFASystemEvent;

import unnamed.AnalyticsLogging;
import unnamed.BaseApplication;

/*
* Tracks whether the app went to background because an ad was clicked.
*/
public class BackgroundReason {
    private static BackgroundReason instance= new BackgroundReason();

    private BackgroundReason(){
    }

    //if reach to background by clicking ad
    private boolean clickAd;

    private boolean clickAdToBackground;

    private boolean clickAdToBackground() {
        return clickAdToBackground;
    }

    public static BackgroundReason getInstance() {
        return instance;
    }

    /**
     * False while the last move to background followed an ad click, until backToForeground() runs.
     */
    public boolean allowRequestOfWhyToBackGround(){
        return !clickAdToBackground();
    }

    public void backToForeground(){
        new TrackingEventFacade(BaseApplication.instance).event_appResume();
        AnalyticsLogging.logAnalyticsEvent(new ViuFASystemEvent.AppResume());
        clickAdToBackground =false;
    }

    public void clickAd(){
        clickAd = true;
    }

     /**
      * Going to background without a prior click leaves the flag unchanged.
      */
     public void goToBackground(){
        if(clickAd){
            clickAdToBackground = true;
        }
    }

    public void onResume(){
        clickAd = false;
    }

}
