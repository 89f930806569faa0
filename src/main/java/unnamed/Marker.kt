/*
 * Empty generic interface with no members, usable only as a type.
 */
package unnamed

interface Marker<T>
