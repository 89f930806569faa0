/*
 * Parses an XML string into an XmlElement tree. parseXml builds a DOM with comments ignored and
 * DOCTYPE refused where the parser supports it, then parseElement walks down from the document's
 * first child, collecting attributes in order, trimmed text and child elements recursively. Parse
 * failures become the library's e.f exception. The companion also holds an empty composable
 * layout, read-only wrappers and check helpers that raise specific errors when a condition fails.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import java.io.StringReader
import java.util.LinkedHashSet
import java.util.Objects
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import org.checkerframework.checker.nullness.qual.EnsuresNonNull
import org.checkerframework.dataflow.qual.Pure
import org.w3c.dom.Document
import org.w3c.dom.Node
import org.xml.sax.InputSource

class VastXmlParser2 : Tagged {

    @Throws(ParserConfigurationException::class)
    fun parseXml(str: String): XmlElement {
        val document: Document
        // Empty or whitespace-only input is rejected before any parser is created.
        if (str.isBlank()) {
            throw com.bitmovin.vastclient.e.f("Xml document is empty")
        }

        val factory: DocumentBuilderFactory = DocumentBuilderFactory.newInstance()
        factory.setIgnoringComments(true)
        // Refuse DOCTYPE declarations so that external entities are never resolved.
        try {
            // Parsers that do not know this feature throw ParserConfigurationException, which is
            // swallowed so that parsing still proceeds.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true)
        } catch (ignored: ParserConfigurationException) {
        }
        factory.isExpandEntityReferences = false
        val documentBuilder = factory.newDocumentBuilder()
        // Any Throwable from parsing is rethrown as e.f carrying its message, which may be null.
        try {
            document = documentBuilder.parse(InputSource(StringReader(str)))
        } catch (e: Throwable) {
            throw com.bitmovin.vastclient.e.f(e.message)
        }
        // Conversion starts at the document's first child node.
        return parseElement(document.firstChild)
    }

    override fun resolve(number: Int): Any {
        // 0 maps to TAG_UNKNOWN, and every other number maps to UNRECOGNIZED.
        return if (number == 0) ads_mobile_sdk.mw0.TAG_UNKNOWN else ads_mobile_sdk.mw0.UNRECOGNIZED
    }

    companion object {

        @Composable
        @JvmStatic
        fun RenderContent(modifier: Modifier) {
            // Lays out no children, and the size comes entirely from EmptyContentMeasurePolicy.
            Layout(measurePolicy = EmptyContentMeasurePolicy, modifier = modifier)
        }

        @JvmStatic
        fun parseElement(node: Node): XmlElement {
            var attributes: Set<XmlAttribute>
            // LinkedHashSet keeps attributes in document order. requireNonNull throws if an
            // attribute name or value is null.
            if (!node.hasAttributes()) {
                attributes = emptySet()
            } else {
                attributes = LinkedHashSet<XmlAttribute>()
                var i = 0
                val length: Int = node.attributes.length
                while (i < length) {
                    attributes.add(XmlAttribute(Objects.requireNonNull<String>(node.attributes.item(i).nodeName), Objects.requireNonNull<String>(node.attributes.item(i).nodeValue)))
                    i++
                }
            }
            val childNodes: List<Node> = BaseModule.childNodes(node)
            val firstChild = childNodes.firstOrNull()
            // Text (3) and CDATA (4) nodes carry the element's text content.
            val textContent: String = if (firstChild != null && (firstChild.nodeType == 3 || firstChild.nodeType == 4)) {
                node.textContent.trim()
            } else {
                ""
            }
            val children = ArrayList<XmlElement>()
            // An element with non-empty text gets no parsed children. Only elements whose trimmed
            // text is empty are recursed into, once per child node.
            if (textContent == "") {
                for (child in BaseModule.childNodes(node)) {
                    children.add(parseElement(child as Node))
                }
            }
            return XmlElement(Objects.requireNonNull<String>(node.nodeName), attributes, textContent, children)
        }

        @JvmStatic
        fun readOnlyStream(source: WritableStream): ReadOnlyStream {
            // Wraps the source in a read-only view.
            return ReadOnlyStream(source)
        }

        @JvmStatic
        fun readOnlyState(source: WritableState): ReadOnlyState {
            return ReadOnlyState(source)
        }

        /**
         * Returns normally when expression is true and otherwise calls ArgumentError.raise. The
         * same pattern applies to every check below.
         */
        @Pure
        @JvmStatic
        fun checkArgument(expression: Boolean) {
            if (expression) {
                return
            }
            ArgumentError.raise()
        }

        /**
         * Same as above, but the failure carries the given message.
         */
        @Pure
        @JvmStatic
        fun checkArgument(expression: Boolean, message: String) {
            if (expression) {
                return
            }
            ArgumentMessageError.raise(message)
        }

        /**
         * Valid indices run from 0 to size-1, so size 3 allows 0, 1 and 2, and any index passes no
         * check when size is 0.
         */
        @Pure
        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            IndexError.raise()
        }

        /**
         * EnsuresNonNull("#1") tells the nullness checker that the first argument is non-null
         * after a normal return.
         */
        @EnsuresNonNull("#1")
        @Pure
        @JvmStatic
        fun checkNotNull(reference: Any?, message: String) {
            if (reference != null) {
                return
            }
            NullReferenceError.raise(message)
        }

        /**
         * A false expression raises StateError with no message.
         */
        @Pure
        @JvmStatic
        fun checkState(expression: Boolean) {
            if (expression) {
                return
            }
            StateError.raise()
        }

        @Pure
        @JvmStatic
        fun checkState(expression: Boolean, message: String) {
            if (expression) {
                return
            }
            StateMessageError.raise(message)
        }

        /**
         * A null reference raises StateError, unlike checkNotNull, which raises
         * NullReferenceError.
         */
        @EnsuresNonNull("#1")
        @Pure
        @JvmStatic
        fun checkStateNotNull(reference: Any?) {
            if (reference != null) {
                return
            }
            StateError.raise()
        }

        /**
         * A null reference raises StateMessageError with the given message.
         */
        @EnsuresNonNull("#1")
        @Pure
        @JvmStatic
        fun checkStateNotNull(reference: Any?, message: String) {
            if (reference != null) {
                return
            }
            StateMessageError.raise(message)
        }
    }
}
