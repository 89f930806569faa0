/*
 * Declares an empty interface typed by a request type and a response type.
 */
package unnamed;

public interface Transport<RequestT, ResponseT> {

}
