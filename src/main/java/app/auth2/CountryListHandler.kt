/*
 * Runs one of two VerifyMobileViewModel steps on a Unit event, chosen by ord: ord 0 restores the
 * session's selected country and creates the resend countdown, and any other ord builds the
 * country-code picker model from master data.
 */
package app.auth2

import app.core.SessionManager
import app.model.SpinnerType
import com.evneren.my4d.base.SpinnerModel
import com.evneren.my4d.base.SpinnerModelListData

class CountryListHandler(val viewModel: VerifyMobileViewModel, val ord: Int) :
    io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(unit: Any) {
        unit as Unit
        when (ord) {
            0 -> {
                val selectedCountry = SessionManager.findSelectedCountry(
                    viewModel.sessionManager,
                )
                if (selectedCountry != null) {
                    viewModel.selectedCountry.accept(selectedCountry)
                }
                // A new ResendCountDownTimer is published on each call, and onCleared cancels only
                // the latest one held by resendTimer.
                viewModel.resendTimer.accept(ResendCountDownTimer(viewModel))
            }
            else -> {
                val codeList = ArrayList<SpinnerModelListData>()
                val countryList = viewModel.sessionManager.masterData?.countryList ?: arrayListOf()
                // A missing country list gives an empty picker, and a null item still adds an
                // entry with a null code and flag.
                countryList.forEach { countryListData ->
                    codeList.add(
                        SpinnerModelListData(
                            countryListData?.mobileCode,
                            countryListData?.flag,
                        ),
                    )
                }
                viewModel.spinnerModel.accept(
                    SpinnerModel(
                        2131820754,
                        SpinnerType.COUNTRY_CODE,
                        codeList,
                    ),
                )
            }
        }
    }
}
