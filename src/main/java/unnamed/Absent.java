/*
 * Outcome implementation that carries no value, with a shared INSTANCE and an empty Holder.
 */
package unnamed;

public final class Absent<R> implements Outcome<R> {

    public static final Absent<?> INSTANCE = new Absent<>();

    public static final Holder HOLDER = new Holder<>();
    public static final class Holder<R> {
    }

    public Absent() {
    }

}
