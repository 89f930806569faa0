/*
 * Adapts the androidx.media3.exoplayer.source.i.c callback by forwarding each notification to the
 * owner's d method, with the stored childId added as the first argument.
 */
package unnamed;

public final class SourceInfoForwarder implements androidx.media3.exoplayer.source.i.c {
  public final androidx.media3.exoplayer.source.c owner;
  public final Object childId;

  public SourceInfoForwarder(androidx.media3.exoplayer.source.c owner, Object childId) {
      this.owner = owner;
      this.childId = childId;
  }

  @Override
  public final void a(androidx.media3.exoplayer.source.i source, MediaLoadInfo mediaLoadInfo) {
      this.owner.d(this.childId, source, mediaLoadInfo);
  }
}
