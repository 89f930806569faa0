/*
 * Fixed description of a service: a name plus its method list, checked once in the constructor and
 * then frozen.
 */
package unnamed;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public final class RpcServiceInfo {
    public final String name;
    public final List methods;

    public static final class Builder {
        public String name;
        public ArrayList methods;
    }

    /**
     * builder.methods must be non-null. Every method must be non-null, carry this service's name
     * and have a unique full name. For example, two methods both named pkg.Svc/Get make the second
     * hashSet.add return false, which raises IllegalArgumentException "duplicate name
     * pkg.Svc/Get".
     */
    public RpcServiceInfo(Builder builder) {
        String str = builder.name;
        this.name = str;
        ArrayList list = builder.methods;
        HashSet hashSet = new HashSet<>(list.size());
        int size = list.size();
        int i = 0;
        while (i < size) {
            Object item = list.get(i);
            i++;
            RpcMethod method = (RpcMethod) item;
            Preconditions.checkNotNull(method, "method");
            String str2 = method.serviceName;
            String str3 = method.fullMethodName;
            Preconditions.checkArgument(str.equals(str2), "service names %s != %s", str2, str);
            Preconditions.checkArgument(hashSet.add(str3), "duplicate name %s", str3);
        }
        // Copied before wrapping, so later changes to the builder's list do not reach this object.
        this.methods = Collections.unmodifiableList(new ArrayList<>(list));
    }

    public RpcServiceInfo() {
        throw null;
    }

    @Override
    public final String toString() {
        // schemaDescriptor is always null here, so omitNullValues drops it from the output.
        return MoreObjects.toStringHelper(this).add("name", this.name).add("schemaDescriptor", (Object) null).add("methods", this.methods).omitNullValues().toString();
    }
}
