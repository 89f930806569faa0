/*
 * Forwards an operation result to a listener and replaces a missing result with a default one.
 */
package unnamed;

public final class ResultForwarder implements ValueConsumer {
    public final ResultListener listener;

    public ResultForwarder(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(Object object) {
        OperationOutcome.Result result = (OperationOutcome.Result) object;
        // A null result becomes Result(-3), so the listener never receives null.
        if (result == null) {
            result = new OperationOutcome.Result(-3);
        }

        this.listener.onResult(result);
    }
}
