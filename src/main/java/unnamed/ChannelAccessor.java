/*
 * Contract for reading a byte or a sub-image from a ws3 frame, plus duplicate.
 */
package unnamed;

import ads_mobile_sdk.ws3;

public interface ChannelAccessor {

    byte getByte(ws3 frame, int offset);

    ws3 getSubImage(ws3 frame, int channelIndex, int offset);

    ChannelAccessor duplicate();
}
