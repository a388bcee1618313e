package request

/** The success and failure branches of the wallet requests: ResponseHandler3 (10 add bank, 12 withdrawal error). */
typealias RequestCallback = app.account.ResponseHandler3
