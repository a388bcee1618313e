/*
 * Routes edit-profile stream values by kind. The spinner branch turns a position from an Intent
 * extra into a gender. The submit branch wires four field-to-validity observers once per instance,
 * checks three validation relays through ValidationUtils and, when they pass, builds an
 * UpdateProfileParam from the owner's relays. It sends that through owner.request with
 * ResultHandler kind 0, which posts UPDATE_PROFILE and fires successEvent, as one of its
 * callbacks.
 */
package app.account

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import app.api.ProfileService
import app.base.BaseViewModel
import app.base.LoadState
import app.core.ActionType
import app.functions.ValueConsumer
import app.network.ApiClient
import app.util.ValidationUtils
import com.evneren.my4d.base.GenderData
import com.evneren.my4d.base.SpinnerOutputModel
import com.evneren.my4d.manager.ActionEvent
import com.evneren.my4d.server.body.UpdateProfileParam
import com.evneren.my4d.server.response.User

// Edit profile handler: kind 0 applies a spinner selection, 1 stores the user, others validate and submit.
class DispatchConsumer(
    val owner: EditProfileViewModel,
    val kind: Int
) : ValueConsumer<Any> {
    /**
     * Set on the first submit so the four validation observers are attached only once; without it
     * every submit would add another set to the owner.
     */
    private var validationSubscribed = false

    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val actionEvent = value as ActionEvent
                // Actions other than SPINNER_SELECTION fall through and are ignored.
                when (actionEvent.action) {
                    ActionType.SPINNER_SELECTION -> {
                        val intent: Intent? = actionEvent.intent
                        val country: SpinnerOutputModel? = when {
                            intent == null -> null
                            // From API 33 the typed getParcelableExtra is used; older versions use
                            // the untyped call with a safe cast, so an extra of another type
                            // yields null and nothing is selected.
                            Build.VERSION.SDK_INT >= 33 ->
                                intent.getParcelableExtra("OBJECT", SpinnerOutputModel::class.java)
                            else -> intent.getParcelableExtra<Parcelable>("OBJECT") as? SpinnerOutputModel
                        }
                        // The spinner position indexes owner.genderList; a null position, null
                        // list or null item leaves selectedGender untouched.
                        val index: Int? = country?.position
                        if (index != null) {
                            val item: GenderData? = owner.genderList.value?.get(index)
                            item?.let {
                                owner.selectedGender.accept(
                                    it
                                )
                            }
                        }
                    }

                    else -> {}
                }
            }

            1 -> {
                val user = value as User
                owner.userData.accept(user)
            }

            else -> {

                if (!validationSubscribed) {
                    validationSubscribed = true
                    // Each field relay is mapped to a Boolean and observed by a kind-0 consumer:
                    // dob goes to FirstNameConsumer, firstName to LastNameConsumer, lastName to
                    // PhoneConsumer and phone to EmailConsumer.
                    owner.observe(
                        owner.dob.map(SelectableStringPredicate.modeOne),
                        FirstNameConsumer(
                            owner,
                            0
                        )
                    )
                    owner.observe(owner.firstName.map(NotBlankPredicate.NON_EMPTY_ALT), LastNameConsumer(owner, 0))
                    owner.observe(owner.lastName.map(TextLengthPredicate.LENGTH_TWO), PhoneConsumer(owner, 0))
                    owner.observe(
                        owner.phone.map(NonEmptyStringFilter.instance),
                        EmailConsumer(
                            owner,
                            0
                        )
                    )
                }

                // Only firstNameValidation, lastNameValidation and emailValidation are checked;
                // when validateAll returns false the submit ends here with no request.
                if (ValidationUtils.validateAll(
                        listOf(
                            owner.firstNameValidation,
                            owner.lastNameValidation,
                            owner.emailValidation
                        )
                    )
                ) {
                    val updateProfileParam = UpdateProfileParam()

                    // Values are read from the relays as they stand: name from firstName, email
                    // from phone, gender from the selected item's value.
                    updateProfileParam.dob = owner.dob.value
                    updateProfileParam.gender = owner.selectedGender.value?.value
                    updateProfileParam.name = owner.firstName.value
                    // Joins the selected country's mobileCode to the lastName relay's value with
                    // no separator; for example code 60 and 123456 give 60123456.
                    updateProfileParam.mobile = "${owner.country.value?.mobileCode}${owner.lastName.value}"
                    updateProfileParam.email = owner.phone.value
                    // Loading is shown before the request starts, and the same unique tag goes to
                    // both createService and request.
                    owner.loadState.accept(LoadState.DISPLAY_LOADING)
                    val header = BaseViewModel.createUniqueTag()

                    owner.request(
                        ApiClient.createService(
                            ProfileService::class.java,
                            header,
                            60L
                        ).updateProfile(updateProfileParam),
                        ResultHandler(owner, 0),
                        ActionResponseHandler(owner, 0),
                        true,
                        header
                    )
                }
            }
        }
    }
}
