/*
 * Kotlin no-argument function that calls ValueHolder.computeValue on the captured holder each time
 * it is invoked.
 */
package factories;

import kotlin.jvm.functions.Function0;

class ValueSupplierB implements Function0 {
    private final ValueHolder target;

    public ValueSupplierB(ValueHolder target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return ValueHolder.computeValue(this.target);
    }
}
