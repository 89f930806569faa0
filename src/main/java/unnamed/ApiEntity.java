/*
 * Immutable base for a named entity holding an item list and an options list. The four nested
 * subclasses add no behaviour and differ only in type. A shared date format in UTC is kept
 * alongside.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public abstract class ApiEntity {
    /**
     * Formats with millisecond precision and a numeric zone offset, which comes out as +0000
     * because the zone is set to UTC below.
     */
    public static final SimpleDateFormat ISO_DATE_FORMAT;
    public final String name;
    public final List options;
    public final List items;


    static {
        ISO_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        ApiEntity.ISO_DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Parameters come in the order name, items, options, which differs from the order the fields
     * are declared.
     */
    public ApiEntity(final String name, final List items, final List options) {
        this.name = name;
        this.items = items;
        this.options = options;
    }

    public static final class Basic extends ApiEntity {
        public Basic(final String name, final List items, final List options) {
            super(name, items, options);
        }
    }

    public static final class Standard extends ApiEntity {
        public Standard(final String name, final List items, final List options) {
            super(name, items, options);
        }
    }

    public static final class Extended extends ApiEntity {
        public Extended(final String name, final List items, final List options) {
            super(name, items, options);
        }
    }

    public static final class Custom extends ApiEntity {
        public Custom(final String name, final List items, final List options) {
            super(name, items, options);
        }
    }
}
