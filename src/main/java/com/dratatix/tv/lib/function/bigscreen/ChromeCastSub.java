/*
 * Keeps the selected cast subtitle number in a static field starting at 0. A selection is
 * forwarded to ChromeCastUtils only when the number changes, so repeating the current number does
 * nothing.
 */
package com.dratatix.tv.lib.function.bigscreen;

public class ChromeCastSub {
    private static int CURRENT_SUB_NUM = 0;

    public static int getCurrentSubNum() {
        return CURRENT_SUB_NUM;
    }


    public static void selectSub(int subNum) {
        if (CURRENT_SUB_NUM != subNum) {
            CURRENT_SUB_NUM = subNum;
            ChromeCastUtils.selectSub(subNum);
        }
    }
}
