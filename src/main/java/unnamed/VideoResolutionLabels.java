/*
 * Maps resolution keys such as "720p" to labels read from string resources when the class
 * initializes; the "download" key maps to itself.
 */
package unnamed;

import com.gallelio.pad.R;

import java.util.HashMap;

public final class VideoResolutionLabels {
    public static String res240 = ResourceUtils.getString(R.string.video_resolution_240);
    public static String res480 = ResourceUtils.getString(R.string.video_resolution_480);
    public static String res720 = ResourceUtils.getString(R.string.video_resolution_720);
    public static String res1080 = ResourceUtils.getString(R.string.video_resolution_1080);
    public static final HashMap<String, String> resolutionLabels;

    static {
        // The map is filled after the label fields, which Java initializes first in textual order,
        // so no null label is stored.
        HashMap<String, String> hashMap = new HashMap<>();
        resolutionLabels = hashMap;
        hashMap.put("download", "download");
        hashMap.put("240p", res240);
        hashMap.put("480p", res480);
        hashMap.put("720p", res720);
        hashMap.put("1080p", res1080);
    }
}
