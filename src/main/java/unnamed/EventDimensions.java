package unnamed;

import java.util.HashMap;

/** The custom dimensions a web page sends with a tracking event, by name. */
public final class EventDimensions extends HashMap<String, Object> {
}
