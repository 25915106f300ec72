/*
 * Hosts the main content fragment and a side drawer of filter buttons. The country, genre, rating
 * and voice buttons each open a bottom sheet of choices for their preference key; a choice is
 * written into the matching fragment field, the buttons are repainted and the fragment filters
 * again. Button backgrounds and the toolbar filter icon's tint come from the saved
 * SharedPreferences strings, not from the fragment fields. onCreate must set the binding,
 * preferences and fragment before any handler or menu callback runs, and back exits only on a
 * second press within two seconds.
 */
package ru.norlanor.serialtrend.ui.mobile

import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import databinding.MainMobileBinding
import app.ui.FocusChangeHandler
import ru.norlanor.serialtrend.R

class MainActivity : AppCompatActivity() {

    /**
     * Inflation waits until `binding` is first read, which happens in onCreate's setContentView.
     */
    private val bindingLazy = lazy { MainMobileBinding.inflate(layoutInflater) }
    lateinit var preference: SharedPreferences
    private lateinit var fragment: MainActivityFragment
    private var backPressed = false
    /**
     * One handler instance is shared by all five filter buttons.
     */
    private val focusChangeListener = FocusChangeHandler(this, 4)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        preference = PreferenceManager.getDefaultSharedPreferences(this)

        // The `as` cast throws if the container holds no fragment or one of another type.
        fragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as MainActivityFragment

        setSupportActionBar(binding.toolbar)
        // Paints the buttons from the saved preferences before any selection is made.
        updateFilterButtons()

        binding.main.filterButtonCountry.apply {
            onFocusChangeListener = focusChangeListener
            setOnClickListener {
                // The sheet shows itself, so the returned instance is dropped; the callback copies
                // the choice into the fragment, then repaints and filters again.
                getSelectBottomSheet(
                    key = "filter_country",
                    saved = preference.getString("filter_country", ""),
                    current = fragment.getSelectItem(fragment.selectedCountry)
                ) {
                    fragment.selectedCountry = it
                    updateFilterButtons()
                    fragment.filter()
                }
            }
        }

        binding.main.filterButtonGenre.apply {
            onFocusChangeListener = focusChangeListener
            setOnClickListener {
                getSelectBottomSheet(
                    key = "filter_genre",
                    saved = preference.getString("filter_genre", ""),
                    current = fragment.getSelectItem(fragment.selectedGenre)
                ) {
                    fragment.selectedGenre = it
                    updateFilterButtons()
                    fragment.filter()
                }
            }
        }

        binding.main.filterButtonR.apply {
            onFocusChangeListener = focusChangeListener
            setOnClickListener {
                getSelectBottomSheet(
                    key = "filter_r",
                    saved = preference.getString("filter_r", ""),
                    current = fragment.getSelectItem(fragment.selectedPEGI)
                ) {
                    fragment.selectedPEGI = it
                    updateFilterButtons()
                    fragment.filter()
                }
            }
        }

        binding.main.filterButtonVoice.apply {
            onFocusChangeListener = focusChangeListener
            setOnClickListener {
                getSelectBottomSheet(
                    key = "filter_voice",
                    saved = preference.getString("filter_voice", ""),
                    current = fragment.getSelectItem(fragment.selectedVoice)
                ) {
                    fragment.selectedVoice = it
                    updateFilterButtons()
                    fragment.filter()
                }
            }
        }

        binding.main.filterButtonOther.apply {
            onFocusChangeListener = focusChangeListener
            setOnClickListener {
                // This dialog's onSelect only filters again, while reset and dismiss only repaint,
                // so the buttons update when the dialog closes rather than on each selection.
                MainFilterFragment(
                    onSelect = {
                        fragment.filter()
                    },
                    onReset = {
                        updateFilterButtons()
                    },
                    onDismiss = {
                        updateFilterButtons()
                    }
                ).show(supportFragmentManager, "Other")
            }
        }

        binding.main.filterButtonCountry.requestFocus()

