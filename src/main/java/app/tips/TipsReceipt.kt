/*
 * Holds a tips receipt's status, an optional error and an optional receipt URL.
 */
package app.tips

data class TipsReceipt(val status: String, val error: String?, val receiptUrl: String?)
