package com.evneren.my4d.base

/**
 * One gender choice of the edit-profile picker: the value sent to the server ("m", "f") and its label's string id.
 */
data class GenderData(val value: String, val label: Int)
