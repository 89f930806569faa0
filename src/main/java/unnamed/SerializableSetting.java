/*
 * An immutable, serializable holder for a title, a url, an enabled flag and a boxed count that may
 * be null.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableSetting implements Serializable {
    public final String title;
    public final String url;
    public final boolean enabled;
    public final Integer count;

    public SerializableSetting(String title, String url, boolean enabled, Integer count) {
        this.title = title;
        this.url = url;
        this.enabled = enabled;
        this.count = count;
    }
}
