/*
 * One class fills two unrelated roles, decided by which interface method the caller invokes. As a
 * file encoder, callback must be a BitmapStore and target a BitmapFileEncoder. As a result
 * observer, callback must be a CreatedSingle.Emitter and target a ResultObserver that receives
 * each success and error. Using an instance in the other role fails with ClassCastException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;

/**
 * The two fields hold different objects depending on which interface an instance serves.
 */
public final class BitmapEncoderBridge implements FileResourceEncoder, ResultObserver {
    public final Object callback;
    public final Object target;

    public BitmapEncoderBridge(Object callback, Object target) {
        this.callback = callback;
        this.target = target;
    }

    @Override
    public void onSubscribe(Disposable3 d) {
        DisposableSlots.replace((CreatedSingle.Emitter) callback, d);
    }

    @Override
    public EncodeMode getEncodeMode(DecodeOptions options) {
        return EncodeMode.TRANSFORMED;
    }

    @Override
    public boolean encode(
            Object resource,
            File file,
            DecodeOptions options) {
        GifResource gifResource = (GifResource) resource;
        BitmapFileEncoder encoder = (BitmapFileEncoder) target;

        // The resource must hold a BitmapDrawable; its bitmap is rewrapped with the pool so the
        // delegate encoder receives a pooled resource.
        Bitmap bitmap = ((BitmapDrawable) gifResource.get()).getBitmap();
        BitmapStore pool = (BitmapStore) callback;

        return encoder.encode(new PooledBitmapResource(pool, bitmap), file, options);
    }

    @Override
    public void onError(Throwable e) {
        ((ResultObserver) target).onError(e);
    }

    @Override
    public void onSuccess(Object t) {
        ((ResultObserver) target).onSuccess(t);
    }
}
