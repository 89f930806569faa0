package unnamed;

/** Runs a LoadRequest on the background pool it is posted to. */
public final class LoadEvent implements Runnable {
    public final LoadRequest request;

    public LoadEvent(LoadRequest request) {
        this.request = request;
    }

    @Override
    public final void run() {
        request.load();
    }
}
