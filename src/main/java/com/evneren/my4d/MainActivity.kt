/*
 * Repeats the conditional D1_2.u call, then binds b_2 handlers with indices 1 to 3 to three
 * channel names. b_2 index 0 receives results from resultLauncher.
 */
package com.evneren.my4d

import A5.m_2

import B5.c_2
import B5.h_2

import I1.b_2

import L5.q_2

import androidx.fragment.app.K

import com.google.android.gms.internal.measurement.D1_2

class MainActivity : m_2() {

    @JvmField
    val appearanceChannel = "com.evneren.my4d/appearance"
    @JvmField
    val liveChatChannel = "com.evneren.my4d/livechat"
    @JvmField
    val versionUpdateChannel = "com.evneren.my4d/versionUpdate"

    /**
     * AndroidX requires registering before the activity starts, which a field initializer
     * guarantees.
     */
    @JvmField
    val resultLauncher =
        registerForActivityResult(K(2), b_2(this, 0))

    companion object {
        const val NONE = 0
    }

    override fun a(flutterEngine: c_2) {
        val d = this.d
        if (d == null || !d.r0.g) {
            flutterEngine.let {
                D1_2.u(it)
            }
        }

        q_2(flutterEngine.c.B as h_2, appearanceChannel).b(b_2(this, 1));
        q_2(flutterEngine.c.B as h_2, liveChatChannel).b(b_2(this, 2));
        q_2(flutterEngine.c.B as h_2, versionUpdateChannel).b(b_2(this, 3));
    }
}
