package app.main

import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.CardGridItemBinding

/** The wallet card's balance text and its show/hide icon, as DashboardFragment names them. */
val CardGridItemBinding.text6: TextView get() = labelText
val CardGridItemBinding.balanceVisibilityImageView: ImageView get() = iconTwo
