/*
 * Declares a class that implements the Bitmovin player Plugin interface and adds no members.
 */
package unnamed

import com.bitmovin.player.base.internal.plugin.Plugin

class PlayerPlugin : Plugin
