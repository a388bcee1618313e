package app.model

/** The main screen's tabs, in the order the tab bar shows them; sent by name as the "OPEN_TYPE" extra. */
enum class OpenType {
    HOME,
    LOGIN,
    WALLET,
    PROFILE,
    LIVECHAT,
    LIVE_RESULT,
}
