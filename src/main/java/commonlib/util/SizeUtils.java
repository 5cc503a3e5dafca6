package commonlib.util;

/**
 * Size arithmetic for views.
 */
public class SizeUtils {
    /**
     * Returns {width, height}: the largest size of the given aspect ratio inside maxWidth x
     * maxHeight.
     */
    public static float[] scaleToFit(float width, float height, float maxWidth, float maxHeight) {
        float scale = Math.min(maxWidth / width, maxHeight / height);
        return new float[]{width * scale, height * scale};
    }
}
