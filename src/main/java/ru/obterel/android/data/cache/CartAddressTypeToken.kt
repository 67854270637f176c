/*
 * Gson type token for a nullable Address, which AppCache.cartAddress uses to parse stored JSON.
 */
package ru.obterel.android.data.cache

import com.google.gson.reflect.TypeToken
import app.shop.Address

internal class CartAddressTypeToken : TypeToken<Address?>()
