/*
 * Pairs a titled sales section with the catalog items it lists.
 */
package app.shop

data class SalesCategory(val products:List<CatalogItem>,val title:String)