        Firebase.analytics
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // With the drawer open, back only closes it and leaves the double-press flag untouched.
        if (binding.drawerLayout.isDrawerVisible(GravityCompat.END)) {
            binding.drawerLayout.closeDrawers()
        } else {
            // Press at 0 ms shows the toast and sets the flag; a press at 1500 ms finishes. A
            // press at 2500 ms finds the flag already cleared and shows the toast again. Each
            // press posts its own reset, so an earlier reset can clear the flag sooner than two
            // seconds after a later press.
            if (backPressed) {
                finish()
            } else {
                Toast.makeText(this, getString(R.string.exit_on_back_2), Toast.LENGTH_SHORT).show()
            }
            backPressed = true
            Handler(Looper.getMainLooper()).postDelayed({ backPressed = false }, 2000)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.action_filters -> {
                // The filters action toggles the end drawer, and opening it moves focus to the
                // country button.
                if (binding.drawerLayout.isDrawerVisible(GravityCompat.END)) {
                    binding.drawerLayout.closeDrawers()
                } else {
                    binding.drawerLayout.openDrawer(GravityCompat.END)
                    binding.main.filterButtonCountry.requestFocus()
                }
            }
        }
        // Returns super's result even for items handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        // The icon is tinted filter_set when genre, country or rating holds a non-blank value;
        // voice is not checked. A null value makes `== false` fail, so it counts as unset. With
        // genre "" and country "x" the tint is filter_set. MULTIPLY multiplies the icon's colours
        // by the tint.
        menu.findItem(R.id.action_filters).icon?.apply {
            colorFilter = PorterDuffColorFilter(ContextCompat.getColor(this@MainActivity,
                if (preference.getString("filter_genre", "")?.isBlank() == false) R.color.filter_set
                else if (preference.getString("filter_country", "")?.isBlank() == false) R.color.filter_set
                else if (preference.getString("filter_r", "")?.isBlank() == false) R.color.filter_set
                else R.color.filter_empty
            ), PorterDuff.Mode.MULTIPLY)
        }
        return super.onCreateOptionsMenu(menu)
    }

    // Filter Handler Helpers
    private fun getSelectBottomSheet(key: String, saved: String?, current: String, onSelect: (String) -> Unit): SelectBottomSheetFragmentMobileStaging {
        return SelectBottomSheetFragmentMobileStaging (
            items = fragment.getSelectItems(key),
            initialSelectedItem = saved?.ifBlank { current } ?: current,
            onSelect = onSelect
        ).also { it.show(supportFragmentManager, key) }
    }

    val binding get() = bindingLazy.value

    private fun updateFilterButtons() {
        // Makes onCreateOptionsMenu run again, so the toolbar icon tint is recomputed from the
        // preferences.
        invalidateOptionsMenu()
        onAttachedToWindow()
        binding.main.filterButtonGenre.background = when {
            // Here isNotEmpty is used, so a whitespace-only value highlights the button even
            // though the toolbar icon, which checks isBlank, treats it as unset.
            preference.getString("filter_genre", "")!!.isNotEmpty() -> ContextCompat.getDrawable(this, R.drawable.select_default_active)
            else -> ContextCompat.getDrawable(this, R.drawable.select_default)
        }
        binding.main.filterButtonCountry.background = when {
            preference.getString("filter_country", "")!!.isNotEmpty() -> ContextCompat.getDrawable(this, R.drawable.select_default_active)
            else -> ContextCompat.getDrawable(this, R.drawable.select_default)
        }
        binding.main.filterButtonR.background = when {
            preference.getString("filter_r", "")!!.isNotEmpty() -> ContextCompat.getDrawable(this, R.drawable.select_default_active)
            else -> ContextCompat.getDrawable(this, R.drawable.select_default)
        }
        binding.main.filterButtonVoice.background = when {
            preference.getString("filter_voice", "")!!.isNotEmpty() -> ContextCompat.getDrawable(this, R.drawable.select_default_active)
            else -> ContextCompat.getDrawable(this, R.drawable.select_default)
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
