package request

/** The add-bank failure branch: ApiResponseCallback 11. */
typealias ResponseCallback = app.account.ApiResponseCallback
