/*
 * Wraps a caller-supplied message in a MalformedInputException whose input length is zero.
 */
package app.error

import java.nio.charset.MalformedInputException

public class MessageException(override val message: String) : MalformedInputException(0)
