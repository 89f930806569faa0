/*
 * Stand-in for the app's video CDN, DASH side: the same silent AAC audio that MediaSegments serves
 * as HLS, as a static MPD with a segment template over fragmented MP4 (an init segment and one
 * media segment per two seconds). Written here, not copied: the boxes are built in memory.
 */
package com.gallelio.backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

final class DashMedia {
    /** index.mpd, init.mp4 and seg0.m4s .. seg{n-1}.m4s under /media/dash/ccs{productId}/. */
    static final Pattern PATH = Pattern.compile("/media/dash/ccs(\\d+)/(index\\.mpd|init\\.mp4|seg(\\d+)\\.m4s)");

    private static final int TRACK_ID = 1;
    private static final int FRAME_SAMPLES = 1024;

    private DashMedia() {
    }

    /** The content type of a file named by PATH's second group. */
    static String type(String name) {
        return name.endsWith(".mpd") ? "application/dash+xml" : "audio/mp4";
    }

    /** The bytes of a file named by PATH's second group, or null where there is no such segment. */
    static byte[] file(String name) {
        if (name.equals("index.mpd")) {
            return manifest().getBytes(StandardCharsets.UTF_8);
        }
        if (name.equals("init.mp4")) {
            return init();
        }
        int index = Integer.parseInt(name.substring(3, name.indexOf('.')));
        return index < MediaSegments.SEGMENTS ? segment(index) : null;
    }

    private static String manifest() {
        int seconds = MediaSegments.SEGMENTS * MediaSegments.SEGMENT_SECONDS;
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\" profiles=\"urn:mpeg:dash:profile:isoff-live:2011\""
                + " minBufferTime=\"PT" + MediaSegments.SEGMENT_SECONDS + "S\" mediaPresentationDuration=\"PT" + seconds + "S\">\n"
                + " <Period id=\"0\" start=\"PT0S\">\n"
                + "  <AdaptationSet id=\"0\" contentType=\"audio\" mimeType=\"audio/mp4\" lang=\"und\" segmentAlignment=\"true\">\n"
                + "   <Representation id=\"audio\" codecs=\"mp4a.40.2\" bandwidth=\"32000\" audioSamplingRate=\"" + MediaSegments.SAMPLE_RATE + "\">\n"
                + "    <AudioChannelConfiguration schemeIdUri=\"urn:mpeg:dash:23003:3:audio_channel_configuration:2011\" value=\"1\"/>\n"
                + "    <SegmentTemplate timescale=\"1\" duration=\"" + MediaSegments.SEGMENT_SECONDS + "\" startNumber=\"0\""
                + " initialization=\"init.mp4\" media=\"seg$Number$.m4s\"/>\n"
                + "   </Representation>\n"
                + "  </AdaptationSet>\n"
                + " </Period>\n"
                + "</MPD>\n";
    }

    /** ftyp and a moov with one mono AAC-LC track (timescale = sample rate) and its mvex. */
    private static byte[] init() {
        Box mp4a = new Box("mp4a").zeros(6).u16(1).zeros(8).u16(1).u16(16).zeros(4).u32(MediaSegments.SAMPLE_RATE << 16)
                .add(esds());
        Box stbl = new Box("stbl")
                .add(new Box("stsd").u32(0).u32(1).add(mp4a))
                .add(new Box("stts").u32(0).u32(0))
                .add(new Box("stsc").u32(0).u32(0))
                .add(new Box("stsz").u32(0).u32(0).u32(0))
                .add(new Box("stco").u32(0).u32(0));
        Box minf = new Box("minf")
                .add(new Box("smhd").u32(0).u32(0))
                .add(new Box("dinf").add(new Box("dref").u32(0).u32(1).add(new Box("url ").u32(1))))
                .add(stbl);
        Box mdia = new Box("mdia")
                .add(new Box("mdhd").u32(0).u32(0).u32(0).u32(MediaSegments.SAMPLE_RATE).u32(0).u16(0x55C4).u16(0))
                .add(new Box("hdlr").u32(0).u32(0).ascii("soun").zeros(12).ascii("SoundHandler").zeros(1))
                .add(minf);
        Box trak = new Box("trak")
                .add(new Box("tkhd").u32(3).u32(0).u32(0).u32(TRACK_ID).u32(0).u32(0).zeros(8).u16(0).u16(0).u16(0x0100).u16(0)
                        .matrix().u32(0).u32(0))
                .add(mdia);
        Box moov = new Box("moov")
                .add(new Box("mvhd").u32(0).u32(0).u32(0).u32(1000).u32(0).u32(0x00010000).u16(0x0100).zeros(10).matrix()
                        .zeros(24).u32(TRACK_ID + 1))
                .add(trak)
                .add(new Box("mvex").add(new Box("trex").u32(0).u32(TRACK_ID).u32(1).u32(FRAME_SAMPLES).u32(0).u32(0)));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new Box("ftyp").ascii("iso6").u32(0).ascii("iso6").ascii("dash").writeTo(out);
        moov.writeTo(out);
        return out.toByteArray();
    }

