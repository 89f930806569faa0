/*
 * Persists one DRM byte blob in a single file through the media3 AtomicFile. A record is an int
 * version, then an int length, then the Base64-encoded bytes; write produces it, read checks the
 * version and length and decodes it, and clear deletes it. Checked I/O exceptions from either path
 * are rethrown unchecked through sneakyThrow, so callers see them without a throws clause.
 */
package com.bitmovin.player.core.drm4;

import android.util.Base64;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

import androidx.media3.common.util.AtomicFile;
import androidx.media3.common.util.Util;

/**
 * Store Drm keys in a file.
 */
public class DrmLicenseStore
{
    private final File file;
    private final AtomicFile store;

    public DrmLicenseStore(File file)
    {
        this.file = file;
        store = new AtomicFile(file);
    }

    public void write(byte[] data)
    {
        try
        {
            // A null array deletes the stored data instead of writing an empty record; clear
            // relies on this.
            if (data == null)
            {
                store.delete();
                return;
            }
            DataOutputStream dataOutputStream = null;
            try
            {
                dataOutputStream = new DataOutputStream(store.startWrite());
                // Version field: read accepts only values at or below zero, so any positive value
                // written here would make every later read fail.
                dataOutputStream.writeInt(0);
                byte[] bytes = Base64.encode(data, 0);
                // The length is that of the encoded bytes, not the raw input, because read sizes
                // its buffer from it before decoding.
                dataOutputStream.writeInt(bytes.length);
                dataOutputStream.write(bytes);
                // Finish the write: close the stream and drop the backup file.
                store.endWrite(dataOutputStream);
            }
            catch (Throwable th)
            {
                // On failure endWrite is skipped, but the stream is still closed before the
                // original exception propagates.
                Util.closeQuietly(dataOutputStream);
                throw th;
            }
            int sdkInt = Util.SDK_INT;
        }
        catch (Throwable th)
        {
            throw sneakyThrow(th);
        }
    }

    public byte[] read()
    {
        try
        {
            // A missing file reads as null, the same result a cleared store gives.
            if (!file.exists())
            {
                return null;
            }
            try (DataInputStream dataInputStream = new DataInputStream(store.openRead()))
            {
                int readInt = dataInputStream.readInt();
                // Example: a stored version of 1 fails with the unsupported-version error, while 0
                // goes on to the length check.
                if (readInt <= 0) {
                    int readInt2 = dataInputStream.readInt();
                    byte[] bytes = new byte[readInt2];
                    // A single read call must fill the whole buffer; a short read is reported as
                    // an invalid file and is not retried.
                    if (readInt2 == dataInputStream.read(bytes)) {
                        return Base64.decode(bytes, 0);
                    }
                    throw new IOException("Invalid drm file");
                }
                throw new IOException("Unsupported drm file version: " + readInt);
            }
        }
        catch (Throwable th)
        {
            throw sneakyThrow(th);
        }
    }

    public void clear()
    {
        write(null);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
