/*
 * Three security modes, none of which carries data of its own.
 */
package app.security

enum class SecurityMode { Inherit, SecureOn, SecureOff }
