package unnamed

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class RedirectPolicy
{
    companion object {
        @JvmField
        val REDIRECT_CODES: Set<bo4> = xu.J(bo4.b, bo4.e)

        @JvmField
        val LOGGER: Logger = LoggerFactory.getLogger("io.ktor.client.plugins.HttpRedirect")

        @JvmStatic
        fun isRedirect(status: kp4): Boolean {
            val code = status.h
            return code == kp4.j.h || code == kp4.k.h || code == kp4.m.h || code == kp4.n.h || code == kp4.l.h
        }
    }
}
