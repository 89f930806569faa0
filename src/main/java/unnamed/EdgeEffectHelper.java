package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

public final class EdgeEffectHelper {

    /**
     * Wraps calls available from API 31; each falls back instead of throwing when the call fails.
     */
    public static final class Api31Impl {
        public static EdgeEffect create(
                Context context, AttributeSet attrs) {
            EdgeEffect edgeEffect;
            try {
                edgeEffect = new EdgeEffect(context, attrs);
            } catch (Throwable throwable) {
                // Falls back to the context-only constructor, dropping the attributes.
                edgeEffect = new EdgeEffect(context);
            }
            return edgeEffect;
        }

        public static float getDistance(EdgeEffect edgeEffect) {
            float distance = 0;
            try {
                // Stays 0 when the call throws.
                distance = edgeEffect.getDistance();
            } catch (Throwable throwable) {}
            return distance;
        }

        public static float onPullDistance(
                EdgeEffect edgeEffect, float deltaDistance, float displacement) {
            float consumed = 0;
            try {
                // On failure the plain pull is applied instead and 0 is reported as consumed,
                // while the pre-31 path reports the whole delta.
                consumed = edgeEffect.onPullDistance(deltaDistance, displacement);
            } catch (Throwable throwable) {
                edgeEffect.onPull(deltaDistance, displacement);
            }
            return consumed;
        }
    }

    public static final class Api21Impl {
        public static void onPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
            edgeEffect.onPull(deltaDistance, displacement);
        }
    }

    /**
     * Gets the amount by which the edge effect's pull has been stretched.
     * Below API 31 this is always 0.
     *
     * @param edgeEffect The {@link EdgeEffect} instance
     * @return The amount by which the edge effect's pull has been stretched.
     */
    public static float getDistanceCompat(EdgeEffect edgeEffect) {
        // VERSION_CODES.S is API 31.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return Api31Impl.getDistance(edgeEffect);
        } else {
            return 0;
        }
    }

    /**
     * Pulls the edge effect by the given distance.
     *
     * @param edgeEffect    The {@link EdgeEffect} instance
     * @param deltaDistance Change in distance since the last call.
     * @param displacement  The displacement from the starting side of the effect of the point
     *                      initiating the pull.
     * @return The amount of {@code deltaDistance} that was consumed; below API 31 the whole
     * {@code deltaDistance}.
     */
    public static float onPullCompat(EdgeEffect edgeEffect,
                                     float deltaDistance,
                                     float displacement) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return Api31Impl.onPullDistance(edgeEffect, deltaDistance, displacement);
        } else {
            Api21Impl.onPull(edgeEffect, deltaDistance, displacement);
            return deltaDistance;
        }
    }
}
