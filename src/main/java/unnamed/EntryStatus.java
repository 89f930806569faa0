package unnamed;

/** The state of one keyed entry: blocked or hidden entries are left out of a listing. */
public final class EntryStatus {
    public Boolean blocked = Boolean.FALSE;
    public boolean hidden;
}
