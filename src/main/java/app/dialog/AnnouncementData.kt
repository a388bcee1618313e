package app.dialog

import com.evneren.my4d.module.home.model.HomeMenuModel

/** The home menu entries the home tab's menu list shows (HomeViewModel.menuItems). */
typealias AnnouncementData = HomeMenuModel
