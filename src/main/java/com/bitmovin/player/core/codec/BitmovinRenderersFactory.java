/*
 * Builds the player's renderers on top of BaseRenderersFactory, returning its own audio and video
 * renderer types from the codec factory methods. The constructor stores the two event sinks, the
 * extra renderer list, the reuse reasons, the codec priority callback and two flags. Those values
 * are then handed to the renderers built in createMediaCodecAudioRenderer and
 * createMediaCodecVideoRenderer. buildMetadataRenderers adds a MetadataRenderer whose decode
 * callback reports to the RendererEvents along with the renderer's list position.
 * buildTextRenderers lets the base class add its text renderers and then switches SubtitleRenderer
 * output according to suppressText.
 */
package com.bitmovin.player.core.codec;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.Metadata;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.source.i;

import com.bitmovin.player.core.events.EventEmitter2;
import com.bitmovin.player.core.metadata.MetadataRenderer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import unnamed.BaseRenderersFactory;
import unnamed.CueListener;
import unnamed.MetadataDecoderProvider;
import unnamed.MetadataListener;
import unnamed.SubtitleRenderer;

public final class BitmovinRenderersFactory extends BaseRenderersFactory {
    private final EventEmitter2 emitter;
    /**
     * Passed only to CodecVideoRenderer; the audio renderer does not receive it.
     */
    private final boolean enableCodecReuse;

    private final RendererEvents eventEmitter;
    private final List extraRenderers;
    /**
     * Callback that reorders codec candidates, shared by the audio renderer (invoked with
     * MediaType.Audio) and the video renderer.
     */
    private final Function2 codecInfoFilter;
    private final Set reuseReasons;
    /**
     * When true, every SubtitleRenderer found in buildTextRenderers has outputEnabled set to
     * false.
     */
    private final boolean suppressText;

    /**
     * eventEmitter holds the RendererEvents that receives renderer events; emitter is the
     * EventEmitter2 passed only to the video renderer.
     */
    public BitmovinRenderersFactory(Context context, EventEmitter2 ee, RendererEvents eventEmitter, List rendererList, Set reasonSet, Function2 onCodecInfosPriority, boolean reuseCodec, boolean suppressText) {
        // Java requires super(context) first, so the null checks below run after the base class
        // has received context; each getClass() call throws NullPointerException on a null
        // argument.
        super(context);
        context.getClass();
        ee.getClass();
        eventEmitter.getClass();
        rendererList.getClass();
        reasonSet.getClass();
        onCodecInfosPriority.getClass();
        
        this.emitter = ee;
        this.eventEmitter = eventEmitter;
        this.extraRenderers = rendererList;
        this.reuseReasons = reasonSet;
        this.codecInfoFilter = onCodecInfosPriority;
        this.enableCodecReuse = reuseCodec;
        this.suppressText = suppressText;
    }

    public void buildAudioRenderers(
            Context context,
            int extensionRendererMode,
            androidx.media3.exoplayer.mediacodec.f codecSelector,
            boolean enableFallback,
            AudioSink audioSink,
            Handler handler,
            androidx.media3.exoplayer.audio.a audioListener,
            ArrayList arrayList
    ) {
        // Null-checks the reference arguments, then delegates unchanged to the base
        // implementation.
        context.getClass();
        codecSelector.getClass();
        audioSink.getClass();
        handler.getClass();
        audioListener.getClass();
        arrayList.getClass();
        super.buildAudioRenderers(
                context,
                extensionRendererMode,
                codecSelector,
                enableFallback,
                audioSink,
                handler,
                audioListener,
                arrayList
        );
    }

    // Adds a metadata renderer that reports decoded metadata together with this renderer's index
    public void buildMetadataRenderers(Context context, MetadataListener metadataListener, Looper looper, int extensionRendererMode, ArrayList arrayList) {
        context.getClass();
        metadataListener.getClass();
        looper.getClass();
        arrayList.getClass();

        // Read before the add at the end, so it equals the index the metadata renderer will
        // occupy: with three renderers already in the list, rendererIndex is 3. Because it is
        // effectively final, the anonymous listener below can read it.
        int rendererIndex = arrayList.size();

        final Function2 metaDecoderListener = new Function2() {
            @Override
            public Object invoke(Object o, Object o2) {
                // Bridge for Function2's untyped signature: casts both arguments, which throws
                // ClassCastException on other types, and returns Unit.INSTANCE because the Kotlin
                // interface needs a return value.
                invoke((Metadata) o, (i.b) o2);
                return Unit.INSTANCE;
            }

            public final void invoke(Metadata metaData, i.b mediaPeriodId) {
                metaData.getClass();
                mediaPeriodId.getClass();
                // The event carries the metadata, the mediaPeriodId and the captured
                // rendererIndex.
                BitmovinRenderersFactory.getEventEmitter(BitmovinRenderersFactory.this).onRendererEvent(5, new RendererEvent.MetadataDecoded(metaData, mediaPeriodId, rendererIndex));
            }
        };

        // Passes false as outputMetadataEarly, plus the listener above, which MetadataRenderer
        // calls only once it knows a current mediaPeriodId.
        MetadataRenderer metadataRenderer = new MetadataRenderer(
                metadataListener,
                looper,
                MetadataDecoderProvider.DEFAULT,
                false,
                metaDecoderListener
        );
        arrayList.add(metadataRenderer);
    }

