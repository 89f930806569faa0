package unnamed;

import android.app.Activity;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Holds what a camera capture needs across the round trip: the activity that starts it, and the
 * file (path and shared URI) the camera app writes the photo into.
 */
public final class CameraHelper {
    public final WeakReference<Activity> activityRef;
    public String photoPath;
    public Uri photoUri;

    public CameraHelper(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /** A new empty file for the photo, in the app's "head" files folder (shared by the FileProvider). */
    public static File createImageFile() throws IOException {
        return File.createTempFile("IMG_" + System.currentTimeMillis(), ".jpg", new File(FileUtils.getFilesSubDir("head")));
    }
}
