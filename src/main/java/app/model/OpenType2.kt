package app.model

/** What opened a wallet screen (withdraw, history); sent by name as the "OPEN_TYPE" extra. */
enum class OpenType2 {
    PROFILE,
    WITHDRAW_ORDER,
    HISTORY_ORDER,
    USER_TRANSFER_ORDER,
}
