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
import app.dispatch.CallbackAdapter
import app.livedata.Relay
import io.reactivex.rxjava3.core.Observable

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
    val dob: Relay<String> = ButtonTextHelper.createRelay("")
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

    /** ResultHandler kind 0 fires it once the profile is updated. */
    val successEvent: PublishRelay<Unit> = ButtonTextHelper.createPublish()
    /** The picked birthday, handed back to the screen as its selected date. */
    val dobPickerEvent: PublishRelay<String> = ButtonTextHelper.createPublish()

    /** The user's values the fields open with, and the checks under the names the screen shows them by (see DispatchConsumer for the request). */
    val name: Observable<String> get() = userData.map { it.name.orEmpty() }
    val mobile: Observable<String> get() = userData.map { it.mobile.orEmpty().removePrefix(SessionManager.findSelectedCountry(sessionManager)?.mobileCode.orEmpty()) }
    val email: Observable<String> get() = userData.map { it.email.orEmpty() }
    val nameValidation: BehaviorRelay<ValidateModel> get() = lastNameValidation
    val mobileValidation: BehaviorRelay<ValidateModel> get() = phoneValidation
    val updateSuccess: PublishRelay<Unit> get() = successEvent
    val finishEvent: PublishRelay<Unit> get() = successEvent

    /** What the edit-profile screen hands over: the user it opened with, its texts and clicks. */
    interface Input {
        fun activityProvider(): Any?
        fun user(): Observable<User>
        fun initTrigger(): Observable<Unit>
        fun selectedDate(): Observable<String>
        fun nameText(): Observable<CharSequence>
        fun mobileText(): Observable<CharSequence>
        fun emailText(): Observable<CharSequence>
        fun dobClick(): Observable<Unit>
        fun updateButtonClick(): Observable<Unit>
        fun genderClick(): Observable<Unit>
    }

    /**
     * The user fills the fields, the first load sets the gender list, dob and country, texts and the
     * picked date go to their fields, a gender tap opens the gender picker, the picker's answer
     * comes back over the event bus, and an update click checks the fields and sends the request.
     */
    fun onCreate(input: Input) {
        observe(input.user(), DispatchConsumer(this, 1))
        observe(input.initTrigger(), GenderDataConsumer(this, 0))
        observe(input.selectedDate(), CallbackAdapter(this, 3))
        observe(input.nameText(), FirstNameConsumer(this, 1))
        observe(input.mobileText(), LastNameConsumer(this, 1))
        observe(input.emailText(), PhoneConsumer(this, 1))
        observe(dob, EmailConsumer(this, 1))
        observe(input.genderClick(), GenderDataConsumer(this, 1))
        observe(eventSubscribeManager.events, DispatchConsumer(this, 0))
        observe(input.updateButtonClick(), DispatchConsumer(this, 2))
    }
}
