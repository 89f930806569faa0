/*
 * Single-method function from an InputT to a ReturnT.
 */
package unnamed;

public interface Transformer2<InputT, ReturnT> {
    ReturnT apply(InputT inputt);
}
