/*
 * Serves two roles over one untyped callback: as a mediation interstitial ad callback it forwards
 * each event to the callback cast to ads_mobile_sdk.rh0, and as a window insets listener it treats
 * the same field as an AppCompatDelegateImpl. The insets path places the action mode view below
 * the system window insets, creates or resizes a status guard view of the same height, shows or
 * hides that guard, and may replace the top inset with 0 before handing the insets to the view's
 * default handling. Each role works only when callback is an instance of the type that role casts
 * to.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.gallelio.pad.R;

import java.lang.reflect.Method;
import java.util.WeakHashMap;

public final class InterstitialAdCallbackAdapter implements WindowInsetsListener, MediationInterstitialAdCallback {
    /**
     * Cast to ads_mobile_sdk.rh0 by the ad methods and to AppCompatDelegateImpl by
     * onApplyWindowInsets; an object of the wrong type throws ClassCastException in whichever
     * method casts it.
     */
    public final Object callback;

    public InterstitialAdCallbackAdapter(final Object callback) {
        this.callback = callback;
    }

    @Override
    public void onAdFailedToShow(final String message) {
        // A string-only failure is wrapped as an AdError with code 0, the given message and domain
        // "undefined", then sent through the same a(AdError) call as the AdError overload.
        final String str = "undefined";
        final AdError adError = new AdError(0, message, str);
        ((ads_mobile_sdk.rh0) this.callback).a(adError);
    }

    @Override
    public void onAdOpened() {
        ((ads_mobile_sdk.rh0) this.callback).c();
    }

    @Override
    public void onAdClosed() {
        ((ads_mobile_sdk.rh0) this.callback).b();
    }

    @Override
    public void onAdLeftApplication() {
        ((ads_mobile_sdk.rh0) this.callback).a();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat windowInsetsCompat) {
        // The incoming top inset is kept so the end can tell whether new insets must be built;
        // newTop starts equal to it and only ever changes to 0.
        final int originalTop = windowInsetsCompat.getSystemWindowInsetTop();
        final AppCompatDelegateImpl delegate = (AppCompatDelegateImpl) this.callback;
        final Context context = delegate.mContext;
        int newTop = windowInsetsCompat.getSystemWindowInsetTop();
        final View actionModeView = delegate.mActionModeView;
        // 8 is View.GONE; a new status guard starts hidden and is made visible only by the final
        // visibility step.
        final int gone = 8;
        int showStatusGuard = 0;
        int layoutChanged;
        // Without an action mode view that uses margin layout params, no margins or guard sizes
        // are touched, and any existing guard is simply hidden.
        if (actionModeView != null && actionModeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) delegate.mActionModeView.getLayoutParams();
            if (delegate.mActionModeView.isShown()) {
                // The two scratch rects are allocated once on the delegate and reused by later
                // calls.
                if (delegate.mTempRect1 == null) {
                    delegate.mTempRect1 = new Rect();
                    delegate.mTempRect2 = new Rect();
                }
                final Rect insets = delegate.mTempRect1;
                final Rect localInsets = delegate.mTempRect2;
                // insets starts as the system window insets and, after computeFitSystemWindows,
                // holds the values used as the action mode view's top, left and right margins.
                insets.set(windowInsetsCompat.getSystemWindowInsetLeft(), windowInsetsCompat.getSystemWindowInsetTop(), windowInsetsCompat.getSystemWindowInsetRight(), windowInsetsCompat.getSystemWindowInsetBottom());
                final ViewGroup subDecor = delegate.mSubDecor;
                if (Build.VERSION.SDK_INT >= 29) {
                    final boolean methodInitialized = ViewUtils.sInitComputeFitSystemWindowsMethod;
                    ((ViewUtils.Api29Impl) null).computeFitSystemWindows(subDecor, insets, localInsets);
                } else {
                    // The static flag is set before the lookup and is shared by every caller, so
                    // the reflective lookup runs only once, and after a failed lookup the call is
                    // simply skipped.
                    if (!ViewUtils.sInitComputeFitSystemWindowsMethod) {
                        ViewUtils.sInitComputeFitSystemWindowsMethod = true;
                        try {
                            ViewUtils.sComputeFitSystemWindowsMethod = View.class.getDeclaredMethod("computeFitSystemWindows", new Class[]{Rect.class, Rect.class});
                            if (!ViewUtils.sComputeFitSystemWindowsMethod.isAccessible()) {
                                ViewUtils.sComputeFitSystemWindowsMethod.setAccessible(true);
                            }
                        } catch (final NoSuchMethodException ex) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
                        }
                    }
                    final Method method = ViewUtils.sComputeFitSystemWindowsMethod;
                    // method stays null when the lookup failed, and then insets keeps the raw
                    // system values.
                    if (method != null) {
                        try {
                            method.invoke(subDecor, new Object[]{insets, localInsets});
                        } catch (final Exception ex2) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", (Throwable) ex2);
                        }
                    }
                }
                final int top = insets.top;
                final int left = insets.left;
                final int right = insets.right;
                final ViewGroup subDecor2 = delegate.mSubDecor;
                int marginsChanged = 0;
                final WeakHashMap<View, LayoutState> animatorMap = ViewCompat.sViewPropertyAnimatorMap;
                final WindowInsetsCompat rootInsets = ((ViewCompat.Api23Impl) null).getRootWindowInsets(subDecor2);
                int rootLeft;
                // The sub-decor's root insets supply the guard's left and right margins; with no
                // root insets both are 0.
                if (rootInsets == null) {
                    rootLeft = 0;
                } else {
                    rootLeft = rootInsets.getSystemWindowInsetLeft();
                }
                int rootRight;
                if (rootInsets == null) {
                    rootRight = 0;
                } else {
                    rootRight = rootInsets.getSystemWindowInsetRight();
                }
                // Example: current margins 0, 0, 0 and computed insets top 63, left 0, right 0
                // give topMargin 63 and marginsChanged 1, so the action mode view is relaid later.
                if (marginLayoutParams.topMargin != top || marginLayoutParams.leftMargin != left || marginLayoutParams.rightMargin != right) {
                    marginLayoutParams.topMargin = top;
                    marginLayoutParams.leftMargin = left;
                    marginLayoutParams.rightMargin = right;
                    marginsChanged = 1;
                }
                int changed;
                // A guard is created only for a positive top when none exists: it spans the width
                // (-1 is MATCH_PARENT), is topMargin tall, uses gravity 51 (Gravity.TOP 48 |
                // Gravity.LEFT 3) and is appended as the sub-decor's last child.
                if (top > 0 && delegate.mStatusGuard == null) {
                    (delegate.mStatusGuard = new View(context)).setVisibility(gone);
                    final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51);
                    layoutParams.leftMargin = rootLeft;
                    layoutParams.rightMargin = rootRight;
                    delegate.mSubDecor.addView(delegate.mStatusGuard, -1, (ViewGroup.LayoutParams) layoutParams);
                    changed = marginsChanged;
                } else {
                    // An existing guard is given new layout params only when its height or side
                    // margins differ from the values just computed, so identical insets cause no
                    // extra layout pass.
                    final View existingGuard = delegate.mStatusGuard;
                    changed = marginsChanged;
                    if (existingGuard != null) {
                        final ViewGroup.MarginLayoutParams guardLayoutParams = (ViewGroup.MarginLayoutParams) existingGuard.getLayoutParams();
                        changed = marginsChanged;
                        if (guardLayoutParams.height != marginLayoutParams.topMargin || guardLayoutParams.leftMargin != rootLeft || guardLayoutParams.rightMargin != rootRight) {
                            guardLayoutParams.height = marginLayoutParams.topMargin;
                            guardLayoutParams.leftMargin = rootLeft;
                            guardLayoutParams.rightMargin = rootRight;
                            delegate.mStatusGuard.setLayoutParams((ViewGroup.LayoutParams) guardLayoutParams);
                            changed = marginsChanged;
                        }
                    }
                }
                final View statusGuard = delegate.mStatusGuard;
                final boolean hasStatusGuard = statusGuard != null;
                // Guard changes never set layoutChanged; only a change to the action mode view's
                // own margins does.
                layoutChanged = changed;
                if ((showStatusGuard = (hasStatusGuard ? 1 : 0)) != 0) {
                    layoutChanged = changed;
                    // The colour is chosen only while the guard is not yet VISIBLE (0); 0x2000 is
                    // View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which selects the light guard colour.
                    if (statusGuard.getVisibility() != 0) {
                        final View guard = delegate.mStatusGuard;
                        int color;
                        if ((guard.getWindowSystemUiVisibility() & 0x2000) != 0x0) {
                            color = ContextCompat.getColor(context, R.color.abc_decor_view_status_guard_light);
                        } else {
                            color = ContextCompat.getColor(context, R.color.abc_decor_view_status_guard);
                        }
                        guard.setBackgroundColor(color);
                        layoutChanged = changed;
                    }
                }
                // the status guard consumes the top inset unless the action mode overlays the content
                if (!delegate.mOverlayActionMode && showStatusGuard != 0) {
                    newTop = 0;
                }
            } else {
                // With the action mode view not shown, its top margin is reset to 0, it is relaid
                // only if that margin was not already 0, and the guard is hidden.
                layoutChanged = 0;
                showStatusGuard = 0;
                if (marginLayoutParams.topMargin != 0) {
                    marginLayoutParams.topMargin = 0;
                    layoutChanged = 1;
                    showStatusGuard = 0;
                }
            }
            if (layoutChanged != 0) {
                delegate.mActionModeView.setLayoutParams((ViewGroup.LayoutParams) marginLayoutParams);
            }
        } else {
            layoutChanged = 0;
            showStatusGuard = 0;
        }
        // Runs on every path: the guard becomes VISIBLE when it exists and the shown branch ran,
        // and GONE otherwise.
        final View statusGuardView = delegate.mStatusGuard;
        if (statusGuardView != null) {
            int visibility;
            if (showStatusGuard != 0) {
                visibility = 0;
            } else {
                visibility = 8;
            }
            statusGuardView.setVisibility(visibility);
        }
        WindowInsetsCompat result = windowInsetsCompat;
        // Insets are rebuilt only when the top changed; continuing the example, a top of 63
        // becomes 0 while left, right and bottom are kept.
        if (originalTop != newTop) {
            result = windowInsetsCompat.replaceSystemWindowInsets(windowInsetsCompat.getSystemWindowInsetLeft(), newTop, windowInsetsCompat.getSystemWindowInsetRight(), windowInsetsCompat.getSystemWindowInsetBottom());
        }
        // The possibly rewritten insets go to the view's default inset handling, and whatever that
        // returns is what this listener returns.
        return ViewCompat.onApplyWindowInsets(view, result);
    }

    @Override
    public void reportAdClicked() {
        ((ads_mobile_sdk.rh0) this.callback).d();
    }


    @Override
    public void reportAdImpression() {
        ((ads_mobile_sdk.rh0) this.callback).e();
    }

    /**
     * Passes the AdError through unchanged, unlike the string overload, which has to build one.
     */
    @Override
    public void onAdFailedToShow(AdError adError) {
        ((ads_mobile_sdk.rh0) callback).a(adError);
    }
}
