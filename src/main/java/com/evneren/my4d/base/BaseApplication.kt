package com.evneren.my4d.base

import android.app.Application
import app.account.ResponseHandler3
import app.errortracker.ErrorManager
import com.evneren.errortracker.TrackerConfig
import com.evneren.my4d.R
import com.facebook.FacebookSdk
import com.facebook.drawee.backends.pipeline.Fresco
import io.branch.referral.Branch
import org.koin.core.context.startKoin

/**
 * The app's Application: readies the image pipeline, Branch, the Facebook SDK and the error-log
 * upload, then starts Koin with the app's modules (ResponseHandler3 branch 16 is the body of startKoin).
 */
class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        Fresco.initialize(this)
        Branch.getAutoInstance(this)
        FacebookSdk.sdkInitialize(this)
        val version = packageManager.getPackageInfo(packageName, 0).versionName.orEmpty()
        ErrorManager.init(this, TrackerConfig(packageName, version), getString(R.string.error_tracker_endpoint), getString(R.string.error_tracker_credential))
        startKoin { ResponseHandler3(this@BaseApplication, 16).invoke(this) }
    }

    companion object {
        lateinit var instance: BaseApplication
    }
}
