/*
 * Wraps another media data source and decrypts its bytes with AES in CBC mode, using the key and
 * IV given at construction. open builds a decrypting cipher, wraps the upstream source in an input
 * stream and then in a CipherInputStream, and opens the upstream at once. read pulls plaintext
 * through that stream, and close releases the upstream. read depends on the stream that open
 * creates, so open must come first.
 */
package unnamed;

import android.net.Uri;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class DecryptingDataSource implements androidx.media3.datasource.a {
    /**
     * Null until open runs and again after close; close checks it to tell whether the upstream is
     * open.
     */
    public CipherInputStream cipherStream;
    public final androidx.media3.datasource.a upstream;
    public final byte[] key;
    public final byte[] iv;

    public DecryptingDataSource(androidx.media3.datasource.a upstream, byte[] key, byte[] iv) {
        this.upstream = upstream;
        this.key = key;
        this.iv = iv;
    }

    @Override
    public final void addTransferListener(TransferListenerHolder holder) {
        // Forces a NullPointerException on a null holder before it is passed upstream.
        holder.getClass();
        upstream.addTransferListener(holder);
    }

    @Override
    public final void close() {
        // A close without a prior open, or a repeated close, does nothing, so the upstream is
        // closed at most once per open.
        if (cipherStream == null) return;
        cipherStream = null;
        upstream.close();
    }

    @Override
    public final Map<String, List<String>> getResponseHeaders() {
        return upstream.getResponseHeaders();
    }

    @Override
    public final Uri getUri() {
        return upstream.getUri();
    }

    @Override
    public final long open(DataSpecInfo dataSpec) {
        Cipher cipher;
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            ErrorHandlingHelper.rethrowAsRuntime(e);
            // Never reached, because rethrowAsRuntime always throws; the return only satisfies the
            // compiler.
            return 0L;
        }
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        try {
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, secretKeySpec, ivParameterSpec);
        } catch (InvalidKeyException | InvalidAlgorithmParameterException e) {
            ErrorHandlingHelper.rethrowAsRuntime(e);
            return 0L;
        }
        UpstreamInputStream upstreamInputStream = new UpstreamInputStream(dataSpec, upstream);
        cipherStream = new CipherInputStream(upstreamInputStream, cipher);
        // Opens the upstream here rather than on the first read, so failures to open surface from
        // this method.
        if (!upstreamInputStream.opened) {
            upstreamInputStream.dataSource.open(upstreamInputStream.dataSpec);
            upstreamInputStream.opened = true;
        }
        // Returns -1 because the plaintext length after padding is removed is not known in
        // advance.
        return -1L;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) {
        try {
            cipherStream.getClass();
            int read = cipherStream.read(buffer, offset, length);
            // Any negative count from the stream, which marks end of input, is returned as -1.
            return read >= 0 ? read : -1;
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
