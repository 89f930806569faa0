/*
 * Service contract made of a readiness check and a request that takes JSON, an id and a
 * continuation.
 */
package unnamed;

public interface ServiceApi {
	boolean isReady();
	
	Object request(String jsonRequest, int id, CoroutineContinuation nextAction);
}
