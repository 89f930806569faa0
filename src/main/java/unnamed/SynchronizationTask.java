/*
 * Runnable that hands a cancellable task to a SynchronizationContext when run. It describes itself
 * by its subchannel and the delay it was scheduled with.
 */
package unnamed;

/**
 * Runs a task on a {@link SynchronizationContext}; it is scheduled there with a delay.
 */
public final class SynchronizationTask implements Runnable {
  public final SynchronizationContext synchronizationContext;
  public final SynchronizationContext.CancellableTask task;
  public final Subchannels.SubchannelHandle subchannel;
  /**
   * Read only by toString; run does not use it.
   */
  public final long delayNanos;

  public SynchronizationTask(
      SynchronizationContext synchronizationContext,
      SynchronizationContext.CancellableTask task,
      Subchannels.SubchannelHandle subchannel,
      long delayNanos) {
    this.synchronizationContext = synchronizationContext;
    this.task = task;
    this.subchannel = subchannel;
    this.delayNanos = delayNanos;
  }

  @Override
  public void run() {
    synchronizationContext.execute(task);
  }

  @Override
  public String toString() {
    StringBuilder builder =
        new StringBuilder(subchannel.toString())
            .append("(scheduled in SynchronizationContext with delay of ");
    // Gives the subchannel text, then "(scheduled in SynchronizationContext with delay of ", then
    // the delay as NanosFormatter writes it, then ")".
    return NanosFormatter.appendAndBuild(delayNanos, ")", builder);
  }
}
