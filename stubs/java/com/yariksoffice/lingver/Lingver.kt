// Stand-in for the Lingver library (not served by any registry): keeps the chosen language and applies it as the app locale.
package com.yariksoffice.lingver

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import java.util.Locale

class Lingver private constructor(private val application: Application) {
    private var language: String? = null

    @Suppress("DEPRECATION")
    fun setLocale(context: Context, language: String) {
        // Kept only in memory here; the library also saves the language in preferences, so it
        // survives a restart.
        this.language = language
        val locale = Locale(language)
        Locale.setDefault(locale)
        for (res in listOf(context.resources, application.resources).distinct()) {
            val config = Configuration(res.configuration).apply { setLocale(locale) }
            res.updateConfiguration(config, res.displayMetrics)
        }
    }

    companion object {
        private var instance: Lingver? = null

        @JvmStatic
        fun init(application: Application): Lingver =
            Lingver(application).also { instance = it }

        @JvmStatic
        fun getInstance(): Lingver =
            instance ?: throw IllegalStateException("Lingver.init(application) has not been called")
    }
}
