/*
 * Kotlin no-argument function that calls ValueOwner.resolveValue on the captured owner each time
 * it is invoked.
 */
package factories;

import kotlin.jvm.functions.Function0;

class ValueSupplierD implements Function0 {
    private final ValueOwner target;

    public ValueSupplierD(ValueOwner target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return ValueOwner.resolveValue(this.target);
    }
}
