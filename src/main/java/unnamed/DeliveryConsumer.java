/*
 * A Consumer that casts each accepted value to a jsoup Tag and passes it to Tag.g.
 */
package unnamed;

import java.util.function.Consumer;

import org.jsoup.parser.Tag;

public final class DeliveryConsumer implements Consumer {
    @Override
    public final void accept(Object obj) {
        Tag.g((Tag) obj);
    }
}
