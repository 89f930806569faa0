/*
 * Holds one shared AWS SDK logger, created once from LogFactory for this class.
 */
package unnamed;

import com.amazonaws.logging.Log;
import com.amazonaws.logging.LogFactory;

public final class LoggerHolder {
    public static final Log LOG = LogFactory.getLog(LoggerHolder.class);
}
