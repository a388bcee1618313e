package com.evneren.my4d.module.wallet.ui.activity

import androidx.lifecycle.LifecycleOwner

/** The screen as the lifecycle its view model's subscriptions follow (TransferActivity). */
fun LifecycleOwner.getLifecycleProvider(): LifecycleOwner = this

/** The screen as the context its view model is bound to (DepositActivity). */
fun LifecycleOwner.screenContext(): app.util.ScreenContext = this

/** The activity as a Context (DepositActivity's layout managers). */
fun android.app.Activity.activityContext(): android.content.Context = this
