package app.base

import android.view.Menu
import com.evneren.my4d.R

/**
 * Animates the screen's menu icons while a load runs: each item with an icon shows a spinning
 * progress bar in its place, and gets its icon back when the load ends.
 */
fun Menu.animateRefreshIcon(isLoading: Boolean) {
    for (index in 0 until size()) {
        val item = getItem(index)
        if (item.icon == null) continue
        if (isLoading) item.setActionView(R.layout.menu_refresh_progress) else item.actionView = null
    }
}
