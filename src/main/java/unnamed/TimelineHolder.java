package unnamed;

/** Provides a {@link MediaLoadInfo} and an associated unique identifier for it. */
public interface TimelineHolder {

  /** Returns the {@link MediaLoadInfo}. */
  MediaLoadInfo getTimeline();

  /** Returns a unique identifier for the timeline. */
  Object getUid();
}
