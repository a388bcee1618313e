package com.evneren.my4d.module.bet.ui.activity

import app.ui.binding.MainScreenBinding

// The RV/Box/iBox option views as CyraDexActivity names them (a tap on each turns that option on);
// the cyradex consumers name the same views otherwise (cyradex.CyraDexScreenNames).

val MainScreenBinding.rvCardView get() = card1
val MainScreenBinding.rvTextView get() = label12
val MainScreenBinding.boxCardView get() = card2
val MainScreenBinding.boxTextView get() = label13
val MainScreenBinding.iBoxCardView get() = card3
val MainScreenBinding.iBoxTextView get() = label16
