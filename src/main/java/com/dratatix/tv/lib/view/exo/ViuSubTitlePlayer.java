/*
 * Declares a public class with no fields or methods of its own.
 */
package com.dratatix.tv.lib.view.exo;

public class ViuSubTitlePlayer {
}
