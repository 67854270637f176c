/*
 * Describes one payment option; the nested enums turn API strings into typed gateway and
 * pay-method values.
 */
package app.shop

data class PaymentType(
    val payType: PayMethod,
    val title: String,
    val merchant: String?,
    val gateway: String?,
    val disabled: Boolean,
) {
    enum class Gateway(val apiGateway: String) {
        quasaVia("cloud");

        companion object {
            /**
             * Returns null when no gateway matches, including for a null input.
             */
            fun fromApiGateway(s: String?): Gateway? = values().find { it.apiGateway == s }
        }
    }

    enum class PayMethod(val apiName: String, val parentName: String) {
        CASH("cash", "cash"),
        CASHLESS("cashless", "cashless"),
        ONLINE("online", "online"),
        /**
         * GPAY and SBERPAY share the parentName "online" with ONLINE.
         */
        GPAY("google_pay", "online"),
        SBERPAY("sber", "online"),
        SBP("qr", "qr"),
        KASPI_QR("kaspi_qr", "kaspi_qr"),
        UNDEFINED("", "");

        companion object {
            fun fromApiName(s: String?): PayMethod {
                // Unknown or null names fall back to UNDEFINED; for example "qr" gives SBP.
                return values().find { it.apiName == s } ?: UNDEFINED
            }

            /**
             * Only CASH, CASHLESS and UNDEFINED are offline; SBP and KASPI_QR count as online.
             */
            fun PayMethod.isOnlineType(): Boolean {
                return when (this) {
                    CASH, CASHLESS, UNDEFINED -> false
                    else -> true
                }
            }
        }
    }
}
