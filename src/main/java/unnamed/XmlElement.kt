/*
 * Holds an XML element's name, attributes, text content and child elements as a data class.
 */
package unnamed

data class XmlElement(
    val name: String,
    val attributes: Set<*>,
    val content: String,
    val children: ArrayList<XmlElement>
) {
    init {
        name.split(":").firstOrNull()
    }
}
