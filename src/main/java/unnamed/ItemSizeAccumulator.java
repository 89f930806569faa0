/*
 * Function called with a group of measured items. It sums their sizes along the layout's main axis
 * and adds the sum to a list when one was given. It then moves a shared counter forward by one
 * until the counter equals the list's size.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItemSizeAccumulator implements Function1 {
   public final List $accumulateSizes;
   public final IntHolder $current;
   public final List $list;
   public final LazyLayoutState $state;

   public ItemSizeAccumulator(ArrayList accumulateSizes, IntHolder current, List list, int flags, LazyLayoutState state) {
      super();
      this.$accumulateSizes = accumulateSizes;
      this.$current = current;
      this.$list = list;
      this.$state = state;
   }

   @Override
   public final Object invoke(Object itemsObj) {
      LazyMeasure.MeasuredItems items = (LazyMeasure.MeasuredItems)itemsObj;
      int count = items.size();
      int total = 0;

      // Each packed size holds the width in the upper and the height in the lower 32 bits
      for(int index = 0; index < count; ++index) {
         // Vertical layouts sum the lower 32 bits and others the upper 32 bits; example: a packed
         // size with 100 in the upper half and 50 in the lower adds 50 when vertical and 100 when
         // horizontal.
         if (this.$state.orientation == Orientation.Vertical) {
            total += (int)(items.sizeAt(index) & 4294967295L);
         } else {
            total += (int)(items.sizeAt(index) >> 32);
         }
      }

      List sizes = this.$accumulateSizes;
      if (sizes != null) {
         sizes.add(total);
      }

      IntHolder current = this.$current;
      // The counter stops at the list's size: with a 3-item list, a value of 2 becomes 3 and a
      // value of 3 stays 3 on later calls.
      if (current.value != this.$list.size()) {
         ++current.value;
      }

      return Unit.INSTANCE;
   }

}
