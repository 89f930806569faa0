/*
 * Abstract base that gives each subclass a fixed name string.
 */
package unnamed

abstract class NamedBase(val name: String)
