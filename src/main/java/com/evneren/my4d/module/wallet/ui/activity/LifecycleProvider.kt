package com.evneren.my4d.module.wallet.ui.activity

import androidx.lifecycle.LifecycleOwner

/** The screen as the lifecycle its view model's subscriptions follow (TransferActivity). */
fun LifecycleOwner.getLifecycleProvider(): LifecycleOwner = this
