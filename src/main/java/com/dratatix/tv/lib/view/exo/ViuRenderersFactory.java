/*
 * Supplies an ExoPlayer renderer factory that keeps the default text renderers and then appends
 * one more TextRenderer bound to the same output and looper.
 */
package com.dratatix.tv.lib.view.exo;

import android.content.Context;
import android.os.Looper;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.text.TextRenderer;

import java.util.ArrayList;

public class ViuRenderersFactory extends DefaultRenderersFactory {

    @Override
    protected void buildTextRenderers(Context context, TextOutput output, Looper outputLooper, int extensionRendererMode, ArrayList<Renderer> out) {
        // Calling super first keeps the default text renderers ahead of the added one in the list.
        super.buildTextRenderers(context, output, outputLooper, extensionRendererMode, out);

        TextRenderer renderer = new TextRenderer(output, outputLooper);
        out.add(renderer);
    }

    public ViuRenderersFactory(Context context) {
        super(context);
    }
}
