/*
 * Base class for decoders in the kotlinx.serialization style, plus a static helper that builds an
 * InteractionConfig from a Gson JsonObject. Each per-element read ignores its index and forwards
 * to the matching single-value read. The base char, boolean, double, float, string and enum reads
 * all end in a SerializationException, so a subclass must override each one it supports.
 * beginStructure and decodeInline return this same instance, so nested and inline reads go on
 * using one decoder and its position.
 */
package unnamed;

import ads_mobile_sdk.AutoPlayStartTime;
import ads_mobile_sdk.InteractionConfig;
import ads_mobile_sdk.JsonUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlinx.serialization.SerializationException;

public abstract class AbstractValueDecoder implements Decoder, CompositeDecoder, x49 {
    /**
     * Built once when the class loads and shared by every caller through static access.
     */
    public static final DefaultProvider booleanSerializer = new DefaultProvider();
    public static final m3b byteSerializer = new m3b();
    public static final z4b charSerializer = new z4b();
    public static final n8b doubleSerializer = new n8b();
    public static final j9b floatSerializer = new j9b();
    public static final ExpiryTimeSupplier intSerializer = new ExpiryTimeSupplier();
    public static final scb longSerializer = new scb();
    public static final mdb shortSerializer = new mdb();
    public static final reb stringSerializer = new reb(0);
    public static final ufb unitSerializer = new ufb();
    public static final whb nullableSerializer = new whb();
    public static final InlineSerializer inlineSerializer = new InlineSerializer();
    public static final SealedSerializer sealedSerializer = new SealedSerializer();
    public static final wkb mapSerializer = new wkb();
    public static final ProviderFactory2 listSerializer = new ProviderFactory2();
    public static final dmb setSerializer = new dmb();
    public static final wnb arraySerializer = new wnb();
    public static final iqb pairSerializer = new iqb();
    public static final krb tripleSerializer = new krb();
    public static final qrb contextualSerializer = new qrb();
    public static final FactoryProvider polymorphicSerializer = new FactoryProvider();

    public AbstractValueDecoder() {}

    /**
     * Reads the optional keys "video_auto_play_start_time" and "url_mapping" (with "click_url" and
     * "interaction_types" inside it), and "required_screen_hold_sec" with a default of 0. Any
     * throwable raised here, checked ones included, leaves unchanged through sneakyThrow.
     */
    public static InteractionConfig parseInteractionConfig(JsonObject jsonObject) {
        try {
            // A null argument fails here with a NullPointerException before any key is read.
            jsonObject.getClass();
            AutoPlayStartTime autoPlayStartTime;
            if (jsonObject.has("video_auto_play_start_time")) {
                String asString = jsonObject.get("video_auto_play_start_time").getAsString();
                try {
                    asString.getClass();
                    // Locale.ROOT makes the upper-casing the same on every device, so the Turkish
                    // locale cannot turn "i" into a dotted capital; "abc" always becomes "ABC".
                    String upperCase = asString.toUpperCase(Locale.ROOT);
                    upperCase.getClass();
                    autoPlayStartTime = AutoPlayStartTime.fromName(upperCase);
                } catch (IllegalArgumentException e) {
                    // The message names this class and the raw value as it was received, before
                    // upper-casing, and the cause is kept.
                    throw new Exception("Invalid for value enum " + AbstractValueDecoder.class.getName() + ": " + asString, e);
                }
            } else {
                autoPlayStartTime = null;
            }
            String clickUrl = null;
            JsonObject urlMapping = null;
            // Gson's getAsJsonObject throws when the member exists but is not an object;
            // swallowing that error makes a wrong type behave like a missing key.
            try {
                urlMapping = jsonObject.getAsJsonObject("url_mapping");
            } catch (Exception unused) {
            }
            // clickUrl stays null when url_mapping is missing or is not an object.
            if (urlMapping != null) {
                // When url_mapping is present but has no click_url, the result is "" rather than
                // null, so null means the mapping itself is absent.
                clickUrl = JsonUtils.getOrDefault(urlMapping, "click_url", "");
            }
            ArrayList arrayList = new ArrayList();
            if (urlMapping != null) {
                JsonArray array = JsonUtils.getArray(urlMapping, "interaction_types");
                if (array != null) {
                    int i = 0;
                    // The counter i is used only for the overflow guard. Strings are added in
                    // array order, and Gson throws for an element it cannot read as a string,
                    // which exits through sneakyThrow.
                    for (Object obj : array) {
                        int next = i + 1;
                        if (i < 0) {
                            ListConverter.throwIndexOverflow();
                            throw null;
                        }
                        JsonElement jsonElement = (JsonElement) obj;
                        jsonElement.getClass();
                        String asString2 = jsonElement.getAsString();
                        if (asString2 != null) {
                            arrayList.add(asString2);
                        }
                        i = next;
                    }
                }
            }
            // The interaction list is empty, never null, when url_mapping or its array is absent.
            return new InteractionConfig(JsonUtils.getOrDefault(jsonObject, "required_screen_hold_sec", 0), autoPlayStartTime, clickUrl, arrayList);
        } catch (Throwable th) {
            // sneakyThrow rethrows the same object, so callers see the original exception type,
            // including the wrapper from the enum branch.
            throw sneakyThrow(th);
        }
    }

