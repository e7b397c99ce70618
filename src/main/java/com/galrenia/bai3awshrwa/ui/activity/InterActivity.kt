/*
 * Hosts the app's main screen: a bottom space-navigation bar with four items and a centre button,
 * over one container whose fragment is swapped as the user taps. The shared-preference key "open"
 * records which screen is in the container (5 categories, 0 all bids, 1 add, 2 notifications, 3
 * profile, 10 set by a dynamic link), so a tap rebuilds the fragment only when that code differs.
 * The stored user token gates notifications, profile and add product. A Firebase dynamic link in
 * the launching intent can replace the first screen with a seller profile or a product. Language
 * comes from the "lang" preference when the base context is attached and is applied again when the
 * activity stops.
 */
package com.galrenia.bai3awshrwa.ui.activity

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.animation.AnimationUtils

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.luseen.spacenavigation.SpaceItem
import com.luseen.spacenavigation.SpaceOnClickListener
import com.galrenia.bai3awshrwa.R
import com.galrenia.bai3awshrwa.databinding.ActivityInterBinding
import com.galrenia.bai3awshrwa.ui.fragment.item.ProductFragment
import com.galrenia.bai3awshrwa.ui.fragment.main.AddFragment
import com.galrenia.bai3awshrwa.ui.fragment.main.AllBidsFragment
import com.galrenia.bai3awshrwa.ui.fragment.main.CategoriesFragment
import com.galrenia.bai3awshrwa.ui.fragment.main.NotificationFragment
import com.galrenia.bai3awshrwa.ui.fragment.main.ProfileFragment
import com.galrenia.bai3awshrwa.util.Commons
import com.yariksoffice.lingver.Lingver

import java.util.Locale

class InterActivity : AppCompatActivity() {

    /**
     * Bound in onCreate, so it must not be touched before then, for example from
     * attachBaseContext.
     */
    private lateinit var mBinding: ActivityInterBinding
    /**
     * Filled from the "lang" preference in attachBaseContext, which runs before onCreate, and read
     * by getLanguageAwareContext; "ar" is used when no preference is stored.
     */
    var languageCode = "ar"
    /**
     * Rebuilt from the "lang" preference on every fixLocale call; the initial Arabic value is only
     * what it holds before the first onStop.
     */
    var mBackedUpLocale: Locale = Locale("ar")


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val lang = Commons.getSharedPreferences(this).getString("lang", "ar").toString()
        // Runs before the layout is inflated and before the navigation labels below are read with
        // getString.
        Lingver.getInstance().setLocale(this, lang)
        mBinding = ActivityInterBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        //إظهار شريط التنقل
        mBinding.bottomNav.addSpaceItem(SpaceItem(getString(R.string.notification), R.drawable.ic_bill))
        // Insertion order fixes the index passed to onItemClick: notification above is 0, profile
        // 1, home 2 and add product 3, matching the branches in navigate.
        mBinding.bottomNav.addSpaceItem(SpaceItem(getString(R.string.profile), R.drawable.ic_person))
        mBinding.bottomNav.addSpaceItem(SpaceItem(getString(R.string.home), R.drawable.nav_auction))
        mBinding.bottomNav.addSpaceItem(SpaceItem(getString(R.string.addProduct), R.drawable.ic_add))
        mBinding.bottomNav.showIconOnly()

        // Starts at 3 and is replaced by the intent's itemIndex extra when present (2 if that
        // extra holds no int); the chosen value is written to the log.
        var openContainer = 3
        if(intent.hasExtra("itemIndex")){
            openContainer = intent.extras!!.getInt("itemIndex", 2)
        }
        Log.v("itemIndex",openContainer.toString())

        // Marks the categories screen, loaded just below, as the one on show, so an immediate
        // centre-button tap finds 5 and does nothing; writing it here also overrides any code left
        // from an earlier session.
        Commons.getSharedEditor(this).putInt("open", 5).apply()
        // Records in preferences, on every creation of this screen, that the account is activated.
        Commons.getSharedEditor(this).putBoolean("accountActivated",true).apply()
        //Load Categories Fragment in the Main container
        supportFragmentManager.beginTransaction().replace(
            R.id.interContainer,
            CategoriesFragment()
        ).commit()

        //تحريك البار السفلي والحاوية
        val anim1 = AnimationUtils.loadAnimation(this, R.anim.top_move_anim)
        val anim2 = AnimationUtils.loadAnimation(this, R.anim.down_move_anim)
        mBinding.bottomNav.startAnimation(anim1)
        mBinding.interContainer.startAnimation(anim2)

