package ru.norlanor.serialtrend.ui.mobile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet that lists the choices of one filter with the current one checked; a pick is
 * handed to onSelect and closes the sheet.
 */
class SelectBottomSheetFragmentMobileStaging(
    private val items: List<String>,
    private val initialSelectedItem: String,
    private val onSelect: (String) -> Unit
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ListView(requireContext()).apply {
            choiceMode = ListView.CHOICE_MODE_SINGLE
            adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_single_choice, items)
            // indexOf returns -1 when the current value is not among items, and then nothing is
            // checked. With duplicate values, the first match is the one checked.
            val initial = items.indexOf(initialSelectedItem)
            if (initial >= 0) setItemChecked(initial, true)
            // position indexes items directly because this ListView has no header views.
            setOnItemClickListener { _, _, position, _ ->
                onSelect(items[position])
                // Closing right after onSelect allows only one pick per opened sheet.
                dismiss()
            }
        }
}