    /** The AAC decoder config: MPEG-4 audio, AudioSpecificConfig AAC-LC, 48 kHz, one channel. */
    private static Box esds() {
        byte[] asc = {0x11, (byte) 0x88};
        return new Box("esds").u32(0)
                .u8(0x03).u8(3 + 2 + 13 + 2 + asc.length + 3).u16(0).u8(0)
                .u8(0x04).u8(13 + 2 + asc.length).u8(0x40).u8(0x15).zeros(3).u32(32000).u32(32000)
                .u8(0x05).u8(asc.length).bytes(asc)
                .u8(0x06).u8(1).u8(0x02);
    }

    /** Media segment index: moof (base media decode time from the frames before it) and mdat of silent frames. */
    private static byte[] segment(int index) {
        long first = frameAt(index);
        int frames = (int) (frameAt(index + 1) - first);
        ByteArrayOutputStream samples = new ByteArrayOutputStream();
        for (int i = 0; i < frames; i++) {
            samples.write(MediaSegments.SILENT_FRAME, 0, MediaSegments.SILENT_FRAME.length);
        }
        Box moof = moof(index, first, frames, 0);
        moof = moof(index, first, frames, moof.size() + 8); // the samples start past the moof and mdat's header
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        moof.writeTo(out);
        new Box("mdat").bytes(samples.toByteArray()).writeTo(out);
        return out.toByteArray();
    }

    /** tfhd: default-base-is-moof, default sample duration and size; trun: the data offset from the moof's start. */
    private static Box moof(int index, long first, int frames, int dataOffset) {
        return new Box("moof")
                .add(new Box("mfhd").u32(0).u32(index + 1))
                .add(new Box("traf")
                        .add(new Box("tfhd").u32(0x020018).u32(TRACK_ID).u32(FRAME_SAMPLES).u32(MediaSegments.SILENT_FRAME.length))
                        .add(new Box("tfdt").u32(0x01000000).u64(first * FRAME_SAMPLES))
                        .add(new Box("trun").u32(0x000001).u32(frames).u32(dataOffset)));
    }

    /** The first AAC frame at or after the start of segment index. */
    private static long frameAt(int index) {
        return (long) index * MediaSegments.SEGMENT_SECONDS * MediaSegments.SAMPLE_RATE / FRAME_SAMPLES;
    }

    /** An ISO BMFF box: its fields, then its children. */
    private static final class Box {
        private final String type;
        private final ByteArrayOutputStream body = new ByteArrayOutputStream();

        Box(String type) {
            this.type = type;
        }

        Box u8(int v) {
            body.write(v);
            return this;
        }

        Box u16(int v) {
            return u8(v >> 8).u8(v);
        }

        Box u32(long v) {
            return u16((int) (v >> 16)).u16((int) v);
        }

        Box u64(long v) {
            return u32(v >>> 32).u32(v);
        }

        Box zeros(int n) {
            return bytes(new byte[n]);
        }

        Box ascii(String s) {
            return bytes(s.getBytes(StandardCharsets.US_ASCII));
        }

        Box bytes(byte[] b) {
            body.write(b, 0, b.length);
            return this;
        }

        /** The unity transformation matrix of mvhd and tkhd. */
        Box matrix() {
            return u32(0x00010000).u32(0).u32(0).u32(0).u32(0x00010000).u32(0).u32(0).u32(0).u32(0x40000000);
        }

        Box add(Box child) {
            child.writeTo(body);
            return this;
        }

        int size() {
            return 8 + body.size();
        }

        void writeTo(ByteArrayOutputStream out) {
            int size = size();
            out.write(size >>> 24);
            out.write(size >>> 16);
            out.write(size >>> 8);
            out.write(size);
            byte[] t = type.getBytes(StandardCharsets.US_ASCII);
            out.write(t, 0, t.length);
            out.writeBytes(body.toByteArray());
        }
    }
}
