package com.evneren.my4d.base

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import app.base.BaseActivity
import app.ui.binding.BaseWebViewBinding

/**
 * Shows the page of the "URL" extra, titled by the string resource of the "TITLE_ID" extra
 * (no title when it is missing), with a loading bar while a page loads. Links stay in the screen.
 */
class BaseWebViewActivity : BaseActivity() {

    private lateinit var binding: BaseWebViewBinding

    override fun showBackButton(): Boolean = true

    override fun getToolbarTitle(): String {
        val titleId = intent.getIntExtra("TITLE_ID", 0)
        return if (titleId != 0) getString(titleId) else ""
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BaseWebViewBinding.inflate(layoutInflater)
        setupBinding(binding)

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                binding.progressBar.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                binding.progressBar.visibility = View.GONE
            }
        }
        val url = intent.getStringExtra("URL")
        if (url.isNullOrEmpty()) {
            binding.progressBar.visibility = View.GONE
        } else {
            binding.webView.loadUrl(url)
        }
    }

    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }
}
