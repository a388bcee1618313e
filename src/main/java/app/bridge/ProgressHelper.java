/*
 * A ConstraintLayout helper that keeps a progress value and two boolean flags read from XML
 * attributes. Attribute parsing runs through h, which lets the superclass parse first. setProgress
 * stores the value, then either fills referencedViews from its parent layout or walks every child
 * of the parent.
 */
package app.bridge;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.StyleableAttrs;

public final class ProgressHelper extends ConstraintHelper implements MotionContainer.Listener {
    public boolean selectable;
    public boolean animate;
    
    /**
     * Set by setProgress to the same array held in this.i, not a copy, so later refills of that
     * array also show through here.
     */
    public View[] referencedViews;
    public float progress;

    public float getProgress() {
        return progress;
    }

    @Override
    public final void h(AttributeSet attrs) {
        super.h(attrs);
        if (attrs != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attrs, StyleableAttrs.PROGRESS_HELPER);
            int indexCount = obtainStyledAttributes.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = obtainStyledAttributes.getIndex(i);
                // Styleable position 1 fills selectable and position 0 fills animate. Each read
                // passes the current field value as its default, so an absent attribute leaves the
                // field unchanged.
                if (index == 1) {
                    selectable = obtainStyledAttributes.getBoolean(index, selectable);
                } else if (index == 0) {
                    animate = obtainStyledAttributes.getBoolean(index, animate);
                }
            }
            // The TypedArray must be recycled after the last read and not used afterwards.
            obtainStyledAttributes.recycle();
        }
    }

    public void setProgress(float f) {
        progress = f;
        int i = 0;
        // When b is positive, each entry of a is used as a key into the parent's a. Otherwise
        // every child of the parent is visited. Both branches cast getParent(), so the helper must
        // already be attached to a suitable parent.
        if (b > 0) {
            ConstraintLayout constraintLayout = (ConstraintLayout) getParent();

            // The array is reallocated only when it is missing or its length differs from b, so
            // repeated calls with the same count reuse it.
            if (this.i == null || this.i.length != b) {
                this.i = new View[b];
            }
            for (int index = 0; index < b; index = index + 1) {
                int viewId = a[index];
                
                this.i[index] = constraintLayout.a.get(viewId);
            }
            referencedViews = this.i;
            // The views are read but not changed.
            while (i < b) {
                View view = referencedViews[i];

                i = i + 1;
            }

        } else {
            ViewGroup viewGroup = (ViewGroup) getParent();
            int childCount = viewGroup.getChildCount();
            for (; i < childCount; i = i + 1) {
                
                viewGroup.getChildAt(i);
            }
        }
    }

    protected ProgressHelper() {
        super(null);
    }
}
