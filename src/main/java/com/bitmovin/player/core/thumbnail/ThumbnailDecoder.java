/*
 * Decodes a byte buffer of cues into Thumbnail objects. decode wraps the injected parser in a
 * callback and lets ConsumerCollector run it and gather the cues it emits. Each cue is then
 * converted with ThumbnailUtils.parseThumbnail against the base URL, and cues that yield null are
 * dropped. Decoder errors from the parser leave decode as IOException.
 */
package com.bitmovin.player.core.thumbnail;

import androidx.media3.extractor.text.SubtitleDecoderException;

import com.bitmovin.player.api.media.thumbnail.Thumbnail;
import com.bitmovin.player.core.collect.ConsumerCollector;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.CacheRequest;
import unnamed.Consumer2;
import unnamed.MediaConstants;
import unnamed.PlaylistParserFactory2;

public final class ThumbnailDecoder implements PlaylistParserApi {

    private final PlaylistParserFactory2 parser;

    public ThumbnailDecoder(PlaylistParserFactory2 playlistParserFactory2) {
        playlistParserFactory2.getClass();
        parser = playlistParserFactory2;
    }

    @Override
    public List decode(final byte[] bytes, String baseUrl) {
        Function1 function1;
        bytes.getClass();
        baseUrl.getClass();

        try {
            function1 = new Function1() {
                public final void parseInto(Consumer2 consumer) {
                    consumer.getClass();
                    PlaylistParserFactory2 parserFactory = ThumbnailDecoder.getParser(ThumbnailDecoder.this);
                    byte[] data = bytes;
                    parserFactory.getClass();
                    // The whole array is parsed, from offset 0 to its length, with the consumer
                    // that ConsumerCollector supplies as the sink.
                    parserFactory.parse(data, 0, data.length, MediaConstants.SeekInfo.DEFAULT, consumer);
                }

                public Object invoke(Object object) {
                    parseInto((Consumer2) object);
                    return Unit.INSTANCE;
                }
            };

            Iterable iterable = ConsumerCollector.collect(function1);
            Collection destination = new ArrayList();
            Iterator iterator = iterable.iterator();

            while (iterator.hasNext()) {
                Object element = iterator.next();
                CacheRequest cueGroup = (CacheRequest) element;
                cueGroup.getClass();
                Thumbnail thumbnail = ThumbnailUtils.parseThumbnail(cueGroup, baseUrl);

                // A null result, such as for a cue with null text, is skipped, so the list can be
                // shorter than the number of cues, or empty.
                if (thumbnail != null) {
                    destination.add(thumbnail);
                }
            }

            return (List) destination;
        } catch (Exception exception) {
            // The parser raises SubtitleDecoderException without declaring it
            if (exception instanceof SubtitleDecoderException) {
                // The IOException keeps the decoder exception as its cause. sneakyThrow always
                // throws, so this throw is only there to end the branch for the compiler.
                throw ThumbnailDecoder.<RuntimeException>sneakyThrow(new IOException((Throwable) exception));
            }
            // Every other exception, including runtime exceptions from the parser or from
            // parseThumbnail, is rethrown unchanged.
            throw exception;
        }
    }

    /**
     * Static accessor that the anonymous callback uses to reach the parser of the enclosing
     * decoder.
     */
    public static final PlaylistParserFactory2 getParser(ThumbnailDecoder decoder) {
        return decoder.parser;
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so no throws clause is needed there;
        // the cast is erased at run time and the original throwable propagates as it is.
        throw (T) thrown;
    }
}
