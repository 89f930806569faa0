/*
 * Reports the TextureView surface size to owner: when the surface becomes available or changes
 * size, the width and height are stored in owner.w as a Size2 and owner.g() is called.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

public final class PreviewSurfaceListener implements TextureView.SurfaceTextureListener {
    public final com.journeyapps.barcodescanner.a owner;

    public PreviewSurfaceListener(com.journeyapps.barcodescanner.a owner) {
        this.owner = owner;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Availability is handled as a size change, so the first size reaches owner the same way
        // later ones do.
        onSurfaceTextureSizeChanged(surfaceTexture, width, height);
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        com.journeyapps.barcodescanner.a owner = this.owner;
        owner.w = new Size2(width, height);
        owner.g();
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
