/*
 * Kotlin no-argument function that calls ValueFactory.createOwnValue on the captured factory each
 * time it is invoked.
 */
package factories;

import kotlin.jvm.functions.Function0;

class ValueSupplierE implements Function0 {
    private final ValueFactory target;

    public ValueSupplierE(ValueFactory target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return ValueFactory.createOwnValue(this.target);
    }
}
