package com.evneren.my4d.common.model

/**
 * One in-app event for AppsFlyer: its name and the values sent with it.
 */
data class AppsFlyerData(
    val eventName: String,
    val eventValues: Map<String, Any?>,
)
