/*
 * Supplies the chip's view outline by delegating to chip.q; when chip.q is null the outline is
 * given alpha 0 instead.
 */
package chip;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

	public ChipOutlineProvider(Chip chip) {
		this.chip = chip;
	}

    @Override
    public void getOutline(View paramView, Outline paramOutline) {
        if (this.chip.q != null) {
            this.chip.q.getOutline(paramOutline);
            return;
        }
        paramOutline.setAlpha(0.0F);
    }
}
