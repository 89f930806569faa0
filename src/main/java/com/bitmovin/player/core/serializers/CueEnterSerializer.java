/*
 * Writes a PlayerEvent.CueEnter by turning the event's cue into a CueData and passing it to the
 * companion serializer of CueData. The descriptor comes from tn8.b, given the name
 * "PlayerEvent.CueEnter" and the descriptor of CueData.
 */
package com.bitmovin.player.core.serializers;

import com.bitmovin.player.api.event.PlayerEvent;

import unnamed.g95;
import unnamed.gc3;
import unnamed.kg2;
import unnamed.nn8;
import unnamed.tn8;

public final class CueEnterSerializer implements g95 {
    public static final CueEnterSerializer INSTANCE;
    private static final nn8 descriptor;

    private CueEnterSerializer() {
    }

    static {
        CueEnterSerializer cueEnterSerializer = new CueEnterSerializer();
        INSTANCE = cueEnterSerializer;
        descriptor = tn8.b("PlayerEvent.CueEnter", CueData.Companion.serializer().getDescriptor());
    }

    @Override
    public Void deserialize(kg2 decoder) {
        throw unnamed.x.a(decoder, "Deserializing PlayerEvent.CueEnter not implemented");
    }

    public void write(gc3 encoder, PlayerEvent.CueEnter value) {
        // Start, end, text, styled text, HTML and image are copied from the cue in the order the
        // CueData constructor takes them. CueMapper.map derives the last argument from the whole
        // cue. getCue() is called separately for each argument.
        encoder.z(CueData.Companion.serializer(), new CueData(value.getCue().getStart(), value.getCue().getEnd(), value.getCue().getText(), value.getCue().getStyledText(), value.getCue().getHtml(), value.getCue().getImage(), CueMapper.map(value.getCue())));
    }

    @Override
    public nn8 getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(gc3 encoder, Object value) {
        write(encoder, (PlayerEvent.CueEnter) value);
    }
}
