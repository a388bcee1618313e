/*
 * Sets up and opens the edit-profile gender choice, chosen by type. Kind 0 runs on the first load:
 * it publishes a two-entry gender list, copies the user's dob and matching gender, and sets the
 * country. Any other kind turns that list into spinner entries.
 */
package app.account

import app.core.SessionManager
import app.model.SpinnerType
import com.evneren.my4d.base.GenderData
import com.evneren.my4d.base.SpinnerModel
import com.evneren.my4d.base.SpinnerModelListData

class GenderDataConsumer(val viewModel: EditProfileViewModel, val type: Int) : io.reactivex.rxjava3.functions.Consumer<Unit> {

    override fun accept(value: Unit) {
        when (type) {
            0 -> {
                val list = ArrayList<GenderData>()
                list.add(GenderData("m", 2131820884))
                list.add(GenderData("f", 2131820798))
                // The list is published first because the lookups below read it back through
                // genderList.value.
                viewModel.genderList.accept(list)
                viewModel.userData.value?.dob?.let { viewModel.dob.accept(it) }
                // Only m and f match; any other value, including a missing user or gender, selects
                // the first entry.
                when (viewModel.userData.value?.gender) {
                    "m" -> viewModel.genderList.value?.get(0)?.let { viewModel.selectedGender.accept(it) }
                    "f" -> viewModel.genderList.value?.get(1)?.let { viewModel.selectedGender.accept(it) }
                    else -> viewModel.genderList.value?.get(0)?.let { viewModel.selectedGender.accept(it) }
                }
                SessionManager.findSelectedCountry(viewModel.sessionManager)?.let { viewModel.country.accept(it) }
            }
            else -> {
                val list = ArrayList<SpinnerModelListData>()
                for (data in viewModel.genderList.value ?: ArrayList()) {
                    // A null label gives an entry without text, and an unset list gives an empty
                    // spinner.
                    list.add(SpinnerModelListData(data?.label?.let { viewModel.getApplication<android.app.Application>().getString(it) }))
                }
                viewModel.genderSpinner.accept(SpinnerModel(2131820810, SpinnerType.GENDER, list))
            }
        }
    }
}
