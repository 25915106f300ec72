/*
 * A focus listener whose behavior is chosen by an integer flag, with the data object cast to the
 * type that flag expects. Flag 2 styles a movie card's title, 3 swaps backgrounds on a detail
 * screen view, 1 passes focus to a preference store, 0 reapplies an item's selection, and any
 * other value styles a main screen filter button. The data object must match the flag, or the cast
 * throws ClassCastException.
 */
package app.ui

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.norlanor.serialtrend.R
import ui.adapters.MovieViewHolder
import ru.norlanor.serialtrend.ui.mobile.DetailActivity
import ru.norlanor.serialtrend.ui.mobile.MainActivity

class FocusChangeHandler(val data: Any, val flag: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, focused: Boolean) {
        when (flag) {
            2 -> {
                val viewHolder = data as MovieViewHolder
                val textView = viewHolder.titleText
                // Only gaining focus sets alpha; losing focus leaves the view's alpha as it was.
                if (focused) {
                    view.alpha = 1f
                    textView.setBackgroundColor(ContextCompat.getColor(view.context, R.color.black))
                } else {
                    textView.setBackgroundColor(ContextCompat.getColor(view.context, R.color.transparent))
                }
            }
            3 -> {
                val activity = data as DetailActivity
                // ImageViews get shape_background2 on focus and no background on blur; any other
                // view gets shape_background on focus and shape_background2 on blur.
                val drawable: Drawable? =
                    if (focused) if (view is ImageView) ContextCompat.getDrawable(activity, R.drawable.shape_background2) else ContextCompat.getDrawable(activity, R.drawable.shape_background)
                    else if (view is ImageView) null else ContextCompat.getDrawable(activity, R.drawable.shape_background2)
                view.background = drawable
            }
            1 -> {
                // The focus state is stored before refresh is called.
                val preferenceStore = data as PreferenceStore
                preferenceStore.focused = focused
                preferenceStore.refresh()
                // Losing focus turns editing off both through setEditable and through the editable
                // property.
                if (!focused) {
                    preferenceStore.setEditable(false)
                    preferenceStore.editable = false
                }
            }
            0 -> {
                // Passes the item's current selection back to its setter, so the selected value
                // itself does not change.
                val itemRefreshable = data as ItemRefresher
                itemRefreshable.setSelected(itemRefreshable.isSelected())
            }
            else -> {
                // This branch requires a TextView; any other view makes the cast throw.
                view as TextView
                val activity = data as MainActivity
                // Focus gives black text; losing focus restores white text and a background.
                if (focused) {
                    view.setTextColor(ContextCompat.getColor(activity, R.color.black))
                } else {
                    // A button whose filter is set gets shape_background2, otherwise
                    // shape_background3. For example, filter_genre set to "drama" gives
                    // shape_background2, and a blank filter_genre gives shape_background3.
                    val drawable =
                        if (view == activity.binding.main.filterButtonGenre && !activity.preference.getString(
                                "filter_genre",
                                ""
                            )!!
                                .isBlank()
                        ) ContextCompat.getDrawable(activity, R.drawable.shape_background2) else if (view == activity.binding.main.filterButtonCountry && !activity.preference.getString(
                                "filter_country",
                                ""
                            )!!.isBlank()
                        ) ContextCompat.getDrawable(activity, R.drawable.shape_background2) else if (view == activity.binding.main.filterButtonR && !activity.preference.getString(
                                "filter_r",
                                ""
                            )!!.isBlank()
                        ) ContextCompat.getDrawable(activity, R.drawable.shape_background2) else if (view == activity.binding.main.filterButtonVoice) {
                            // Voice uses isNotEmpty rather than isBlank, so a whitespace-only
                            // filter_voice counts as set here, unlike the other three filters.
                            if (activity.preference.getString(
                                    "filter_voice",
                                    ""
                                )!!.isNotEmpty()
                            ) ContextCompat.getDrawable(activity, R.drawable.shape_background2) else ContextCompat.getDrawable(
                                activity,
                                R.drawable.shape_background3
                            )
                        } else ContextCompat.getDrawable(
                            activity,
                            R.drawable.shape_background3
                        )
                    view.background = drawable
                    view.setTextColor(ContextCompat.getColor(activity, R.color.white))
                }
            }
        }
    }

}
