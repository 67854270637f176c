/*
 * Kotlin Function0 singleton whose invoke returns whatever CatalogItem.create() produces, on every
 * call.
 */
package app.config;

import kotlin.jvm.functions.Function0;

class DefaultConfigSupplier implements Function0 {
    public static final DefaultConfigSupplier INSTANCE = new DefaultConfigSupplier();

    @Override
    public Object invoke() {
        return CatalogItem.create();
    }

    public DefaultConfigSupplier() {}
}
