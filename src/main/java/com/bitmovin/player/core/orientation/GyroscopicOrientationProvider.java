/*
 * Supplies a viewing direction from the device's rotation vector sensor. enable registers
 * SensorListener, and each sensor reading is turned into pitch, yaw and roll in degrees. Roll is
 * corrected for display rotation, and yaw is made relative to the first reading after enabling.
 * getViewingDirection returns the latest stored value. disable unregisters the listener and resets
 * the direction to zero.
 */
package com.bitmovin.player.core.orientation;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;
import android.view.WindowManager;

import com.bitmovin.player.api.vr.orientation.OrientationProvider;
import com.bitmovin.player.api.vr.orientation.ViewingDirection;


class GyroscopicOrientationProvider implements OrientationProvider {
    private Context context;
    private boolean enabled;
    private SensorManager sensorManager;
    private WindowManager windowManager;
    private Sensor rotationSensor;
    private ViewingDirection viewingDirection;
    /**
     * False until the first sensor reading after enable has set referenceYaw.
     */
    private boolean initialized;
    private double referenceYaw;
    private SensorEventListener sensorListener;

    public GyroscopicOrientationProvider(Context context) {
        this.context = context;
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.sensorManager = sensorManager;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Construction fails with an exception if the device has no rotation vector sensor, so
        // callers must handle that.
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        this.rotationSensor = sensor;
        // The device has no rotation vector sensor
        if (sensor == null) {
            throw new NullPointerException();
        }
        this.viewingDirection = new ViewingDirection(0.0d, 0.0d, 0.0d);
        this.sensorListener = new SensorListener();
    }

    /**
     * Maps Surface.ROTATION_90, ROTATION_180 and ROTATION_270 to 90, 180 and 270 degrees; any
     * other value, including ROTATION_0, gives 0.
     */
    private double getDisplayRotation() {
        int rotation = this.windowManager.getDefaultDisplay().getRotation();
        return rotation != Surface.ROTATION_90 ? rotation != Surface.ROTATION_180 ? rotation != Surface.ROTATION_270 ? 0.0d : 270.0d : 180.0d : 90.0d;
    }

    @Override // com.bitmovin.player.api.vr.orientation.OrientationProvider
    public void disable() {
        // Calling it while already disabled does nothing, so the direction is not reset twice.
        if (isEnabled()) {
            this.sensorManager.unregisterListener(this.sensorListener);
            this.enabled = false;
            this.viewingDirection = new ViewingDirection(0.0d, 0.0d, 0.0d);
        }
    }

    @Override // com.bitmovin.player.api.vr.orientation.OrientationProvider
    public void enable() {
        if (isEnabled()) {
            return;
        }
        // Clearing the flag makes the next reading the new yaw reference, so each enable starts
        // with yaw 0 facing wherever the device points.
        this.initialized = false;
        // SENSOR_DELAY_GAME requests a faster update rate than the normal and UI delays.
        this.sensorManager.registerListener(this.sensorListener, this.rotationSensor, SensorManager.SENSOR_DELAY_GAME);
        this.enabled = true;
    }

    @Override // com.bitmovin.player.api.vr.orientation.OrientationProvider
    public ViewingDirection getViewingDirection() {
        return this.viewingDirection;
    }

    @Override // com.bitmovin.player.api.vr.orientation.OrientationProvider
    public boolean isEnabled() {
        return this.enabled;
    }

    private final class SensorListener implements SensorEventListener {
        /**
         * The 16-element arrays hold 4x4 matrices, a form that getRotationMatrixFromVector,
         * remapCoordinateSystem and getOrientation accept. They are reused for every event.
         */
        private float[] rotationMatrix = new float[16];
        private float[] remappedRotationMatrix = new float[16];
        float[] orientationAngles = new float[3];

        public SensorListener() {
        }

        @Override // android.hardware.SensorEventListener
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override // android.hardware.SensorEventListener
        public void onSensorChanged(SensorEvent event) {
            SensorManager.getRotationMatrixFromVector(this.rotationMatrix, event.values);
            // Input and output must be different arrays.
            SensorManager.remapCoordinateSystem(this.rotationMatrix, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_Z, this.remappedRotationMatrix);
            SensorManager.getOrientation(this.remappedRotationMatrix, this.orientationAngles);
            // getOrientation fills index 0 with azimuth, 1 with pitch and 2 with roll, all in
            // radians, hence the conversion to degrees.
            double pitch = Math.toDegrees(this.orientationAngles[1]);
            double yaw = -Math.toDegrees(this.orientationAngles[0]);
            // Example: with the display at ROTATION_90 and a sensor roll of 95 degrees, the stored
            // roll is 5 degrees.
            double roll = Math.toDegrees(this.orientationAngles[2]) - getDisplayRotation();
            // The first reading after enabling becomes the yaw reference
            if (!GyroscopicOrientationProvider.this.initialized) {
                GyroscopicOrientationProvider.this.initialized = true;
                GyroscopicOrientationProvider.this.referenceYaw = yaw;
            }
            // Example: if the first reading's yaw was 30 and the current one is 45, the stored yaw
            // is 15; the arguments go in pitch, roll, yaw order.
            GyroscopicOrientationProvider.this.viewingDirection = new ViewingDirection(pitch, roll, yaw - GyroscopicOrientationProvider.this.referenceYaw);
        }
    }
}
