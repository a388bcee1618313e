package app.errors

/**
 * Base failure whose message is taken from a character sequence.
 *
 */
abstract class MessageFailure(cause: CharSequence?, type: String) :
    Exception(cause?.toString())
