/*
 * Describes a URL scheme by its lower-case name and default port, with equality and hashing on
 * both fields, and offers a lookup from name to five built-in protocols.
 */
package unnamed

public class URLProtocol(public val name: String, public val defaultPort: Int) {

    public companion object {
        public val HTTP: URLProtocol = URLProtocol("http", 80)

        /**
         * The five names are distinct, so each key maps to its own protocol; for example,
         * byName["wss"] has port 443.
         */
        public val byName = listOf(
            HTTP,
            URLProtocol("https", 443),
            URLProtocol("ws", 80),
            URLProtocol("wss", 443),
            URLProtocol("socks", 1080)
        )
            .associateBy { it.name }


    }

    init {
        // The check runs per character, so "HTTP" throws IllegalArgumentException while "h2c"
        // passes.
        require(name.all { it.lowercaseChar() == it }) {
            "All characters should be lower case"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is URLProtocol) return false

        if (name != other.name || defaultPort != other.defaultPort) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + defaultPort.hashCode()
        return result
    }

    override fun toString(): String = "URLProtocol(name=$name, defaultPort=$defaultPort)"
}
