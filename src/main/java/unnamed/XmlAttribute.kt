/*
 * An immutable name-value pair whose data-class equality compares both strings.
 */
package unnamed

data class XmlAttribute(val name: String, val value: String) {

}
