/*
 * Holds two retry timing values, retryAfter and retrySeconds, for an SMS send.
 */
package app.shop

data class SendSms(val retryAfter:Int,val retrySeconds:Int)
