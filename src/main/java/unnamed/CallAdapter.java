/*
 * Turns a service method invocation into a result. Each time adapt() runs, it wraps the stored
 * request spec, call factory and response converter, plus the proxy and invocation arguments, in a
 * new HttpServiceCall. Subclasses decide what that call becomes. DirectCallAdapter returns
 * whatever its ResultAdapter makes of it. The other two adapt it to a ServiceCall and tie it to
 * the continuation passed as the last argument, either by awaiting it or by enqueuing it against a
 * cancellable continuation.
 */
package unnamed;

import okhttp3.Call;
import okhttp3.ResponseBody;

public abstract class CallAdapter<ResponseT, ReturnT> extends ServiceMethod<ReturnT> {
   public final RequestSpec baseUrl;
   public final Call.Factory callFactory;
   public final BodyConverter<ResponseBody, ResponseT> responseConverter;

   public CallAdapter(RequestSpec baseUrl, Call.Factory callFactory, BodyConverter<ResponseBody, ResponseT> responseConverter) {
      this.baseUrl = baseUrl;
      this.callFactory = callFactory;
      this.responseConverter = responseConverter;
   }

   @Override
   public final ReturnT adapt(Object proxy, Object[] args) {
      Call.Factory callFactory = this.callFactory;
      BodyConverter responseConverter = this.responseConverter;
      RequestSpec baseUrl = this.baseUrl;
      return (ReturnT) this.invokeAdapter(new HttpServiceCall(baseUrl, proxy, args, callFactory, responseConverter), args);
   }

   public abstract Object invokeAdapter(HttpServiceCall call, Object[] args);

   public static final class NullableBodyAdapter<ResponseT> extends CallAdapter<ResponseT, Object> {
      public final ResultAdapter<ResponseT, ServiceCall<ResponseT>> callAdapter;
      public final boolean isNullable;

      public NullableBodyAdapter(RequestSpec baseUrl, Call.Factory callFactory, BodyConverter responseConverter, ResultAdapter callAdapter, boolean isNullable) {
         super(baseUrl, callFactory, responseConverter);
         this.callAdapter = callAdapter;
         this.isNullable = isNullable;
      }

      @Override
      public Object invokeAdapter(HttpServiceCall call, Object[] args) {
         ServiceCall deferred = (ServiceCall)this.callAdapter.adapt(call);
         // The last argument must be the continuation: an empty args array throws
         // ArrayIndexOutOfBoundsException, and any other last element throws ClassCastException.
         ContinuationRef continuation = (ContinuationRef)args[args.length - 1];

         try {
            Object result;
            // isNullable, fixed at construction, chooses between CallAwaitKt.await and
            // CallAwaitKt.awaitNonNull.
            if (this.isNullable) {
               deferred.getClass();
               result = CallAwaitKt.await(deferred, continuation);
            } else {
               result = CallAwaitKt.awaitNonNull(deferred, continuation);
            }

            return result;
         } catch (VirtualMachineError | ThreadDeath | LinkageError error) {
            throw error;
         } catch (Throwable throwable) {
            return CallAwaitKt.resumeWithException(throwable, continuation);
         }
      }
   }

   public static final class CoroutineCallAdapter<ResponseT> extends CallAdapter<ResponseT, Object> {
      public final ResultAdapter<ResponseT, ServiceCall<ResponseT>> callAdapter;

      public CoroutineCallAdapter(RequestSpec baseUrl, Call.Factory callFactory, BodyConverter<ResponseBody, ResponseT> responseConverter, ResultAdapter<ResponseT, ServiceCall<ResponseT>> callAdapter) {
         super(baseUrl, callFactory, responseConverter);
         this.callAdapter = callAdapter;
      }

      @Override
      public Object invokeAdapter(HttpServiceCall call, Object[] args) {
         ServiceCall deferred = (ServiceCall)this.callAdapter.adapt(call);
         ContinuationRef continuation = (ContinuationRef)args[args.length - 1];

         try {
            // The cancellable continuation wraps the intercepted continuation. Cancellability is
            // set up, and the cancellation handler registered, before the call is enqueued, so the
            // handler is in place before any callback can resume it.
            Continuation3 cancellable = new Continuation3(1, ContinuationsKt.intercepted(continuation));
            cancellable.initCancellability();
            cancellable.invokeOnCancellation(new CallCancellationHandler(deferred));
            deferred.enqueue(new CallResumeCallback(cancellable));
            // The value of getResult() is returned without further handling.
            Object result = cancellable.getResult();
            CoroutineSingletonState suspended = CoroutineSingletonState.COROUTINE_SUSPENDED;
            return result;
         } catch (Exception exception) {
            return CallAwaitKt.resumeWithException(exception, continuation);
         }
      }
   }

   public static final class DirectCallAdapter<ResponseT, ReturnT> extends CallAdapter<ResponseT, ReturnT> {
      public final ResultAdapter<ResponseT, ReturnT> callAdapter;

      public DirectCallAdapter(RequestSpec baseUrl, Call.Factory callFactory, BodyConverter<ResponseBody, ResponseT> responseConverter, ResultAdapter<ResponseT, ReturnT> callAdapter) {
         super(baseUrl, callFactory, responseConverter);
         this.callAdapter = callAdapter;
      }

      @Override
      public Object invokeAdapter(HttpServiceCall call, Object[] args) {
         // args is not used here; the ResultAdapter sees only the call.
         return this.callAdapter.adapt(call);
      }
   }
}
