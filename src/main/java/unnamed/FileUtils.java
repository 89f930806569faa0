/*
 * Static file-system helpers. They move a file by copying it in 1024-byte chunks, delete a file or
 * a whole directory tree, resolve and create named subdirectories of the application's cache and
 * files directories, and write an input stream to a path. The stream methods close their streams
 * through Util.closeQuietly. An Exception is reported by an early return, a null path or a false
 * result; other Throwables are rethrown after the streams are closed. The directory helpers need
 * BaseApplication.instance to be set.
 */
package unnamed;

import androidx.media3.common.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class FileUtils {
    public static final FileUtils INSTANCE = new FileUtils();

    // Copies the file to the target path and deletes the source once the copy has finished.
    public static void copyFile(String sourcePath, String targetPath) {
        File file = new File(sourcePath);
        // A missing source returns at once, and no target file is created.
        if (!file.exists()) return;
        File target = new File(targetPath);
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            fileOutputStream = new FileOutputStream(target);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read == -1) break;
                fileOutputStream.write(buffer, 0, read);
                // The flush after each chunk writes the data out to the file as the copy runs.
                fileOutputStream.flush();
            }
        } catch (Exception unused) {
            // On any Exception both streams are closed and the method returns without deleting the
            // source.
            Util.closeQuietly(fileInputStream);
            Util.closeQuietly(fileOutputStream);
            return;
        } catch (Throwable th) {
            Util.closeQuietly(fileInputStream);
            Util.closeQuietly(fileOutputStream);
            throw th;
        }
        Util.closeQuietly(fileInputStream);
        Util.closeQuietly(fileOutputStream);
        // The source is deleted only after the loop has reached end of stream with no exception.
        file.delete();
    }

    /**
     * Deletes depth first: children go before their directory, because File.delete fails on a
     * directory that is not empty.
     */
    public static void deleteRecursively(File file) {
        if (!file.exists()) return;
        if (file.isFile()) {
            file.delete();
            return;
        }
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            // listFiles returns null when the directory cannot be read; deletion of the directory
            // is still attempted.
            if (listFiles == null || listFiles.length == 0) {
                file.delete();
                return;
            }
            for (File child : listFiles) {
                deleteRecursively(child);
            }
            file.delete();
        }
    }

    /**
     * Builds the cache directory's absolute path plus "/", subDir and the separator, so subDir
     * "img" gives "<cache>/img/". Missing directories are created, and the method returns null
     * only when mkdirs fails.
     */
    public static String getCacheSubDir(String subDir) {
        StringBuilder sb = new StringBuilder();
        File cacheDir = BaseApplication.instance.getCacheDir();
        // If getCacheDir returns null, StringBuilder appends the text "null", which makes the path
        // relative, for example "nullimg/".
        sb.append(cacheDir == null ? null : cacheDir.getAbsolutePath() + "/");
        sb.append(subDir);
        sb.append(File.separator);
        String dirPath = sb.toString();
        File file = new File(dirPath);
        // An existing directory is used as it is. A missing path, or one that exists as a plain
        // file, triggers mkdirs, and a false result from mkdirs leads to null.
        if ((!file.exists() || !file.isDirectory()) ? file.mkdirs() : true) {
            return dirPath;
        }
        return null;
    }

    /**
     * Same path building and directory creation as getCacheSubDir, but rooted at the files
     * directory.
     */
    public static String getFilesSubDir(String subDir) {
        StringBuilder sb = new StringBuilder();
        File filesDir = BaseApplication.instance.getFilesDir();
        sb.append(filesDir == null ? null : filesDir.getAbsolutePath() + "/");
        sb.append(subDir);
        sb.append(File.separator);
        String dirPath = sb.toString();
        File file = new File(dirPath);
        if ((!file.exists() || !file.isDirectory()) ? file.mkdirs() : true) {
            return dirPath;
        }
        return null;
    }

    /**
     * Replaces any existing file at the path with the stream's content. Returns true only when the
     * copy reached end of stream.
     */
    public static boolean writeStreamToFile(InputStream inputStream, String path) {
        File file = new File(path);
        boolean written = false;
        FileOutputStream fileOutputStream = null;
        try {
            if (file.exists()) {
                file.delete();
            }
            // A null stream, or an existing file that could not be deleted, skips the write and
            // leaves the result false.
            if (!file.exists() && inputStream != null) {
                // For a bare file name getParent() is null, and new File(null) throws
                // NullPointerException; the Exception catch turns that into false.
                new File(file.getParent()).mkdirs();
                byte[] buffer = new byte[1024];
                fileOutputStream = new FileOutputStream(file);
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) break;
                    fileOutputStream.write(buffer, 0, read);
                }
                // written is set only after the loop ends normally, so a failed read or write
                // returns false.
                written = true;
            }
        } catch (Exception unused) {
        } catch (Throwable th) {
            Util.closeQuietly(fileOutputStream);
            Util.closeQuietly(inputStream);
            throw th;
        }
        Util.closeQuietly(fileOutputStream);
        Util.closeQuietly(inputStream);
        return written;
    }

}
