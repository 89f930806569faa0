/*
 * Star-based rating out of maxStars that is either unrated (-1) or holds a value between 0 and
 * maxStars inclusive. It writes itself to a Bundle tagged with rating type 2 and compares equal
 * only when both fields match.
 */
package unnamed;

import android.os.Bundle;

import com.google.common.base.Objects;

public final class StarRating extends Rating {
    public final int maxStars;
    public final float starRating;
    /**
     * The Bundle keys are the base-36 strings of 1 and 2, which are "1" and "2".
     */
    public static final String KEY_MAX_STARS = Integer.toString(1, 36);
    public static final String KEY_STAR_RATING = Integer.toString(2, 36);

    public StarRating(int maxStars) {
        // A zero or negative star count throws IllegalArgumentException.
        Assertions.checkArgument(maxStars > 0, "maxStars must be a positive integer");
        this.maxStars = maxStars;
        // -1 marks a rating that has not been set.
        this.starRating = -1.0f;
    }

    public StarRating(int maxStars, float starRating) {
        Assertions.checkArgument(maxStars > 0, "maxStars must be a positive integer");
        // With maxStars 5, a rating of 4.5 is accepted while 5.5 or -1 throws. NaN fails both
        // comparisons and is also rejected.
        Assertions.checkArgument(starRating >= 0.0f && starRating <= maxStars, "starRating is out of range [0, maxStars]");
        this.maxStars = maxStars;
        this.starRating = starRating;
    }

    @Override // unnamed.Rating
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Rating type 2 goes under the shared KEY_RATING_TYPE key next to the two fields.
        bundle.putInt(KEY_RATING_TYPE, 2);
        bundle.putInt(KEY_MAX_STARS, this.maxStars);
        bundle.putFloat(KEY_STAR_RATING, this.starRating);
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof StarRating)) {
            return false;
        }
        StarRating starRating = (StarRating) obj;
        // Two unrated instances with the same maxStars are equal, since both hold -1.
        return this.maxStars == starRating.maxStars && this.starRating == starRating.starRating;
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(Integer.valueOf(this.maxStars), Float.valueOf(this.starRating));
    }
}
