/*
 * Guava Function that casts each input to a Track and passes it to Mp4Extractor.a.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Track;
import com.google.common.base.Function;

public final class TrackMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        return Mp4Extractor.a((Track) obj);
    }
}
