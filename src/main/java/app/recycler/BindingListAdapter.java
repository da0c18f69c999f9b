/*
 * A generic RecyclerView adapter over a list, where subclasses supply how each row's ViewBinding
 * is created and filled. onCreateViewHolder wraps the subclass's binding in a BindingViewHolder.
 * onBindViewHolder looks up the item and passes it to bindItem, then installs row click handlers
 * that forward the row's current position to the shared listener field. Attaching the adapter to a
 * RecyclerView also installs the layout manager from createLayoutManager, which is linear unless
 * overridden.
 */
package app.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.List;

public abstract class BindingListAdapter<T> extends RecyclerView.Adapter<BindingViewHolder> {
    /**
     * Stored as the caller's list reference; null is allowed and treated as an empty list by the
     * size and lookup methods.
     */
    public List<T> items;
    /**
     * One listener shared by every row; the handlers read this field at click time, so clearing it
     * silences rows that are already bound.
     */
    public ItemClickListener listener;

    public BindingListAdapter(List<T> initialItems) {
        items = initialItems;
    }

    public abstract ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent, int viewType);

    public abstract void bindItem(ViewBinding binding, int position, T item);

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewBinding binding = createBinding(inflater, parent, viewType);
        return new BindingViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return getItemSize();
    }

    /**
     * getItemCount relies on this, so a null list yields 0 rows rather than a crash.
     */
    public final int getItemSize() {
        if (items == null) return 0;
        else return items.size();
    }

    /**
     * Returns null for a null list or an out-of-range index, for example position 5 in a 3-item
     * list.
     */
    public final T getItem(int position) {
        if (items == null || position < 0 || position >= items.size()) return null;
        return items.get(position);
    }

    public final List<T> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        final T item = getItem(position);
        // Null results, including null elements inside the list, are never passed to bindItem.
        if (item != null) bindItem(holder.getBinding(), position, item);

        // Row clicks are wired only if a listener exists at bind time, so a listener set later
        // reaches only rows bound after that. The position is read when the row is clicked.
        if (listener != null) {
            // The listener is read again on each click, it may have been replaced or cleared
            holder.itemView.setOnClickListener(
                    v -> {
                        // Read at click time rather than captured at bind time, so the index stays
                        // correct after inserts or removals; it is NO_POSITION while the row is
                        // detached or pending an update.
                        int pos = holder.getAdapterPosition();
                        if (listener != null && pos != RecyclerView.NO_POSITION) listener.onItemClick(v, pos);
                    });
            holder.itemView.setOnLongClickListener(
                    v -> {
                        int pos = holder.getAdapterPosition();
                        // The listener's return value decides whether the long press is consumed;
                        // false, the interface default, leaves it unhandled.
                        return listener != null && pos != RecyclerView.NO_POSITION
                                && listener.onItemLongClick(v, pos);
                    });
        }
    }

    public interface ItemClickListener {

        void onItemClick(View view, int position);

        default boolean onItemLongClick(View view, int position) {
            return false;
        }

        /**
         * Fired for child views wired through setClickListeners, not for whole-row clicks.
         */
        default void onViewClick(View view, int position) {
        }
    }

    public interface OnItemClickListener extends ItemClickListener {
    }

    public final void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public final void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike row clicks, the position is fixed when this runs, and nothing is wired if no listener
     * is set yet; null views are skipped.
     */
    public final void setClickListeners(int position, View... views) {
        if (listener != null) {
            for (View v : views) {
                if (v == null) continue;
                v.setOnClickListener(
                        view -> {
                            if (listener != null) listener.onViewClick(view, position);
                        });
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Replaces any layout manager the RecyclerView already had, each time this adapter is
        // attached.
        recyclerView.setLayoutManager(createLayoutManager(recyclerView.getContext()));
    }

    /**
     * Subclasses override this to attach a different layout, for example a grid.
     */
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }
}
