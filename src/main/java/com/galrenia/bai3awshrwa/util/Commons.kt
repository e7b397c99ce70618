package com.galrenia.bai3awshrwa.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.galrenia.bai3awshrwa.ui.activity.StartActivity

object Commons {
    private const val PREFERENCES = "bai3awshrwa"

    fun getSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    fun getSharedEditor(context: Context): SharedPreferences.Editor = getSharedPreferences(context).edit()

    /**
     * Arabic-Indic digits (٠ to ٩) become 0 to 9; everything else is kept.
     */
    fun replaceArabicDigits(text: String): String =
        text.map { if (it in '\u0660'..'\u0669') '0' + (it - '\u0660') else it }.joinToString("")

    /**
     * Forgets the token and opens the login screen (open = 1) in place of the activity.
     */
    fun logout(context: Context, activity: Activity) {
        getSharedEditor(context).remove("userToken").apply()
        val intent = Intent(context, StartActivity::class.java)
        intent.putExtra("open", 1)
        activity.startActivity(intent)
        activity.finish()
    }
}
