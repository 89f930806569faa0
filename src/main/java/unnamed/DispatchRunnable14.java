/*
 * Runnable whose tag selects one of three jobs on a single payload. Tag 0 asks a View for a new
 * layout pass. Any tag other than 0 or 1 starts a SearchBar's load animation. Tag 1 treats the
 * payload as a video URL: it downloads the video into the app's private offline_censorship
 * directory and records the ad in the database. The file is written before the record is saved,
 * and it is deleted if the save fails.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.android.material.search.SearchBar;
import com.lidroid.xutils.exception.DbException;
import com.dratatix.tv.lib.domain.download.Download_Censorship_Ad;

import java.io.File;

public final class DispatchRunnable14 implements Runnable {
    public final int tag;
    public final Object payload;

    public DispatchRunnable14(Object payload, int tag) {
        this.tag = tag;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int tag = this.tag;
        Object payload = this.payload;
        switch (tag) {
            case 0:
                // The bar's layout lambda: lay the view out again.
                ((View) payload).requestLayout();
                return;
            case 1:
                Download_Censorship_Ad offline_Ad;
                String url = (String) payload;
                // A null or empty URL does nothing, so neither a record nor a file is created.
                if (!TextUtils.isEmpty(url)) {
                    offline_Ad = new Download_Censorship_Ad();
                    // The current time in milliseconds becomes both the record id and the file
                    // name suffix; a time of 1234 gives the id "1234" and the file name
                    // censorship_ad_1234.
                    offline_Ad.set_id(System.currentTimeMillis() + "");
                    offline_Ad.setCensorship_ads_mp4_url(url);
                    HttpClientUtils.ResponseWrapper response = HttpClientUtils.fetch(url);
                    // When the fetch returns null, nothing is written or saved, even though the ad
                    // object already has its id and URL.
                    if (response != null) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("censorship_ad_");
                        sb.append(offline_Ad.get_id());
                        String name = sb.toString();
                        StringBuilder path = new StringBuilder();
                        // Context.getDir creates the directory if it is absent; MODE_PRIVATE
                        // limits it to this app.
                        path.append(BaseApplication.context.getDir("offline_censorship", Context.MODE_PRIVATE).getPath());
                        path.append("/");
                        path.append(name);
                        String filePath = path.toString();
                        offline_Ad.setCensorship_ads_mp4_path(filePath);
                        // The record is saved only when writeStreamToFile reports success, so no
                        // row points at a file that failed to write.
                        if (FileUtils.writeStreamToFile(response.getStream(), filePath)) {
                            try {
                                DatabaseHolder.INSTANCE.save(offline_Ad);
                            } catch (DbException e) {
                                // Removing the file after a failed save keeps the directory free
                                // of files that have no database row.
                                new File(filePath).delete();
                                Log.w("DispatchRunnable14", "Saving censorship ad record failed", e);
                            }
                        }
                    }
                }
                return;
            default:
                ((SearchBar) payload).startOnLoadAnimation();
                return;
        }
    }
}