    /**
     * Static accessor the anonymous listener uses to reach the RendererEvents.
     */
    public final static RendererEvents getEventEmitter(BitmovinRenderersFactory bitmovinRenderersFactory) {
        return bitmovinRenderersFactory.eventEmitter;
    }

    public void buildTextRenderers(Context context, CueListener cueListener, Looper looper, int extensionRendererMode, ArrayList arrayList) {
        context.getClass();
        cueListener.getClass();
        looper.getClass();
        arrayList.getClass();
        // The base call adds its text renderers first. The scan below covers the whole list, so
        // any SubtitleRenderer already present before this call is switched as well.
        super.buildTextRenderers(context, cueListener, looper, extensionRendererMode, arrayList);

        List textRenderers = new ArrayList();
        for (Object t : arrayList) {
            if (t instanceof SubtitleRenderer) {
                textRenderers.add(t);
            }
        }
        // Output is enabled exactly when suppressText is false; list entries that are not
        // SubtitleRenderer instances are left untouched.
        Iterator iterator = textRenderers.iterator();
        while (iterator.hasNext()) {
            ((SubtitleRenderer) iterator.next()).outputEnabled = !suppressText;
        }
    }

    public void buildVideoRenderers(
            Context context,
            int extensionRendererMode,
            androidx.media3.exoplayer.mediacodec.f codecSelector,
            boolean enableFallback,
            Handler handler,
            androidx.media3.exoplayer.video.f videoListener,
            long joiningTimeMs,
            ArrayList arrayList
    ) {
        // Like buildAudioRenderers, this only null-checks the arguments and delegates to the base
        // implementation.
        context.getClass();
        codecSelector.getClass();
        handler.getClass();
        videoListener.getClass();
        arrayList.getClass();
        super.buildVideoRenderers(
                context,
                extensionRendererMode,
                codecSelector,
                enableFallback,
                handler,
                videoListener,
                joiningTimeMs,
                arrayList
        );
    }

    public androidx.media3.exoplayer.audio.d createMediaCodecAudioRenderer(
            Context context,
            androidx.media3.exoplayer.mediacodec.c.b adapterFactory,
            androidx.media3.exoplayer.mediacodec.f codecSelector,
            boolean enableFallback,
            Handler handler,
            androidx.media3.exoplayer.audio.a audioListener,
            AudioSink audioSink
    ) {
        context.getClass();
        adapterFactory.getClass();
        codecSelector.getClass();
        audioSink.getClass();

        // Passes true for enableFallback whatever the argument holds. The renderer also gets the
        // RendererEvents for fallback reports and the codec priority callback.
        FallbackAudioRenderer fallbackAudioRenderer = new FallbackAudioRenderer(
                context,
                adapterFactory,
                codecSelector,
                true,
                handler,
                audioListener,
                audioSink,
                eventEmitter,
                codecInfoFilter
        );
        return fallbackAudioRenderer;
    }

    public CodecVideoRenderer createMediaCodecVideoRenderer(
            Context context,
            androidx.media3.exoplayer.mediacodec.c.b adapterFactory,
            androidx.media3.exoplayer.mediacodec.f codecSelector,
            long joiningTimeMs,
            boolean enableFallback,
            Handler handler,
            androidx.media3.exoplayer.video.f videoListener,
            int maxDroppedFrames
    ) {
        context.getClass();
        adapterFactory.getClass();
        codecSelector.getClass();
        handler.getClass();
        videoListener.getClass();

        // Only the video renderer receives the EventEmitter2, the extra renderers, the reuse
        // reasons and the reuse flag. As with audio, true is passed for enableFallback.
        CodecVideoRenderer bitmovinCodecVideoRenderer = new CodecVideoRenderer(
                emitter,
                extraRenderers,
                eventEmitter,
                reuseReasons,
                codecInfoFilter,
                enableCodecReuse,
                context,
                adapterFactory,
                codecSelector,
                joiningTimeMs,
                true,
                handler,
                videoListener,
                maxDroppedFrames
        );

        return bitmovinCodecVideoRenderer;
    }
}
