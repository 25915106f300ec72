/*
 * Forwards each checked-state change of a compound button to chip.u, doing nothing when chip.u is
 * null.
 */
package chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class ChipCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;

	public ChipCheckedChangeListener(Chip chip) {
		this.chip = chip;
	}

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Chip chip = this.chip;
		if (chip.u != null) chip.u.onCheckedChanged(button, isChecked);
    }
}
