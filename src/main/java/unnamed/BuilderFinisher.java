/*
 * Function that finishes a builder according to index: 0 builds an ImmutableList.Builder, any
 * other value completes a jsoup StringJoiner.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.function.Function;

import org.jsoup.internal.StringUtil;

public final class BuilderFinisher
implements Function {
    public final int index;

    @Override
    public final Object apply(Object builder) {
        switch (index) {
            default: {
                return ((StringUtil.StringJoiner)builder).complete();
            }
            // Case 0 has no body, so control leaves the switch and reaches the build call below.
            case 0:
        }
        return ((ImmutableList.Builder)builder).build();
    }

    public BuilderFinisher(int index) {
        this.index = index;
    }
}
