/*
 * Shows the live result page in a WebView. On view creation it looks up the URL stored under
 * "live_result_url" among the session's other URLs and, only when the network is available,
 * configures the WebView and loads that URL. CustomWebViewClient keeps http and https links inside
 * the WebView and hands other schemes to an external activity, while ProgressChromeClient drives
 * the progress bar.
 */
package app.dialog

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.ui.binding.WebViewBinding
import app.util.ViewUtils

class WebViewFragment : BaseFragment() {
    private var liveResultUrl: String? = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        WebViewBinding.inflate(inflater, container, false)

    override fun onDestroyView() {
        (binding!! as WebViewBinding).webView.apply {
            stopLoading()
            webChromeClient = null
            destroy()
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If no entry matches, firstOrNull yields null and liveResultUrl becomes null.
        liveResultUrl = sessionManager.getOtherUrls().firstOrNull { it?.key == "live_result_url" }?.url

        (binding!! as WebViewBinding).apply {

            // When offline, the WebView is left unconfigured and nothing is loaded.
            if (connectivityChecker.isNetworkAvailable()) {
                webView.apply {
                    settings.apply {
                        javaScriptEnabled = true
                        loadsImagesAutomatically = true
                        builtInZoomControls = true
                        displayZoomControls = false
                        domStorageEnabled = true
                        databaseEnabled = true
                    }

                    scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY
                    webChromeClient = ProgressChromeClient()
                    webViewClient = CustomWebViewClient()
                    loadUrl(liveResultUrl.orEmpty())
                }
            }
        }
    }

    inner class CustomWebViewClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Returning false lets the WebView load the URL itself; true means an activity was
            // started for it.
            var returnValue = false
            if (URLUtil.isNetworkUrl(url)) {
                returnValue = false
            } else {
                // When no activity handles the scheme, the exception is swallowed and false is
                // returned, so the WebView tries the URL itself.
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    intent.resolveActivity(requireActivity().packageManager)
                    startActivity(intent)
                    returnValue = true
                } catch (e: ActivityNotFoundException) {
                }
            }
            return returnValue
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError) {
            // Cancelling makes the WebView stop loading a page whose certificate check failed.
            handler.cancel()
        }
    }

    inner class ProgressChromeClient : WebChromeClient() {

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            (binding!! as WebViewBinding).progressBar.apply {
                // The bar shows while loading is under way: 42 keeps it visible at 42, and 100
                // hides it.
                ViewUtils.setVisible(this, newProgress < 100)
                progress = newProgress
            }
        }
    }
}
