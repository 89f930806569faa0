/*
 * Resource wrapping an already-loaded non-null object: get returns it, the class comes from the
 * object at runtime, the size is always 1, and recycle does nothing.
 */
package unnamed;

import java.io.File;

public final class DirectResource implements Resource {
    public final Object value;

    public DirectResource(Object obj) {
        Checks.checkNotNull(obj, "Argument must not be null");
        this.value = obj;
    }

    @Override
    public final void recycle() {
    }

    @Override
    public final Class<File> getResourceClass() {
        return (Class<File>) ((Class<?>) this.value.getClass());
    }

    @Override
    public final Object get() {
        return this.value;
    }

    @Override
    public final int getSize() {
        return 1;
    }
}
