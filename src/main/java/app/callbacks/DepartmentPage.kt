/*
 * Callback interface through which a page learns that its selected position changed.
 */
package app.callbacks

interface DepartmentPage {

    fun onIndexChanged(position: Int)
}
