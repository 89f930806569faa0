/*
 * BitReader subclass whose only change is passing 1 to the parent constructor.
 */
package unnamed;

public final class PriorityTask extends BitReader {
    public PriorityTask()
    {
        super(1);
    }
}
