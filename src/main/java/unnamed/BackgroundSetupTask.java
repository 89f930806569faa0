package unnamed;

/**
 * Set-up the main screen starts on its own thread when it opens: registers this install's push
 * endpoint (created once, then only its token kept in sync), which needs the network.
 */
public final class BackgroundSetupTask implements Runnable {
    @Override
    public final void run() {
        EndpointRegistry.registerEndpoint();
    }
}
