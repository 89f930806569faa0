/*
 * Guava function that passes a jl2 value to engine.c.b. If that returns false or the value is
 * null, it records EVENT_ID_DG_ENGINE_INIT_SKIP_INVALID_METADATA through engine.d and throws
 * i43(1); otherwise it returns Boolean.TRUE.
 */
package unnamed;

import ads_mobile_sdk.fl0;
import ads_mobile_sdk.g43;
import ads_mobile_sdk.i43;
import ads_mobile_sdk.jl2;

import com.google.common.base.Function;

public final class MetadataValidator implements Function {
    public final g43 adsEngine;

    public MetadataValidator(g43 adsEngineImpl) {
        this.adsEngine = adsEngineImpl;
    }

    @Override
    public final Object apply(Object obj) {
        jl2 metadata = (jl2) obj;
        g43 engine = this.adsEngine;
        
        if (!engine.c.b(metadata) || metadata == null) {
            engine.d.b(fl0.EVENT_ID_DG_ENGINE_INIT_SKIP_INVALID_METADATA);
            throw new i43(1);
        }
        
        return Boolean.TRUE;
    }
}
