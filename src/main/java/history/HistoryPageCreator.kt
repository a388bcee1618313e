package history

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.main.HistoryFragment
import com.evneren.my4d.server.response.HistoryMasterDataCover

/**
 * The page of one history tab (HistoryActivity's pager), made when the pager first shows it: a
 * HistoryFragment listing [data]'s type, handed over as "STRING". [kind] is the caller's page kind.
 */
class HistoryPageCreator(private val data: HistoryMasterDataCover, private val kind: Int) : () -> Fragment {
    override fun invoke(): Fragment = HistoryFragment().apply {
        arguments = Bundle().apply { putString("STRING", data.type) }
    }
}
