package com.evneren.errortracker

/**
 * The app's details that go into each error log, and whether the tracker logs what it does.
 */
data class TrackerConfig(
    val packageId: String,
    val appVersion: String,
    val showLog: Boolean = false,
)
