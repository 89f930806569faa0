/*
 * Writes a springfox Json object's value() string straight to the generator's out stream; INSTANCE
 * is the shared writer.
 */
package unnamed;

import java.lang.reflect.Type;

import springfox.documentation.spring.web.json.Json;

public final class JsonBodySerializer implements FieldWriter {

    public static final JsonBodySerializer INSTANCE = new JsonBodySerializer();

    @Override
    public final void write(JsonGenerator gen, Object o, Object value, Type attrType, int features) {
        String str = ((Json) o).value();
        gen.out.write(str);
    }
}