        //Handle Click Listeners
        clickListener()
        //Handle Dynamic Links
        handleDynamicLinks()

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        //save space navigation state on configuration changed
        mBinding.bottomNav.onSaveInstanceState(outState)

    }



    /**
     * ضبط مستمعي النقر
     */
    private fun clickListener() {
        // إعداد مستمع للنقر في المربع الأوسط
        mBinding.bottomNav.setSpaceOnClickListener(object : SpaceOnClickListener {
            // The centre button returns to the categories screen; the check against 5 keeps a
            // repeat tap from recreating the same fragment, and 5 is also the default, so a
            // missing key counts as categories already showing.
            override fun onCentreButtonClick() {
                if (Commons.getSharedPreferences(this@InterActivity).getInt("open", 5) != 5) {
                    Commons.getSharedEditor(this@InterActivity).putInt("open", 5).apply()
                    supportFragmentManager.beginTransaction().replace(
                        R.id.interContainer,
                        CategoriesFragment()
                    ).commit()
                }

            }

            // إعداد مستمع عند النقر على عناصر شريط التنقل السفلي
            override fun onItemClick(itemIndex: Int, itemName: String) {
                navigate(itemIndex)
            }

            // إعادة النقر على عنصر محدد لا تفعل شيئا
            override fun onItemReselected(itemIndex: Int, itemName: String) {
            }


        })
    }

    /**
     * navigate from the selected index to its fragment
     */
    private fun navigate(id: Int) {
        // Users who have not logged in keep the default token "GuestToken"; for them indices 0, 1
        // and 3 show a snackbar whose action calls Commons.logout, while index 2 (home) opens
        // regardless.
        val token = Commons.getSharedPreferences(this).getString("userToken", "GuestToken")
        when(id){
            0-> if(token != "GuestToken"){
                // Example with two taps on notifications: the first finds a different code, writes
                // 2 and replaces the fragment; the second finds 2 and leaves the screen as it is.
                if (Commons.getSharedPreferences(this@InterActivity).getInt("open", 0) != 2) {
                    Commons.getSharedEditor(this@InterActivity).putInt("open", 2).apply()
                    supportFragmentManager.beginTransaction().replace(
                        R.id.interContainer,
                        NotificationFragment()
                    ).commit()
                }

            }else{
                Snackbar.make(mBinding.root, getString(R.string.you_must_login), Snackbar.LENGTH_LONG)
                    .setAction(getString(R.string.to_login)) {
                        Commons.logout(this@InterActivity,this@InterActivity)
                    }.show()
            }
            1-> if(token != "GuestToken"){
                if (Commons.getSharedPreferences(this@InterActivity).getInt("open", 0) != 3) {
                    Commons.getSharedEditor(this@InterActivity).putInt("open", 3).apply()
                    // The profile screen gets open=0 and no sellerId, unlike the dynamic-link path
                    // below, which passes open=1 with the seller's id.
                    val profile = ProfileFragment()
                    val bundle = Bundle()
                    bundle.putInt("open",0)
                    profile.arguments=bundle
                    supportFragmentManager.beginTransaction().replace(
                        R.id.interContainer,
                        profile
                    ).commit()
                }

            }else{
                Snackbar.make(mBinding.root, getString(R.string.you_must_login), Snackbar.LENGTH_LONG)
                    .setAction(getString(R.string.to_login)) {
                        Commons.logout(this@InterActivity,this@InterActivity)
                    }.show()
            }
            3->  if(token != "GuestToken"){
                if (Commons.getSharedPreferences(this@InterActivity).getInt("open", 0) != 1) {
                    Commons.getSharedEditor(this@InterActivity).putInt("open", 1).apply()
                    // Add product is index 3 but is recorded as 1 in "open"; its fragment receives
                    // case=0 as its only argument.
                    val add = AddFragment()
                    val bundle = Bundle()
                    bundle.putInt("case",0)
                    add.arguments=bundle
                    supportFragmentManager.beginTransaction().replace(
                        R.id.interContainer,
                        add
                    ).commit()
                }
            }else{
                Snackbar.make(mBinding.root, getString(R.string.you_must_login), Snackbar.LENGTH_LONG)
                    .setAction(getString(R.string.to_login)) {
                        Commons.logout(this@InterActivity,this@InterActivity)
                    }.show()
            }
            // Home needs no login and is recorded as 0, which is also this method's default, so if
            // the key were missing the first home tap would not load AllBidsFragment.
            2-> if (Commons.getSharedPreferences(this@InterActivity).getInt("open", 0) != 0) {
                Commons.getSharedEditor(this@InterActivity).putInt("open", 0).apply()
                supportFragmentManager.beginTransaction().replace(
                    R.id.interContainer,
                    AllBidsFragment()
                ).commit()
            }
            else ->{
                //do nothing
            }
        }
    }


    override fun attachBaseContext(newBase: Context?) {
        // Reads from newBase because the activity's own context is not attached yet at this point.
        languageCode = Commons.getSharedPreferences(newBase!!).getString("lang", "ar").toString()
        super.attachBaseContext(getLanguageAwareContext(newBase))


    }
    /**
     * Returns a context whose configuration carries the languageCode locale, so resources looked
     * up through the attached base resolve in that language; languageCode must be set before the
     * call.
     */
    private fun getLanguageAwareContext(context: Context): Context {
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(Locale(languageCode))
        return context.createConfigurationContext(configuration)

    }

    override fun onStop() {
        super.onStop()
        // Each time the activity leaves the screen, the saved language is pushed again into the
        // activity and application resources.
        fixLocale()
    }

    fun fixLocale() {
        // Re-read on every call, so a language changed in preferences since creation is the one
        // applied.
        val lang = Commons.getSharedPreferences(this).getString("lang", "ar").toString()
        mBackedUpLocale = Locale(lang)
        Log.v("languageTag",mBackedUpLocale.language)

        // Below Android N only mBackedUpLocale is refreshed; the code after this uses
        // Configuration.getLocales, which exists from API 24.
        if(Build.VERSION.SDK_INT< Build.VERSION_CODES.N)
            return

        val systemConfiguration = resources.configuration
        if(mBackedUpLocale != null) {
            Log.v("languageTag112", mBackedUpLocale.language)
            // Sets the JVM default locale and rewrites this activity's resource configuration;
            // Locale(lang) has an empty country, so the locale rebuilt from language and country
            // equals it.
            Locale.setDefault(mBackedUpLocale)
            val newConfig = Configuration(systemConfiguration)
            newConfig.setLocale(Locale(mBackedUpLocale.language, mBackedUpLocale.country))
            resources.updateConfiguration(newConfig, null)
        }
        val appContext = applicationContext
        val appConfiguration = appContext.resources.configuration
        // The application's resources are rewritten only when their first locale differs, for
        // example when "en" is stored while the app context still reports "ar".
        if(mBackedUpLocale != null && !appConfiguration.locales[0].equals(mBackedUpLocale)) {
            Log.v("languageTag129", mBackedUpLocale.language)
            Locale.setDefault(mBackedUpLocale)
            val newConfig = Configuration(appConfiguration)
            newConfig.setLocale(Locale(mBackedUpLocale.language, mBackedUpLocale.country))
            appContext.resources.updateConfiguration(newConfig, null)
        }
    }


    private fun handleDynamicLinks(){
        // getDynamicLink resolves asynchronously, so the listener runs after onCreate has shown
        // CategoriesFragment and then replaces it; an intent with no link yields null data and
        // nothing changes.
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent).addOnSuccessListener(
            object : OnSuccessListener<PendingDynamicLinkData?> {
                override fun onSuccess(pendingDynamicLinkData: PendingDynamicLinkData?) {
                    if (pendingDynamicLinkData != null) {
                        val deepLink = pendingDynamicLinkData.link
                        // The test is on the whole link text, so any link whose string contains
                        // "profileId" anywhere takes the seller branch.
                        if(deepLink.toString().contains("profileId")){
                            // A link without a whole-number profileId is left unopened.
                            val id = deepLink!!.getQueryParameter("profileId")?.toIntOrNull() ?: return
                            // Code 10 matches no bottom-nav branch, so the next tap on any item or
                            // on the centre button rebuilds its screen over the linked one.
                            Commons.getSharedEditor(this@InterActivity).putInt("open",10).apply()

                            //handle link
                            val profile = ProfileFragment()
                            val bundle = Bundle()
                            // Unlike the nav path's open=0, this passes open=1 and the parsed
                            // seller id, for example 57 from profileId=57.
                            bundle.putInt("open",1)
                            bundle.putInt("sellerId",id)
                            profile.arguments=bundle
                            // Display the seller's profile
                            supportFragmentManager.beginTransaction().replace(R.id.interContainer, profile).commit()
                        }else{
                            // The product id is the link's adId; without a whole number there
                            // is nothing to open.
                            val id = deepLink!!.getQueryParameter("adId")?.toIntOrNull() ?: return
                            //handle link
                            Commons.getSharedEditor(this@InterActivity).putInt("open",10).apply()
                            // The product id travels through preferences under "productId" rather
                            // than through the fragment arguments, which carry only source="Main";
                            // for example, adId=42 stores 42.
                            Commons.getSharedEditor(this@InterActivity).putInt("productId",id).apply()
                            val product = ProductFragment()
                            val bundle = Bundle()
                            bundle.putString("source","Main")
                            product.arguments=bundle
                            // Display the linked product
                            supportFragmentManager.beginTransaction().replace(R.id.interContainer, product).commit()
                        }

                    }
                }
            })
    }


}
