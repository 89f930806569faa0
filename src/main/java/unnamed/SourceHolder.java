/*
 * Holds one SourceSpec fixed at construction and nothing else.
 */
package unnamed;

/** @noinspection ALL */
public final class SourceHolder {
   public final SourceSpec source;

   public SourceHolder(SourceSpec source) {
      this.source = source;
   }
}
