package com.evneren.my4d.module.main.model

import androidx.fragment.app.Fragment

/**
 * One bottom tab of the main screen: its icon and text colours, whether it is the current tab,
 * and the fragment it shows.
 */
data class MainMenuModel(val tabIcon: Int, val tabText: Int, val checked: Boolean, val fragment: Fragment? = null) {
    val iconColor: Int get() = tabIcon
    val textColor: Int get() = tabText
    val isSelected: Boolean get() = checked
    val showDivider: Boolean get() = checked
    val showIndicator: Boolean get() = checked
}
