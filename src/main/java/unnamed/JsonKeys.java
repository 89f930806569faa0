package unnamed;

public final class JsonKeys {
  /** Json object keys read by the parser. */
  public static final JsonTokenReader.JsonReaderOptions KEYS =
      JsonTokenReader.JsonReaderOptions.of("nm", "mm", "hd");
}
