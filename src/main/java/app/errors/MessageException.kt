package app.errors

/**
 * Base exception whose message is taken from a character sequence.
 *
 */
abstract class MessageException(cause: CharSequence?, type: String) :
    Exception(cause?.toString())
