/*
 * Value type for a range (start and length) of a reference URI. merge joins it with an adjacent
 * range on the same resolved URI. equals and hashCode both use start, length and the reference,
 * and the hash is cached after it is first computed.
 */
package unnamed;

public final class RangedUri {

    public final long start;
    public final long length;
    public int cachedHash;
    public final String referenceUri;

    public RangedUri(String referenceUri, long start, long length) {
        // A null reference becomes an empty string so that equals and hashCode can call methods on
        // it.
        this.referenceUri = referenceUri == null ? "" : referenceUri;
        this.start = start;
        this.length = length;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RangedUri(referenceUri=");
        sb.append(this.referenceUri);
        sb.append(", start=");
        sb.append(this.start);
        sb.append(", length=");
        return StringUtils.appendLong(this.length, ")", sb);
    }

    /**
     * Returns null when other is null, when the two resolved URIs differ, or when neither range
     * ends exactly where the other begins.
     */
    public final RangedUri merge(RangedUri other, String baseUri) {
        String resolvedUri = UriResolver.resolve(baseUri, this.referenceUri);
        if (other != null) {
            long otherLength = other.length;
            String otherResolvedUri = UriResolver.resolve(baseUri, other.referenceUri);
            if (resolvedUri.equals(otherResolvedUri)) {
                // Example: this at start 0 with length 100 and other at start 100 with length 50
                // merge to start 0 with length 150. A length of -1 is never added to; it only
                // passes through as the result length.
                if (this.length != -1L && this.start + this.length == other.start) {
                    long mergedLength = otherLength == -1L ? -1L : this.length + otherLength;
                    return new RangedUri(resolvedUri, this.start, mergedLength);
                }
                if (otherLength != -1L && other.start + otherLength == this.start) {
                    long mergedLen2 = this.length == -1L ? -1L : otherLength + this.length;
                    return new RangedUri(resolvedUri, other.start, mergedLen2);
                }
            }
        }
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || RangedUri.class != obj.getClass()) {
            return false;
        }
        RangedUri other = (RangedUri) obj;
        return this.start == other.start && this.length == other.length && this.referenceUri.equals(other.referenceUri);
    }

    @Override
    public final int hashCode() {
        int h = this.cachedHash;
        // Zero means not yet computed, so a hash that works out to 0 is recomputed on every call.
        // start and length are truncated to int before mixing.
        if (h == 0) {
            int prime = ((527 + (int) this.start) * 31) + (int) this.length;
            h = prime;
            h = (h * 31) + this.referenceUri.hashCode();
            this.cachedHash = h;
        }
        return h;
    }
}
