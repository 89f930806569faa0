/*
 * Turns rotation-vector sensor events into a 4x4 rotation matrix relative to the first sample,
 * plus a roll angle, and hands both to the first two listeners. Each event is adjusted for the
 * display rotation, and the reference matrix is captured once from the first event. The same
 * rotationMatrix array is passed on every event and overwritten by the next, so a listener must
 * copy it to keep it.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.view.Display;

public final class DisplayOrientationListener implements SensorEventListener {
    public boolean initialized;
    public final OrientationListener[] listeners;
    public final float[] rotationMatrix = new float[16];
    public final float[] remappedMatrix = new float[16];
    public final float[] referenceMatrix = new float[16];
    public final float[] orientationAngles = new float[3];
    public final Display display;

    public DisplayOrientationListener(Display display, OrientationListener... listeners) {
        this.display = display;
        this.listeners = listeners;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        float[] values = sensorEvent.values;
        float[] rotationMatrix = this.rotationMatrix;
        SensorManager.getRotationMatrixFromVector(rotationMatrix, values);
        // Rotation 0 needs no remapping; 1, 2 and 3 each pick a different axis pair, and any other
        // value calls a helper and returns without notifying listeners.
        int rotation = this.display.getRotation();
        float[] remappedMatrix = this.remappedMatrix;
        // Remap the axes to match the current display rotation
        if (rotation != 0) {
            int axisX;
            int axisY;
            if (rotation == 1) {
                axisX = 2;
                axisY = 129;
            } else if (rotation == 2) {
                axisX = 129;
                axisY = 130;
            } else if (rotation == 3) {
                axisX = 130;
                axisY = 1;
            } else {
                AesGcmHkdfStreamingSerializer.throwIllegalState();
                return;
            }
            // remapCoordinateSystem cannot use one array as both input and output, so the matrix
            // is copied first and the result is written back into rotationMatrix.
            System.arraycopy(rotationMatrix, 0, remappedMatrix, 0, remappedMatrix.length);
            SensorManager.remapCoordinateSystem(remappedMatrix, axisX, axisY, rotationMatrix);
        }
        SensorManager.remapCoordinateSystem(rotationMatrix, 1, 131, remappedMatrix);
        float[] angles = this.orientationAngles;
        SensorManager.getOrientation(remappedMatrix, angles);
        // getOrientation fills azimuth, pitch and roll; only roll is forwarded.
        float roll = angles[2];
        Matrix.rotateM(rotationMatrix, 0, 90.0f, 1.0f, 0.0f, 0.0f);
        boolean initialized = this.initialized;
        float[] referenceMatrix = this.referenceMatrix;
        if (!initialized) {
            CameraMatrixState.buildRotationMatrix(referenceMatrix, rotationMatrix);
            this.initialized = true;
        }
        // multiplyMM gives undefined results when the result array overlaps an input, so the
        // current matrix is copied before it is multiplied by the reference.
        System.arraycopy(rotationMatrix, 0, remappedMatrix, 0, remappedMatrix.length);
        Matrix.multiplyMM(rotationMatrix, 0, remappedMatrix, 0, referenceMatrix, 0);
        // Exactly two listeners are notified, at indexes 0 and 1.
        for (int i = 0; i < 2; i++) {
            this.listeners[i].onOrientationChange(rotationMatrix, roll);
        }
    }

    public interface OrientationListener {
        void onOrientationChange(float[] matrix, float roll);
    }
}
