/*
 * Runs an online payment inside a WebView and acts on the result when the gateway redirects to the
 * marketplace callback path. onViewCreated reads the payment id, start URL and destination from
 * the arguments, then loads the URL. A callback posts status "1" or "0" through
 * PostUpgradeViewModel and observes dataPaymentStatus. On a successful 200 reply the saved app
 * language is restored, then the fragment opens the profile, reopens a product auction, or pops
 * back. The host activity has to be InterActivity, because requireActivity() is cast to it.
 */
package com.galrenia.bai3awshrwa.ui.fragment.settings

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.Gson
import com.galrenia.bai3awshrwa.R
import com.galrenia.bai3awshrwa.databinding.FragmentOnlinePaymentBinding
import com.galrenia.bai3awshrwa.ui.activity.InterActivity
import com.galrenia.bai3awshrwa.ui.fragment.item.ProductFragment
import com.galrenia.bai3awshrwa.ui.fragment.main.ProfileFragment
import com.galrenia.bai3awshrwa.ui.viewmodel.PostUpgradeViewModel
import com.galrenia.bai3awshrwa.util.Commons
import java.util.Locale

class OnlinePaymentFragment : Fragment() {

    private val viewModel: PostUpgradeViewModel by lazy {
        ViewModelProvider(this)[PostUpgradeViewModel::class.java]
    }

    var paymentID = ""
    var paymentURL = ""
    var destination = ""
    /**
     * Holds the "ar" default until onViewCreated replaces it with the stored "lang" preference.
     */
    var appLanguage = "ar"
    private lateinit var mBinding: FragmentOnlinePaymentBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        mBinding = FragmentOnlinePaymentBinding.inflate(inflater, container, false)
        mBinding.executePendingBindings()

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        appLanguage = "${Commons.getSharedPreferences(requireContext()).getString("lang", "ar")}"

        // String templates turn a missing argument into the literal text "null" rather than an
        // empty string.
        paymentID = "${arguments?.getString("paymentID")}"
        paymentURL = "${arguments?.getString("paymentURL")}"
        destination = "${arguments?.getString("destination")}"

        // The locale is restored before popping, so the screen underneath is shown in the user's
        // saved language.
        mBinding.toolbar.setNavigationOnClickListener {
            setLocale(Locale(appLanguage))
            (requireActivity() as InterActivity).fixLocale()
            requireActivity().supportFragmentManager.popBackStack()
        }

        // JavaScript is enabled so the gateway page can run its scripts.
        mBinding.webView.settings.javaScriptEnabled = true

        mBinding.webView.webViewClient = object : WebViewClient() {

            // Returning true after loading the URL here keeps every redirect inside this WebView.
            // A callback URL is reported and then still loaded.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

                // The payment gateway reports the result by redirecting to the callback URL
                if (isCallbackUrl("$url", "/api/callback/")) {
                    if (isCallbackUrl("$url", "/api/callback/success")) {
                        successContinuation()
                    } else {
                        failureContinuation()
                    }
                }

                view?.loadUrl("$url")
                return true
            }
        }

        mBinding.webView.loadUrl(paymentURL)
    }

    /**
     * Scheme and host are compared without regard to case, and the path must start with the
     * prefix. An http URL fails, and so does a null path, which is treated as an empty string.
     */
    private fun isCallbackUrl(url: String, pathPrefix: String): Boolean {
        val uri = Uri.parse(url)
        return uri.scheme.equals("https", ignoreCase = true) &&
                uri.host.equals("marketplace.example", ignoreCase = true) &&
                (uri.path ?: "").startsWith(pathPrefix)
    }

    private fun successContinuation() {

        viewModel.setPaymentStatus(paymentID, "1")
        // The block runs each time dataPaymentStatus emits while this view's lifecycle is active.
        viewModel.dataPaymentStatus.observe(viewLifecycleOwner) {
            Log.v("onlinePaymentStatus", Gson().toJson(it))
            if (it.status && it.code == 200) {

                setLocale(Locale(appLanguage))
                (requireActivity() as InterActivity).fixLocale()
                Toast.makeText(requireContext(), getString(R.string.paid_successfully), Toast.LENGTH_LONG).show()

                // The destination argument picks the next screen. An unrecognised value only pops
                // the back stack.
                if (destination == "Profile") {

                    // Bundle.getInt returns 0 when "open" is absent.
                    val openTab = arguments!!.getInt("open")
                    val fragmentProfile = ProfileFragment()
                    val bundle = Bundle()
                    bundle.putInt("open", openTab)
                    fragmentProfile.arguments = bundle
                    requireActivity().supportFragmentManager.beginTransaction()
                        .replace(R.id.interContainer, fragmentProfile).commit()

                } else if (destination == "productBiddingFragment") {

                    val openTab = arguments!!.getInt("open")
                    // The productID argument arrives as a string and has to hold digits for toInt
                    // to succeed.
                    val productId = "${arguments?.getString("productID")}".toInt()
                    startAuction(productId)
                    // These are two separate editor commits, and each is applied asynchronously.
                    Commons.getSharedEditor(requireContext()).putInt("open", 10).apply()
                    Commons.getSharedEditor(requireContext()).putInt("productId", productId).apply()

                    val fragmentProduct = ProductFragment()
                    val bundle = Bundle()
                    bundle.putString("source", "Profile")
                    bundle.putInt("open", openTab)
                    fragmentProduct.arguments = bundle
                    requireActivity().supportFragmentManager.beginTransaction()
                        .replace(R.id.interContainer, fragmentProduct).commit()

                } else {
                    requireActivity().supportFragmentManager.popBackStack()
                }

            } else {
                // When the reply is not a successful 200, the server's message is shown and the
                // WebView stays open.
                Snackbar.make(requireView(), it.message, Snackbar.LENGTH_LONG).show()
            }
        }
    }

    private fun failureContinuation() {

        // On failure the fragment only pops back after a confirmed reply, and shows no toast.
        viewModel.setPaymentStatus(paymentID, "0")
        viewModel.dataPaymentStatus.observe(viewLifecycleOwner) {
            if (it.status && it.code == 200) {

                setLocale(Locale(appLanguage))
                (requireActivity() as InterActivity).fixLocale()
                requireActivity().supportFragmentManager.popBackStack()

            } else {
                Snackbar.make(requireView(), it.message, Snackbar.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Changes the JVM default locale and the fragment context's resource configuration. If the
     * fragment has no context, only Locale.setDefault takes effect.
     */
    fun setLocale(locale: Locale) {
        var context: Context? = this.context
        val resources: Resources? = context?.resources
        val configuration: Configuration? = resources?.configuration
        Locale.setDefault(locale)
        configuration?.setLocale(locale)
        // On API 25 and later, the final update applies to the resources of the configuration
        // context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            this.context?.applicationContext?.createConfigurationContext(configuration!!)
            context = this.context?.createConfigurationContext(configuration!!)
        }
        context?.resources?.updateConfiguration(configuration, resources?.displayMetrics)
    }

    /**
     * With productId 42, the data under Ads/42/Bids is removed and Ads/42/Info/isOpen is set to
     * true. Neither database write is awaited.
     */
    private fun startAuction(productId: Int) {

        val firebaseDB: FirebaseDatabase = FirebaseDatabase.getInstance()
        val productDbRef:DatabaseReference = firebaseDB.getReference("Ads/$productId/")

        productDbRef.child("Bids").removeValue()
        productDbRef.child("Info/isOpen").setValue(true)
    }
}
