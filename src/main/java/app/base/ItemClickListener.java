/*
 * Click listener tied to one list position; each click emits that position on the view model's
 * item click event.
 */
package app.base;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final ListViewModel owner;
    /**
     * Captured at creation, so the value sent is the position at bind time.
     */
    public final int position;

    public ItemClickListener(ListViewModel listViewModel, int i) {
        this.owner = listViewModel;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.owner.itemClickEvent.emit(Integer.valueOf(this.position));
    }
}
