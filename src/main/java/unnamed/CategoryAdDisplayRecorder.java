/*
 * When run, this marks the shared dialog as shown and shows it on the current activity. It then
 * updates the stored display count and timestamps in PreferenceStore.
 */
package unnamed;

public final class CategoryAdDisplayRecorder implements Runnable {
   public final boolean showAllButton;

   public CategoryAdDisplayRecorder(boolean showAllButton) {
      this.showAllButton = showAllButton;
   }

   public void run() {
      SessionManager2.isDialogShown = true;
      SessionManager2.dialog.show(AppBaseActivity.getCurrentActivity());
      // Formats the stored last display time and the server time. If allEqual reports the two
      // strings match, the count grows; otherwise it restarts.
      String[] days = new String[]{LiveProductQueue.formatDate(PreferenceStore.getLong("LAST_DISPLAYED_TIME")), LiveProductQueue.formatDate(BaseApplication.getServerTimeSeconds())};
      int displayedTimes = PreferenceStore.getInt("TODAY_CATEGORY_DISPLAYED_TIMES", 0);
      boolean sameDay;
      sameDay = StringUtils2.allEqual(days);
      if (sameDay) {
         // For example, a stored count of 2 with matching strings becomes 3, and any mismatch
         // stores 1.
         ++displayedTimes;
      } else {
         displayedTimes = 1;
      }

      PreferenceStore.putInt("TODAY_CATEGORY_DISPLAYED_TIMES", displayedTimes);
      System.currentTimeMillis();
      // Stored in seconds, the same unit as the server time it is later compared with.
      long timestamp = System.currentTimeMillis() / 1000L;
      PreferenceStore.putLong("LAST_DISPLAYED_TIME", timestamp);
      PreferenceStore.putBoolean("CATEGORY_SHOW_WHEN_M_IS_0", true);
      // The flag decides which show-time key receives the current time in seconds.
      if (this.showAllButton) {
         timestamp = System.currentTimeMillis();
         PreferenceStore.putLong("SHOW_ALL_BUTTON_AD_TODAY_SHOW_TIME", timestamp / 1000L);
      } else {
         timestamp = System.currentTimeMillis();
         PreferenceStore.putLong("CATEGORY_AD_TODAY_SHOW_TIME", timestamp / 1000L);
      }

   }
}
