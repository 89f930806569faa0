/*
 * Declares an empty class implementing BareMarker, with no members.
 */
package unnamed

class UnspecifiedMarker : BareMarker
