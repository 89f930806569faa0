package unnamed;

/**
 * Contains static methods for parsing enum values from integers.
 */
public final class EnumValueParser {
  /**
   * Looks the value up by number. An unknown number throws a checked Exception without declaring
   * it. The message names this class and the number.
   */
  public static ads_mobile_sdk.z1 fromNumber(int number) {
    ads_mobile_sdk.z1 enumValue = (ads_mobile_sdk.z1) ads_mobile_sdk.z1.a().get(number);
    if (enumValue == null) {
      throw sneakyThrow(new Exception(ErrorThrower.concatWithIndex(number, "Invalid for value enum ", EnumValueParser.class.getName(), ": ")));
    } else {
      return enumValue;
    }
  }

  // Throws a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
