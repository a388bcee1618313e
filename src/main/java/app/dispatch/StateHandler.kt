package app.dispatch

/** The list fragment's load-state consumer (kind 0: loading, success, failure and empty views), under the name the referral list uses. */
typealias StateHandler = app.base.DialogResultConsumer
