package com.evneren.my4d.common.model

/** A referred user as app.dispatch.ResultHandler2 kind 0 lists them: a row of the referral users list. */
typealias Referral = com.evneren.my4d.server.response.UserList
