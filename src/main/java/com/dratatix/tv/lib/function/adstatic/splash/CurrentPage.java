/*
 * A singleton that remembers the current page's activity class, set through setCurrentPageClass,
 * and answers whether static or category ads may show on that page.
 */
package com.dratatix.tv.lib.function.adstatic.splash;

import unnamed.ActivityRegistry;

public class CurrentPage {
    private static CurrentPage instance= new CurrentPage();

    private Class pageClz;
    private Class [] allowPageClzs;

    /**
     * The allow list is read from ActivityRegistry once, when the singleton is created during
     * class initialization, so later registry changes are not seen.
     */
    private CurrentPage(){
        ActivityRegistry activityRegistry = ActivityRegistry.INSTANCE;
        allowPageClzs=new Class[]{activityRegistry.mainActivityClz, activityRegistry.homeShowAllActivityClz
                ,activityRegistry.categoryActivityClz
                ,activityRegistry.searchActivityClz
                ,activityRegistry.searchShowAllActivityClz
                ,activityRegistry.downloadListActivityClz
                ,activityRegistry.productIdChangeActivityClz
                ,activityRegistry.usageTermsActivityClz
                ,activityRegistry.searchTagActivityClz};
    }

    public static CurrentPage getInstance() {
        return instance;
    }

    private boolean isPage(Class pageClz){
        // Identity comparison; a null current class or a null list entry never matches.
        return this.pageClz!=null&& pageClz != null && this.pageClz == pageClz;
    }

    public boolean allowDisplayCategoryAd() {
        // True on every page except the demand activity, including before any page is set, as long
        // as that registry class is non-null.
        return pageClz != ActivityRegistry.INSTANCE.demandActivityClz;
    }

    public boolean allowDisplayStaticAd(){
        for(Class allowPageClz:allowPageClzs){
            if(isPage(allowPageClz)) return true;
        }
        return false;
    }

    public String getCurrentPageClassName(){
        return pageClz!=null?pageClz.getCanonicalName():"NoPageClass";
    }

    public void setCurrentPageClass(Class pageClz) {
        this.pageClz = pageClz;
    }
}
