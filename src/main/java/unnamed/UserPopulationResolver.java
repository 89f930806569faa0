/*
 * Turns an integer id into an nf2 value through nf2.a. When nf2.a gives null,
 * USER_POPULATION_UNSPECIFIED is returned instead, so the result is never null.
 */
package unnamed;

import ads_mobile_sdk.nf2;

public final class UserPopulationResolver implements Tagged {
    @Override // unnamed.Tagged
    public final Object fromId(int id) {
        nf2 userPopulationType = nf2.a(id);
        return userPopulationType == null ? nf2.USER_POPULATION_UNSPECIFIED : userPopulationType;
    }
}
