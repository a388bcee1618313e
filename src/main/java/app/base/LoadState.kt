package app.base

/**
 * Placeholder until the shared BaseViewModel lands: the load states the screens switch on.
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
