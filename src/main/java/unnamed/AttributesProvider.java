/*
 * Channel type that also exposes its gRPC attributes through getAttributes.
 */
package unnamed;

public interface AttributesProvider extends ChannelBase {
    io.grpc.Attributes getAttributes();
}
