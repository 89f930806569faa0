/*
 * Adapts the WebView start-up callback from the boundary interface to the support-library
 * StartUpCallback. onSuccess converts the raw InvocationHandler into the result interface and
 * wraps each Throwable that records a start-up location as a StartUpLocation. It then passes both
 * location lists and the raw result to the wrapped callback inside a StartUpResult.
 */
package unnamed;

import androidx.webkit.StartUpLocation;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.chromium.support_lib_boundary.WebViewStartUpCallbackBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewStartUpResultBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public final  class StartUpCallback2 implements WebViewStartUpCallbackBoundaryInterface {

    public final StartUpCallback mCallback;

    public StartUpCallback2(StartUpCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onSuccess(InvocationHandler result) {
       
        WebViewStartUpResultBoundaryInterface resultBoundaryInterface =
                BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                        WebViewStartUpResultBoundaryInterface.class, result);
        // A failed conversion throws NullPointerException here, before the callback is invoked.
        Objects.requireNonNull(resultBoundaryInterface);
       
        List<Throwable> mainThreadStartUpLocations =
                resultBoundaryInterface.getBlockingStartUpLocations();
        // The blocking list is always built, and it is empty when no locations were reported.
        List<StartUpLocation> blockingLocations = new ArrayList<>();
        for (Throwable throwable : mainThreadStartUpLocations) {
            blockingLocations.add(new ThrowableLocation(throwable));
        }
        // asyncLocations stays null when the feature is unsupported, so StartUpResult receives
        // null rather than an empty list.
        List<StartUpLocation> asyncLocations = null;
        if (WebViewFeatureFlags.ASYNC_STARTUP_LOCATIONS.isSupported()) {
            List<Throwable> asyncThreadStartUpLocations =
                    resultBoundaryInterface.getAsyncStartUpLocations();
            asyncLocations = new ArrayList<>();
           
            for (Throwable throwable : asyncThreadStartUpLocations) {
                asyncLocations.add(new ThrowableLocation(throwable));
            }
        }

       
        StartUpResult startUpResult =
                new StartUpResult(blockingLocations, asyncLocations, resultBoundaryInterface);
        mCallback.onSuccess(startUpResult);
    }

    /**
     * Exposes the stored Throwable's stack trace as the location text.
     */
    public static final class ThrowableLocation implements StartUpLocation {
        public final Throwable mThrowable;

        public ThrowableLocation(Throwable throwable) {
            mThrowable = throwable;
        }

        @Override
        public String getStackInformation() {
            // printStackTrace writes into an in-memory StringWriter, so the text includes the full
            // trace and any causes.
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            mThrowable.printStackTrace(pw);
            return sw.toString();
        }
    }
}
