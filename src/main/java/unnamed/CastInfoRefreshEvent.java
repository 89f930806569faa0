package unnamed;

/** Posted after the cast session's product info has been updated. */
public class CastInfoRefreshEvent {
}
