/*
 * Kotlin no-argument function that defers ValueFactory.createIndexedValue, using the captured list
 * and index, until it is invoked.
 */
package factories;

import model.ItemList;

import kotlin.jvm.functions.Function0;

class IndexedValueSupplier implements Function0 {
    private final ItemList target;
    private final int index;

    public IndexedValueSupplier(ItemList target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public Object invoke() {
        return ValueFactory.createIndexedValue(this.target, this.index);
    }
}
