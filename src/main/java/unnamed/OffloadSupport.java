/*
 * Immutable set of three offload flags built through Builder, which requires format support
 * whenever gapless or speed-change support is set.
 */
package unnamed;

public final class OffloadSupport {
    /**
     * All three flags false, a combination that build accepts.
     */
    public static final OffloadSupport DEFAULT = new Builder().build();
    public final boolean formatSupported;
    public final boolean gaplessSupported;
    public final boolean speedChangeSupported;

    public static final class Builder {
        public boolean formatSupported;
        public boolean gaplessSupported;
        public boolean speedChangeSupported;

        public final OffloadSupport build() {
            // E.g. format false with gapless true fails; all flags false passes, and so does
            // format true with any of the others.
            if (this.formatSupported || (!this.gaplessSupported && !this.speedChangeSupported)) {
                return new OffloadSupport(this);
            }
            throw new IllegalStateException("Secondary offload attribute fields are true but primary isFormatSupported is false");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || OffloadSupport.class != obj.getClass()) {
            return false;
        }
        OffloadSupport offloadSupport = (OffloadSupport) obj;
        return this.formatSupported == offloadSupport.formatSupported && this.gaplessSupported == offloadSupport.gaplessSupported && this.speedChangeSupported == offloadSupport.speedChangeSupported;
    }

    @Override
    public final int hashCode() {
        // Packs the flags into three bits, format 4, gapless 2, speed change 1, so true, false,
        // true gives 5 and each of the eight combinations hashes differently.
        return ((this.formatSupported ? 1 : 0) << 2) + ((this.gaplessSupported ? 1 : 0) << 1) + (this.speedChangeSupported ? 1 : 0);
    }

    /**
     * Copies the builder's fields as they stand at the time of the call.
     */
    public OffloadSupport(Builder builder) {
        this.formatSupported = builder.formatSupported;
        this.gaplessSupported = builder.gaplessSupported;
        this.speedChangeSupported = builder.speedChangeSupported;
    }
}
