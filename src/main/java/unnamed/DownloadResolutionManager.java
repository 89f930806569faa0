/*
 * Singleton that keeps the chosen download resolution as a code from 1 (240) to 4 (1080). The code
 * is loaded from PreferenceStore when the enum is created and written back on each set.
 * checkResolution lowers it until it reaches a resolution the video source config allows.
 */
package unnamed;

import java.util.ArrayList;

public enum DownloadResolutionManager {
    INSTANCE;
    
    private int downloadResolution;
    public static final int RESOLUTION_1080 = 4;
    public static final int RESOLUTION_480 = 2;
    public static final int RESOLUTION_720 = 3;
    public static final int RESOLUTION_240 = 1;
    
    public void setDownloadResolution(int resolution) {
        this.downloadResolution = resolution;
        PreferenceStore.putInt("download_resolution", resolution);
    }
    
    /**
     * 获取下载分辨率
     */
    public int getDownloadResolution() {
        return this.downloadResolution;
    }
    
    public void checkResolution() {
        try {
            ArrayList list = new ArrayList();
            VideoSourceManager config = VideoSourceManager.INSTANCE;
            list.add(config.canUseHd.canUse240);
            list.add(config.canUseHd.canUse480);
            list.add(config.canUseHd.canUse720);
            list.add(config.canUseHd.canUse1080);
            
            // Codes map to list indices minus one. For example, code 3 reads index 2 (canUse720);
            // if that is false, the code drops to 2 and index 1 is checked. The loop stops at 1,
            // so 240 is kept unchecked.
            while (downloadResolution > 1) {
                boolean canUse = (Boolean)list.get(downloadResolution - 1);
                if (canUse)
                    break;
                setDownloadResolution(--downloadResolution);
            }
        } catch (Exception e) {
            // Any failure, such as unboxing a null flag or a stored code above 4 indexing past the
            // list, resets to 240.
            setDownloadResolution(RESOLUTION_240);
        }
    }
    
    private DownloadResolutionManager() {
        downloadResolution = PreferenceStore.getInt("download_resolution", RESOLUTION_240);
    }
}
