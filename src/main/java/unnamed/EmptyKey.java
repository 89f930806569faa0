package unnamed;

public final class EmptyKey {
    static {
        Paging.keyOf(0);
        Paging.keyOf(1);
        Paging.keyOf(2);
        Paging.keyOf(3);
    }

    /**
     * Any two EmptyKey instances are equal, which matches the constant hash.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmptyKey)) {
            return false;
        }
        int level = Paging.level;
        return true;
    }

    @Override
    public final int hashCode() {
        // Always 15699857, computed as 16337 * 31 * 31.
        return ((16337 + 0) * 31 + 0) * 31;
    }
}
