package model

/**
 * The look of a bet option box. Screens switch on the ordinal: 0 filled, 1 outlined, 2 disabled.
 */
enum class SelectionState {
    SELECTED,
    UNSELECTED,
    DISABLED
}
