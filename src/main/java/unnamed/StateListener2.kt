/*
 * Callback interface adding onStateChanged to the DrawHelper contract.
 */
package unnamed

interface StateListener2 : DrawHelper { fun onStateChanged() }
