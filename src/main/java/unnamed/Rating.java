/*
 * Base for rating values stored in a Bundle. fromBundle reads the type number under
 * KEY_RATING_TYPE and rebuilds a heart, percentage, star or thumb rating from that type's own
 * keys. Subclasses implement toBundle for the reverse direction.
 */
package unnamed;

import android.os.Bundle;

public abstract class Rating {
    public static final String KEY_RATING_TYPE;

    static {
        int sdkInt = MediaUtil.SDK_INT;
        // Integer.toString in base 36 turns 0 into the text "0", which becomes the type key.
        KEY_RATING_TYPE = Integer.toString(0, 36);
    }

    public abstract Bundle toBundle();

    public static Rating fromBundle(Bundle bundle) {
        String key = KEY_RATING_TYPE;
        // A missing type reads as -1 and so falls through to the unknown branch.
        int i = bundle.getInt(key, -1);
        if (i == 0) {
            String rated = HeartRating.KEY_RATED;
            VastXmlParser2.requireTrue(bundle.getInt(key, -1) == 0);
            // Without KEY_RATED set to true, the unrated HeartRating is returned. KEY_IS_HEART is
            // read only for a rated heart and defaults to false.
            return bundle.getBoolean(HeartRating.KEY_RATED, false) ? new HeartRating(bundle.getBoolean(HeartRating.KEY_IS_HEART, false)) : new HeartRating();
        } else if (i == 1) {
            String percent = PercentageRating.KEY_PERCENT;
            VastXmlParser2.requireTrue(bundle.getInt(key, -1) == 1);
            float f = bundle.getFloat(PercentageRating.KEY_PERCENT, -1.0f);
            // -1.0f serves as the no-percent value, so a stored -1.0f also yields the unrated
            // PercentageRating.
            return f == -1.0f ? new PercentageRating() : new PercentageRating(f);
        } else if (i == 2) {
            String maxStars = StarRating.KEY_MAX_STARS;
            VastXmlParser2.requireTrue(bundle.getInt(key, -1) == 2);
            // Max stars defaults to 5 when absent. A missing or -1.0f star value gives an unrated
            // StarRating that still keeps the max-stars value.
            int i2 = bundle.getInt(StarRating.KEY_MAX_STARS, 5);
            float f2 = bundle.getFloat(StarRating.KEY_STAR_RATING, -1.0f);
            return f2 == -1.0f ? new StarRating(i2) : new StarRating(i2, f2);
        } else if (i == 3) {
            String rated = ThumbRating.KEY_RATED;
            VastXmlParser2.requireTrue(bundle.getInt(key, -1) == 3);
            return bundle.getBoolean(ThumbRating.KEY_RATED, false) ? new ThumbRating(bundle.getBoolean(ThumbRating.KEY_IS_THUMBS_UP, false)) : new ThumbRating();
        } else {
            // Any other type, such as 7, is logged with its number and null is returned rather
            // than an exception, so callers must handle null.
            String appendInt = NetworkInterceptor.appendInt(i, "Unknown RatingType: ");
            Logger3.log(appendInt);
            return null;
        }
    }
}
