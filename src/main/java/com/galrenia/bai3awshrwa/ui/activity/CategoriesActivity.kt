/*
 * Serves as the main screen. It applies a stored language to the activity's context before
 * creation, shows CategoriesFragment, and routes taps on a four-item SpaceNavigation bar. The
 * "open" int in shared preferences records which tab was last shown: 2 for notification, 3 for
 * profile, 0 for home and 1 for add. A tab's fragment is swapped into interContainer only when
 * "open" differs, and the new value is saved just before the swap. Home instead always launches
 * InterActivity.
 */
package com.galrenia.bai3awshrwa.ui.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.luseen.spacenavigation.SpaceItem
import com.luseen.spacenavigation.SpaceOnClickListener
import com.galrenia.bai3awshrwa.R
import com.galrenia.bai3awshrwa.databinding.ActivityCategoriesBinding
import com.galrenia.bai3awshrwa.ui.fragment.main.AddFragment
import com.galrenia.bai3awshrwa.ui.fragment.main.CategoriesFragment
import com.galrenia.bai3awshrwa.ui.fragment.main.NotificationFragment
import com.galrenia.bai3awshrwa.ui.fragment.main.ProfileFragment
import com.galrenia.bai3awshrwa.util.Commons

import java.util.Locale

class CategoriesActivity : AppCompatActivity() {
    private lateinit var mBinding: ActivityCategoriesBinding
    /**
     * Replaced in attachBaseContext by the "lang" preference, which runs before onCreate, so "ar"
     * here only matters if that lookup yields it.
     */
    var languageCode: String = "ar"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityCategoriesBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // The order of these addSpaceItem calls fixes the indexes goHome switches on: notification
        // is 0, profile 1, home 2 and add product 3.
        mBinding.bottomNav.addSpaceItem(SpaceItem(getString(R.string.notification), R.drawable.ic_bill))
        mBinding.bottomNav.addSpaceItem(SpaceItem(getString(R.string.profile), R.drawable.ic_person))
        mBinding.bottomNav.addSpaceItem(SpaceItem(getString(R.string.home), R.drawable.ic_home))
        mBinding.bottomNav.addSpaceItem(SpaceItem(getString(R.string.addProduct), R.drawable.ic_add))
        mBinding.bottomNav.showIconOnly()
        // The initial categories screen goes into categoryContainer, while the tab fragments below
        // replace the content of interContainer.
        supportFragmentManager.beginTransaction().replace(R.id.categoryContainer, CategoriesFragment()).commit()
        clickListener()
    }

    private fun clickListener() {
        mBinding.bottomNav.setSpaceOnClickListener(object: SpaceOnClickListener{
            override fun onCentreButtonClick() {
            }

            // Only ordinary item taps navigate; centre-button and reselect callbacks do nothing.
            override fun onItemClick(itemIndex: Int, itemName: String) {
                goHome(itemIndex)
            }

            override fun onItemReselected(itemIndex: Int, itemName: String) {
            }

        })
    }

    private fun goHome(itemIndex: Int) {
        when (itemIndex) {
            0 -> {
                // "open" defaults to 0 when unset, so the first notification tap always passes
                // this check; a repeat tap while "open" is 2 is ignored.
                if (Commons.getSharedPreferences(this).getInt("open", 0) != 2) {
                    Commons.getSharedEditor(this).putInt("open", 2).apply()
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.interContainer, NotificationFragment()).commit()
                }
            }

            1 -> {
                if (Commons.getSharedPreferences(this).getInt("open", 0) != 3) {
                    Commons.getSharedEditor(this).putInt("open", 3).apply()
                    val profileFragment = ProfileFragment()
                    val bundle = Bundle()
                    bundle.putInt("open", 0)
                    profileFragment.arguments = bundle
                    supportFragmentManager.beginTransaction().replace(R.id.interContainer, profileFragment).commit()
                }
            }
            2 -> {
                // Home runs on every tap with no equality guard, passing itemIndex (always 2 here)
                // as an extra and resetting "open" to 0 if needed.
                val intent = Intent(this, InterActivity::class.java)
                intent.putExtra("itemIndex", itemIndex)
                if (Commons.getSharedPreferences(this).getInt("open", 0) != 0) {
                    Commons.getSharedEditor(this).putInt("open", 0).apply()
                }
                startActivity(intent)
            }
            3 -> {
                if (Commons.getSharedPreferences(this).getInt("open", 0) != 1) {
                    Commons.getSharedEditor(this).putInt("open", 1).apply()
                    val addFragment = AddFragment()
                    val bundle = Bundle()
                    bundle.putInt("case", 0)
                    addFragment.arguments = bundle
                    supportFragmentManager.beginTransaction().replace(R.id.interContainer, addFragment).commit()
                }
            }
        }
    }
    override fun attachBaseContext(newBase: Context) {
        // Must set languageCode before getLanguageAwareContext runs, because that method reads the
        // field instead of taking the code as a parameter.
        languageCode= Commons.getSharedPreferences(newBase).getString("lang", "ar").toString()
        super.attachBaseContext(getLanguageAwareContext(newBase))
    }

    /**
     * Returns a context whose configuration locale is languageCode, so resources resolve in that
     * language, for example Arabic for "ar".
     */
    private fun getLanguageAwareContext(context: Context): Context {
        val config: Configuration = context.resources.configuration
        config.setLocale(Locale(languageCode))
        return context.createConfigurationContext(config)
    }
}
