package com.evneren.errortracker

/**
 * A request the app sent and the response it got, kept per request tag for error reports.
 */
data class RequestInfo(
    val url: String,
    val method: String,
    val param: String,
    val response: String,
)
