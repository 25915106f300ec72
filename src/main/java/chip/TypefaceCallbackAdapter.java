/*
 * Handles typeface callbacks through the methods p and q, picking the behaviour by kind. For kind
 * 0 the owner is a Chip: q re-applies its text, then requests layout and a redraw, and p does
 * nothing. For other kinds the owner is a TypefaceHolder: it is marked dirty, and its ChipDrawable
 * callback, if still present, recomputes its text size and invalidates itself.
 */
package chip;

import textdrawable.DrawableCallback;
import textdrawable.TypefaceHolder;

import android.graphics.Typeface;

import com.google.android.gms.internal.measurement.k1_2;
import com.google.android.material.chip.Chip;

public final class TypefaceCallbackAdapter extends k1_2 {
	public final Object owner;

	public final int kind;

	public TypefaceCallbackAdapter(Object owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public void p(int paramInt) {
		switch (kind) {
			case 0:
				break;
			default:
				((TypefaceHolder) owner).dirty = true;
				DrawableCallback paramFontCallback = (DrawableCallback) ((TypefaceHolder) owner).callbackRef.get();
				if (paramFontCallback != null) {
					((ChipDrawable) paramFontCallback).onTextSizeChange();
					((ChipDrawable) paramFontCallback).invalidateSelf();
				}
				break;
		}
	}

	@Override
	public void q(Typeface paramTypeface, boolean paramBoolean) {
		switch (kind) {
			case 0:
				Chip chip = (Chip) owner;
				chip.setText(chip.q.drawText ? chip.q.text : chip.getText());
				chip.requestLayout();
				chip.invalidate();
				break;
			default:
				// For kinds other than 0, q reacts only when the boolean argument is false.
				if (!paramBoolean) {
					((TypefaceHolder) owner).dirty = true;
					DrawableCallback paramDrawableCallback = (DrawableCallback) ((TypefaceHolder) owner).callbackRef.get();
					if (paramDrawableCallback != null) {
						((ChipDrawable) paramDrawableCallback).onTextSizeChange();
						((ChipDrawable) paramDrawableCallback).invalidateSelf();
					}
				}
				break;
		}
	}
}
