package c.c.a.a.a.b;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * The interface Item click listener.
 */
public interface ItemClickListener extends OnItemClickListener {
    /**
     * A callback function for when an item view has been clicked
     * @param adapter the adapter holding the clicked item
     * @param view click view
     * @param position dataset position
     */
    @Override
    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
