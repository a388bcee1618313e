package app.account

import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import android.app.Application
import app.base.BaseViewModel
import app.repository.CommissionRepository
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
    val userData: BehaviorRelay<User> = ButtonTextHelper.create()
    val dob: BehaviorRelay<String> = ButtonTextHelper.createDefault("")
    val firstName: BehaviorRelay<String> = ButtonTextHelper.createDefault("")
    val lastName: BehaviorRelay<String> = ButtonTextHelper.createDefault("")
    val phone: BehaviorRelay<String> = ButtonTextHelper.createDefault("")
    val country: BehaviorRelay<Country> = ButtonTextHelper.create()
    val firstNameValidation: BehaviorRelay<ValidateModel> = ButtonTextHelper.create()
    val lastNameValidation: BehaviorRelay<ValidateModel> = ButtonTextHelper.create()
    val phoneValidation: BehaviorRelay<ValidateModel> = ButtonTextHelper.create()
    val emailValidation: BehaviorRelay<ValidateModel> = ButtonTextHelper.create()
    val selectedGender: BehaviorRelay<GenderData> = ButtonTextHelper.create()
    val genderList: BehaviorRelay<ArrayList<GenderData>> = ButtonTextHelper.create()
    /**
     * dobDisplay and genderSpinner are built with createPublish, unlike the fields above.
     * EmailConsumer writes dobDisplay and GenderDataConsumer writes genderSpinner.
     */
    val dobDisplay: PublishRelay<String> = ButtonTextHelper.createPublish()
    val genderSpinner: PublishRelay<SpinnerModel> = ButtonTextHelper.createPublish()
}
