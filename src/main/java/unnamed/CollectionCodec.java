/*
 * Writes collections as JSON arrays and reads JSON arrays back into concrete collections. write
 * goes through the elements, writes Integer and Long values directly and sends every other element
 * to the writer that the config looks up for its class. readList turns the declared type, plus
 * whether the lexer shows token 21 first, into a concrete collection, then fills it through
 * parser.parseTypedArray.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;
import java.util.TreeSet;

public final class CollectionCodec implements FieldWriter, ValueReader {

	public static final CollectionCodec INSTANCE = new CollectionCodec();

	@Override
	public int getSerializerType() {
		return 14;
	}

	@Override
	public final void write(final JsonWriterContext serializer, final Object object, final Object fieldName, final Type fieldType, final int features) throws IOException {
		final JsonGenerator writer = serializer.writer;
		if (object == null) {
			writer.writeNullAs(SerializerFeature.WriteNullListAsEmpty);
		} else {
			// The element type is worked out only when WriteClassName is on globally or for this
			// field. Otherwise null is passed to the element writers.
			final Type elementType = writer.isEnabled(SerializerFeature.WriteClassName) || SerializerFeature.isEnabled(features, SerializerFeature.WriteClassName)
					? TypeHelper.getCollectionItemType(fieldType)
					: null;

			final Collection<?> collection = (Collection) object;
			final WriteContext context = serializer.context;
			// pushContext replaces serializer.context, and the finally block below puts the saved
			// context back even if an element writer throws.
			serializer.pushContext(context, object, fieldName, 0);

			// HashSet and its subclasses get a "Set" prefix, but only the exact TreeSet class gets
			// "TreeSet". Other collections get no prefix.
			if (writer.isEnabled(SerializerFeature.WriteClassName)) {
				if (HashSet.class.isAssignableFrom(collection.getClass())) {
					writer.append("Set");
				} else {
					final Class<?> clazz = collection.getClass();
					if (TreeSet.class == clazz) {
						writer.append("TreeSet");
					}
				}
			}

			try {
				writer.write('[');
				int count = 0;

				for (final Object item : collection) {
					// The post-increment writes a comma before every element except the first, and
					// leaves count - 1 as the element's index, which is then passed as its field
					// name.
					if (count++ != 0) {
						writer.write(',');
					}

					if (item == null) {
						writer.writeNull();
					} else {
						final Class<?> clazz = item.getClass();
						if (clazz == Integer.class) {
							writer.writeInt((Integer) item);
						} else if (clazz == Long.class) {
							final long j = (Long) item;
							writer.writeLong(j);
							// When WriteClassName is on in the writer, the value 5L is written as
							// 5L rather than 5, which marks it as a long.
							if (writer.isEnabled(SerializerFeature.WriteClassName)) {
								writer.write('L');
							}
						} else {
							final FieldWriter fieldSerializer = serializer.config.getWriter(clazz);
							// The bean path applies only when WriteClassName is in this field's
							// features, not when it is enabled only in the writer.
							if (SerializerFeature.isEnabled(features, SerializerFeature.WriteClassName) && fieldSerializer instanceof BeanWriter beanWriter) {
								beanWriter.writeBean(serializer, item, count - 1, elementType, features, false);
							} else {
								fieldSerializer.write(serializer, item, count - 1, elementType, features);
							}
						}
					}
				}

				writer.write(']');
			} finally {
				serializer.context = context;
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T readList(DefaultJSONParser parser, Type type, Object fieldName) {
		AbstractLexer lexer = parser.lexer;
		// Token 8 produces a null result without creating a collection, after moving the lexer on
		// with argument 16.
		if (lexer.token == 8) {
			lexer.nextToken(16);
			return null;
		}

		if (type == JsonArrayValue.class) {
			JsonArrayValue result = new JsonArrayValue();
			parser.parseArray(result, null);
			return (T) result;
		}

		Type itemType = Object.class;
		final Collection result;

		// With token 21 first, only set types are built. Collection and AbstractCollection map to
		// HashSet here but to ArrayList in the other branch.
		if (lexer.token == 21) {
			lexer.skipToken();
			Class<?> clazz = TypeHelper.getRawClass(type);

			// isAssignableFrom is tested on the declared class, so the first concrete class it can
			// hold wins. For example, a declared SortedSet fails the HashSet and LinkedHashSet
			// checks and gets a TreeSet.
			if (clazz == AbstractCollection.class || clazz == Collection.class) {
				result = new HashSet<>();
			} else if (clazz.isAssignableFrom(HashSet.class)) {
				result = new HashSet<>();
			} else if (clazz.isAssignableFrom(LinkedHashSet.class)) {
				result = new LinkedHashSet<>();
			} else if (clazz.isAssignableFrom(TreeSet.class)) {
				result = new TreeSet<>();
			} else if (clazz.isAssignableFrom(EnumSet.class)) {
				// Without type arguments, itemType stays Object.class.
				if (type instanceof ParameterizedType) {
					ParameterizedType parameterizedType = (ParameterizedType) type;
					itemType = parameterizedType.getActualTypeArguments()[0];
				}
				result = EnumSet.noneOf((Class<Enum>) itemType);
			} else {
				try {
					// Any other type needs an accessible no-arg constructor; if it fails, the
					// error is reported and an exception is thrown.
					result = (Set<Object>) clazz.newInstance();
				} catch (Exception e) {
					ErrorReporter.report("create instance error, class " + clazz.getName());
					throw new IllegalArgumentException("create instance error, class " + clazz.getName(), e);
				}
			}
		} else {
			Class<?> clazz = TypeHelper.getRawClass(type);

			// Here a declared List fails the three set checks and gets an ArrayList. A declared
			// Iterable gets a HashSet, because that check comes first.
			if (clazz == AbstractCollection.class || clazz == Collection.class) {
				result = new ArrayList<Object>();
			} else if (clazz.isAssignableFrom(HashSet.class)) {
				result = new HashSet<Object>();
			} else if (clazz.isAssignableFrom(LinkedHashSet.class)) {
				result = new LinkedHashSet<Object>();
			} else if (clazz.isAssignableFrom(TreeSet.class)) {
				result = new TreeSet<Object>();
			} else if (clazz.isAssignableFrom(ArrayList.class)) {
				result = new ArrayList<Object>();
			} else if (clazz.isAssignableFrom(EnumSet.class)) {
				if (type instanceof ParameterizedType) {
					ParameterizedType parameterizedType = (ParameterizedType) type;
					itemType = parameterizedType.getActualTypeArguments()[0];
				}
				result = EnumSet.noneOf((Class<Enum>) itemType);
			} else if (clazz.isAssignableFrom(Queue.class) || (TypeHelper.dequeClass != null && clazz.isAssignableFrom(TypeHelper.dequeClass))) {
				result = new LinkedList<Object>();
			} else {
				try {
					result = (Collection<Object>) clazz.newInstance();
				} catch (Exception e) {
					ErrorReporter.report("create instance error, class " + clazz.getName());
					throw new IllegalArgumentException("create instance error, class " + clazz.getName(), e);
				}
			}
		}

		// The element type always comes from the declared type, whichever branch built the result.
		final Type elementType = TypeHelper.getCollectionItemType(type);
		parser.parseTypedArray(elementType, result, fieldName);

		return (T) result;
	}
}
