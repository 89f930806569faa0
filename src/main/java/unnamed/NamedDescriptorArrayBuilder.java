/*
 * Builds an array of count descriptors, each named prefix + "." + the owner's element name at the
 * same index. For example, prefix "Cfg" with names {"a", "b"} gives "Cfg.a" and "Cfg.b". Each
 * descriptor has kind Element and no children. A count larger than elementNames throws
 * ArrayIndexOutOfBoundsException.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class NamedDescriptorArrayBuilder implements Function0 {
   public final String prefix;
   public final ElementNameSource owner;
   public final int count;

   public NamedDescriptorArrayBuilder(int count, String prefix, ElementNameSource owner) {
      this.count = count;
      this.prefix = prefix;
      this.owner = owner;
   }

   public Object invoke() {
      int count = this.count;
      ElementDescriptor[] descriptors = new ElementDescriptor[count];

      for(int index = 0; index < count; ++index) {
         descriptors[index] = DescriptorBuilder.build(this.prefix + '.' + this.owner.elementNames[index], UiState.Element.INSTANCE, new ElementDescriptor[0]);
      }

      return descriptors;
   }
}
