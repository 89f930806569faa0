/*
 * Writes a WebVTT document to a stream: the WEBVTT header, then for each thumbnail a blank line, a
 * start --> end timing line formatted through TimeConverter.convert and NullSafeEquals.format, and
 * the thumbnail's text as the cue payload.
 */
package com.bitmovin.player.core.parser;

import com.bitmovin.player.api.media.thumbnail.Thumbnail;
import com.bitmovin.player.core.playback.NullSafeEquals;
import com.bitmovin.player.core.playback.TimeConverter;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import unnamed.Closeables;

public abstract class ThumbnailVttWriter {
    /**
     * Closes the stream in every case: writer.close on success, Closeables.closeFinally before the
     * error propagates on failure. The writer uses the platform default charset.
     */
    public static final void writeVtt(OutputStream stream, List thumbnails) throws IOException {
        OutputStreamWriter writer = new OutputStreamWriter(stream);

        try {
            OutputStreamWriter it = writer;
            it.write("WEBVTT\n");
            Iterator iterator = thumbnails.iterator();

            while (iterator.hasNext()) {
                Thumbnail range = (Thumbnail) iterator.next();
                it.write("\n");
                it.write(
                        NullSafeEquals.format(TimeConverter.convert(range.getStart())) + " --> " + NullSafeEquals.format(TimeConverter.convert(range.getEnd())));
                it.write("\n");
                it.write(range.getText());
                it.write("\n");
            }

            it.flush();
            Unit result = Unit.INSTANCE;
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                Closeables.closeFinally(writer, e);
            }
        }
        writer.close();
    }
}
