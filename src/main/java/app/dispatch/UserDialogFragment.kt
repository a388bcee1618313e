/*
 * Shows a dialog for one referred user, a UserList passed under the "OBJECT" argument, backed by
 * ReferralUserDetailViewModel. onCreate reads that user and pushes it into userRelay.
 * onViewCreated gives the view model userRelay and the throttled rename and transfer clicks, then
 * observes the name label, detail, message, dialog and navigation streams. The user is pushed in
 * onCreate, before userRelay is handed over in onViewCreated, so the relay must keep that value
 * until the view model subscribes.
 */
package app.dispatch

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import app.account.ReferralUserDetailViewModel
import app.base.BaseDialogFragment
import app.ui.binding.TwoActionBarBinding
import app.ui.binding.firstTextView
import app.ui.binding.renameButton
import app.ui.binding.transferButton
import app.util.createSubject
import util.throttleClick
import com.evneren.my4d.R
import com.evneren.my4d.server.response.UserList
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserDialogFragment :  BaseDialogFragment() {

    private val viewModel: ReferralUserDetailViewModel by viewModel()

    /**
     * Nothing is pushed here when the argument is missing or is not a UserList, so userDetail then
     * carries no user from this fragment.
     */
    private val userRelay = createSubject<UserList>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because DialogFragment applies it when it creates the
        // dialog, which happens later.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.StatementDialogTheme)
        if (arguments != null) {
            // From API 33 (TIRAMISU) the typed getParcelable overload checks the class. Older
            // versions use the untyped call with a safe cast, which yields null instead of
            // throwing on a wrong type.
            val parcelObject = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    requireArguments().getParcelable("OBJECT", UserList::class.java)
                }
                else -> {
                    requireArguments().getParcelable<Parcelable>("OBJECT") as? UserList
                }
            }
            parcelObject?.let {
                userRelay.accept(it)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return TwoActionBarBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel(viewModel)
        // The cast relies on createBinding returning TwoActionBarBinding, and the !! fails if no
        // binding exists yet.
        val binding = binding!! as TwoActionBarBinding
        val input = object : ReferralUserDetailViewModel.UiInput {
            override fun lifecycle() = lifecycleOwner()

            override fun userDetail() = userRelay

            // Both buttons use throttleClick with the same 500L argument.
            override fun renameClick() = binding.renameButton.throttleClick(500L)

            override fun transferClick() = binding.transferButton.throttleClick(500L)
        }
        viewModel.inputs(input)

        val binding2 = binding!! as TwoActionBarBinding
        observe(viewModel.uiState.updateUsername) {
            binding2.firstTextView.text = it
        }
        // The user's last deposit and turnover fill the other labels (DispatchCallback 3).
        observe(viewModel.userDetail, DispatchCallback(binding2, 3))

        // Rename opens the name dialog (CallbackAdapter 1), transfer the transfer screen (ResultHandler 2).
        observe(viewModel.detailMessage, CallbackAdapter(this, 1))
        observe(viewModel.detailDialog, ResultHandler(this, 2))
        val uiEvent = viewModel.uiEvent
        // Both navigation events carry an intent that is started directly from this fragment.
        observe(uiEvent.openRename) {
            startActivity(it)
        }
        observe(uiEvent.openTransfer) {
            startActivity(it)
        }
    }

}
