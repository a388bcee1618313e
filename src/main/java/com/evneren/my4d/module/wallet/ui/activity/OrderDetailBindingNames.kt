/*
 * Gives the shared recycler-card binding's title text, top card, bottom card and icon the names
 * the order detail uses: order number, first and second bet script cards, and printer image.
 */
package com.evneren.my4d.module.wallet.ui.activity

import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.RecyclerCardScreenBinding
import com.google.android.material.card.MaterialCardView

/** The order detail's views as OrderDetailActivity names them. */
val RecyclerCardScreenBinding.orderNoValueTextView: TextView get() = titleText
val RecyclerCardScreenBinding.betScriptCardView: MaterialCardView get() = topCard
val RecyclerCardScreenBinding.betTwoScriptCardView: MaterialCardView get() = bottomCard
val RecyclerCardScreenBinding.printerImageView: ImageView get() = iconImage
