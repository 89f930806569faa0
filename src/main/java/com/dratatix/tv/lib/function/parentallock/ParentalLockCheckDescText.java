/*
 * Plain holder for a dialog's title, body text and two button labels.
 */
package com.dratatix.tv.lib.function.parentallock;

public class ParentalLockCheckDescText {
    public String title;
    public String content;
    public String confirmBtnText;
    public String cancelBtnText;
}
