package commonlib.compass;

/**
 * Keeps the latest heading of its sensor and runs the listener on each change.
 */
public class Compass {
    private float azimuth;
    private Runnable listener;

    public void setSensor(CompassSensor sensor) {
        sensor.compass = this;
    }

    public void setListener(Runnable listener) {
        this.listener = listener;
    }

    /**
     * The heading: 0 is north, 90 is east.
     */
    public float getAzimuth() {
        return azimuth;
    }

    /**
     * The rotation that keeps a needle on north: the negative heading.
     */
    public float getDegree() {
        return -azimuth;
    }

    void onAzimuth(float azimuth) {
        if (azimuth != this.azimuth) {
            this.azimuth = azimuth;
            if (listener != null) {
                listener.run();
            }
        }
    }
}
