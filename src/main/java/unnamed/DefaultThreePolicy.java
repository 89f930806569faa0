/*
 * A binder that does nothing on bind and always reports a count of three.
 */
package unnamed;

public final class DefaultThreePolicy implements ViewHolderBinder {
    @Override
    public final void bind(AppBaseActivity holder, int position) {
    }

    @Override
    public final int getCount() {
        return 3;
    }
}
