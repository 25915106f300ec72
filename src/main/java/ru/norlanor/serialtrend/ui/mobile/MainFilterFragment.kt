/*
 * Bottom sheet whose only view is a reset button built in code. A click removes the four filter
 * keys from the default shared preferences, then calls onReset, onSelect and dismiss in that
 * order; every dismissal, by the button or by the user, also runs the onDismiss callback.
 */
package ru.norlanor.serialtrend.ui.mobile

import android.content.DialogInterface
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.norlanor.serialtrend.R

/**
 * The "other" filters sheet: it resets the four filters (country, genre, rating, voice).
 */
class MainFilterFragment(
    private val onSelect: () -> Unit,
    private val onReset: () -> Unit,
    private val onDismiss: () -> Unit
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        Button(requireContext()).apply {
            setText(R.string.reset_filters)
            setOnClickListener {
                // apply writes to disk asynchronously, but the in-memory preferences already lack
                // the keys when onReset runs.
                @Suppress("DEPRECATION")
                PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                    .remove("filter_country").remove("filter_genre").remove("filter_r").remove("filter_voice")
                    .apply()
                onReset()
                onSelect()
                dismiss()
            }
        }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Invokes the constructor's onDismiss property, not this method; after a button click it
        // runs after onSelect.
        onDismiss.invoke()
    }
}
