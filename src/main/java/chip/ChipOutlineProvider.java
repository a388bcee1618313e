/*
 * Gives a Chip view its outline from the ChipDrawable in the chip's e field.
 */
package chip;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

public final class ChipOutlineProvider extends ViewOutlineProvider {

    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    @Override
    @TargetApi(21)
    public void getOutline(View view, @NonNull Outline outline) {
        ChipDrawable drawable = this.chip.e;
        if (drawable != null) {
            // Without a drawable the outline gets alpha 0, so any elevation shadow drawn from it
            // is invisible.
            drawable.getOutline(outline);
        } else {
            outline.setAlpha(0.0f);
        }
    }
}
