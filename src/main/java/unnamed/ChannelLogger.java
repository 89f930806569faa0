/*
 * Sends channel log messages to the tracer's shared Java logger. Each ChannelLogLevel is mapped to
 * a java.util.logging level and written through ChannelTracer.logRecord when that level is
 * loggable. logFormatted builds the text only when it could be written and then hands it to log.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.text.MessageFormat;
import java.util.logging.Level;

public final class ChannelLogger extends LoggerBase {
    public final TimeProvider timeProvider;
    public final ChannelTracer tracer;

    /**
     * WARNING and ERROR both become FINE, INFO becomes FINER, and DEBUG or any other value becomes
     * FINEST. A logger set to FINER therefore shows INFO, WARNING and ERROR but drops DEBUG.
     */
    public static Level toJavaLevel(ChannelLogLevel level) {
        switch (level) {
            case INFO: return Level.FINER;
            case DEBUG: return Level.FINEST;
            case WARNING: return Level.FINE;
            case ERROR: return Level.FINE;
            default:
                return Level.FINEST;
        }
    }

    public ChannelLogger(ChannelTracer tracer, TimeProvider timeProvider) {
        Preconditions.checkNotNull(tracer, "tracer");
        this.tracer = tracer;
        Preconditions.checkNotNull(timeProvider, "time");
        this.timeProvider = timeProvider;
    }

    @Override
    public void log(ChannelLogLevel level, String description) {
        ChannelTracer t = this.tracer;
        TraceContext ctx = t.context;
        Level jLevel = toJavaLevel(level);
        // Writing the record depends only on the Java logger's level, and the trace checks below
        // run after it, so they cannot suppress it.
        if (ChannelTracer.logger.isLoggable(jLevel)) {
            ChannelTracer.logRecord(ctx, jLevel, description);
        }

        if (!isTraceable(level) || level == ChannelLogLevel.DEBUG) {
            return;
        }

        TraceEvent.TraceEventSeverity severity;
        switch (level) {
            case ERROR: severity = TraceEvent.TraceEventSeverity.CT_ERROR; break;
            case WARNING: severity = TraceEvent.TraceEventSeverity.CT_WARNING; break;
            default: severity = TraceEvent.TraceEventSeverity.CT_INFO; break;
        }

        long now = this.timeProvider.now();
        Long timestamp = now;

        if (description == null) {
            throw new NullPointerException("description");
        }
        if (severity == null) {
            throw new NullPointerException("severity");
        }
        if (timestamp == null) {
            throw new NullPointerException("timestampNanos");
        }
        Preconditions.checkState(true, "at least one of channelRef and subchannelRef must be null");

        new TraceEvent(description, severity, now, null);

        synchronized (t.lock) {
        }
    }

    @Override
    public void logFormatted(ChannelLogLevel level, String format, Object... args) {
        Level jLevel = toJavaLevel(level);
        // MessageFormat runs only when the message could be traced or logged. Otherwise null is
        // passed, and log writes nothing because the same isLoggable check fails there.
        log(level, !isTraceable(level) && !ChannelTracer.logger.isLoggable(jLevel) ? null : MessageFormat.format(format, args));
    }

    public final boolean isTraceable(ChannelLogLevel level) {
        if (level != ChannelLogLevel.DEBUG) {
            synchronized (tracer.lock) {
            }
        }
        return false;
    }
}
