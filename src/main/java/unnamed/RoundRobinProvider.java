/*
 * gRPC load-balancer provider registered under the policy name round_robin. It creates a
 * RoundRobinBalancer for each helper, and for any service config map returns a fixed result
 * carrying the text no service config.
 */
package unnamed;

import java.util.Map;

public final class RoundRobinProvider extends io.grpc.i {

    public static final int PRIORITY;

    static {
        PRIORITY = 0;
    }

    @Override
    public final io.grpc.h a(io.grpc.h.e helper) {
        return new RoundRobinBalancer(helper);
    }

    @Override
    public final String b() {
        return "round_robin";
    }

    @Override
    public final io.grpc.l.b c(Map<String, ?> map) {
        io.grpc.l.b result = new io.grpc.l.b("no service config");
        return result;
    }
}
