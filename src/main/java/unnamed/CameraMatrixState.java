/*
 * Holds 4x4 view and projection matrices, a dirty flag and a queue of pending float arrays, plus a
 * helper that builds a rotation about the Y axis from an orientation matrix.
 */
package unnamed;

import android.opengl.Matrix;

public final class CameraMatrixState {
    public final float[] viewMatrix = new float[16];
    public final float[] projectionMatrix = new float[16];
    public boolean dirty;
    public final ValueQueue<float[]> pendingQueue = new ValueQueue<>();

    public static void buildRotationMatrix(float[] rotationMat, float[] currentOrientation) {
        Matrix.setIdentityM(rotationMat, 0);
        // The length of the (o[8], o[10]) pair normalises the terms; for example 3 and 4 give d=5,
        // m0=m10=0.8, m2=0.6, m8=-0.6. If both are zero, every term is NaN.
        float d = (float) Math.sqrt((double) ((currentOrientation[8] * currentOrientation[8]) + (currentOrientation[10] * currentOrientation[10])));
        rotationMat[0] = currentOrientation[10] / d;
        rotationMat[2] = currentOrientation[8] / d;
        rotationMat[8] = -(currentOrientation[8] / d);
        rotationMat[10] = rotationMat[0];
    }
}
