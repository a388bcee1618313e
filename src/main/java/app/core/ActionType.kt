package app.core

/**
 * What an [com.evneren.my4d.manager.ActionEvent] on the app-wide bus is about.
 *
 * The order matters: some handlers switch on the ordinal instead of the name
 * (HomeNavigationConsumer, ActionDispatcher kind 7, CallbackAdapter kind 15, PaymentIntentHandler,
 * BetTwoEventConsumer, module.home BetTwoActivity.onEvent). Do not reorder, insert or remove
 * constants without checking those switches.
 */
enum class ActionType {
    DEFAULT,
    SPINNER_SELECTION,
    GET_PARAM,
    APP_UP_TO_DATE,
    NAVIGATE_LOGIN,
    UI,
    UPDATE_HOME,
    WALLET_BALANCE,
    UPDATE_PROFILE,
    ADD_BANK,
    REFRESH_REFERRAL_LIST,
    SKIP_UPDATE,
    BET_ONE_PLACE_BET,
    BET_TWO_PLACE_BET,
    BET_ONE_EDIT_NUMBER,
    BET_ONE_REMOVE_NUMBER,
    SPINNER,
    SPINNER_CLICK,
    SPINNER_ITEM_SELECTED,
    BET_THREE_PLACE_BET,
    PERFORM_SPINNER,
    DELETE_LIST_ITEM,
    CANCEL_BET,
    DELETE_RECEIVING_LIST_ITEM,
    CALL_API,
    PAGE_ENABLED,
    PAGE_DISABLED,
    BO_REFRESH,
    PROMOTION_SELECTED,
    NOTIFICATION_RECEIVED,
    LOGOUT,
    SKIP_LOGOUT,
    BLOG_CATEGORY_ID,
    CHANGE_CUSTOM_ICON,
    UPDATE_APP_ICON,
}
