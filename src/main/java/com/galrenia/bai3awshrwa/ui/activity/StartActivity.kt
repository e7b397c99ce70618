/*
 * Launch screen that applies the saved language and then fills startContainer with either the
 * splash or the login fragment, chosen by the intent's "open" extra.
 */
package com.galrenia.bai3awshrwa.ui.activity

import android.content.Context
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.galrenia.bai3awshrwa.R
import com.galrenia.bai3awshrwa.ui.fragment.auth.LoginFragment
import com.galrenia.bai3awshrwa.ui.fragment.splash.SplashFragment
import com.galrenia.bai3awshrwa.util.Commons
import com.yariksoffice.lingver.Lingver

import java.util.Locale

class StartActivity : AppCompatActivity() {

    /**
     * Set from the "lang" preference in attachBaseContext before onCreate runs, with Arabic as the
     * default.
     */
    var languageCode = "ar"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start)
        val lang = Commons.getSharedPreferences(this).getString("lang", "ar").toString()
        Lingver.getInstance().setLocale(this, lang)
        if (intent != null) {
            Log.v("OpenWhat", intent.getIntExtra("open",0).toString())
            // An absent extra reads as 0, so a plain launch shows the splash; any other value, for
            // example open=1, goes straight to login.
            if(intent.getIntExtra("open",0) == 0){
                supportFragmentManager.beginTransaction().replace(R.id.startContainer,
                    SplashFragment()).commit()
            }else{
                supportFragmentManager.beginTransaction().replace(R.id.startContainer,
                    LoginFragment()).commit()
            }

        }else{
            supportFragmentManager.beginTransaction().replace(R.id.startContainer,
                SplashFragment()).commit()
        }

    }


    /**
     * Wraps the base context in one configured for languageCode, so resources resolve in the saved
     * language from the start.
     */
    override fun attachBaseContext(newBase: Context?) {
        languageCode = Commons.getSharedPreferences(newBase!!).getString("lang", "ar").toString()
        super.attachBaseContext(getLanguageAwareContext(newBase))

    }

    private fun getLanguageAwareContext(context: Context): Context {
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(Locale(languageCode))
        return context.createConfigurationContext(configuration)

    }
}
