/*
 * Lets a Kotlin Function1 act as a java.util.function.DoubleUnaryOperator.
 */
package unnamed;

import java.util.function.DoubleUnaryOperator;

import kotlin.jvm.functions.Function1;

public final class DoubleFunctionAdapter2 implements DoubleUnaryOperator {
    public final Function1 function;

    public DoubleFunctionAdapter2(Function1 function) {
        this.function = function;
    }

    @Override
    public final double applyAsDouble(double operand) {
        // Boxes the operand as Double and casts the result to Number. A null result throws
        // NullPointerException and a non-Number result throws ClassCastException.
        return ((Number) this.function.invoke(Double.valueOf(operand))).doubleValue();
    }
}
