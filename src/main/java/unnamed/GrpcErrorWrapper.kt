/*
 * Public subclass of WrapperBase that adds no members or behaviour.
 */
package unnamed

class GrpcErrorWrapper : WrapperBase()
