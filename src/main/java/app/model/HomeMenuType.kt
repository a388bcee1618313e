package app.model

/** What a home menu entry opens. */
enum class HomeMenuType {
    RESULT,
    LIVE_RESULT,
    REFERRAL,
    PROMOTION,
    BLOG,
    PRIZE_STRUCTURE,
    BET,
    HOT_RANDOM,
    HISTORY,
}
