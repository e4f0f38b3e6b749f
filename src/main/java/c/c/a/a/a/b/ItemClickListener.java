package c.c.a.a.a.b;

import android.view.View;

/**
 * The interface Item click listener.
 */
public interface ItemClickListener {
    /**
     * A callback function for when an item view has been clicked
     * @param adapter the adapter holding the clicked item
     * @param view click view
     * @param position dataset position
     */
    void onItemClick(c.c.a.a.a.a<?, ?> adapter, View view, int position);
}
