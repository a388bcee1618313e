package app.account

import android.app.Application
import app.base.BaseViewModel
import app.commission.CommissionRepository
import app.core.ActionEventBus
import app.core.SessionManager
import app.util.ButtonTextHelper
import com.evneren.my4d.base.GenderData
import com.evneren.my4d.base.SpinnerModel
import com.evneren.my4d.server.response.Country
import com.evneren.my4d.server.response.User
import com.evneren.my4d.util.ValidateModel

/* ========== ViewModel Construction ========== */
class EditProfileViewModel(
    application: Application, val repository: CommissionRepository,
    val sessionManager: SessionManager, val eventSubscribeManager: ActionEventBus
) : BaseViewModel(application) {
    /* ========== Constants ========== */
    override val screenName = "edit_profile"

    /**
     * userData, country, the validation holders, selectedGender and genderList are created without
     * a value. dob, firstName, lastName and phone are created with an empty-string default.
     */
    val userData: R6.a_2<User> = ButtonTextHelper.create()
    val dob: R6.a_2<String> = ButtonTextHelper.createDefault("")
    val firstName: R6.a_2<String> = ButtonTextHelper.createDefault("")
    val lastName: R6.a_2<String> = ButtonTextHelper.createDefault("")
    val phone: R6.a_2<String> = ButtonTextHelper.createDefault("")
    val country: R6.a_2<Country> = ButtonTextHelper.create()
    val firstNameValidation: R6.a_2<ValidateModel> = ButtonTextHelper.create()
    val lastNameValidation: R6.a_2<ValidateModel> = ButtonTextHelper.create()
    val phoneValidation: R6.a_2<ValidateModel> = ButtonTextHelper.create()
    val emailValidation: R6.a_2<ValidateModel> = ButtonTextHelper.create()
    val selectedGender: R6.a_2<GenderData> = ButtonTextHelper.create()
    val genderList: R6.a_2<ArrayList<GenderData>> = ButtonTextHelper.create()
    /**
     * dobDisplay and genderSpinner are built with createPublish, unlike the fields above.
     * EmailConsumer writes dobDisplay and GenderDataConsumer writes genderSpinner.
     */
    val dobDisplay: R6.b_2<String> = ButtonTextHelper.createPublish()
    val genderSpinner: R6.b_2<SpinnerModel> = ButtonTextHelper.createPublish()
}
