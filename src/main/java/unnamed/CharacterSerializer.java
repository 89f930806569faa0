package unnamed;

import java.lang.reflect.Type;

public final class CharacterSerializer implements FieldWriter, Deserializer {
    public static final CharacterSerializer instance = new CharacterSerializer();

    @Override
    public int getTokenType() {
        return 4;
    }

    @Override
    public void write(JsonWriterContext context, Object object, Object obj, Type type, int i) {
        JsonOutputWriter writer = context.generator;
        Character val = (Character) object;
        if (val == null) {
            writer.writeString("");
        } else if (val.charValue() == 0) {
            writer.writeString("\u0000");
        } else {
            writer.writeString(val.toString());
        }
    }

    @Override
    public <T> T deserialize(JsonParser parser, Type type, Object obj) {
        Object value = parser.parseValue(null);
        if (value == null) {
            return null;
        }
        return (T) TypeUtils.toCharacter(value);
    }
}
