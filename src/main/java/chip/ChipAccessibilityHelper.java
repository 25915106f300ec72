/*
 * Exposes a chip to accessibility services as up to two virtual views: id 0 for the chip body and
 * id 1 for its close icon. getVisibleVirtualViews decides which ids exist, and
 * onPopulateNodeForVirtualView fills each node's description, bounds, click action and enabled
 * state from the chip.
 */
package chip;

import accessibility.AccessibilityActionCompat;
import accessibility.AccessibilityNodeInfoCompat;

import android.content.Context;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

import touchhelper.ExploreByTouchHelper;

import java.util.ArrayList;

public final class ChipAccessibilityHelper extends ExploreByTouchHelper {
	public final Chip chip;
	public ChipAccessibilityHelper(Chip chip, Chip view) {
		super(view);
		this.chip = chip;
	}

	@Override
	public final void getVisibleVirtualViews(ArrayList paramList) {
		// Id 0 is always listed; id 1 is listed only when chip.c() holds, chip.q is non-null with
		// closeIconVisible set, and chip.t is non-null.
		paramList.add(0);
		if (chip.c() && (chip.q) != null && chip.q.closeIconVisible && chip.t != null) {
			paramList.add(1);
		}
	}

	@Override
	public void onPopulateNodeForVirtualView(int paramInt, AccessibilityNodeInfoCompat paramNodeInfoCompat) {
		AccessibilityNodeInfo info = paramNodeInfoCompat.info;
		if (paramInt == 1) {
			CharSequence charSequence = chip.getCloseIconContentDescription();
			if (charSequence != null) {
				info.setContentDescription(charSequence);
			} else {
				CharSequence charSequence1 = chip.getText();
				Context context = chip.getContext();
				int n = 2131951787;
				Object[] arrayOfObject = new Object[1];
				charSequence = "";
				// Null or empty chip text becomes "", so the format argument is never null.
				if (!TextUtils.isEmpty(charSequence1)) charSequence = charSequence1;
				arrayOfObject[0] = charSequence;
				info.setContentDescription(context.getString(n, arrayOfObject).trim());
			} 
			info.setBoundsInParent(Chip.a(chip));
			paramNodeInfoCompat.addAction(AccessibilityActionCompat.ACTION_CLICK);
			info.setEnabled(chip.isEnabled());
		} else {
			// Any id other than 1 gets an empty description and the Chip.I bounds.
			info.setContentDescription("");
			info.setBoundsInParent(Chip.I);
		}
	}
}
