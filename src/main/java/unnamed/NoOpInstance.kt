/*
 * Declares an internal implementation of InstanceType with no members.
 */
package unnamed

internal class NoOpInstance : InstanceType
