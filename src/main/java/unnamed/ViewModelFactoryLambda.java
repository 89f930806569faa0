/*
 * Function that, given a FlowScope, builds a new ZipSourceViewModel from the captured
 * ZipSource.Factory each time it is called; the scope is only cast.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ViewModelFactoryLambda implements Function1 {
   public final ZipSource.Factory $this_factory;

   public ViewModelFactoryLambda(ZipSource.Factory factory) {
      super();
      this.$this_factory = factory;
   }

   @Override
   public final Object invoke(Object scopeObj) {
      FlowScope scope = (FlowScope)scopeObj;
      return new ZipSourceViewModel(this.$this_factory);
   }

}
