package com.evneren.my4d.module.home.model

import app.model.HomeMenuType

/** A home menu entry: its title and icon resources and what it opens. */
data class HomeMenuModel(val titleRes: Int, val iconRes: Int, val menuType: HomeMenuType)