    public abstract void encodeTo(JsonOutput jsonOutput);

    public abstract Object decodeTree(JsonInput jsonInput);

    public abstract JsonDeserializer findPolymorphicSerializer(KClassRef kClassRef, List serializers);

    public abstract boolean isLenient();

    public abstract KSerializer findSerializerByName(KClassRef kClassRef, String str);

    public abstract SerializationSaver findEncoder(KClassRef kClassRef, Object obj);

    /**
     * Subclasses must supply the four integer reads; the byte, short, long and int element
     * variants below forward to them.
     */
    @Override
    public abstract byte decodeByte();

    @Override
    public abstract long decodeLong();

    @Override
    public abstract short decodeShort();

    @Override
    public abstract int decodeInt();

    /**
     * Each hint method has an empty body, so a subclass overrides only the hints it uses, and
     * calling one on this base does nothing.
     */
    public void hintSize(int size) {
    }

    public void hintIndexedLong(int index, long value) {
    }

    public void hintLongFirst(long value) {
    }

    public void hintLongSecond(long value) {
    }

    public void hintInt(int value) {
    }

    public void hintIntLongs(int value, long first, long second) {
    }

    public void hintLongThird(long value) {
    }

    public void hintLongFourth(long value) {
    }

    public void hintDescriptor(DescriptorRef descriptorRef) {
    }

    @Override // unnamed.CompositeDecoder
    public byte decodeByteElement(ParentDescriptor descriptor, int i) {
        return decodeByte();
    }

    @Override // unnamed.CompositeDecoder
    public char decodeCharElement(ParentDescriptor descriptor, int index) {
        return decodeChar();
    }

    /**
     * There is no state to unwind, because beginStructure hands back this same instance.
     */
    @Override
    public void endStructure(ElementDescriptor descriptor) {
        descriptor.getClass();
    }

    @Override
    public boolean decodeBoolean() {
        // throwUntypedValue always throws, so the throw null after it is never reached; it only
        // gives the compiler an exit for a method that returns a value.
        throwUntypedValue();
        throw null;
    }

    @Override
    public char decodeChar() {
        throwUntypedValue();
        throw null;
    }

    @Override
    public double decodeDouble() {
        throwUntypedValue();
        throw null;
    }

    @Override
    public int decodeEnum(ElementDescriptor descriptor) {
        // The null check runs first, so a null descriptor gives a NullPointerException instead of
        // the SerializationException.
        descriptor.getClass();
        throwUntypedValue();
        throw null;
    }

