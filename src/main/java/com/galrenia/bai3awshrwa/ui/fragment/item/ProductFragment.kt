/*
 * Shows one ad loaded through ProductViewModel and drives its auction through BidsViewModel. Each
 * successful load stores product and calls showProduct, which rebuilds the details, the owner-only
 * controls, the bid panel and the countdown. A successful bid or close triggers another load, so
 * the screen shows the server's latest auction state. The TamezFragment dialogs get this fragment,
 * whose GoFragmentMessage methods handle an auction package choice and a special-product order.
 * Back rebuilds the screen named by the "source" argument, unless that is "Search".
 */
package com.galrenia.bai3awshrwa.ui.fragment.item

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.galrenia.bai3awshrwa.R
import com.galrenia.bai3awshrwa.adapter.BiddersAdapter
import com.galrenia.bai3awshrwa.adapter.ImageSliderAdapter
import com.galrenia.bai3awshrwa.databinding.FragmentProductBinding
import com.galrenia.bai3awshrwa.model.product.Product
import com.galrenia.bai3awshrwa.model.tamez.Package
import com.galrenia.bai3awshrwa.model.tamez.UpgradeData
import com.galrenia.bai3awshrwa.ui.fragment.group.CategoryBayFilterFragment
import com.galrenia.bai3awshrwa.ui.fragment.main.AddFragment
import com.galrenia.bai3awshrwa.ui.fragment.main.AllBidsFragment
import com.galrenia.bai3awshrwa.ui.fragment.main.CategoriesFragment
import com.galrenia.bai3awshrwa.ui.fragment.main.HomeFragment
import com.galrenia.bai3awshrwa.ui.fragment.main.NotificationFragment
import com.galrenia.bai3awshrwa.ui.fragment.main.ProfileFragment
import com.galrenia.bai3awshrwa.ui.fragment.main.openPayment
import com.galrenia.bai3awshrwa.ui.fragment.main.showError
import com.galrenia.bai3awshrwa.ui.fragment.settings.TamezFragment
import com.galrenia.bai3awshrwa.ui.viewmodel.BidsViewModel
import com.galrenia.bai3awshrwa.ui.viewmodel.ProductViewModel
import com.galrenia.bai3awshrwa.util.Commons
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * One product: its details, the owner's actions and its auction. The product id comes from the
 * "productId" preference.
 */
class ProductFragment : Fragment(), TamezFragment.GoFragmentMessage {
    val viewModel by lazy { ViewModelProvider(this)[ProductViewModel::class.java] }
    private val bidsViewModel by lazy { ViewModelProvider(this)[BidsViewModel::class.java] }
    /**
     * Read from the "productId" preference in onViewCreated, 0 when none is stored; every load,
     * bid, close and payment uses it.
     */
    var productId = 0
    /**
     * Set only by a successful load; the click handlers that read it are attached in showProduct,
     * after it is set.
     */
    lateinit var product: Product
    private lateinit var _binding: FragmentProductBinding
    private val mBinding get() = _binding
    /**
     * The running countdown, kept so each reload and onDestroyView can cancel it.
     */
    private var timer: CountDownTimer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProductBinding.inflate(inflater, container, false)
        mBinding.executePendingBindings()
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // AddFragment's edit mode reads the same preference, which is why the edit button passes
        // no id.
        productId = Commons.getSharedPreferences(requireContext()).getInt("productId", 0)

        // A failed load leaves any earlier product on screen and only calls showError.
        viewModel.dataProduct.observe(viewLifecycleOwner, {
            if (it.status && it.code == 200) {
                product = it.data
                showProduct()
            } else {
                showError(this)
            }
        })
        bidsViewModel.dataPaymentData.observe(viewLifecycleOwner, {
            // The null written below as a reset reaches this observer too and is skipped.
            if (it != null) {
                if (it.status && it.code == 200) {
                    // The opening mode is the "open" argument, 0 when absent.
                    openPayment(this, it.data, "productBiddingFragment", arguments?.getInt("open") ?: 0, productId)
                } else {
                    showError(this)
                }
                // Reset so the order is not opened again when the user comes back from paying
                bidsViewModel.dataPaymentData.value = null
            }
        })
        bidsViewModel.dataSendBid.observe(viewLifecycleOwner, {
            if (it.status && it.code == 200) {
                // Clears the typed price and reloads, so the new latest price and bidder list come
                // from the server.
                mBinding.biddingPriceTV.setText("")
                viewModel.product(productId)
            } else {
                Snackbar.make(requireView(), it.message, Snackbar.LENGTH_LONG).show()
            }
        })
        bidsViewModel.dataCloseBid.observe(viewLifecycleOwner, {
            if (it.status && it.code == 200) {
                // If the reloaded auction is no longer open, showProduct hides the bid panel.
                viewModel.product(productId)
            } else {
                showError(this)
            }
        })

