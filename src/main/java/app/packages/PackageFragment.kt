/*
 * Lists one package's provider logos. createBinding builds the layout in code, a vertical
 * LinearLayout holding a RecyclerView. onViewCreated reads the package from the arguments and
 * gives its drawable ids to the private LogoAdapter, which shows one full-width image per id.
 */
package app.packages

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.ui.binding.LinearRecyclerBinding
import com.evneren.my4d.server.response.Package

/**
 * One tab of the package detail sheet: the provider logos of the package passed as "OBJECT".
 */
class PackageFragment : BaseFragment() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val context = inflater.context
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        // The list is wrap_content in height, so it grows with its rows instead of filling the
        // root.
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // LinearRecyclerBinding holds the root and the list, so onViewCreated reaches the list
        // through binding.
        return LinearRecyclerBinding(root, list)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        // On API 33 and above the typed getParcelable is used. Older versions use the untyped call
        // with a safe cast, so a value of another type becomes null instead of throwing.
        val pkg = if (Build.VERSION.SDK_INT >= 33) {
            args?.getParcelable("OBJECT", Package::class.java)
        } else {
            @Suppress("DEPRECATION")
            args?.getParcelable<Parcelable>("OBJECT") as? Package
        }
        (binding!! as LinearRecyclerBinding).list.adapter = LogoAdapter(pkg?.providerImageDrawableIdList.orEmpty())
    }

    /** One row per provider logo drawable. */
    private class LogoAdapter(val logos: List<Int>) : RecyclerView.Adapter<LogoAdapter.Holder>() {
        class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

        /**
         * adjustViewBounds keeps each logo's aspect ratio while it fills the row's width.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(ImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            adjustViewBounds = true
        })

        /**
         * Each entry in logos is a drawable resource id.
         */
        override fun onBindViewHolder(holder: Holder, position: Int) = holder.image.setImageResource(logos[position])

        /**
         * A missing package gives an empty list and so no rows.
         */
        override fun getItemCount(): Int = logos.size
    }
}
