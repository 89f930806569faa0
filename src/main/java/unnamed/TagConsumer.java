/*
 * Consumer that casts each element to a jsoup Tag and passes it to Tag's static method i.
 */
package unnamed;

import java.util.function.Consumer;

import org.jsoup.parser.Tag;

public final class TagConsumer implements Consumer {
    @Override
    public final void accept(Object obj) {
        Tag.i((Tag) obj);
    }
}
