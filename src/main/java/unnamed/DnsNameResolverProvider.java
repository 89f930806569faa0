/*
 * Creates DNS name resolvers for "dns" target URIs and reports InetSocketAddress as the only
 * address type. A static check, run once when the class loads, records whether the Android
 * Application class can be loaded. Every resolver receives that flag.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.base.Stopwatch;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.Set;

public final class DnsNameResolverProvider extends io.grpc.m {
    public static final boolean isAndroidAvailable;

    static {
        ClassLoader classLoader = DnsNameResolverProvider.class.getClassLoader();
        boolean availableFlag = true;
        try {
            // Passing false loads the class without initialising it. Any exception, not only
            // ClassNotFoundException, marks Android as unavailable.
            Class<?> cls = Class.forName("android.app.Application", false, classLoader);
        } catch (Exception e) {
            availableFlag = false;
        }

        isAndroidAvailable = availableFlag;
    }

    @Override
    public final DnsNameResolver a(URI uri, io.grpc.l.a args) {
        String scheme = uri.getScheme();
        if ("dns".equals(scheme)) {
            String path = uri.getPath();
            path = Preconditions.checkNotNull(path, "targetPath");

            Preconditions.checkArgument(path.startsWith("/"), "the path component (%s) of the target (%s) must start with '/'", path, uri);

            String path2 = path.substring(1);

            Object logger = DnsNameResolver.LOG;
            uri.getAuthority();

            ProxyDetector.Type proxySelector = DefaultProxyDetector.DEFAULT;

            Stopwatch wi = Stopwatch.createUnstarted();

            boolean isAndroidAvailableFlag = isAndroidAvailable;

            return new DnsNameResolver(path2, args, proxySelector, wi, isAndroidAvailableFlag);
        }

        // Any scheme other than "dns" yields null instead of a resolver.
        return null;
    }

    @Override
    public final Set b() {
        Set socketAddress = Collections.singleton(InetSocketAddress.class);
        return socketAddress;
    }
}
