/*
 * Immutable pair of a gRPC ConnectivityState and a Status, both checked non-null in the
 * constructor. forState pairs any state except TRANSIENT_FAILURE with Status.OK.
 */
package unnamed;

import com.google.common.base.Preconditions;
import io.grpc.ConnectivityState;
import io.grpc.Status;

public final class ConnectivityStateInfo {
    public final ConnectivityState state;
    public final Status status;

    public ConnectivityStateInfo(ConnectivityState state, Status status) {
        this.state = Preconditions.checkNotNull(state, "state is null");
        this.status = Preconditions.checkNotNull(status, "status is null");
    }

    public static ConnectivityStateInfo forState(ConnectivityState connectivityState) {
        // Throws IllegalArgumentException for TRANSIENT_FAILURE, so no instance built here pairs
        // that state with OK.
        Preconditions.checkArgument(connectivityState != ConnectivityState.TRANSIENT_FAILURE, "state is TRANSIENT_ERROR. Use forError() instead");
        return new ConnectivityStateInfo(connectivityState, Status.OK);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ConnectivityStateInfo)) {
            return false;
        }
        ConnectivityStateInfo connectivityStateInfo = (ConnectivityStateInfo) other;
        if (this.state.equals(connectivityStateInfo.state)) {
            Status status = this.status;
            status.getClass();
            // Statuses are compared by identity, not equals, so two infos holding distinct but
            // equivalent Status objects are unequal.
            if (status == connectivityStateInfo.status) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals: equal instances share the same status object and equal states,
        // so their XORed hashes match.
        return this.status.hashCode() ^ this.state.hashCode();
    }

    @Override
    public final String toString() {
        Status status = this.status;
        boolean isOk = status.isOk();
        ConnectivityState connectivityState = this.state;
        // An OK status prints the state alone, such as READY; otherwise the status follows in
        // parentheses.
        return isOk ? connectivityState.toString() : connectivityState + "(" + status + ")";
    }
}
