/*
 * Serializes Java object arrays to JSON text and builds typed arrays from parsed JSON. write sends
 * each element to a per-class writer, with extra handling for nulls, references and pretty
 * printing. deserialize works out the array's component class, including generic T[] fields, and
 * parses into a JsonArray. buildArray turns that into a real array with Array.newInstance, keeping
 * self-references in place.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;

public final class ObjectArrayCodec implements FieldWriter, SecondComponentType {
   /**
    * Shared stateless instance.
    */
   public static final ObjectArrayCodec INSTANCE = new ObjectArrayCodec();

   @Override
   public final int getFastMatchToken() {
      return 14;
   }

   @Override
   public final void write(JsonWriterContext serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
      JsonGenerator out = serializer.writer;
      Object[] array = (Object[])object;
      Class<?> itemClass;
      // A null array is passed to writeNull together with WriteNullListAsEmpty, and a zero-length
      // array is written as "[]" without a context.
      if (object == null) {
         out.writeNull(SerializerFeature.WriteNullListAsEmpty);
      } else {
         int size = array.length;
         int end = size - 1;
         if (end == -1) {
            out.writeRaw("[]");
         } else {
            WriteContext context = serializer.context;
            // The caller's context is saved first and put back in the finally, so an exception
            // partway through the array still leaves the serializer's context as it was.
            serializer.setContext(context, object, fieldName, 0);
            Class<?> previousClass = null;
            FieldWriter previousWriter = null;

            try {
               out.write(91);
               if (out.isEnabled(SerializerFeature.PrettyFormat)) {
                  // Pretty mode indents one level, starts each element on a new line after a
                  // comma, and writes every element through writeElement. It then outdents before
                  // the closing bracket.
                  serializer.indent++;
                  serializer.newLine();

                  for(int i = 0; i < size; ++i) {
                     if (i != 0) {
                        out.write(44);
                        serializer.newLine();
                     }

                     serializer.writeElement(array[i], i);
                  }

                  serializer.indent--;
                  serializer.newLine();
                  out.write(93);
               } else {
                  // Compact mode loops over all elements but the last, each followed by a comma,
                  // and the last one closes the bracket. For three elements, end is 2: items 0 and
                  // 1 are written with commas, then item 2 and ']'.
                  for(int i = 0; i < end; ++i) {
                     Object item = array[i];
                     if (item == null) {
                        out.writeRaw("null,");
                     } else {
                        // An object already seen by the serializer is written as a reference
                        // instead of being serialized again.
                        if (serializer.isReferenced(item)) {
                           serializer.writeReference(item);
                        } else {
                           // reuse the writer while consecutive items share a class
                           itemClass = item.getClass();
                           if (itemClass == previousClass) {
                              previousWriter.write(serializer, item, i, (Type)null, 0);
                           } else {
                              // A new class means a fresh writer lookup. For [String, String,
                              // Integer] the lookup happens twice: once for String, reused for the
                              // second item, then again for Integer.
                              previousWriter = serializer.config.getWriter(itemClass);
                              previousWriter.write(serializer, item, i, (Type)null, 0);
                              previousClass = itemClass;
                           }
                        }

                        out.write(44);
                     }
                  }

                  // The last element goes through writeElement instead of the cached writer, and a
                  // null last element closes the array inside the same raw text.
                  Object last = array[end];
                  if (last == null) {
                     out.writeRaw("null]");
                  } else {
                     if (serializer.isReferenced(last)) {
                        serializer.writeReference(last);
                     } else {
                        serializer.writeElement(last, end);
                     }

                     out.write(93);
                  }
               }
            } finally {
               serializer.context = context;
            }
         }
      }

   }

   /**
    * Returns null for a null jsonArray. The result's length always equals the list size.
    * Afterwards the jsonArray records the built array and its component class.
    */
   public static Object buildArray(JsonParser parser, Class<?> componentClass, JsonArray jsonArray) {
      if (jsonArray == null) {
         return null;
      } else {
         ArrayList items = jsonArray.list;
         int size = items.size();
         Object result = Array.newInstance(componentClass, size);

         for(int i = 0; i < size; ++i) {
            Object value = items.get(i);
            if (value == jsonArray) {
               // self reference
               Array.set(result, i, result);
            } else if (componentClass.isArray()) {
               // Values that are not already of the array component class are treated as a nested
               // JsonArray and built recursively.
               Object element = value;
               if (!componentClass.isInstance(value)) {
                  element = buildArray(parser, componentClass, (JsonArray)value);
               }

               Array.set(result, i, element);
            } else {
               Object noElement = null;
               Object nestedElement;
               // For a nested JsonArray, entries pointing back at the outer jsonArray are replaced
               // with the result array. If any were replaced, that list's contents become the
               // element as an Object[]; otherwise the value goes through TypeConversions.cast.
               if (value instanceof JsonArray) {
                  JsonArray nestedArray = (JsonArray)value;
                  ArrayList nestedItems = nestedArray.list;
                  int nestedSize = nestedItems.size();
                  int j = 0;

                  boolean contains = false;
                  for(; j < nestedSize; ++j) {
                     if (nestedItems.get(j) == jsonArray) {
                        nestedArray.set(j, result);
                        contains = true;
                     }
                  }

                  nestedElement = noElement;
                  if (contains) {
                     nestedElement = nestedItems.toArray();
                  }
               } else {
                  nestedElement = null;
               }

               Object element;
               if (nestedElement == null) {
                  // Conversion uses the parser's config, so the same value can convert differently
                  // under other settings.
                  element = TypeConversions.cast(value, componentClass, parser.config);
               } else {
                  element = nestedElement;
               }

               Array.set(result, i, element);
            }
         }

         jsonArray.relatedArray = result;
         jsonArray.componentType = componentClass;
         return result;
      }
   }

   @Override
   public final <T> T deserialize(JsonParser parser, Type type, Object fieldName) {
      JsonLexer lexer = parser.lexer;
      int token = lexer.token;
      Type actualType = null;
      Object result;
      // Token 8 gives null; tokens 4 and 26 take the lexer's bytes value. Every other token parses
      // a JSON array.
      if (token == 8) {
         lexer.nextToken(16);
         result = null;
      } else if (token != 4 && token != 26) {
         Class componentClass;
         Type componentType;
         if (type instanceof GenericArrayType) {
            componentType = ((GenericArrayType)type).getGenericComponentType();
            // A T[] element type is resolved by matching T's name against the raw class's type
            // parameters in the parser context. For a T[] field read inside Box<String>, T matches
            // index 0 and the component class becomes String. If the match is not a Class, Object
            // is used.
            if (componentType instanceof TypeVariable) {
               TypeVariable typeVariable = (TypeVariable)componentType;
               ParameterizedType contextType = parser.context.type;
               if (contextType != null) {
                  Type rawType = contextType.getRawType();
                  if (rawType instanceof Class) {
                     TypeVariable[] typeParameters = ((Class)rawType).getTypeParameters();

                     for(int i = 0; i < typeParameters.length; ++i) {
                        if (typeParameters[i].getName().equals(typeVariable.getName())) {
                           actualType = contextType.getActualTypeArguments()[i];
                        }
                     }
                  }

                  if (actualType instanceof Class) {
                     componentClass = (Class)actualType;
                  } else {
                     componentClass = Object.class;
                  }
               } else {
                  // With no context type, the first bound is used, so T extends Number gives
                  // Number and an unbounded T gives Object.
                  componentClass = TypeConversions.getRawClass(typeVariable.getBounds()[0]);
               }
            } else {
               componentClass = TypeConversions.getRawClass(componentType);
            }
         } else {
            // A plain array class gives its own component, so String[].class gives String.
            componentClass = ((Class)type).getComponentType();
            componentType = componentClass;
         }

         JsonArray items = new JsonArray();
         parser.parseArray(componentType, items, fieldName);
         result = buildArray(parser, componentClass, items);
      } else {
         byte[] bytes = lexer.bytesValue();
         lexer.nextToken(16);
         // Empty bytes give null unless the target type is byte[], which gets the empty array.
         if (bytes.length == 0 && type != byte[].class) {
            result = null;
         } else {
            result = bytes;
         }
      }

      return (T) result;
   }
}
