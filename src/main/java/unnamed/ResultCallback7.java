/*
 * Abstract flowable whose subclasses hand their result to a supplied consumer.
 */
package unnamed;

public abstract class ResultCallback7<T> extends FlowableBase<T> {

  public abstract void onResult(ValueConsumer2 consumer);

}