    @Override
    public float decodeFloat() {
        throwUntypedValue();
        throw null;
    }

    @Override
    public boolean decodeNotNullMark() {
        // Always true here, so the base treats every value as present; a subclass must override
        // this before a non-nullable element can ever come back as null.
        return true;
    }

    @Override
    public String decodeString() {
        throwUntypedValue();
        throw null;
    }

    public abstract boolean decodeIsNull(JsonInput tree);

    /**
     * Shared end point for every base primitive read that has no typed value; it always throws.
     */
    public void throwUntypedValue() {
        SerializationException serializationException = new SerializationException(q18.a(getClass()) + " can't retrieve untyped values");
        throw serializationException;
    }

    @Override
    public CompositeDecoder beginStructure(ElementDescriptor descriptor) {
        descriptor.getClass();
        // Returning this means structure reads share this decoder's position; endStructure has
        // nothing to restore.
        return this;
    }

    @Override // unnamed.CompositeDecoder
    public boolean decodeBooleanElement(ElementDescriptor descriptor, int i) {
        descriptor.getClass();
        return decodeBoolean();
    }

    @Override // unnamed.CompositeDecoder
    public Decoder decodeInlineElement(ParentDescriptor parent, int i) {
        // Looks up the element's own descriptor from the parent by index i, then hands it to
        // decodeInline, which returns this by default.
        return decodeInline(parent.getElement(i));
    }

    @Override // unnamed.CompositeDecoder
    public long decodeLongElement(ElementDescriptor descriptor, int i) {
        descriptor.getClass();
        return decodeLong();
    }

    @Override // unnamed.CompositeDecoder
    public float decodeFloatElement(ElementDescriptor descriptor, int i) {
        descriptor.getClass();
        return decodeFloat();
    }

    @Override // unnamed.CompositeDecoder
    public short decodeShortElement(ParentDescriptor parent, int i) {
        return decodeShort();
    }

    @Override // unnamed.CompositeDecoder
    public String decodeStringElement(ElementDescriptor descriptor, int i) {
        descriptor.getClass();
        return decodeString();
    }

    @Override
    public Decoder decodeInline(ElementDescriptor inlineDescriptor) {
        inlineDescriptor.getClass();
        return this;
    }

    @Override // unnamed.CompositeDecoder
    public int decodeIntElement(ElementDescriptor descriptor, int i) {
        descriptor.getClass();
        return decodeInt();
    }

    @Override // unnamed.CompositeDecoder
    public Object decodeNullableSerializableElement(ElementDescriptor descriptor, int index, KSerializer deserializer, Object previousValue) {
        descriptor.getClass();
        deserializer.getClass();
        if (!deserializer.getDescriptor().isNullable()) {
            if (!decodeNotNullMark()) {
                return null;
            }
            return decodeSerializableValue(deserializer);
        }
        return decodeSerializableValue(deserializer);
    }

    @Override // unnamed.Decoder
    public Object decodeSerializableValue(KSerializer deserializer) {
        deserializer.getClass();
        // The serializer receives this decoder and calls back into its decode methods to build the
        // value.
        return deserializer.deserialize(this);
    }

    @Override // unnamed.CompositeDecoder
    public Object decodeSerializableElement(ElementDescriptor descriptor, int index, KSerializer deserializer, Object previousValue) {
        descriptor.getClass();
        deserializer.getClass();
        // previousValue is ignored, so each element is decoded fresh rather than merged into an
        // earlier value.
        return decodeSerializableValue(deserializer);
    }

    @Override // unnamed.CompositeDecoder
    public double decodeDoubleElement(ElementDescriptor descriptor, int index) {
        descriptor.getClass();
        return decodeDouble();
    }

    /**
     * The int argument is not stored; this acts the same as the no-argument constructor.
     */
    public AbstractValueDecoder(int i) {}

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so nothing is checked and the throwable escapes as
        // it is; the RuntimeException return type lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
