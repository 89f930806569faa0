/*
 * Converts between Calendar values and JSON text. writeFormatted writes either a caller-supplied
 * pattern or "unixtime". write emits either the generator's plain date form or a hand-built ISO
 * 8601 string with a zone suffix. Both deserialize paths let DateDecoder parse the token, then
 * return the result as a Calendar or an XMLGregorianCalendar. The shared instance caches a
 * DatatypeFactory after it is first created successfully.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

public final class CalendarAdapter extends AbstractDecoder implements FieldWriter, ObjectDecoder {
    /**
     * Single shared instance; deserializeFormatted fills in its datatypeFactory lazily.
     */
    public static final CalendarAdapter instance = new CalendarAdapter();
    /**
     * Null until the first XMLGregorianCalendar is decoded; a failed creation leaves it null, so
     * the next call tries again.
     */
    public DatatypeFactory datatypeFactory;

    @Override
    public final int fastMatchToken() {
        return 2;
    }

    @Override
    public final void writeFormatted(JsonGenerator jsonGenerator, Object obj, FormatContext context) {
        OutputBuffer out = jsonGenerator.out;
        String format = context.format;
        Calendar calendar = (Calendar) obj;
        if (format.equals("unixtime")) {
            out.writeInt((int) (calendar.getTimeInMillis() / 1000));
            return;
        }
        DateFormat dateFormat = new SimpleDateFormat(format);
        dateFormat.setTimeZone(jsonGenerator.timeZone);
        out.writeString(dateFormat.format(calendar.getTime()));
    }

    @Override
    public final void write(JsonGenerator jsonGenerator, Object obj, Object fieldName, Type type, int features) throws IOException {
        OutputBuffer out = jsonGenerator.out;
        if (obj == null) {
            out.writeNull();
            return;
        }
        // XMLGregorianCalendar input is converted first, so the rest of the method works on one
        // Calendar type.
        Calendar calendar = obj instanceof XMLGregorianCalendar ? ((XMLGregorianCalendar) obj).toGregorianCalendar() : (Calendar) obj;
        // Without the ISO option the calendar is written as its Date, in whatever form writeValue
        // gives dates.
        if (!out.isEnabled(WriterFeature.UseISO8601DateFormat)) {
            jsonGenerator.writeValue(calendar.getTime());
            return;
        }
        char quote = out.isEnabled(WriterFeature.UseSingleQuotes) ? '\'' : '\"';
        out.write(quote);
        // The field numbers are the Calendar constants YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY,
        // MINUTE, SECOND and MILLISECOND. MONTH is zero-based, hence the +1.
        int year = calendar.get(1);
        int month = calendar.get(2) + 1;
        int day = calendar.get(5);
        int hour = calendar.get(11);
        int minute = calendar.get(12);
        int second = calendar.get(13);
        int millis = calendar.get(14);
        // Digits are written right-aligned, ending at the given index
        char[] chars;
        // There are three layouts by precision. Nonzero millis give yyyy-MM-ddTHH:mm:ss.SSS, where
        // millis 5 fills only index 22 and reads ".005". A time of day that is wholly zero gives
        // the date alone. Anything else stops at the second.
        if (millis != 0) {
            chars = new char[]{'0', '0', '0', '0', '-', '0', '0', '-', '0', '0', 'T', '0', '0', ':', '0', '0', ':', '0', '0', '.', '0', '0', '0'};
            SystemPropertiesHolder.putDigits(chars, millis, 23);
            SystemPropertiesHolder.putDigits(chars, second, 19);
            SystemPropertiesHolder.putDigits(chars, minute, 16);
            SystemPropertiesHolder.putDigits(chars, hour, 13);
            SystemPropertiesHolder.putDigits(chars, day, 10);
            SystemPropertiesHolder.putDigits(chars, month, 7);
            SystemPropertiesHolder.putDigits(chars, year, 4);
        } else if (second == 0 && minute == 0 && hour == 0) {
            chars = new char[]{'0', '0', '0', '0', '-', '0', '0', '-', '0', '0'};
            SystemPropertiesHolder.putDigits(chars, day, 10);
            SystemPropertiesHolder.putDigits(chars, month, 7);
            SystemPropertiesHolder.putDigits(chars, year, 4);
        } else {
            chars = new char[]{'0', '0', '0', '0', '-', '0', '0', '-', '0', '0', 'T', '0', '0', ':', '0', '0', ':', '0', '0'};
            SystemPropertiesHolder.putDigits(chars, second, 19);
            SystemPropertiesHolder.putDigits(chars, minute, 16);
            SystemPropertiesHolder.putDigits(chars, hour, 13);
            SystemPropertiesHolder.putDigits(chars, day, 10);
            SystemPropertiesHolder.putDigits(chars, month, 7);
            SystemPropertiesHolder.putDigits(chars, year, 4);
        }
        out.write(chars);
        // The offset is in fractional hours. For +05:30, offset is 5.5 and offsetHours is 5,
        // giving "+05" and then ":30" from (5.5 - 5) * 60. For -03:30 the product is -30, and
        // Math.abs makes it "30".
        float offset = calendar.getTimeZone().getOffset(calendar.getTimeInMillis()) / 3600000.0f;
        int offsetHours = (int) offset;
        // The written codes are 90 'Z', 43 '+', 45 '-', 48 the padding '0' and 58 ':'. A
        // single-digit hour gets a leading zero, so the hour part is always two digits.
        if (offsetHours == 0.0d) {
            out.write(90);
        } else {
            if (offsetHours > 9) {
                out.write(43);
                out.writeInt(offsetHours);
            } else if (offsetHours > 0) {
                out.write(43);
                out.write(48);
                out.writeInt(offsetHours);
            } else if (offsetHours < -9) {
                out.write(45);
                out.writeInt(-offsetHours);
            } else if (offsetHours < 0) {
                out.write(45);
                out.write(48);
                out.writeInt(-offsetHours);
            }
            out.write(58);
            out.append(String.format("%02d", Integer.valueOf(Math.abs((int) ((offset - offsetHours) * 60.0f)))));
        }
        out.write(quote);
    }

    @Override
    public final <T> T deserialize(ParserContext parser, Type type, Object fieldName) {
        // Same as deserializeFormatted with no format and no features.
        return (T) deserializeFormatted(parser, type, fieldName, null, 0);
    }

    @Override
    public final <T> T deserializeFormatted(ParserContext parser, Type type, Object fieldName, String format, int features) {
        // DateDecoder does the token parsing. If it already returns a Calendar, that value is
        // passed through unchanged.
        Object value = DateDecoder.instance.deserializeFormatted(parser, type, fieldName, format, features);
        if (value instanceof Calendar) {
            return (T) value;
        }
        Date date = (Date) value;
        if (date == null) {
            return null;
        }
        TokenLexer lexer = parser.lexer;
        // Otherwise the Date goes into a calendar built with the lexer's time zone and locale, so
        // its fields follow the parser's settings.
        Calendar calendarInstance = Calendar.getInstance(lexer.timeZone, lexer.locale);
        calendarInstance.setTime(date);
        if (type != XMLGregorianCalendar.class) {
            return (T) calendarInstance;
        }
        // An XMLGregorianCalendar target needs a GregorianCalendar to hand to the factory.
        GregorianCalendar gregorianCalendar = (GregorianCalendar) calendarInstance;
        DatatypeFactory datatypeFactory = this.datatypeFactory;
        if (datatypeFactory == null) {
            try {
                datatypeFactory = DatatypeFactory.newInstance();
                this.datatypeFactory = datatypeFactory;
            } catch (DatatypeConfigurationException e) {
                // If the factory can't be created, the error is reported and null is returned
                // instead of throwing.
                ErrorReporter.report("Could not obtain an instance of DatatypeFactory.", e);
                return null;
            }
        }
        return (T) datatypeFactory.newXMLGregorianCalendar(gregorianCalendar);
    }
}
