package com.evneren.errortracker

/**
 * One error report as stored on the device and uploaded to the error log (`log.php`).
 */
data class ErrorLog(
    val packageId: String?,
    val appVersion: String?,
    val apiUrl: String?,
    val apiMethod: String?,
    val apiParam: String?,
    val errorCode: String?,
    val errorMessage: String?,
    val errorResponse: String?,
    val screenName: String?,
    val platform: String?,
    val osVersion: String?,
    val deviceModel: String?,
    val timestamp: String?,
)
