/*
 * Delivers Volley responses on a Handler's thread. postResponse marks the request as delivered,
 * adds a marker, and posts a DeliveryRunnable through a HandlerPostExecutor. When the runnable
 * runs, it drops canceled requests, hands the result or the error to the request, and finishes the
 * request unless the response is intermediate. It then runs the optional completion callback.
 */
package unnamed;

import android.os.Handler;

import com.android.volley.VolleyError;

public final class ResponseDelivery {
    public final HandlerPostExecutor executor;

    public ResponseDelivery(Handler handler) {
        this.executor = new HandlerPostExecutor(handler);
    }

    public final void postResponse(Request4 request4, VolleyResponse volleyResponse, DeliveryCallback deliveryCallback) {
        DeliveryRunnable volleyResponseRunnable;
        // The request is marked before posting, so it counts as delivered while the runnable waits
        // in the handler queue.
        request4.markDelivered();
        request4.addMarker("post-response");
        volleyResponseRunnable = new DeliveryRunnable(request4, volleyResponse, deliveryCallback);
        this.executor.execute(volleyResponseRunnable);
    }

    public static final class DeliveryRunnable implements Runnable {
        public final Request4 request;
        public final VolleyResponse response;
        public final Runnable onDelivered;

        public DeliveryRunnable(Request4 request4, VolleyResponse volleyResponse, Runnable runnable) {
            this.request = request4;
            this.response = volleyResponse;
            this.onDelivered = runnable;
        }

        @Override
        public final void run() {
            VolleyError volleyError;

            Request4 volleyRequest = this.request;
            // Cancellation is checked when the runnable runs, not when it is posted. A request
            // canceled in between is finished with canceled-at-delivery, and it gets no result, no
            // error and no callback.
            boolean canceled = volleyRequest.isCanceled();
            if (canceled) {
                volleyRequest.finish("canceled-at-delivery");
                return;
            }
            VolleyResponse volleyResponse = this.response;
            volleyError = volleyResponse.error;
            // A non-null error wins: the result is delivered only when error is null.
            if (volleyError == null) {
                volleyRequest.deliverResponse(volleyResponse.result);
            } else {
                volleyRequest.deliverError(volleyError);
            }
            // An intermediate response only adds a marker and leaves the request unfinished; any
            // other response finishes it with done.
            if (volleyResponse.intermediate) {
                volleyRequest.addMarker("intermediate-response");
            } else {
                volleyRequest.finish("done");
            }
            Runnable runnable = this.onDelivered;
            // The callback runs after delivery and finishing, and only when one was given.
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
