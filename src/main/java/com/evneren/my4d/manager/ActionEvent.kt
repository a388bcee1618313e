/*
 * Parcelable event that pairs an ActionType, DEFAULT unless given, with an optional Intent, and
 * both fields stay mutable.
 */
package com.evneren.my4d.manager

import app.core.ActionType
import android.content.Intent
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ActionEvent @JvmOverloads constructor(
    var action: ActionType = ActionType.DEFAULT,
    var intent: Intent? = null
) : Parcelable
