// Stand-in for the app builder's runtime library (not the original): a working replacement
// written from its callers in this app.
package uikit.core.view;

import java.util.Random;

/** Random whole numbers between two bounds, both included. */
public class RandomUtil {
    private static final Random RANDOM = new Random();

    protected RandomUtil() { }

    /** A number from min to max, both included (callers index 0..10 into eleven ids). */
    public static int nextInt(int min, int max) {
        int low = Math.min(min, max);
        int high = Math.max(min, max);
        return low + RANDOM.nextInt(high - low + 1);
    }

    public static int randomInt(int min, int max) { return nextInt(min, max); }
}
