/*
 * A global switch, true by default, that ChromeCastEnable requires before it reports casting
 * enabled.
 */
package com.dratatix.tv.lib.function.bigscreen;

public class ChromeCastFunction {

    public static boolean hasFunction = true;
}
