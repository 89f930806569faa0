/*
 * Reports casting as enabled only when ChromeCastFunction.hasFunction is true and setEnabled last
 * stored true.
 */
package com.dratatix.tv.lib.function.bigscreen;

class ChromeCastEnable {

    private static boolean isEnable;

    static boolean isEnable(){
        return ChromeCastFunction.hasFunction && isEnable;
    }

    static void setEnabled(boolean enabled) {
        isEnable = enabled;
    }
}
