/*
 * Shows each BidAd as a row with its title, a Glide-loaded image and a live countdown to its
 * bid_end_at time. onBindViewHolder stores a one-second CountDownTimer on the holder, and each
 * tick rewrites the holder's three number/label text pairs. Rebinding and onViewRecycled cancel
 * that timer so a row never has two timers writing into it. Taps on a row go to the BidClick
 * passed to the constructor.
 */
package com.galrenia.bai3awshrwa.adapter

import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galrenia.bai3awshrwa.R
import com.galrenia.bai3awshrwa.model.notification.BidAd
import com.galrenia.bai3awshrwa.util.Commons
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class BidsAdapter(var onClick: BidClick) : RecyclerView.Adapter<BidsAdapter.MyViewHolder>() {

    /**
     * Set from the parent in onCreateViewHolder and then used by binding and by the timer
     * callbacks.
     */
    private lateinit var context : Context

    /**
     * Rows are read straight from this list, and the adapter never calls a notify method itself,
     * so whoever changes the list must do that.
     */
    var data = ArrayList<BidAd>()

    inner class MyViewHolder (item: View) : RecyclerView.ViewHolder(item){

        var tvProductName: TextView = item.findViewById(R.id.tvProductName)
        var imgProductImage: ImageView = item.findViewById(R.id.imgProductImage)
        var timerFstLayout: LinearLayout = item.findViewById(R.id.timerFstLayout)
        var timerScndLayout: LinearLayout = item.findViewById(R.id.timerScndLayout)
        var timerThrdLayout: LinearLayout = item.findViewById(R.id.timerThrdLayout)
        var timerFstTV: TextView = item.findViewById(R.id.timerFstTV)
        var timerFstName: TextView = item.findViewById(R.id.timerFstName)
        var timerScndTV: TextView = item.findViewById(R.id.timerScndTV)
        var timerScndName: TextView = item.findViewById(R.id.timerScndName)
        var timerThrdTV: TextView = item.findViewById(R.id.timerThrdTV)
        var timerThrdName: TextView = item.findViewById(R.id.timerThrdName)
        var bidLayout: ConstraintLayout = item.findViewById(R.id.bidLayout)
        // Null until the first bind; kept so the timer can be cancelled when the holder is rebound
        // or recycled.
        var newCountDownTimer : CountDownTimer? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.bid_item, parent, false)
        context = parent.context
        return MyViewHolder(view)
    }
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.tvProductName.text = data[position].title

        Glide.with(context).load(data[position].image).
        placeholder(R.drawable.product_placeholder).into(holder.imgProductImage)

        // A recycled holder may still run the timer of its previous item
        holder.newCountDownTimer?.cancel()
        // Remaining time is measured once, at bind time, and ticks come every 1000 ms. An end time
        // already past gives zero or a negative value, and the timer then goes straight to
        // onFinish and shows zeros.
        holder.newCountDownTimer = object : CountDownTimer(getTimeDiff(data[position].bid_end_at), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Shows days/hours/minutes when at least a day is left, otherwise hours/minutes/seconds
                var hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                val days: Long
                // For 90,061,000 ms left, toHours gives 25, so days becomes 1 and hours 1. Minutes
                // are 1501 % 60 = 1 and seconds 90061 % 60 = 1, so the row reads 01 days, 01
                // hours, 01 minutes.
                if (hours >= 24) {
                    days = hours / 24
                    hours -= 24 * days
                }else days = 0
                val minutes: Long = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1)
                val seconds: Long = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1)

                if (days == 0L) {
                    holder.timerFstName.text = context.getString(R.string.hours)
                    // %02d pads to two digits, but 100 or more prints in full.
                    holder.timerFstTV.text = Commons.replaceArabicDigits(String.format("%02d", hours))
                    holder.timerScndName.text = context.getString(R.string.minutes)
                    holder.timerScndTV.text = Commons.replaceArabicDigits(String.format("%02d", minutes))
                    holder.timerThrdName.text = context.getString(R.string.seconds)
                    holder.timerThrdTV.text = Commons.replaceArabicDigits(String.format("%02d", seconds))
                } else {
                    holder.timerFstName.text = context.getString(R.string.days)
                    holder.timerFstTV.text = Commons.replaceArabicDigits(String.format("%02d", days))
                    holder.timerScndName.text = context.getString(R.string.hours)
                    holder.timerScndTV.text = Commons.replaceArabicDigits(String.format("%02d", hours))
                    holder.timerThrdName.text = context.getString(R.string.minutes)
                    holder.timerThrdTV.text = Commons.replaceArabicDigits(String.format("%02d", minutes))
                }

            }

            // Resets the labels to hours/minutes/seconds, so a row that was showing days does not
            // keep its day label.
            override fun onFinish() {
                holder.timerFstName.text = context.getString(R.string.hours)
                holder.timerFstTV.text = Commons.replaceArabicDigits(String.format("%02d", 0))
                holder.timerScndName.text = context.getString(R.string.minutes)
                holder.timerScndTV.text = Commons.replaceArabicDigits(String.format("%02d", 0))
                holder.timerThrdName.text = context.getString(R.string.seconds)
                holder.timerThrdTV.text = Commons.replaceArabicDigits(String.format("%02d", 0))
            }
        }.start()

        holder.bidLayout.setOnClickListener {
            // Uses the position captured at bind time to look up the id when the click happens.
            onClick.onBidClick(position,data[position].id)
        }
    }

    private fun getTimeDiff(bidEndAt: String): Long {
        // The string must match this pattern and is read in the device's default time zone. An end
        // time one hour after now gives 3,600,000.
        val t: Date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(bidEndAt)
        val now: Date = Calendar.getInstance().time
        return t.time - now.time
    }

    // Every row is recycled when the list leaves its window, which stops the row's countdown.
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        (recyclerView.layoutManager as? LinearLayoutManager)?.recycleChildrenOnDetach = true
    }

    override fun onViewRecycled(holder: MyViewHolder) {
        // Stops this row's countdown so its callbacks no longer write into views that will show
        // another item.
        holder.newCountDownTimer?.cancel()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Receives the adapter position and the BidAd id.
     */
    interface BidClick{
        fun onBidClick(position: Int,id : Int)
    }

}
