package app.dispatch

import app.account.CustomAppNameViewModel
import app.account.PackageRankViewModel
import app.account.ReferralUserDetailViewModel

/**
 * The first load lists the four names and icons (DispatchCallback 6); a tap selects its row
 * (ResultConsumer 5); the bus's UPDATE_APP_ICON saves the selection (ActionDispatcher 4).
 */
fun CustomAppNameViewModel.onCreate(input: CustomAppNameViewModel.Input) {
    subscribe(input.initTrigger(), DispatchCallback(this, 6))
    subscribe(input.itemClick(), ResultConsumer(this, 5))
    subscribe(eventSubscribeManager.events, ActionDispatcher(this, 4))
}

/**
 * The rank name (ResultHandler2 5) and package info (UiEventConsumer 6) are kept; once the sheet is
 * ready, the packages of the matching rank are built (ActionDispatcher 6).
 */
fun PackageRankViewModel.setupInput(input: PackageRankViewModel.Input) {
    subscribe(input.title(), ResultHandler2(this, 5))
    subscribe(input.cover(), UiEventConsumer(this, 6))
    subscribe(input.eventUnit(), ActionDispatcher(this, 6))
}

/**
 * The user is kept (ResultHandler 6); rename sends its id as detailMessage (DispatchCallback 8),
 * transfer as detailDialog (CallbackAdapter 6).
 */
fun ReferralUserDetailViewModel.inputs(input: ReferralUserDetailViewModel.UiInput) {
    subscribe(input.userDetail(), ResultHandler(this, 6))
    subscribe(input.renameClick(), DispatchCallback(this, 8))
    subscribe(input.transferClick(), CallbackAdapter(this, 6))
}
