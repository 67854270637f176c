/*
 * Returns false when the runtime classes differ, and otherwise returns plain equality.
 */
package app.catalog.model

fun CatalogAdapterModel.isSameModelClass(other:CatalogAdapterModel):Boolean{
    return if (this::class.java!=other::class.java)
        false
    else
        this==other
}
