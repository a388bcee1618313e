package com.evneren.my4d.manager

import app.core.ActionType
import android.content.Intent
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * action falls back to ActionType.DEFAULT and intent to null when a constructor omits them.
 */
@Parcelize
class ActionEvent() : Parcelable {

    var action: ActionType = ActionType.DEFAULT
    var intent: Intent? = null

    constructor(action: ActionType) : this() {
        this.action = action
    }

    constructor(action: ActionType, intent: Intent?) : this() {
        this.action = action
        this.intent = intent
    }
}
