package unnamed;

/** Posted when the video on the cast device has ended. */
public class ChromeCastEndedEvent {
}
