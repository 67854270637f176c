/*
 * Illegal-argument exception that also carries an optional Address as its detail.
 */
package app.errors

import app.shop.Address

import annotations.Marker

@Marker
class ServerException(message: String?, val detail: Address?) : IllegalArgumentException(message)
