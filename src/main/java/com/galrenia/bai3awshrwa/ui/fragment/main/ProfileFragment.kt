/*
 * Shows a profile header and that profile's ads, both filled from ProfileViewModel's dataProfile
 * after onViewCreated requests them with profile(). The "open" argument picks whose profile is
 * loaded and whether the llSpecial entry is wired up. That entry opens TamezFragment as a child
 * dialog with this fragment as its callback. TamezFragment's reply arrives in onClick(type,
 * upgradeData), which either goes to payment or shows the returned url in a snackbar.
 */
package com.galrenia.bai3awshrwa.ui.fragment.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.galrenia.bai3awshrwa.R
import com.galrenia.bai3awshrwa.adapter.ProfileProductAdapter
import com.galrenia.bai3awshrwa.databinding.FragmentProfileBinding
import com.galrenia.bai3awshrwa.model.tamez.Package
import com.galrenia.bai3awshrwa.model.tamez.UpgradeData
import com.galrenia.bai3awshrwa.ui.fragment.settings.TamezFragment
import com.galrenia.bai3awshrwa.ui.viewmodel.ProfileViewModel

/**
 * open 0 shows the signed-in user's own profile, open 1 the seller given by "sellerId".
 */
class ProfileFragment : Fragment(), ProfileProductAdapter.ProductClick, TamezFragment.GoFragmentMessage {

    private val viewModel by lazy {
        ViewModelProvider(this)[ProfileViewModel::class.java]
    }
    /**
     * Set in onCreateView; reading mBinding before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: FragmentProfileBinding
    private val mBinding get() = _binding
    val adapter = ProfileProductAdapter(this)
    private var open = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        mBinding.executePendingBindings()
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments or a missing key give 0. A value such as 2 neither reveals llSpecial
        // here nor passes a seller id, so profile(null) is requested.
        open = arguments?.getInt("open", 0) ?: 0
        if (open == 0) {
            mBinding.llSpecial.visibility = View.VISIBLE
            mBinding.llSpecial.setOnClickListener {
                TamezFragment(this, 0, 0).show(childFragmentManager, "TamezFragment")
            }
        }

        mBinding.rcMyAds.adapter = adapter
        val manager = GridLayoutManager(requireContext(), 3)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // The adapter's view type doubles as the span count out of 3, so a type of 3 fills a
            // whole row and a type of 1 takes one cell.
            override fun getSpanSize(position: Int): Int = adapter.getItemViewType(position)
        }
        mBinding.rcMyAds.layoutManager = manager

        viewModel.dataProfile.observe(viewLifecycleOwner, Observer {
            if (it.status && it.code == 200) {
                mBinding.textView6.text = it.data.name
                Glide.with(this).load(it.data.image).placeholder(R.drawable.ic_bidder)
                    .into(mBinding.imgProfile)
                mBinding.tvAbout.text = it.data.about
                mBinding.tvAdsNo.text = it.data.ads_count.toString()
                mBinding.tvViewsNo.text = it.data.views_count.toString()
                mBinding.tvFavouriteNo.text = it.data.favourites_count.toString()
                adapter.data.clear()
                adapter.data.addAll(it.data.ads)
                adapter.notifyDataSetChanged()
                // Both branches set both views, so a later response with ads brings the grid back
                // after an empty one hid it.
                if (it.data.ads.isEmpty()) {
                    mBinding.rcMyAds.visibility = View.GONE
                    mBinding.tvNoAds.visibility = View.VISIBLE
                } else {
                    mBinding.rcMyAds.visibility = View.VISIBLE
                    mBinding.tvNoAds.visibility = View.GONE
                }
            } else {
                showError(this)
            }
        })
        // open can only be 1 when arguments exist, so the !! holds here; a missing sellerId reads
        // as 0.
        viewModel.profile(if (open == 1) arguments!!.getInt("sellerId") else null)
    }

    override fun onClick(position: Int, id: Int) {
        openProduct(this, id, "Profile")
    }

    override fun onBannerClick(position: Int, url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Only the auction packages (type 2) report a chosen package; the store sheet does not.
     */
    override fun onPackageChosen(data: Package) {
    }

    override fun onClick(type: Boolean, upgradeData: UpgradeData) {
        if (type) {
            // A true type leads to payment, and the current open value is passed along with the
            // "Profile" tag.
            openPayment(this, upgradeData, "Profile", open)
        } else {
            Snackbar.make(requireView(), upgradeData.url, Snackbar.LENGTH_LONG).show()
        }
    }
}
