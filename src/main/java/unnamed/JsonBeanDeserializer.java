/*
 * Builds a DeserializableBean from a JSON object by instantiating beanClass and reading the
 * parser's lexer one key at a time. Each key may be double-quoted, or single-quoted or unquoted
 * when those features are enabled. For each key the bean supplies the value type, and the parser
 * parses the value and records it as context. A type key can hand the rest of the object to
 * another deserializer. Input that is not an object is parsed as an array and accepted only as a
 * single JsonObjectValue.
 */
package unnamed;

import com.alibaba.fastjson.JSONException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

/**
 * Fills a bean from a JSON object one key at a time. bean.apply(key, value) stores each value.
 */
public final class JsonBeanDeserializer implements Deserializer {

	public final Class<DeserializableBean> beanClass;

	public JsonBeanDeserializer(Class<DeserializableBean> cls) {
		this.beanClass = cls;
	}

	@Override
	public final int getFastMatchToken() {
		// 12 is the token this deserializer requires at the start, the same value deserialize
		// checks before reporting "expect {".
		return 12;
	}

	@Override
	public final <T> T deserialize(JsonParser defaultJSONParser, Type type, Object fieldName) {
		DeserializableBean bean;
		try {
			// beanClass needs an accessible no-argument constructor, and any failure is reported
			// and yields null rather than an exception.
			bean = beanClass.newInstance();
		} catch (Exception exception) {
			ErrorReporter.report("craete instance error");
			return null;
		}
		ParserConfig config = defaultJSONParser.config;
		SymbolTable symbolTable = defaultJSONParser.symbolTable;
		JsonLexer lexer = defaultJSONParser.lexer;
		int token = lexer.token;
		if (token != 12) {
			String message = "syntax error, expect {, actual ".concat(JsonToken.name(token));
			String fullMessage = (fieldName instanceof String ? Strings.appendValue(fieldName, message.concat(", fieldName ")) : message)
					.concat(", ").concat(lexer.info());
			// As a fallback, an array holding exactly one JsonObjectValue returns that element
			// itself instead of a bean; any other shape reports the syntax message and returns
			// null.
			JsonArrayList array = new JsonArrayList();
			defaultJSONParser.parseArray(array, fieldName);
			ArrayList items = array.items;
			if (items.size() == 1) {
				Object item = items.get(0);
				if (item instanceof JsonObjectValue) {
					return (T) item;
				}
			}
			ErrorReporter.report(fullMessage);
			return null;
		}
		ParseContext context = defaultJSONParser.context;
		try {
			// fieldIndex counts the fields read, and from the second field on the context is reset
			// before each value is parsed.
			int fieldIndex = 0;
			while (true) {
				lexer.skipWhitespace();
				char ch = lexer.ch;
				// With AllowArbitraryCommas, runs of commas before a key are skipped, so {,,"a":1}
				// reads like {"a":1}.
				if (lexer.isEnabled(Feature.AllowArbitraryCommas.mask)) {
					for (; ch == ','; ch = lexer.ch) {
						lexer.next();
						lexer.skipWhitespace();
					}
				}
				String key;
				if (ch == '"') {
					key = lexer.scanSymbol(symbolTable, '"');
					lexer.skipWhitespace();
					if (lexer.ch != ':') {
						throw new JSONException("expect ':' at " + lexer.pos);
					}
				} else {
					// A closing brace where a key is expected ends the object, so {} returns a
					// fresh bean with no apply calls.
					if (ch == '}') {
						lexer.next();
						lexer.sp = 0;
						lexer.nextTokenExpect(16);
						return (T) bean;
					}
					if (ch == '\'') {
						if (!lexer.isEnabled(Feature.AllowSingleQuotes.mask)) {
							throw new JSONException("syntax error");
						}
						key = lexer.scanSymbol(symbolTable, '\'');
						lexer.skipWhitespace();
						if (lexer.ch != ':') {
							throw new JSONException("expect ':' at " + lexer.pos);
						}
					} else {
						// Any other first character is read as an unquoted name, which is allowed
						// only when that feature is on.
						if (!lexer.isEnabled(Feature.AllowUnQuotedFieldNames.mask)) {
							throw new JSONException("syntax error");
						}
						key = lexer.scanSymbolUnquoted(symbolTable);
						lexer.skipWhitespace();
						char separator = lexer.ch;
						if (separator != ':') {
							throw new JSONException("expect ':' at " + lexer.pos + ", actual " + separator);
						}
					}
				}
				// Consumes the colon and following whitespace so that the value comes next.
				lexer.next();
				lexer.skipWhitespace();
				lexer.sp = 0;
				// Symbols are interned, so the type key can be compared by reference
				if (key == JsonDefaults.typeKey && !lexer.isEnabled(Feature.DisableSpecialKeyDetect.mask)) {
					Class<Map> mapClass = Map.class;
					// The value of the type key is read as a double-quoted symbol and resolved
					// through checkAutoType. A type that is not a Map takes over the rest of the
					// object and the bean is discarded, while a Map type goes on filling this
					// bean.
					Class typeClass = config.checkAutoType(lexer.scanSymbol(symbolTable, '"'), lexer.features, null);
					if (!mapClass.isAssignableFrom(typeClass)) {
						Deserializer deserializer = config.getDeserializer(typeClass);
						lexer.nextTokenExpect(16);
						defaultJSONParser.resolveStatus = 2;
						// The context is popped before the hand-off only if one exists and
						// fieldName is not an Integer.
						if (context != null && !(fieldName instanceof Integer)) {
							defaultJSONParser.popContext();
						}
						return (T) deserializer.deserialize(defaultJSONParser, typeClass, fieldName);
					}
					lexer.nextTokenExpect(16);
					if (lexer.token == 13) {
						lexer.nextTokenExpect(16);
						return (T) bean;
					}
				} else {
					lexer.nextToken();
					if (fieldIndex != 0) {
						defaultJSONParser.setContext(context);
					}
					Type valueType = bean.getType(key);
					Object value;
					// A token of 8 becomes a null value without calling parseValue, and apply
					// still receives it.
					if (lexer.token == 8) {
						lexer.nextToken();
						value = null;
					} else {
						value = defaultJSONParser.parseValue(valueType, key);
					}
					bean.apply(key, value);
					defaultJSONParser.addContext(context, value, key);
					defaultJSONParser.setContext(context);
					int nextToken = lexer.token;
					// Tokens 20 and 15 end the bean and are left for the caller, while 13 is
					// consumed before returning.
					if (nextToken == 20 || nextToken == 15) {
						return (T) bean;
					}
					if (nextToken == 13) {
						lexer.nextToken();
						return (T) bean;
					}
				}
				fieldIndex++;
			}
		} finally {
			// Runs on every exit, including exceptions and the type hand-off, so the caller's
			// context is restored.
			defaultJSONParser.setContext(context);
		}
	}
}
