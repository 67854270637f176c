/*
 * Kotlin no-argument function that calls ValueFactory.createValue on the captured item each time
 * it is invoked.
 */
package factories;

import model.Item;

import kotlin.jvm.functions.Function0;

class ValueSupplierA implements Function0 {
    private final Item target;

    public ValueSupplierA(Item target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return ValueFactory.createValue(this.target);
    }
}
