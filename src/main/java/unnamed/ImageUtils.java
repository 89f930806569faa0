/*
 * Two static image helpers. One turns a Uri into a filesystem path, stripping the prefix from file
 * Uris and otherwise reading the _data column through the content resolver. The other decodes a
 * bitmap from a path with a sample size chosen so the result is roughly within 800 by 480 pixels.
 */
package unnamed;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class ImageUtils {
    public static String getPathFromUri(Uri uri) throws Exception {
        // Only an exact "file" scheme is handled as text; every other scheme goes through the
        // resolver query.
        if (uri.getScheme().toString().compareTo("file") == 0) {
            return uri.toString().replace("file://", "");
        }
        String[] projection = {"_data"};
        Cursor cursor = null;
        String dataPath;
        try {
            try {
                cursor = BaseApplication.instance.getContentResolver().query(uri, projection, null, null, null);
                // A null cursor becomes an exception, so the caller gets a failure rather than a
                // null path.
                if (cursor == null) {
                    throw new Exception("没有拿到游标");
                }
                cursor.moveToFirst();
                dataPath = cursor.getString(cursor.getColumnIndex(projection[0]));
            } catch (Exception e2) {
                FirebaseCrashlytics.getInstance().log("ImageUtils ==== getPathFromUri " + e2.getMessage());
                throw e2;
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        cursor.close();
        return dataPath;
    }

    public static Bitmap decodeSampledBitmap(String path) {
        int sampleSize;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills in only the dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int height = options.outHeight;
        int width = options.outWidth;
        // For example, height 3000 and width 1000 give round(3.75)=4 and round(2.08)=2, and the
        // larger value 4 is used. A dimension over its limit always rounds to at least 1, so the
        // sample size never drops below 1.
        if (height > 800 || width > 480) {
            sampleSize = Math.round((height * 1.0f) / 800.0f);
            int widthRatio = Math.round((width * 1.0f) / 480.0f);
            if (sampleSize < widthRatio) {
                sampleSize = widthRatio;
            }
        } else {
            sampleSize = 1;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // Null when the file can't be decoded at the chosen sample size.
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        } catch (Throwable th) {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            throw th;
        }
        try {
            byteArrayOutputStream.close();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return bitmap;
    }
}
