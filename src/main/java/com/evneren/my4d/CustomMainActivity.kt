/*
 * Passes the engine to D1_2.u unless d exists with r0.g set, then binds a D_2 handler to a q_2
 * created for the appearance channel name.
 */
package com.evneren.my4d

import A5.D_2
import A5.m_2

import B5.c_2
import B5.h_2

import L5.q_2

import com.google.android.gms.internal.measurement.D1_2

class CustomMainActivity : m_2() {

    @JvmField
    val appearanceChannel = "com.evneren.my4d/appearance"

    companion object {
        const val NONE = 0
    }

    override fun a(flutterEngine: c_2) {
        val d = this.d
        // Copying d to a local lets the null check and the r0 read use the same value.
        if (d == null || !d.r0.g) {
            flutterEngine.let {
                D1_2.u(it)
            }
        }
        q_2(flutterEngine.c.B as h_2, appearanceChannel).b(D_2(this, 3))
    }
}
