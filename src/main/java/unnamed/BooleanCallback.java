/*
 * Result callback that casts each delivered result to Boolean; a result of any other type throws
 * ClassCastException.
 */
package unnamed;

public final class BooleanCallback implements ResultCallback {
    @Override
    public final void onResult(Object result) {
        Boolean response = (Boolean) result;
    }
}
