package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.List;

/** Represents a list of {@link Chunk chunks}. */
public final class ItemList {

  /**
   * A shared empty instance, so the empty case needs no new allocation.
   */
  public static final ItemList EMPTY = new ItemList(ImmutableList.of());

  public final ImmutableList<Chunk> items;

  // Field keys for indices 0 and 1
  static {
    FieldKeys.of(0);
    FieldKeys.of(1);
  }

  public ItemList(List<Chunk> items) {
    // The list is copied, so later changes to the argument do not show here. Null elements are
    // rejected.
    this.items = ImmutableList.copyOf(items);
  }

}
