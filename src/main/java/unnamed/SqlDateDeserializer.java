/*
 * Converts parsed JSON values into java.sql.Timestamp or java.sql.Date. Two shared instances
 * differ only in useTimestamp. Both modes accept Date, number and string inputs; a string is tried
 * in order as a date pattern, then with the parser's DateFormat, then as epoch milliseconds.
 */
package unnamed;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

public final class SqlDateDeserializer extends DateDeserializerBase {
   public static final SqlDateDeserializer dateCodec;
   public static final SqlDateDeserializer timestampCodec;
   /**
    * Set only in the static block; true picks the Timestamp branch of cast.
    */
   public boolean useTimestamp;

   static {
      SqlDateDeserializer codec = new SqlDateDeserializer();
      codec.useTimestamp = false;
      dateCodec = codec;
      codec = new SqlDateDeserializer();
      codec.useTimestamp = true;
      timestampCodec = codec;
   }

   @Override
   public final int getFastMatchToken() {
      return 2;
   }

   @Override
   public final Object cast(JsonParser parser, Type type, Object value) {
      // null and empty strings give null in both modes. A Date keeps its epoch millis, and a
      // number is taken as epoch millis, so 1500 gives 1.5 s after the epoch. Any other type is
      // reported and yields null.
      if (this.useTimestamp) {
         if (value == null) {
            return null;
         }

         if (value instanceof java.util.Date) {
            return new Timestamp(((java.util.Date)value).getTime());
         }

         if (value instanceof BigDecimal) {
            return new Timestamp(TypeConversions.longValue((BigDecimal)value));
         }

         if (value instanceof Number) {
            return new Timestamp(((Number)value).longValue());
         }

         if (!(value instanceof String)) {
            ErrorReporter.report("parse error");
            return null;
         }

         String text = (String)value;
         if (text.length() == 0) {
            return null;
         }

         JsonLexer lexer = new JsonLexer(text);
         long timeInMillis;

         parsedMillis: {
            Timestamp timestamp;
            try {
               // "yyyy-MM-dd HH:mm:ss." followed by fractional seconds
               if (text.length() > 19 && text.charAt(4) == '-' && text.charAt(7) == '-' && text.charAt(10) == ' ' && text.charAt(13) == ':' && text.charAt(16) == ':' && text.charAt(19) == '.') {
                  String pattern = parser.dateFormatPattern;
                  if (pattern.length() != text.length() && pattern == JsonDefaults.defaultDateFormat) {
                     return Timestamp.valueOf(text);
                  }
               }

               // The false argument here and true in the date branch are the only difference
               // between the two modes' ISO scans.
               if (lexer.scanIsoDate(false)) {
                  timeInMillis = lexer.calendar.getTimeInMillis();
                  break parsedMillis;
               }

               // If DateFormat parsing fails, the text is read as a plain long. Text that is not a
               // number makes Long.parseLong throw NumberFormatException to the caller.
               DateFormat format = parser.getDateFormat();

               try {
                  Date date = format.parse(text);
                  timestamp = new Timestamp(date.getTime());
               } catch (ParseException e) {
                  timeInMillis = Long.parseLong(text);
                  break parsedMillis;
               }
            } finally {
               // The lexer is closed on every path, including the early valueOf return and
               // exceptions.
               lexer.close();
            }

            return timestamp;
         }

         return new Timestamp(timeInMillis);
      } else if (value == null) {
         return null;
      } else if (value instanceof java.util.Date) {
         return new java.sql.Date(((java.util.Date)value).getTime());
      } else if (value instanceof BigDecimal) {
         return new java.sql.Date(TypeConversions.longValue((BigDecimal)value));
      } else if (value instanceof Number) {
         return new java.sql.Date(((Number)value).longValue());
      } else if (!(value instanceof String)) {
         ErrorReporter.report(HmacParametersParser.concat(value, "parse error : "));
         return null;
      } else {
         String text = (String)value;
         if (text.length() == 0) {
            return null;
         }

         JsonLexer lexer = new JsonLexer(text);
         long timeInMillis;

         parsedMillis: {
            java.sql.Date sqlDate;
            try {
               if (lexer.scanIsoDate(true)) {
                  timeInMillis = lexer.calendar.getTimeInMillis();
                  break parsedMillis;
               }

               DateFormat format = parser.getDateFormat();

               try {
                  Date date = format.parse(text);
                  sqlDate = new java.sql.Date(date.getTime());
               } catch (ParseException e) {
                  timeInMillis = Long.parseLong(text);
                  break parsedMillis;
               }
            } finally {
               lexer.close();
            }

            return sqlDate;
         }

         return new java.sql.Date(timeInMillis);
      }
   }
}
