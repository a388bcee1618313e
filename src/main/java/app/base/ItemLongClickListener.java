/*
 * Long-click listener that emits its fixed position on the view model's long click event.
 */
package app.base;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final ListViewModel owner;
    public final int position;

    public ItemLongClickListener(ListViewModel listViewModel, int i) {
        this.owner = listViewModel;
        this.position = i;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        this.owner.itemLongClickEvent.emit(Integer.valueOf(this.position));
        // Returning true consumes the long press, so the view does not also report a normal click.
        return true;
    }
}
