/*
 * Contract for a named channel that sends string-and-JSON messages and can be closed.
 */
package unnamed;

import org.json.JSONObject;

public interface JsBridge {
    void close();

    String getBridgeName();

    void sendMessage(String s, JSONObject json);
}
