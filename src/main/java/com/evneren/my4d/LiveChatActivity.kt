/*
 * Shows a ChatWindowView from the activity_livechat layout, configured with the launching intent's
 * "id" and "name" extras. It then attaches an E_2 listener, calls d() and makes the view visible.
 */
package com.evneren.my4d

import A5.E_2

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.livechatinc.inappchat.ChatWindowView

import e5.a_2
import e5.e_2

import j.j_2

class LiveChatActivity : j_2() {

    lateinit var licenseId: String
    lateinit var name: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_livechat)
        val agrs: Intent? = intent
        if (agrs != null) {
            // Both fields must be assigned here before config reads them; a missing extra becomes
            // the string "null" through toString.
            licenseId= agrs.getStringExtra("id").toString()
            name= agrs.getStringExtra("name").toString()
        }

        val windowView = findViewById<ChatWindowView>(R.id.chat_window_view)

        // prepare the chat window parameters
        val config = a_2()
        config.a = licenseId
        config.b = name

        windowView.setUpWindow(config)

        windowView.setUpListener(E_2(this, 15, windowView))
        windowView.d()
        windowView.setVisibility(View.VISIBLE)
        // e_2 is posted to the view's queue only when B is non-null at this moment.
        if (windowView.B != null){
            windowView.post(e_2(windowView, 1))
        }
    }

}
