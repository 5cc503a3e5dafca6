package commonlib.compass;

/**
 * Keeps the latest heading of its sensor and runs the listener on each change.
 */
public class Compass {
    private float degree;
    private Runnable listener;

    public void setSensor(CompassSensor sensor) {
        sensor.compass = this;
    }

    public void setListener(Runnable listener) {
        this.listener = listener;
    }

    public float getDegree() {
        return degree;
    }

    void onAzimuth(float azimuth) {
        if (azimuth != degree) {
            degree = azimuth;
            if (listener != null) {
                listener.run();
            }
        }
    }
}
