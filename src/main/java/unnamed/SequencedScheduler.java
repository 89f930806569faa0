/*
 * Marker subtype of BaseScheduler that declares no methods of its own.
 */
package unnamed;

public interface SequencedScheduler extends BaseScheduler {
}
