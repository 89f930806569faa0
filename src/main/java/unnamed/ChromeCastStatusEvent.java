package unnamed;

/** Posted with the status code of a media load on the cast device: 0 success, -1 no session. */
public class ChromeCastStatusEvent {
    public int resultCode;

    public ChromeCastStatusEvent(int resultCode) {
        this.resultCode = resultCode;
    }
}
