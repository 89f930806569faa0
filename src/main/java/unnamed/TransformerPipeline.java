/*
 * Releasable frame graph; its nested Factory builds one from a context, an error logger, a
 * listener, a config and an item list.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface TransformerPipeline extends FrameGraph {
    void release();

    interface Factory {
        TransformerPipeline create(Context context, ErrorLogger2 errorLogger, FrameGraph.Listener listener, PipelineConfig config, List items);
    }
}
