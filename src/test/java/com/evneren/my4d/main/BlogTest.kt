package com.evneren.my4d.main

import androidx.recyclerview.widget.RecyclerView
import app.callback2.ArticleDetailFragment
import app.callback2.ArticleHostFragment
import app.ui.binding.ReferralLayoutBinding
import app.ui.binding.SearchInputBinding
import com.evneren.my4d.AppRun
import com.evneren.my4d.R
import com.evneren.my4d.module.main.ui.activity.BlogActivity
import com.evneren.my4d.module.main.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Blog, from the home tab's menu: the categories as tabs, the first listing every article; a tapped article opens; a search lists the articles that match. */
@RunWith(RobolectricTestRunner::class)
class BlogTest {
    @After fun tearDown() = stopKoin()

    @Test
    fun homeMenuOpensTheBlog() {
        val main = AppRun.follow(AppRun.launch()) as MainActivity
        val menu: RecyclerView = main.findViewById(R.id.secondList)
        AppRun.tap(menu.getChildAt(4))
        val blog = AppRun.follow(main) as BlogActivity
        val shown = AppRun.texts(blog)
        assertTrue("$shown", shown.containsAll(listOf("All", "tips", "news") + AppRun.server.state.articles.map { it.title }))

        // A tapped article opens with its text.
        val page = blog.supportFragmentManager.fragments.filterIsInstance<ArticleHostFragment>().first { it.isResumed }
        AppRun.tap((page.binding as SearchInputBinding).list.getChildAt(0))
        val detail = page.childFragmentManager.fragments.filterIsInstance<ArticleDetailFragment>().single()
        val article = detail.binding as ReferralLayoutBinding
        assertEquals(AppRun.server.state.articles[0].content, article.messageText.text.toString())
        assertTrue(article.root.isShown)

        // A search lists only the articles that match it.
        val search = page.binding as SearchInputBinding
        AppRun.type(search.searchEditText, "singapore")
        AppRun.tap(search.searchIcon)
        assertEquals(1, search.list.adapter!!.itemCount)
        assertTrue(AppRun.texts(blog).contains(AppRun.server.state.articles[1].title))
    }
}
