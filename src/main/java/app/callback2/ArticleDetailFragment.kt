/*
 * Reads the article from its arguments and shows it in a shared title, message and button layout;
 * the binding comes from createBinding and is filled once in onViewCreated, with the content
 * passed through fromHtml.
 */
package app.callback2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import app.ui.binding.ReferralLayoutBinding
import com.evneren.my4d.server.response.Article
import util.fromHtml

/**
 * One blog article, read from the "OBJECT" argument: its title and its text. The button closes it.
 */
class ArticleDetailFragment : BaseDialogFragment() {

    /**
     * This is a getter, so each access reads the Parcelable from the arguments again; it is null
     * without "OBJECT", and requireArguments throws if no arguments were set.
     */
    @Suppress("DEPRECATION")
    private val article: Article? get() = requireArguments().getParcelable("OBJECT")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        ReferralLayoutBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as ReferralLayoutBinding).apply {
            titleText.text = article?.title
            // Missing content becomes an empty string before conversion, so the message is blank
            // instead of failing.
            messageText.text = article?.content.orEmpty().fromHtml()
            positiveButton.setOnClickListener { dismissAllowingStateLoss() }
        }
    }
}
