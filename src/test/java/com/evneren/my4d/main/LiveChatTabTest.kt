/*
 * Checks that the live chat tab's icon has a drawable. It then taps the tab and reads the list
 * inside the main content frame. Exactly one chat is expected, and tapping it must start an
 * ACTION_VIEW intent whose data is the live chat URL held in the server state.
 */
package com.evneren.my4d.main

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.evneren.my4d.AppRun
import com.evneren.my4d.R
import com.evneren.my4d.module.main.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The live chat tab: its slot shows an icon; the tab lists the CMS live chats, and a tap opens the chat link. */
@RunWith(RobolectricTestRunner::class)
class LiveChatTabTest {
    @After fun tearDown() = stopKoin()

    @Test
    fun liveChatTabOpensTheChat() {
        val main = AppRun.follow(AppRun.launch()) as MainActivity
        assertNotNull(main.findViewById<ImageView>(R.id.live_chat_image_view).drawable)
        AppRun.tap(main.binding.liveChatLayout)
        // The list is looked up inside fl_main_content, the frame the tab's content fills, so a
        // recycler_view elsewhere on the main screen is not picked up.
        val list: RecyclerView = main.findViewById<View>(R.id.fl_main_content).findViewById(R.id.recycler_view)
        assertEquals(1, list.adapter!!.itemCount)
        AppRun.tap(list.getChildAt(0))
        val chat = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, chat.action)
        assertEquals(AppRun.server.state.liveChatUrl, chat.dataString)
    }
}
