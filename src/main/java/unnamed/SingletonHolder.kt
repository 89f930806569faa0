/*
 * One shared ViewFactory instance, with no members of its own.
 */
package unnamed

internal object SingletonHolder : ViewFactory
