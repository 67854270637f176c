/*
 * Kotlin no-argument function that calls ValueFactory.createAlternativeValue on the captured item
 * each time it is invoked.
 */
package factories;

import model.Item;

import kotlin.jvm.functions.Function0;

class ValueSupplierC implements Function0 {
    private final Item target;

    public ValueSupplierC(Item target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return ValueFactory.createAlternativeValue(this.target);
    }
}
