/*
 * Decodes PGS-style bitmap subtitles into positioned cues. parse views the input range, inflates
 * it first when it starts like a zlib stream, and then walks segments made of a type byte, a
 * 2-byte length and a payload. Segments 22, 21 and 20 fill the shared PgsDecodeState with the
 * screen size and position, the run-length-encoded object bytes and the palette. Each segment 128
 * turns that state into one bitmap cue and clears it. All cues found in one call are sent to the
 * consumer together, and the state is cleared at the start of each call so nothing carries over
 * between calls.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.Inflater;

public final class PgsSubtitleDecoder implements SubtitleCueParser {
    /**
     * Reused read cursor over the current input, or over the inflated bytes when the input was
     * compressed.
     */
    public final ByteQueue buffer = new ByteQueue();
    public final PgsDecodeState state = new PgsDecodeState();
    /**
     * Created on the first compressed input and reused for later calls.
     */
    public Inflater inflater;
    /**
     * Reused output buffer for inflated data, so parsing reads from it whenever inflation
     * succeeds.
     */
    public final ByteQueue inflatedBuffer = new ByteQueue();

    @Override
    public final void parse(final byte[] data, final int n, final int dataSize, final SubtitleCueParser.SeekInfo outputOptions, final Consumer2<CacheRequest> outputConsumer) {
        final PgsDecodeState state = this.state;
        final int[] palette = state.palette;
        final ByteQueue objectData = state.objectData;
        final ByteQueue currentInflatedBuffer = buffer;
        // Only data[n, n + dataSize) is read. For example, n = 10 and dataSize = 100 reads bytes
        // 10 through 109.
        currentInflatedBuffer.reset(data, n + dataSize);
        currentInflatedBuffer.setPosition(n);
        // 0x78 is the usual first byte of a zlib header. If Constants.inflate returns false, the
        // original bytes are parsed as they are.
        if (currentInflatedBuffer.bytesLeft() > 0 && (currentInflatedBuffer.data[currentInflatedBuffer.position] & 0xFF) == 0x78) {
            Inflater currentInflater = inflater;
            if (currentInflater == null) {
                currentInflater = new Inflater();
                inflater = currentInflater;
            }
            final ByteQueue inflatedBuffer = this.inflatedBuffer;
            if (Constants.inflate(currentInflatedBuffer, inflatedBuffer, currentInflater)) {
                currentInflatedBuffer.reset(inflatedBuffer.data, inflatedBuffer.limit);
            }
        }
        // Clearing state here keeps a display set that was left incomplete by an earlier call from
        // mixing with this one.
        state.screenWidth = 0;
        state.screenHeight = 0;
        state.horizontalPosition = 0;
        state.verticalPosition = 0;
        state.objectWidth = 0;
        state.objectHeight = 0;
        objectData.setLimit(0);
        state.paletteUpdated = false;
        final ArrayList<Chunk> list = new ArrayList<>();
        // Three bytes are the minimum for a segment header, so a shorter tail is ignored.
        while (currentInflatedBuffer.bytesLeft() >= 3) {
            final int limit = currentInflatedBuffer.limit;
            final int unsignedByte = currentInflatedBuffer.readUnsignedByte();
            final int unsignedShort = currentInflatedBuffer.readUnsignedShort();
            // n2 is where the segment ends. A segment that claims more bytes than remain moves the
            // cursor to the limit, which ends the loop.
            final int n2 = currentInflatedBuffer.position + unsignedShort;
            Chunk cue = null;
            if (n2 > limit) {
                currentInflatedBuffer.setPosition(limit);
            }
            else {
                switch (unsignedByte) {
                    case 22: {
                        // The 19 bytes are 2 + 2 for the screen size, 11 skipped bytes and 2 + 2
                        // for the position. A shorter segment leaves the state at zero.
                        if (unsignedShort >= 19) {
                            state.screenWidth = currentInflatedBuffer.readUnsignedShort();
                            state.screenHeight = currentInflatedBuffer.readUnsignedShort();
                            currentInflatedBuffer.skipBytes(11);
                            state.horizontalPosition = currentInflatedBuffer.readUnsignedShort();
                            state.verticalPosition = currentInflatedBuffer.readUnsignedShort();
                            break;
                        }
                        break;
                    }
                    case 21: {
                        if (unsignedShort < 4) {
                            break;
                        }
                        // The three skipped bytes are followed by a flags byte whose 0x80 bit
                        // marks a segment that starts an object and carries its length and size.
                        currentInflatedBuffer.skipBytes(3);
                        final boolean b = (currentInflatedBuffer.readUnsignedByte() & 0x80) != 0x0;
                        // n3 counts the payload left after the four bytes already read.
                        int n3 = unsignedShort - 4;
                        if (b) {
                            if (n3 < 7) {
                                break;
                            }
                            // The 24-bit length includes the 4 bytes of width and height, so the
                            // run-length data is int1 - 4 bytes. For example, a segment length of
                            // 1011 with int1 = 1004 sets a limit of 1000 and leaves n3 = 1011 - 11
                            // = 1000 bytes to copy.
                            final int int1 = currentInflatedBuffer.readUnsignedByte() << 16 | currentInflatedBuffer.readUnsignedShort();
                            if (int1 < 4) {
                                break;
                            }
                            state.objectWidth = currentInflatedBuffer.readUnsignedShort();
                            state.objectHeight = currentInflatedBuffer.readUnsignedShort();
                            objectData.setLimit(int1 - 4);
                            n3 = unsignedShort - 11;
                        }
                        // Copies at the current position, so segments without the 0x80 bit append
                        // after earlier ones. Bytes beyond the declared object length are not
                        // copied.
                        final int position = objectData.position;
                        final int limit2 = objectData.limit;
                        // Nothing is copied when the object buffer is already full or the segment
                        // has no payload left.
                        if (position >= limit2 || n3 <= 0) {
                            break;
                        }
                        // The copy is capped at the room left in the object buffer.
                        final int min = Math.min(n3, limit2 - position);
                        currentInflatedBuffer.readBytes(objectData.data, position, min);
                        objectData.setPosition(position + min);
                        break;
                    }
                    case 20: {
                        // A palette segment is 2 header bytes plus 5 bytes per entry, so its
                        // length modulo 5 must be 2. For example, a length of 12 holds 2 entries.
                        if (unsignedShort % 5 != 2) {
                            break;
                        }
                        currentInflatedBuffer.skipBytes(2);
                        // The palette is cleared first, so any index this segment does not set
                        // becomes 0, which is fully transparent black.
                        Arrays.fill(palette, 0);
                        for (int n4 = unsignedShort / 5, i = 0; i < n4; ++i) {
                            // Each entry is read as index, Y, Cr, Cb and alpha. That order follows
                            // from the formulas below, where n6 (the third byte minus 128) feeds
                            // red and n7 (the fourth byte minus 128) feeds blue.
                            final int unsignedByte2 = currentInflatedBuffer.readUnsignedByte();
                            final int unsignedByte3 = currentInflatedBuffer.readUnsignedByte();
                            final int unsignedByte4 = currentInflatedBuffer.readUnsignedByte();
                            final int unsignedByte5 = currentInflatedBuffer.readUnsignedByte();
                            final int alpha = currentInflatedBuffer.readUnsignedByte();
                            final double n5 = unsignedByte3;
                            final double n6 = unsignedByte4 - 128;
                            final double n7 = unsignedByte5 - 128;
                            // Packs ARGB as alpha << 24 | R << 16 | G << 8 | B, with each color
                            // clamped to 0..255. For example, Y = 128, Cr = 128, Cb = 128 and
                            // alpha = 255 give 0xFF808080.
                            palette[unsignedByte2] = (Constants.clamp((int)(n5 + 1.772 * n7), 0, 255) | (alpha << 24 | Constants.clamp((int)(n5 - 0.34414 * n7 - 0.71414 * n6), 0, 255) << 8 | Constants.clamp((int)(n5 + 1.402 * n6), 0, 255) << 16));
                        }
                        state.paletteUpdated = true;
                        break;
                    }
                    case 128: {
                        final int objectLimit;
                        // A cue is built only when the screen and object sizes are non-zero, the
                        // object data arrived in full (position equals limit) and a palette was
                        // read in this call. Otherwise this segment yields no cue.
                        if (state.screenWidth == 0 || state.screenHeight == 0 || state.objectWidth == 0 || state.objectHeight == 0 || (objectLimit = objectData.limit) == 0 || objectData.position != objectLimit || !state.paletteUpdated) {
                            cue = null;
                        }
                        else {
                            // The object buffer was filled by writing, so it is rewound here
                            // before the run-length data is read.
                            objectData.setPosition(0);
                            final int[] pixels = new int[state.objectWidth * state.objectHeight];
                            int n8 = 0;
                            // Run-length decoding. A non-zero byte is one pixel of that palette
                            // index. A zero byte is followed by a flag byte: 0x40 selects a 14-bit
                            // run length made with the next byte, otherwise the run is 6 bits, and
                            // 0x80 means a color index follows, otherwise palette[0] is used. For
                            // example, 00 05 gives 5 pixels of palette[0], and 00 C1 02 07 gives
                            // (1 << 8 | 2) = 258 pixels of palette[7].
                            while (true) {
                                final int objectWidth = state.objectWidth;
                                if (n8 >= objectWidth * state.objectHeight) {
                                    break;
                                }
                                final int unsignedByte6 = objectData.readUnsignedByte();
                                int n10;
                                if (unsignedByte6 != 0) {
                                    n10 = n8 + 1;
                                    pixels[n8] = palette[unsignedByte6];
                                }
                                else {
                                    final int unsignedByte7 = objectData.readUnsignedByte();
                                    // A zero flag byte ends a line and adds no pixels, so the loop
                                    // reads on without moving n8.
                                    if (unsignedByte7 == 0) {
                                        continue;
                                    }
                                    int n11;
                                    if ((unsignedByte7 & 0x40) == 0x0) {
                                        n11 = (unsignedByte7 & 0x3F);
                                    }
                                    else {
                                        n11 = ((unsignedByte7 & 0x3F) << 8 | objectData.readUnsignedByte());
                                    }
                                    int n12;
                                    if ((unsignedByte7 & 0x80) == 0x0) {
                                        n12 = palette[0];
                                    }
                                    else {
                                        n12 = palette[objectData.readUnsignedByte()];
                                    }
                                    n10 = n8 + n11;
                                    Arrays.fill(pixels, n8, n10, n12);
                                }
                                n8 = n10;
                            }
                            // The pixels are filled row by row for objectWidth columns, matching
                            // the stride that createBitmap uses here.
                            final Bitmap bitmap = Bitmap.createBitmap(pixels, state.objectWidth, state.objectHeight, Bitmap.Config.ARGB_8888);
                            final Chunk.CueBuilder cueBuilder = new Chunk.CueBuilder();
                            cueBuilder.bitmap = bitmap;
                            final float n15 = (float)state.horizontalPosition;
                            final float screenWidth = (float)state.screenWidth;
                            // Positions and sizes are fractions of the screen. For example, a
                            // 960x100 object at (480, 900) on a 1920x1080 screen gives position
                            // 0.25, line about 0.833, size 0.5 and bitmapHeight about 0.093.
                            cueBuilder.position = n15 / screenWidth;
                            cueBuilder.positionAnchor = 0;
                            final float n13 = (float)state.verticalPosition;
                            final float n14 = (float)state.screenHeight;
                            cueBuilder.line = n13 / n14;
                            cueBuilder.lineType = 0;
                            cueBuilder.lineAnchor = 0;
                            cueBuilder.size = state.objectWidth / screenWidth;
                            cueBuilder.bitmapHeight = state.objectHeight / n14;
                            cue = cueBuilder.build();
                        }
                        // Clearing state after each end segment means the next display set in the
                        // same buffer must bring its own size, object and palette. The palette
                        // array keeps its values, but paletteUpdated must be set again.
                        state.screenWidth = 0;
                        state.screenHeight = 0;
                        state.horizontalPosition = 0;
                        state.verticalPosition = 0;
                        state.objectWidth = 0;
                        state.objectHeight = 0;
                        objectData.setLimit(0);
                        state.paletteUpdated = false;
                        break;
                    }
                    default:
                        break;
                }
                // Moving to the segment end no matter how much the case read keeps short reads,
                // skipped fields and unknown types from throwing the next header off.
                currentInflatedBuffer.setPosition(n2);
            }
            if (cue != null) {
                list.add(cue);
            }
        }
        // The consumer is called once per parse, with an empty list when no cue was built.
        outputConsumer.accept(new CacheRequest(list, -9223372036854775807L, -9223372036854775807L));
    }

    @Override
    public final int getCueReplacementBehavior() {
        return 2;
    }

    /**
     * The values gathered between end segments. The palette has 256 entries because each palette
     * index is one byte.
     */
    public static final class PgsDecodeState
    {
        public final ByteQueue objectData;
        public final int[] palette;
        public boolean paletteUpdated;
        public int horizontalPosition;
        public int verticalPosition;
        public int objectWidth;
        public int objectHeight;
        public int screenWidth;
        public int screenHeight;

        public PgsDecodeState() {
            this.objectData = new ByteQueue();
            this.palette = new int[256];
        }
    }
}
