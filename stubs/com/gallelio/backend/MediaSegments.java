/*
 * Stand-in for the app's video CDN: the small media files that the backend stand-in
 * (BackendServer) hands out as playback and download URLs. Written here, not copied: an HLS
 * playlist of two-second MPEG-TS segments carrying silent AAC audio, built in memory, and a short
 * SRT subtitle file. No video is drawn and nothing is fetched.
 */
package com.gallelio.backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public final class MediaSegments {
    /** Seconds per segment, and segments per playlist. */
    public static final int SEGMENT_SECONDS = 2;
    public static final int SEGMENTS = 2;

    static final int SAMPLE_RATE = 48000;
    private static final int SAMPLE_RATE_INDEX = 3; // 48 kHz in the ADTS table
    private static final int PMT_PID = 0x1000;
    private static final int AUDIO_PID = 0x101;
    /** One silent AAC-LC frame, mono (single channel element with zero spectral data). */
    static final byte[] SILENT_FRAME = {0x00, (byte) 0xC8, 0x00, (byte) 0x80, 0x23, (byte) 0x80};

    private MediaSegments() {
    }

    /** A VOD media playlist whose segments are seg0.ts .. seg{n-1}.ts beside it. */
    public static String playlist() {
        StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-PLAYLIST-TYPE:VOD\n")
                .append("#EXT-X-TARGETDURATION:").append(SEGMENT_SECONDS).append('\n')
                .append("#EXT-X-MEDIA-SEQUENCE:0\n");
        for (int i = 0; i < SEGMENTS; i++) {
            sb.append(String.format(Locale.ROOT, "#EXTINF:%d.0,\nseg%d.ts\n", SEGMENT_SECONDS, i));
        }
        return sb.append("#EXT-X-ENDLIST\n").toString();
    }

    /** Bytes of a playlist as the server sends them, for the size fields of the answers. */
    public static long playlistSize() {
        return playlist().getBytes(StandardCharsets.UTF_8).length + (long) SEGMENTS * segment(0).length;
    }

    /** A subtitle file with one cue per segment. */
    public static String subtitle(String title) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < SEGMENTS; i++) {
            sb.append(i + 1).append('\n')
                    .append(String.format(Locale.ROOT, "00:00:%02d,000 --> 00:00:%02d,900\n", i * SEGMENT_SECONDS, i * SEGMENT_SECONDS + 1))
                    .append(title).append(" (").append(i + 1).append(")\n\n");
        }
        return sb.toString();
    }

    /** MPEG-TS segment number index: PAT, PMT, then PES packets of ADTS frames, timestamps following on. */
    public static byte[] segment(int index) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int[] cc = new int[0x2000];
        writeSection(out, 0, patSection(), cc);
        writeSection(out, PMT_PID, pmtSection(), cc);
        int framesPerSegment = SEGMENT_SECONDS * SAMPLE_RATE / 1024;
        long firstFrame = (long) index * framesPerSegment;
        int framesPerPes = 12;
        for (int f = 0; f < framesPerSegment; f += framesPerPes) {
            int n = Math.min(framesPerPes, framesPerSegment - f);
            long pts = 90000L + (firstFrame + f) * 1024L * 90000L / SAMPLE_RATE;
            writePes(out, pes(pts, n), pts, cc);
        }
        return out.toByteArray();
    }

    private static byte[] adtsFrame() {
        int len = 7 + SILENT_FRAME.length;
        int channels = 1;
        byte[] b = new byte[len];
        b[0] = (byte) 0xFF;
        b[1] = (byte) 0xF1;
        b[2] = (byte) ((1 << 6) | (SAMPLE_RATE_INDEX << 2) | (channels >> 2));
        b[3] = (byte) (((channels & 3) << 6) | (len >> 11));
        b[4] = (byte) ((len >> 3) & 0xFF);
        b[5] = (byte) (((len & 7) << 5) | 0x1F);
        b[6] = (byte) 0xFC;
        System.arraycopy(SILENT_FRAME, 0, b, 7, SILENT_FRAME.length);
        return b;
    }

    private static byte[] pes(long pts, int frames) {
        ByteArrayOutputStream es = new ByteArrayOutputStream();
        byte[] frame = adtsFrame();
        for (int i = 0; i < frames; i++) {
            es.write(frame, 0, frame.length);
        }
        byte[] payload = es.toByteArray();
        int pesLength = 3 + 5 + payload.length;
        ByteArrayOutputStream p = new ByteArrayOutputStream();
        p.write(0);
        p.write(0);
        p.write(1);
        p.write(0xC0);
        p.write(pesLength >> 8);
        p.write(pesLength & 0xFF);
        p.write(0x80);
        p.write(0x80);
        p.write(5);
        p.write(0x21 | (int) ((pts >> 29) & 0x0E));
        p.write((int) (pts >> 22) & 0xFF);
        p.write((int) ((pts >> 14) & 0xFE) | 1);
        p.write((int) (pts >> 7) & 0xFF);
        p.write((int) ((pts << 1) & 0xFE) | 1);
        p.write(payload, 0, payload.length);
        return p.toByteArray();
    }

    private static byte[] patSection() {
        byte[] s = {0x00, (byte) 0xB0, 13, 0x00, 0x01, (byte) 0xC1, 0x00, 0x00,
                0x00, 0x01, (byte) (0xE0 | (PMT_PID >> 8)), (byte) (PMT_PID & 0xFF)};
        return withCrc(s);
    }

    private static byte[] pmtSection() {
        byte[] s = {0x02, (byte) 0xB0, 18, 0x00, 0x01, (byte) 0xC1, 0x00, 0x00,
                (byte) (0xE0 | (AUDIO_PID >> 8)), (byte) (AUDIO_PID & 0xFF), (byte) 0xF0, 0x00,
                0x0F, (byte) (0xE0 | (AUDIO_PID >> 8)), (byte) (AUDIO_PID & 0xFF), (byte) 0xF0, 0x00};
        return withCrc(s);
    }

    private static byte[] withCrc(byte[] s) {
        int crc = 0xFFFFFFFF;
        for (byte value : s) {
            crc ^= (value & 0xFF) << 24;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x80000000) != 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
            }
        }
        byte[] r = new byte[s.length + 4];
        System.arraycopy(s, 0, r, 0, s.length);
        r[s.length] = (byte) (crc >>> 24);
        r[s.length + 1] = (byte) (crc >>> 16);
        r[s.length + 2] = (byte) (crc >>> 8);
        r[s.length + 3] = (byte) crc;
        return r;
    }

    private static void writeSection(ByteArrayOutputStream out, int pid, byte[] section, int[] cc) {
        byte[] packet = new byte[188];
        java.util.Arrays.fill(packet, (byte) 0xFF);
        packet[0] = 0x47;
        packet[1] = (byte) (0x40 | (pid >> 8));
        packet[2] = (byte) pid;
        packet[3] = (byte) (0x10 | (cc[pid]++ & 0x0F));
        packet[4] = 0; // pointer field
        System.arraycopy(section, 0, packet, 5, section.length);
        out.write(packet, 0, 188);
    }

    /** Splits one PES over TS packets; the first carries the PCR, the last is padded by stuffing. */
    private static void writePes(ByteArrayOutputStream out, byte[] pes, long pts, int[] cc) {
        int pos = 0;
        boolean first = true;
        while (pos < pes.length) {
            byte[] packet = new byte[188];
            packet[0] = 0x47;
            packet[1] = (byte) ((first ? 0x40 : 0) | (AUDIO_PID >> 8));
            packet[2] = (byte) AUDIO_PID;
            int headerEnd = 4;
            int adaptation = first ? 8 : 0; // length byte + flags + 6 PCR bytes
            int room = 188 - 4 - adaptation;
            int left = pes.length - pos;
            int stuffing = 0;
            if (left < room) {
                stuffing = room - left;
                if (adaptation == 0) {
                    adaptation = stuffing;
                    stuffing = Math.max(0, stuffing - 2);
                    if (adaptation == 1) {
                        stuffing = 0;
                    }
                } else {
                    adaptation += stuffing;
                }
            }
            packet[3] = (byte) ((adaptation > 0 ? 0x30 : 0x10) | (cc[AUDIO_PID]++ & 0x0F));
            if (adaptation > 0) {
                packet[4] = (byte) (adaptation - 1);
                headerEnd = 5;
                if (adaptation > 1) {
                    packet[5] = (byte) (first ? 0x10 : 0x00);
                    headerEnd = 6;
                    if (first) {
                        long base = pts - 9000;
                        packet[6] = (byte) (base >> 25);
                        packet[7] = (byte) (base >> 17);
                        packet[8] = (byte) (base >> 9);
                        packet[9] = (byte) (base >> 1);
                        packet[10] = (byte) (((base & 1) << 7) | 0x7E);
                        packet[11] = 0;
                        headerEnd = 12;
                    }
                }
                while (headerEnd < 4 + adaptation) {
                    packet[headerEnd++] = (byte) 0xFF;
                }
            }
            int n = 188 - headerEnd;
            System.arraycopy(pes, pos, packet, headerEnd, n);
            pos += n;
            out.write(packet, 0, 188);
            first = false;
        }
    }
}
