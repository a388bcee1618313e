package app.base

/**
 * The load state of a screen, which view models put on `loadingState` and the base screens show.
 */
enum class LoadState {
    DISPLAY_LOADING,
    DISPLAY_CACHE_LOADING,
    SUCCESS,
    SUCCESS_NO_ANIMATION,
    FAIL,
    FAIL_NO_ANIMATION,
    LOADING,
    EMPTY,
    NO_INTERNET,
    FINISH_LOADING,
    FINISH_DISPLAY_LOADING,
}
