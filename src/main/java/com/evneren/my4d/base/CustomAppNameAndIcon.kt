package com.evneren.my4d.base

/**
 * One app name and icon the user can choose: the name's string id and the icon's drawable id.
 */
data class CustomAppNameAndIcon(val nameRes: Int, val drawableRes: Int)
