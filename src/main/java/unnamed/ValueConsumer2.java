/*
 * Stores each accepted value as its child Disposable3, replacing any earlier one.
 */
package unnamed;

public final class ValueConsumer2 implements CompletionHandler {
    public Disposable3 child;

    @Override
    public final void accept(Object o) {
        this.child = (Disposable3) o;
    }
}
