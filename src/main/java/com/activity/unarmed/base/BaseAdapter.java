/*
 * A RecyclerView adapter that inflates every row from layoutResId and leaves the filling of each
 * row to convert. onBindViewHolder hands convert the item at the position, then sets a new click
 * listener on the row that reports the row view and that same position. The data list is kept as
 * the same object the caller passed in, so later changes to it show once the adapter is notified.
 */
package com.activity.unarmed.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A list adapter over one row layout; subclasses fill each row in convert. Positions given to
 * convert and to the click listener index the data list.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private final Context context;
    private final List<T> data;
    private final int layoutResId;
    /**
     * Optional; while it is null, row taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public BaseAdapter(Context context, List<T> data, int layoutResId) {
        this.context = context;
        this.data = data;
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(Context context, BaseViewHolder holder, T item, int position);

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent supplies layout params, but RecyclerView adds the view
        // itself.
        return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        convert(context, holder, data.get(position), position);
        // The position is fixed when the row is bound, so a tap reports the index from the row's
        // last bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so setting it after rows are bound still
                // works.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return data == null ? 0 : data.size();
    }
}
