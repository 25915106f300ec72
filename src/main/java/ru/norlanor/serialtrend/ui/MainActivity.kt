/*
 * Hosts the main fragment under a toolbar whose action_sort item opens or closes a right-side
 * drawer of five filter buttons (country, genre, rating, voice, sort). Filter state is read from
 * string values in the default shared preferences: a set filter highlights its button and tints
 * the menu icon. updateFilterBackgrounds and onCreateOptionsMenu both read those keys, so the
 * highlight and the tint follow whatever the preferences hold when they run. Pressing back while
 * the drawer is closed needs two presses within two seconds to finish the screen.
 */
package ru.norlanor.serialtrend.ui

import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat

import databinding.ActivityMainBinding
import listeners.FilterClickListener

import ru.norlanor.serialtrend.R

class MainActivity : AppCompatActivity() {
    /**
     * Inflated on first access, which is setContentView in onCreate, so every later use shares
     * that one view tree.
     */
    val binding by lazy { ActivityMainBinding.inflate(layoutInflater) }

    // Set after the first back press; a second one within 2 seconds closes the screen
    @JvmField
    var exitPending = false

    /**
     * Both are assigned in onCreate; reading either one earlier throws.
     */
    lateinit var mainFragment: MainActivityFragment
    lateinit var preference: SharedPreferences

    /**
     * Casts the view to TextView, so it only suits text views. Focused text uses colorPrimary and
     * unfocused text uses white, which makes the current button visible during key navigation.
     */
    @JvmField
    val focusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        (v as TextView)
        v.setTextColor(
            when (hasFocus) {
                true -> ContextCompat.getColor(this, R.color.colorPrimary)
                false -> Color.WHITE
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        preference = PreferenceManager.getDefaultSharedPreferences(this)
        // Throws if the view with id fragment is missing or holds another fragment type.
        mainFragment = supportFragmentManager.findFragmentById(R.id.fragment) as MainActivityFragment
        setSupportActionBar(binding.toolbar)

        // Must run after preference is assigned, because it reads the filter keys.
        updateFilterBackgrounds()

        binding.filters.countryBtn.onFocusChangeListener = focusChangeListener
        // Each button gets its own listener, built from this activity and an index that counts 0
        // to 4 in button order.
        binding.filters.countryBtn.setOnClickListener(FilterClickListener(this, 0))
        binding.filters.genreBtn.onFocusChangeListener = focusChangeListener
        binding.filters.genreBtn.setOnClickListener(FilterClickListener(this, 1))
        binding.filters.ratingBtn.onFocusChangeListener = focusChangeListener
        binding.filters.ratingBtn.setOnClickListener(FilterClickListener(this, 2))
        binding.filters.voiceBtn.onFocusChangeListener = focusChangeListener
        binding.filters.voiceBtn.setOnClickListener(FilterClickListener(this, 3))
        binding.filters.sortBtn.onFocusChangeListener = focusChangeListener
        binding.filters.sortBtn.setOnClickListener(FilterClickListener(this, 4))
        binding.filters.countryBtn.requestFocus()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        // Accent tint if any of the genre, country or rating keys holds non-blank text, and white
        // otherwise. filter_voice is not checked here. Whitespace counts as unset, so a value of a
        // single space leaves the icon white but still highlights its button below.
        menu.findItem(R.id.action_sort).icon?.colorFilter = when (
            !preference.getString("filter_genre", "").isNullOrBlank() ||
                !preference.getString("filter_country", "").isNullOrBlank() ||
                !preference.getString("filter_r", "").isNullOrBlank()
        ) {
            true -> PorterDuffColorFilter(
                ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY
            )
            false -> PorterDuffColorFilter(
                ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY
            )
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.action_sort -> {
                // Works as a toggle. Opening the drawer also moves focus to the country button, so
                // key navigation starts inside the drawer.
                when (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
                    true -> binding.drawerLayout.closeDrawers()
                    false -> {
                        binding.drawerLayout.openDrawer(GravityCompat.END)
                        binding.filters.countryBtn.requestFocus()
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // While the drawer is open, back only closes it and leaves exitPending unchanged.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) binding.drawerLayout.closeDrawers()
        else {
            if (!exitPending) Toast.makeText(
                this, getString(R.string.press_back_to_exit), Toast.LENGTH_SHORT
            ).show()
            else finish()
            // Set after the check, so the first press only shows the toast and a second press
            // finishes the activity.
            exitPending = true
            // Clears the flag on the main thread 2000 ms after this press.
            Handler(Looper.getMainLooper()).postDelayed(Runnable { exitPending = false }, 2000L)
        }
    }

    // Highlights the filter buttons whose filter is currently set
    fun updateFilterBackgrounds() {
        // Makes onCreateOptionsMenu run again, so the icon tint follows the current filters.
        invalidateOptionsMenu()
        onAttachedToWindow()
        // The empty default keeps getString from returning null here, so the !! does not throw for
        // a missing key. Any non-empty value selects bg_rec and an empty one selects bg_tr. The
        // sort button's background is never changed.
        binding.filters.genreBtn.background = when (
            preference.getString("filter_genre", "")!!.length > 0
        ) {
            true -> ContextCompat.getDrawable(this, R.drawable.bg_rec)
            false -> ContextCompat.getDrawable(this, R.drawable.bg_tr)
        }
        binding.filters.countryBtn.background = when (
            preference.getString("filter_country", "")!!.length > 0
        ) {
            true -> ContextCompat.getDrawable(this, R.drawable.bg_rec)
            false -> ContextCompat.getDrawable(this, R.drawable.bg_tr)
        }
        binding.filters.ratingBtn.background = when (
            preference.getString("filter_r", "")!!.length > 0
        ) {
            true -> ContextCompat.getDrawable(this, R.drawable.bg_rec)
            false -> ContextCompat.getDrawable(this, R.drawable.bg_tr)
        }
        binding.filters.voiceBtn.background = when (
            preference.getString("filter_voice", "")!!.length > 0
        ) {
            true -> ContextCompat.getDrawable(this, R.drawable.bg_rec)
            false -> ContextCompat.getDrawable(this, R.drawable.bg_tr)
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
