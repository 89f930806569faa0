/*
 * Swaps the address list of a TransportSubchannel and brings its connection state in line. It
 * records the current address, installs the new list and resets the index; in READY or CONNECTING
 * it then points the index back at that address if the new list still holds it. Otherwise a READY
 * subchannel gives up its active transport and goes IDLE, and a CONNECTING one shuts its pending
 * transport and starts a new one. A released active transport is shut after five seconds and
 * replaces any transport already waiting on that timer.
 */
package unnamed;

import java.net.SocketAddress;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class SubchannelAddressUpdateTask implements Runnable {
    public final List newAddresses;
    public final TransportSubchannel subchannel;

    public SubchannelAddressUpdateTask(final TransportSubchannel subchannel, final List newAddresses) {
        this.subchannel = subchannel;
        this.newAddresses = newAddresses;
    }

    @Override
    public final void run() {
        final TransportSubchannel.AddressIndex currentIndex = this.subchannel.addressIndex;
        // Read before the list is replaced, while the index still refers to the old groups.
        final SocketAddress socketAddress = currentIndex.groups.get(currentIndex.groupIndex).addresses.get(currentIndex.addressIndex);
        final TransportSubchannel.AddressIndex updatedIndex = this.subchannel.addressIndex;
        updatedIndex.groups = this.newAddresses;
        // reset is called after the groups are swapped, so it acts on the new list.
        updatedIndex.reset();
        this.subchannel.addresses = this.newAddresses;
        TransportSubchannel.TrackedTransport v;
        resolved: {
            addressKept: {
                // In any other state only the list changes, and v stays null.
                if (this.subchannel.stateInfo.state == ChannelState.READY || this.subchannel.stateInfo.state == ChannelState.CONNECTING) {
                    final TransportSubchannel.AddressIndex l = this.subchannel.addressIndex;
                    // keep pointing at the previous address if it is still present
                    for (int i = 0; i < l.groups.size(); ++i) {
                        final int index = l.groups.get(i).addresses.indexOf(socketAddress);
                        // Groups are searched in order by equality, and the first hit wins;
                        // finding the address at position 2 of group 1 sets groupIndex 1 and
                        // addressIndex 2.
                        if (index != -1) {
                            l.groupIndex = i;
                            l.addressIndex = index;
                            break addressKept;
                        }
                    }
                    final ChannelState state = this.subchannel.stateInfo.state;
                    final ChannelState ready = ChannelState.READY;
                    final TransportSubchannel subchannel2 = this.subchannel;
                    if (state == ready) {
                        // The active transport is taken out here and closed later by the timer,
                        // not now.
                        v = subchannel2.activeTransport;
                        this.subchannel.activeTransport = null;
                        this.subchannel.addressIndex.reset();
                        this.subchannel.gotoState(ChannelState.IDLE);
                        break resolved;
                    }
                    // While connecting with no match, the pending transport is shut at once and
                    // startNewTransport is called after the index reset.
                    subchannel2.pendingTransport.shutdown(CallStatus.UNAVAILABLE.withDescription("InternalSubchannel closed pending transport due to address change"));
                    this.subchannel.pendingTransport = null;
                    this.subchannel.addressIndex.reset();
                    this.subchannel.startNewTransport();
                }
            }
            v = null;
        }
        if (v != null) {
            TransportSubchannel subchannel = this.subchannel;
            // Only one delayed shutdown is tracked: a transport still waiting is shut now and its
            // timer cancelled before the new one takes its place.
            if (subchannel.shutdownTimer != null) {
                subchannel.transportToShutdown.shutdown(CallStatus.UNAVAILABLE.withDescription("InternalSubchannel closed transport early due to address change"));
                this.subchannel.shutdownTimer.cancel();
                subchannel = this.subchannel;
                subchannel.shutdownTimer = null;
                subchannel.transportToShutdown = null;
            }
            subchannel.transportToShutdown = v;
            // close the old transport after a grace period
            subchannel.shutdownTimer = subchannel.syncContext.schedule(subchannel.scheduledExecutor, (Runnable)new Runnable() {
                @Override
                public final void run() {
                    // The fields are cleared before shutdown, so the subchannel no longer holds
                    // the transport being closed.
                    final TransportSubchannel owner = SubchannelAddressUpdateTask.this.subchannel;
                    final ChannelBase r = owner.transportToShutdown;
                    owner.shutdownTimer = null;
                    owner.transportToShutdown = null;
                    r.shutdown(CallStatus.UNAVAILABLE.withDescription("InternalSubchannel closed transport due to address change"));
                }
            }, 5L, TimeUnit.SECONDS);
        }
    }
}
