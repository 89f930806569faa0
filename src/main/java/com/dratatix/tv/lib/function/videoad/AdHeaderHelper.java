/*
 * Classifies an ad video URL into a numeric type and delivers it through a callback. The work is
 * wrapped in a Runnable passed to EventBus2's execute, and the listener is called from inside that
 * Runnable once classification ends. The file suffix decides most cases without any network
 * access. Only unrecognised URLs cost a blocking HEAD request.
 */
package com.dratatix.tv.lib.function.videoad;

import unnamed.EventBus2;
import com.dratatix.tv.lib.utils.ArrayUtils;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.impl.client.DefaultHttpClient;

public class AdHeaderHelper {

    public interface OnTypeLoadedListener {
        void onTypeLoaded(int adType);
    }

    /**
     * Reports 2 for m3u8, 3 for mp4 and 6 otherwise; unknown extensions are
     * resolved via the Content-Type of a HEAD request.
     */
    public static void checkVideoType(final String path, final OnTypeLoadedListener listener) {

        EventBus2.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                int adType;

                // Matching ".m3u8?" catches playlists with a query string. The ".mp4" and ".webm"
                // checks have no such form, so "a.mp4?x=1" falls through to the HEAD request.
                if (path.contains(".m3u8?") || path.endsWith(".m3u8")) {
                    adType = 2;
                } else if (path.endsWith(".webm")) {
                    adType = 6;
                } else if (path.endsWith(".mp4")) {
                    adType = 3;
                } else {
                    // Preset so that a failed request, or a response with no matching
                    // Content-Type, leaves the type at 6.
                    adType = 6;

                    HttpClient client = new DefaultHttpClient();

                    try {

                        HttpHead head = new HttpHead(path);

                        HttpResponse response = client.execute(head);

                        Header[] headers = response.getHeaders("Content-Type");

                        final String supported_media_type = "video/mp4";

                        // Any matching Content-Type header sets 3, and later headers never reset
                        // it.
                        for (Header header : headers) {

                            String headerValue = header.getValue();

                            boolean isMp4;
                            isMp4 = ArrayUtils.isEqual(new String[] {headerValue, supported_media_type});

                            if (isMp4) {
                                adType = 3;
                            }
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (RuntimeException e) {
                        // An invalid URL for the HEAD request keeps the default type.
                        e.printStackTrace();
                    } finally {
                        // Runs after both success and failure, releasing the client's connections
                        // on each call.
                        client.getConnectionManager().shutdown();
                    }

                }

                // With a null listener the type is still computed but dropped.
                if (listener != null) {
                    listener.onTypeLoaded(adType);
                }
            }
        });
    }

}
