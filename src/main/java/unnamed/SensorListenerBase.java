/*
 * Sensor listener base whose final callbacks forward to two abstract hooks; accuracy changes pass
 * only the sensor, so the accuracy value is not forwarded.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public abstract class SensorListenerBase implements SensorEventListener {
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        this.handleAccuracyChange(sensor);
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        this.handleSensorEvent(event);
    }

    public abstract void handleAccuracyChange(Sensor sensor);
    public abstract void handleSensorEvent(SensorEvent event);
}
