/*
 * Registry entry that only carries one Dependency, fixed at construction.
 */
package unnamed;

public class DependencyHolder implements Registry.Entry {
    public final Dependency dependency;

    public DependencyHolder(final Dependency dependency) {
        this.dependency = dependency;
    }
}
