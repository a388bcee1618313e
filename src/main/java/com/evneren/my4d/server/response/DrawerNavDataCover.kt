/*
 * Wraps the object under the drawer_nav_list JSON key and is null when that key is absent.
 */
package com.evneren.my4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class DrawerNavDataCover(

    @SerializedName("drawer_nav_list")
    val drawerNavList: DrawerNavList?,

    ) : Parcelable
