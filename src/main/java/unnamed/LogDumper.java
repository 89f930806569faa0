package unnamed;

/**
 * The side menu's debug "dump logs" row: the app's log buffer (logcat -d) is written to
 * logs/logcat.txt under the app's files directory, on a background thread.
 */
public final class LogDumper {
    public static void dumpLogs() {
        new Thread(() -> {
            try {
                Process process = Runtime.getRuntime().exec(new String[]{"logcat", "-d"});
                FileUtils.writeStreamToFile(process.getInputStream(), FileUtils.getFilesSubDir("logs") + "logcat.txt");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }
}
