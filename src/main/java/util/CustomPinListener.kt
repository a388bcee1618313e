package util

/** A listener that CustomPinView accepts; the view keeps none and calls none. */
interface CustomPinListener
