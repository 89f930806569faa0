/*
 * Builds the download label for a VIP-only video from an expiry time in seconds and a user level,
 * choosing among three string resources; levels of 3 or more always get the first one.
 */
package com.dratatix.tv.lib.function.viponly;

import com.gallelio.pad.R;

import unnamed.BaseApplication;
import unnamed.ResourceUtils;
import unnamed.ValueUtils;

public class VipOnlyHelper {
    public static String getLeftTimeDescOfVipOnly(Long leftTime, int pUserLevel) {
        String withUnitStr;
        // Seconds left relative to server time; once the time has passed this is zero or negative,
        // which gives an hour count of 0 or less and so the countdown text.
        long leftTimeLong = ValueUtils.toLong(leftTime) - BaseApplication.getServerTimeSeconds();
        if (pUserLevel >= 3) {
            withUnitStr = ResourceUtils.getString(R.string.video_page_pplus_only_download);
        } else {
            // Rounds up to whole hours: 3601 seconds gives 1, plus 1 for the remainder, so 2;
            // exactly 7200 gives 2. Up to 72 hours shows the countdown.
            long leftHours = leftTimeLong / 3600;
            if (leftTimeLong % 3600 > 0) {
                leftHours++;
            }
            if (leftHours > 72) {
                withUnitStr = ResourceUtils.getString(R.string.video_page_p_only_download);
            } else {
                withUnitStr = ResourceUtils.getFormattedString(R.string.video_page_p_only_download_countdown, leftHours + "");
            }
        }
        return withUnitStr;
    }
}
