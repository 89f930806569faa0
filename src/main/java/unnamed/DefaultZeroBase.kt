/*
 * Subclass of MapUtils whose two constructors both pass zero to the base class.
 */
package unnamed

public class DefaultZeroBase : MapUtils {
  public constructor() : this(0)

  public constructor(initialValue: Int) : super(0) {
  }
}
