/*
 * Guava Function that parses a byte array into a fresh ads_mobile_sdk.gs3 message using the
 * captured parser, so each call returns its own message object.
 */
package unnamed;

import com.google.common.base.Function;

public final class ProtoParseFunction implements Function {
    public final ads_mobile_sdk.k43 parser;

    public ProtoParseFunction(ads_mobile_sdk.k43 parser) {
        this.parser = parser;
    }

    @Override
    public final Object apply(Object obj) {
        byte[] bytes = (byte[]) obj;
        ads_mobile_sdk.gs3 message = new ads_mobile_sdk.gs3();
        this.parser.a(message, bytes, false);
        // The parsed message is returned to the caller.
        return message;
    }
}