        val source = arguments?.getString("source")
        // With source "Search" no callback is added, so back keeps its default handling; the
        // callback is removed along with the view.
        if (source != "Search") {
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = backTo(source)
            })
        }
        mBinding.imgBack.setOnClickListener {
            // Goes through the dispatcher, so the source callback above also handles this button.
            requireActivity().onBackPressed()
        }
        mBinding.imgDeleteProduct.setOnClickListener(DeleteProductClickListener(this))
        mBinding.imgEditProduct.setOnClickListener {
            // Edit mode (case 1) is pushed onto the back stack, so back returns to this ad.
            val fragment = AddFragment()
            val bundle = Bundle()
            bundle.putInt("case", 1)
            fragment.arguments = bundle
            requireActivity().supportFragmentManager.beginTransaction()
                .addToBackStack(null)
                .replace(R.id.interContainer, fragment).commit()
        }
        mBinding.llSpecial.setOnClickListener {
            // Both dialogs live in childFragmentManager; only the mode number and the tag differ.
            TamezFragment(this, 1, productId).show(childFragmentManager, "special")
        }
        mBinding.imgStartAuction.setOnClickListener {
            TamezFragment(this, 2, productId).show(childFragmentManager, "auction")
        }
        mBinding.imgShare.setOnClickListener {
            // ShareDynamicLinkBuilder configures the link from this fragment and the companion's
            // host and path. A built short link is offered to apps that accept plain text, and a
            // failure goes to DynamicLinkFailureListener.
            FirebaseDynamicLinks.getInstance().createDynamicLink()
                .apply(ShareDynamicLinkBuilder(this, DYNAMIC_LINK_HOST, DYNAMIC_LINK_PATH))
                .buildShortDynamicLink()
                .addOnSuccessListener {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_TEXT, it.shortLink.toString())
                    startActivity(Intent.createChooser(intent, getString(R.string.share)))
                }
                .addOnFailureListener(DynamicLinkFailureListener)
        }
        mBinding.bidBtn.setOnClickListener {
            // The price is sent as typed and the server decides whether to accept it; the
            // dataSendBid observer shows a refusal's message.
            bidsViewModel.sendBid(productId, mBinding.biddingPriceTV.text.toString())
        }
        mBinding.closeBiddingBtn.setOnClickListener {
            // A new dialog for each tap; Cancel goes to ClearAllBidsCancelListener, and only
            // Confirm closes the auction.
            val confirmation = Dialog(requireContext())
            confirmation.setContentView(R.layout.dialog_close_bidding)
            confirmation.findViewById<Button>(R.id.btnCancel)
                .setOnClickListener(ClearAllBidsCancelListener(confirmation))
            confirmation.findViewById<Button>(R.id.btnConfirm).setOnClickListener {
                confirmation.dismiss()
                bidsViewModel.closeBid(productId)
            }
            confirmation.show()
        }

        // Loads after every observer is attached, so the first result reaches them.
        viewModel.product(productId)
    }

    /** Back shows the "source" screen alone, as the bar or the main list opens it. */
    private fun backTo(source: String?) {
        val manager = requireActivity().supportFragmentManager
        // Clearing the whole back stack first leaves the rebuilt screen with nothing under it, so
        // back never returns to this ad.
        manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // Profile receives this fragment's arguments; "Categories", null and any unknown source
        // all land on CategoriesFragment.
        val screen = when (source) {
            "Profile" -> ProfileFragment().also { it.arguments = arguments }
            "Home" -> HomeFragment()
            "Bids" -> AllBidsFragment()
            "Notification" -> NotificationFragment()
            else -> CategoriesFragment()
        }
        manager.beginTransaction().replace(R.id.interContainer, screen).commit()
        // For Categories the filter list is pushed on top, so back from it returns to the
        // categories list.
        if (source == "Categories") {
            manager.beginTransaction().addToBackStack(null)
                .replace(R.id.interContainer, CategoryBayFilterFragment()).commit()
        }
    }

    /**
     * Runs after every successful load, so it sets every visibility and replaces the adapter and
     * the timer instead of adding to earlier ones.
     */
    private fun showProduct() {
        mBinding.tvTitle.text = product.title
        mBinding.tvPrice.text = product.price
        mBinding.adDateTV.text = product.date
        mBinding.tvNote.text = product.note
        // One line per field as key: value; fields {Color=Red, Size=L} give "Color: Red" and
        // "Size: L" on separate lines.
        mBinding.dummyAdFeatures.text =
            product.fields.entries.joinToString("\n") { "${it.key}: ${it.value}" }
        mBinding.tvName.text = product.owner_name
        Glide.with(this).load(product.owner_image).placeholder(R.drawable.ic_bidder)
            .into(mBinding.imgProfile)
        mBinding.imageSlider.setSliderAdapter(ImageSliderAdapter(product.images))
        mBinding.clCall.setOnClickListener {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + product.owner_phone)))
        }
        mBinding.clWhats.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + product.owner_phone)))
        }

        mBinding.adButtonsLayout.visibility = if (product.is_owner) View.VISIBLE else View.GONE

        val auction = product.auction
        // Cancel first, so a reload never leaves two timers writing the same fields.
        timer?.cancel()
        if (auction != null && auction.is_open) {
            mBinding.bidLayout.visibility = View.VISIBLE
            mBinding.latestPriceTV.text = auction.latest_price
            // A fresh adapter for each load, so bidders from an earlier load are not kept.
            val adapter = BiddersAdapter()
            adapter.isOwner = product.is_owner
            adapter.data.addAll(auction.bidders)
            mBinding.biddersRV.layoutManager = LinearLayoutManager(requireContext())
            mBinding.biddersRV.adapter = adapter
            // The owner gets the close button and no bid input; everyone else gets the reverse.
            if (product.is_owner) {
                mBinding.bidderLayout.visibility = View.GONE
                mBinding.closeBiddingBtn.visibility = View.VISIBLE
            } else {
                mBinding.bidderLayout.visibility = View.VISIBLE
                mBinding.closeBiddingBtn.visibility = View.GONE
            }
            startTimer(auction.bid_end_at)
        } else {
            // A missing or closed auction hides the whole panel; the old timer was already
            // cancelled above.
            mBinding.bidLayout.visibility = View.GONE
        }
    }

    /**
     * Counts down to the auction's end once a second, the same way BidsAdapter does.
     */
    private fun startTimer(bidEndAt: String) {
        // Parsed in the device's default time zone. left is the end minus now in ms, and a zero or
        // negative value makes the timer finish at once, showing 00 in every field.
        val end = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(bidEndAt)!!
        val left = end.time - Calendar.getInstance().time.time
        timer = object : CountDownTimer(left, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Splits the remaining time. For example, 93,784,000 ms is 26 hours, which become
                // 1 day and 2 hours; minutes are 1,563 mod 60 = 3 and seconds 93,784 mod 60 = 4,
                // shown as 01 02 03 04.
                var hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                val days = hours / 24
                hours -= 24 * days
                val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1)
                val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1)
                showTime(days, hours, minutes, seconds)
            }

            override fun onFinish() {
                showTime(0, 0, 0, 0)
            }
        }.start()
    }

    private fun showTime(days: Long, hours: Long, minutes: Long, seconds: Long) {
        // Each part is padded to two digits, so 3 becomes "03", then passed through
        // Commons.replaceArabicDigits; days above 99 print as three digits.
        mBinding.timerDaysTV.text = Commons.replaceArabicDigits(String.format("%02d", days))
        mBinding.timerHoursTV.text = Commons.replaceArabicDigits(String.format("%02d", hours))
        mBinding.timerMinsTV.text = Commons.replaceArabicDigits(String.format("%02d", minutes))
        mBinding.timerSecsTV.text = Commons.replaceArabicDigits(String.format("%02d", seconds))
    }

    /**
     * An auction package was chosen: ask for the opening value and the minimum step.
     */
    override fun onPackageChosen(data: Package) {
        // A new dialog for each package choice; the package id is converted to Int for startBid.
        val firstBid = Dialog(requireContext())
        firstBid.setContentView(R.layout.dialog_first_bid)
        val openingValue = firstBid.findViewById<EditText>(R.id.edOpeningValue)
        val minimumStep = firstBid.findViewById<EditText>(R.id.edMinimumStep)
        firstBid.findViewById<Button>(R.id.btnCancel).setOnClickListener(FirstBidCancelListener(firstBid))
        firstBid.findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            firstBid.dismiss()
            // Dismisses first, then starts the auction; blank or non-numeric inputs become 0
            // through toIntOrNull, so "" or "5a" sends 0.
            bidsViewModel.startBid(
                productId, data.id.toInt(),
                openingValue.text.toString().toIntOrNull() ?: 0,
                minimumStep.text.toString().toIntOrNull() ?: 0
            )
        }
        firstBid.show()
    }

    /**
     * The special-product order: true opens its payment, false shows the server's message.
     */
    override fun onClick(type: Boolean, upgradeData: UpgradeData) {
        if (type) {
            // The payment opens with "Profile" as its source and mode 0.
            openPayment(this, upgradeData, "Profile", 0)
        } else {
            Snackbar.make(requireView(), upgradeData.url, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the ticks from writing into the destroyed view's binding.
        timer?.cancel()
    }

    /**
     * The host and path given to ShareDynamicLinkBuilder for shared links.
     */
    companion object {
        const val DYNAMIC_LINK_HOST = "https://bai3awshrwa.page.link"
        const val DYNAMIC_LINK_PATH = "ads"
    }
}
