/*
 * An abstract base whose constructor adds every new instance, including the two nested subclasses,
 * to one static HashSet shared by all subclasses. The set is not synchronized.
 */
package unnamed;

import java.util.HashSet;

public abstract class InstanceRegistry {
    // Every created instance is recorded here
    public static final HashSet instances = new HashSet();

    public static final class TrackedFirst extends InstanceRegistry {
    }

    public static final class TrackedSecond extends InstanceRegistry {
    }

    public InstanceRegistry() {
        instances.add(this);
    }
}
