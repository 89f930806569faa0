package unnamed;

/** Posted when the cast framework's state changes, so cast buttons redraw. */
public class ChromeCastButtonEvent {
}
