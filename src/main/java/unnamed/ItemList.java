package unnamed;

import androidx.media3.common.text.Cue;
import androidx.media3.common.util.Util;

import com.google.common.collect.ImmutableList;

import java.util.List;

/** Represents a list of {@link Cue cues}. */
public final class ItemList {

  /**
   * A shared empty instance, so the empty case needs no new allocation.
   */
  public static final ItemList EMPTY = new ItemList(ImmutableList.of());

  public final ImmutableList<Cue> items;

  // Field keys for indices 0 and 1
  static {
    Util.intToStringMaxRadix(0);
    Util.intToStringMaxRadix(1);
  }

  public ItemList(List<Cue> items) {
    // The list is copied, so later changes to the argument do not show here. Null elements are
    // rejected.
    this.items = ImmutableList.copyOf(items);
  }

}
