/*
 * Recolors a button's text as focus moves: accent color when the watched view gains focus, white
 * when it loses it.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import ru.norlanor.serialtrend.R;
import ru.norlanor.serialtrend.ui.mobile.MainActivityFragment;

public final class ButtonFocusListener implements View.OnFocusChangeListener {
    public final Button button;
    public final MainActivityFragment fragment;


    public ButtonFocusListener(Button button, MainActivityFragment fragment) {
        this.button = button;
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // requireContext throws IllegalStateException if the fragment is not attached, so a
            // focus change after detachment would crash here.
            button.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorAccent));
        } else {
            button.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white));
        }
    }
}
