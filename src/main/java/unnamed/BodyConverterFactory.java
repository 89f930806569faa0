/*
 * Picks converters between HTTP bodies and Java types, returning null when it has no converter for
 * a type. A request passes through when its declared type is RequestBody or a subtype. A response
 * is matched on the exact declared type: a ResponseBody is handed over unread when the streaming
 * annotation is present, and otherwise is read fully into memory and closed. Void and Kotlin Unit
 * results close the body and yield null or Unit.INSTANCE.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import kotlin.Unit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class BodyConverterFactory extends Converter.Factory {
  @Override
  public final Converter requestBodyConverter(Type type) {
    // The raw class of a parameterized type is compared, and isAssignableFrom lets subclasses of
    // RequestBody match too.
    if (RequestBody.class.isAssignableFrom(TypeUtils.getRawType(type))) {
      return RequestBodyPassThroughConverter.INSTANCE;
    }
    return null;
  }

  @Override
  public final Converter<ResponseBody, ?> responseBodyConverter(
      Type type, Annotation[] annotations, Retrofit retrofit) {
    // This is an identity check, so a declared subclass of ResponseBody does not match here and
    // falls through to null.
    if (type == ResponseBody.class) {
      // With the streaming annotation the body is returned unread, so the caller is left to read
      // and close it.
      if (TypeUtils.containsAnnotation(annotations, StreamingAnnotation.class)) {
        return ResponseBodyPassThroughConverter.INSTANCE;
      }
      return BufferedBodyConverter.INSTANCE;
    }
    if (type == Void.class) {
      return VoidConverter.INSTANCE;
    }
    // Short-circuit evaluation means Unit.class is checked only when Kotlin support was detected.
    if (TypeUtils.isKotlinSupported && type == Unit.class) {
      return UnitConverter.INSTANCE;
    }
    return null;
  }

  public static final class RequestBodyPassThroughConverter
      implements Converter<RequestBody, RequestBody> {
    public static final RequestBodyPassThroughConverter INSTANCE = new RequestBodyPassThroughConverter();

    @Override
    public final RequestBody convert(RequestBody value) {
      return value;
    }
  }

  public static final class ResponseBodyPassThroughConverter
      implements Converter<ResponseBody, ResponseBody> {
    public static final ResponseBodyPassThroughConverter INSTANCE = new ResponseBodyPassThroughConverter();

    @Override
    public final ResponseBody convert(ResponseBody value) {
      return value;
    }
  }

  public static final class BufferedBodyConverter implements Converter<ResponseBody, ResponseBody> {
    public static final BufferedBodyConverter INSTANCE = new BufferedBodyConverter();

    @Override
    public final ResponseBody convert(ResponseBody value) {
      try {
        // Copies the whole body into memory so the result stays readable after closing.
        Buffer2 buffer = new Buffer2();
        value.source().C(buffer);
        // The new body keeps the original content type and length but reads from the in-memory
        // buffer.
        return ResponseBody.create(value.contentType(), value.contentLength(), buffer);
      } finally {
        // This runs even if copying throws, so the original body is closed on every path.
        value.close();
      }
    }
  }

  public static final class VoidConverter implements Converter<ResponseBody, Void> {
    public static final VoidConverter INSTANCE = new VoidConverter();

    @Override
    public final Void convert(ResponseBody value) {
      // No content is read for a Void result; the body is closed and null is always returned.
      value.close();
      return null;
    }
  }

  public static final class UnitConverter implements Converter<ResponseBody, Unit> {
    public static final UnitConverter INSTANCE = new UnitConverter();

    @Override
    public final Unit convert(ResponseBody value) {
      // As with Void, the body is closed unread and the Kotlin Unit singleton is returned.
      value.close();
      return Unit.INSTANCE;
    }
  }

  public static final class StringConverter implements Converter<Object, String> {

    @Override
    public final String convert(Object value) {
      // This relies on the value's toString, so a null value throws NullPointerException.
      return value.toString();
    }
  }
}
