package com.evneren.errortracker

/**
 * What went wrong in one call, before the app and device details are added to make an [ErrorLog].
 */
data class ErrorModel(
    val apiUrl: String,
    val apiMethod: String,
    val apiParam: String,
    val errorCode: String?,
    val errorMessage: String?,
    val errorResponse: String,
    val screenName: String?,
)
