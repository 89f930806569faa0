/*
 * Lets a LoadingPageLayout's updateViews() be posted wherever a Runnable is accepted.
 */
package unnamed;

/** @noinspection ALL */ 
public final class RunnableDelegate implements Runnable {
   public final LoadingPageLayout layout;

   public RunnableDelegate(LoadingPageLayout layout) {
      super();
      this.layout = layout;
   }

   @Override
   public final void run() {
      this.layout.updateViews();
   }
}
