package com.galrenia.bai3awshrwa.util

import androidx.recyclerview.widget.RecyclerView

/**
 * Runs loadMore once for each further page when the list is scrolled to its end, until
 * totalCount pages have been loaded.
 */
class OnScrollListener(
    private var isLoading: Boolean,
    private var isLastPage: Boolean,
    private var totalCount: Int,
    private val loadMore: () -> Unit
) : RecyclerView.OnScrollListener() {
    private var page = 1

    /**
     * Called with each answer: one that no scroll asked for starts a new query at page 1.
     */
    fun setTotalCount(pages: Int) {
        if (!isLoading) page = 1
        totalCount = pages
        isLastPage = page >= totalCount
        isLoading = false
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (isLoading || isLastPage || recyclerView.canScrollVertically(1)) return
        isLoading = true
        page += 1
        loadMore()
    }
}
