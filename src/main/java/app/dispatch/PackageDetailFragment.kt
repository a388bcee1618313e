/*
 * Shows package details in a cancelable bottom sheet with pager tabs. The title and cover come
 * from the fragment arguments in onCreate and are kept in relays. In onViewCreated those relays,
 * colorS and eventUnit become the view model's input. The sheet then observes packageTabs and
 * fires eventUnit. The page change callback relay is read on teardown to unregister it from the
 * pager.
 */
package app.dispatch

import com.jakewharton.rxrelay3.BehaviorRelay
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.account.PackageRankViewModel
import app.base.BaseBottomSheetFragment
import app.ui.binding.TabsBinding
import app.util.SubjectFactory
import app.util.createEventSubject
import com.evneren.my4d.server.response.GetPackageInfoCover
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Creates package detail ui. */
class PackageDetailFragment : BaseBottomSheetFragment() {

    private val viewModel by viewModel<PackageRankViewModel>()
    /**
     * Both relays are filled only from arguments in onCreate and are read by the view model
     * through its title and cover inputs.
     */
    private val titleSubject: BehaviorRelay<String> = SubjectFactory.emptyBehavior()
    private val coverSubject: BehaviorRelay<GetPackageInfoCover> = SubjectFactory.emptyBehavior()
    /** Fired once the view model's inputs and outputs are bound. */
    private val eventUnit = createEventSubject<Unit>()

    // Hold the listener as a member variable
    val pageChangeCallback: BehaviorRelay<ViewPager2.OnPageChangeCallback> = SubjectFactory.emptyBehavior()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return TabsBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retrieve the data from the arguments
        arguments?.let { args ->
            args.getString("STRING")?.let {
                titleSubject.accept(it)
            }

            // API 33 and later use the typed lookup. Older versions cast safely, so an object of
            // another type gives null and leaves coverSubject empty.
            val cover = if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable("OBJECT", GetPackageInfoCover::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>("OBJECT") as? GetPackageInfoCover
            }
            cover?.let {
                coverSubject.accept(it)
            }
        }
    }

    override fun onDestroyView() {
        // Unregistering needs the binding after super.onDestroyView; a null binding or any other
        // failure is swallowed by the catch below.
        val _pageListener = pageChangeCallback
        super.onDestroyView()

        try {
            if (_pageListener.value != null) {
                (binding!! as TabsBinding).pager.unregisterOnPageChangeCallback(_pageListener.value!!)
            }
        } catch (_: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        bindViewModel(viewModel)

        viewModel.setupInput(object : PackageRankViewModel.Input {
            override fun colorS() = this@PackageDetailFragment.colorS

            override fun eventUnit() = this@PackageDetailFragment.eventUnit

            override fun title() = titleSubject

            override fun cover() = coverSubject
        })

        val tabsBinding = binding!! as TabsBinding
        // Tab results go to ResultDispatcher kind 1, which receives the tabs binding.
        observe(viewModel.packageTabs, ResultDispatcher(1, this, tabsBinding))

        // Fired last, so the trigger reaches the view model only after its input is set and
        // packageTabs is observed.
        eventUnit.accept(Unit)
    }
}
