/*
 * Builds a message by interleaving fixed text pieces with up to four typed arguments, formatting
 * numbers in the US locale.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Locale;

public final class MessageTemplate {

  public final ArrayList<String> literals;
  public final ArrayList<Integer> argTypes;
  public final ArrayList<String> formats;

  public MessageTemplate(
      ArrayList<String> literals, ArrayList<Integer> argTypes, ArrayList<String> formats) {
    this.literals = literals;
    this.argTypes = argTypes;
    this.formats = formats;
  }

  public String format(String stringArg, long firstLongArg, int intArg, long secondLongArg) {
    StringBuilder messageBuilder = new StringBuilder();
    // literals needs one more entry than argTypes, and formats is read at the same index for types
    // 2 to 4; e.g. literals ["Took ", " ms"], argTypes [2], formats ["%d"] and firstLongArg 1500
    // give "Took 1500 ms".
    for (int i = 0; i < argTypes.size(); i++) {
      messageBuilder.append(literals.get(i));
      final int argType = argTypes.get(i);
      // 1: the string, 2: the first long, 3: the int, 4: the second long
      switch (argType) {
        case 1:
          messageBuilder.append(stringArg);
          break;
        case 2:
          messageBuilder.append(String.format(Locale.US, formats.get(i), firstLongArg));
          break;
        case 3:
          messageBuilder.append(String.format(Locale.US, formats.get(i), intArg));
          break;
        case 4:
          messageBuilder.append(String.format(Locale.US, formats.get(i), secondLongArg));
          break;
        default:
          break;
      }
    }
    // The trailing literal closes the message; with no argument types the result is just
    // literals.get(0).
    messageBuilder.append(literals.get(argTypes.size()));

    return messageBuilder.toString();
  }


}
