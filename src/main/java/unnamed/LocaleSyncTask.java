/*
 * Runnable whose tag selects one of two jobs. Tag 0 treats the payload as a Context and, on API 33
 * or later, copies stored app locales into the platform locale service. The enabled state of the
 * AppLocalesMetadataHolderService component decides whether that copy runs, and tag 0 then sets
 * ActivityDelegate.localesSynced. Any other tag passes the payload, as a SearchView, to
 * SearchView.e.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;

import com.google.android.material.search.SearchView;

import java.lang.ref.WeakReference;

public final class LocaleSyncTask implements Runnable {
    public final int tag;
    public final Object payload;

    public LocaleSyncTask(Object payload, int tag) {
        this.tag = tag;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.tag) {
            case 0:
                Context context = (Context) this.payload;

                LocaleListWrapper requestedLocales;
                if (Build.VERSION.SDK_INT >= 33) {
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    PackageManager packageManager = context.getPackageManager();
                    // Any state other than COMPONENT_ENABLED_STATE_ENABLED, the default included,
                    // runs the block below; because the component is enabled at its end, later
                    // runs skip it.
                    int enabledState = packageManager.getComponentEnabledSetting(componentName);

                    if (enabledState != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        if (Build.VERSION.SDK_INT >= 33) {
                            Object localeManager = null;
                            SmallArraySet<WeakReference<ActivityDelegate>> activeDelegates = ActivityDelegate.activeDelegates;
                            IndexIterator iterator = activeDelegates.new ElementIterator();
                            // The locale service is taken from the first live delegate that still has a context
                            while (iterator.hasNext()) {
                                ActivityDelegate delegate = (ActivityDelegate) ((WeakReference) iterator.next()).get();
                                if (delegate == null) {
                                    continue;
                                }
                                Context delegateContext = delegate.getContext();
                                if (delegateContext == null) {
                                    continue;
                                }
                                localeManager = delegateContext.getSystemService("locale");
                                break;
                            }

                            // With no live delegate the list is EMPTY, which leads to the restore
                            // step below.
                            if (localeManager != null) {
                                LocaleList systemLocales = ActivityDelegate.LocaleManagerApi.getApplicationLocales(localeManager);
                                requestedLocales = new LocaleListWrapper(new PlatformLocaleList(systemLocales));
                            } else {
                                requestedLocales = LocaleListWrapper.EMPTY;
                            }
                        } else {
                            LocaleListWrapper savedPerAppLocales = ActivityDelegate.storedAppLocales;
                            if (savedPerAppLocales == null) {
                                savedPerAppLocales = LocaleListWrapper.EMPTY;
                            }
                            requestedLocales = savedPerAppLocales;
                        }

                        // Only an empty platform list is filled from storage, so locales already
                        // set on the platform are left as they are.
                        if (requestedLocales.impl.locales.isEmpty()) {
                            // LogUtil.readAppLocales supplies the stored tags, which go through
                            // LocaleListApi.forLanguageTags; the call is skipped when the context
                            // has no locale service.
                            String storedLocales = LogUtil.readAppLocales(context);
                            Object serviceComp = context.getSystemService("locale");
                            if (serviceComp != null)
                                ActivityDelegate.LocaleManagerApi.setApplicationLocales(serviceComp, ActivityDelegate.LocaleListApi.forLanguageTags(storedLocales));
                        }

                        PackageManager pm2 = context.getPackageManager();
                        // Enabling with DONT_KILL_APP keeps the process running, and the next run
                        // on API 33 or later then skips the block.
                        pm2.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    }
                }

                // Set on every tag-0 run, including below API 33 and when the component was
                // already enabled.
                ActivityDelegate.localesSynced = true;
                break;
            default:
                SearchView searchView = (SearchView) this.payload;
                SearchView.e(searchView);
                break;
        }
    }
}
