/*
 * Interface declaring no members, with one object implementation, SentinelImpl.
 */
package unnamed

interface Sentinel {
	object SentinelImpl : Sentinel
}
