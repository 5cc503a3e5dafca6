package commonlib.ads;

/**
 * Callbacks of the ad helpers.
 */
public final class AdCallbacks {
    private AdCallbacks() {
    }

    public interface BooleanCallback {
        void onResult(boolean success);
    }
}
