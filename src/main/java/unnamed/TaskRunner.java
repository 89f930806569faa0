/*
 * A RequestTask that hands a request and its results to the builder's handler inside a Tracer
 * section. After the handler returns or throws, it runs the outer object's cleanup and records a
 * success or a failure. A request override on the builder replaces both the request and its
 * results.
 */
package unnamed;

public final class TaskRunner extends RequestTask {
   public final RequestCall.Builder builder;
   public final Results results;
   public final Request request;

   public TaskRunner(RequestCall.Builder builder, Request request, Results results) {
      super(builder.outer.context);
      this.builder = builder;
      this.request = request;
      this.results = results;
   }

   // Runs the request inside a trace section.
   @Override
   public final void execute() {
      Tracer.begin();
      TraceScope scope;
      try {
         Tracer.mark();
         scope = Tracer.scope;
         scope.getClass();
         this.executeRequest();
      } catch (Throwable error) {
         // If checking the scope throws, that error is attached to the original one as suppressed,
         // so the original error is still the one thrown.
         try {
            Tracer.scope.getClass();
         } catch (Throwable closeError) {
            error.addSuppressed(closeError);
         }
         throw error;
      }
      scope.getClass();
   }

   public final void executeRequest() {
      Request currentRequest = this.request;
      Results currentResults = this.results;
      Request overrideRequest = this.builder.overrideRequest;
      // When an override is set, the constructor's Results are set aside and the override request
      // receives a new, empty Results object.
      if (overrideRequest != null) {
         currentResults = new Results();
         currentRequest = overrideRequest;
      }

      // Set before the handler runs, so delivering is already true while deliver executes.
      this.builder.outer.delivering = true;

      try {
         this.builder.handler.deliver(currentRequest, currentResults);
      } catch (Throwable error) {
         // Cleanup and recording also run when the handler throws. The outcome comes from
         // currentRequest.isSuccess, not from the exception, so a request reporting success still
         // counts as a success here.
         this.builder.outer.cleanup();
         ResultCallbacks callbacks = this.builder.outer.callbacks;
         if (currentRequest.isSuccess()) {
            callbacks.successes.record();
         } else {
            callbacks.failures.record();
         }
         throw error;
      }

      this.builder.outer.cleanup();
      ResultCallbacks callbacks = this.builder.outer.callbacks;
      if (currentRequest.isSuccess()) {
         callbacks.successes.record();
         return;
      }
      callbacks.failures.record();
   }
}
