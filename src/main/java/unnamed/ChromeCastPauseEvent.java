package unnamed;

/** Posted when the cast device's play or pause state changes, so the page's button follows it. */
public class ChromeCastPauseEvent {
}
