/*
 * Transport implementation parameterised by request and response types, declaring no members.
 */
package unnamed;

public final class RequestResponseMethod<ReqT, RespT> implements Transport<ReqT, RespT> {
}
