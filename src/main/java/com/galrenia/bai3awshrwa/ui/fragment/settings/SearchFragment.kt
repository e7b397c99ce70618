/*
 * Lists search results for one category in a three-column grid. A tap on the search icon sends the
 * typed text and the category from the arguments to ProductViewModel.search, and the dataSearch
 * observer replaces the adapter's rows with the answer. A tapped result opens ProductFragment with
 * source "Search" on the back stack; a tapped banner opens its URL through an ACTION_VIEW intent.
 */
package com.galrenia.bai3awshrwa.ui.fragment.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrenia.bai3awshrwa.R
import com.galrenia.bai3awshrwa.adapter.ProfileProductAdapter
import com.galrenia.bai3awshrwa.ui.fragment.main.openProduct
import com.galrenia.bai3awshrwa.ui.fragment.main.showError
import com.galrenia.bai3awshrwa.ui.viewmodel.ProductViewModel

/**
 * Searches the ads of the category given as argument "id" (0 = all).
 */
class SearchFragment : Fragment(), ProfileProductAdapter.ProductClick {
    /**
     * Created on first use, in onViewCreated, and scoped to this fragment, so it outlives view
     * recreation while the fragment stays on the back stack.
     */
    private val viewModel by lazy { ViewModelProvider(this)[ProductViewModel::class.java] }
    val adapter = ProfileProductAdapter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both missing arguments and a missing "id" key give 0.
        val catId = arguments?.getInt("id", 0) ?: 0
        val query = view.findViewById<EditText>(R.id.edSearch)
        val noResults = view.findViewById<TextView>(R.id.tvNoResults)
        val list = view.findViewById<RecyclerView>(R.id.rcList)
        list.layoutManager = GridLayoutManager(requireContext(), 3)
        list.adapter = adapter
        view.findViewById<ImageView>(R.id.imgSearch).setOnClickListener {
            viewModel.search(catId, query.text.toString())
        }
        // Tied to viewLifecycleOwner, so answers stop while the view is gone, and a recreated view
        // is handed the last answer again.
        viewModel.dataSearch.observe(viewLifecycleOwner, Observer {
            if (it.status && it.code == 200) {
                // Each answer replaces the rows instead of appending, so a second search shows
                // only its own results.
                adapter.data.clear()
                adapter.data.addAll(it.data.data)
                adapter.notifyDataSetChanged()
                // The message shows only for an empty successful answer; a failure leaves the
                // earlier rows and this visibility unchanged.
                noResults.visibility = if (it.data.data.isEmpty()) View.VISIBLE else View.GONE
            } else {
                showError(this)
            }
        })
    }

    override fun onClick(position: Int, id: Int) {
        // On the back stack, so back returns to this fragment.
        openProduct(this, id, "Search", true)
    }

    override fun onBannerClick(position: Int, url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
