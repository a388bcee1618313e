package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Field errors of a failed request: each key is the request key it is about (see the body
 * classes) and holds that field's messages. Every list is null when the field has no error.
 */
@Parcelize
data class GeneralError(
    @SerializedName("general") val general: ArrayList<String>?,
    @SerializedName("product_id") val productId: ArrayList<String>?,
    @SerializedName("provider") val provider: ArrayList<String>?,
    @SerializedName("name") val name: ArrayList<String>?,
    @SerializedName("mobile") val mobile: ArrayList<String>?,
    @SerializedName("password") val password: ArrayList<String>?,
    @SerializedName("password_confirmation", alternate = ["new_password_confirmation"]) val confirmPassword: ArrayList<String>?,
    @SerializedName("current_password") val currentPassword: ArrayList<String>?,
    @SerializedName("dob") val dob: ArrayList<String>?,
    @SerializedName("ref_code") val refCode: ArrayList<String>?,
    @SerializedName("otp") val otp: ArrayList<String>?,
    @SerializedName("user_id") val userId: ArrayList<String>?,
    @SerializedName("bank_name") val bankId: ArrayList<String>?,
    @SerializedName("bank_acc_no") val bankAccountNo: ArrayList<String>?,
    @SerializedName("bank_holder_name") val bankHolderName: ArrayList<String>?,
    @SerializedName("amount") val amount: ArrayList<String>?,
    @SerializedName("receipt") val receipt: ArrayList<String>?
) : Parcelable
