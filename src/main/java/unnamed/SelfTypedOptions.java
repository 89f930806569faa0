/*
 * Final BaseOptions subclass that names itself as BaseOptions' type argument.
 */
package unnamed;

public final class SelfTypedOptions extends BaseOptions<SelfTypedOptions> {
}
