/*
 * Keeps downloaded Lottie files in a subfolder of the app cache. writeToCache copies a stream into
 * a file named with the temporary extension. findCachedFile looks only for final-extension names,
 * in JSON, ZIP, GZIP order. cacheFileName builds both kinds of names from the same URL, so
 * findCachedFile never returns a file that is still under its temporary name.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class LottieNetworkCache {
    public final ContextHolder contextHolder;

    public LottieNetworkCache(ContextHolder contextHolder) {
        this.contextHolder = contextHolder;
    }

    /**
     * Called on every write and lookup, so the folder is recreated if it was removed; a plain file
     * in its place is deleted first.
     */
    public final File getNetworkCacheDir() {
        Context context = (Context) this.contextHolder.context;
        File file = new File(context.getCacheDir(), "lottie_network_cache");
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * inputStream is always closed, even on failure. The output stream is closed both on success
     * and on error, and bytes copied before an error stay in the file.
     */
    public final File writeToCache(String str, InputStream inputStream, FileExtension fileExtension) throws IOException {
        String cacheFileName = cacheFileName(str, fileExtension, true);
        File file = new File(getNetworkCacheDir(), cacheFileName);
        try {
            OutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // Copies in 1 KB chunks until read returns -1.
                byte[] bArr = new byte[1024];
                while (true) {
                    int read = inputStream.read(bArr);
                    if (read != -1) {
                        fileOutputStream.write(bArr, 0, read);
                    } else {
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        return file;
                    }
                }
            } catch (Throwable th) {
                fileOutputStream.close();
                throw th;
            }
        } finally {
            inputStream.close();
        }
    }

    public final File findCachedFile(String str) {
        // Checks JSON first, then ZIP, then GZIP; the first existing file wins, and null means
        // nothing is cached.
        File file = new File(getNetworkCacheDir(), cacheFileName(str, FileExtension.JSON, false));
        if (file.exists()) {
            return file;
        }
        File file2 = new File(getNetworkCacheDir(), cacheFileName(str, FileExtension.ZIP, false));
        if (file2.exists()) {
            return file2;
        }
        File file3 = new File(getNetworkCacheDir(), cacheFileName(str, FileExtension.GZIP, false));
        if (file3.exists()) {
            return file3;
        }
        return null;
    }

    /**
     * z selects the temporary extension, used for writes, or the final one, used for lookups.
     */
    public static String cacheFileName(String str, FileExtension fileExtension, boolean z) {
        String extension;
        if (z) {
            extension = fileExtension.tempExtension();
        } else {
            extension = fileExtension.extension;
        }
        String replaceAll = str.replaceAll("\\W+", "");
        // The "lottie_cache_" prefix adds 13 characters, so the full name stays at or below 255; a
        // 5-character extension leaves 237 for the cleaned URL.
        int length = 242 - extension.length();
        if (replaceAll.length() > length) {
            // Names that are too long are replaced by their MD5 hex digest
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                // getBytes uses the platform default charset; the 16-byte digest becomes 32 hex
                // characters.
                byte[] digest = messageDigest.digest(replaceAll.getBytes());
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    sb.append(String.format("%02x", new Object[]{Byte.valueOf(b)}));
                }
                replaceAll = sb.toString();
            } catch (NoSuchAlgorithmException unused) {
                // If MD5 is unavailable, the cleaned name is cut to the allowed length instead.
                replaceAll = replaceAll.substring(0, length);
            }
        }
        return StringBuilderAppender.concat("lottie_cache_", replaceAll, extension);
    }
}
