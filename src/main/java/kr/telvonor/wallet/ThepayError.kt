/*
 * An exception that carries only a message string.
 */
package kr.telvonor.wallet

public class ThepayError(message: String) : Exception(message)
