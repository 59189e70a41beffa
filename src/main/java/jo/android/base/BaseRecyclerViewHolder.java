package jo.android.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import jo.android.findview.FindView;

/**
 * Holders bind their fields through FindView in the constructor. onBindData receives the adapter
 * position, which counts any header row.
 */
public abstract class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
    
    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
        FindView.bind(itemView, this);
    }
    
    public BaseRecyclerViewHolder(Activity activity, int layoutResID, ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item itself; the parent only
        // supplies the layout params.
        super(LayoutInflater.from(activity).inflate(layoutResID, parent, false));
        FindView.bind(itemView, layoutResID, this);
    }
    
    @Deprecated
    public BaseRecyclerViewHolder(int layoutResID, ViewGroup parent) {
        super(LayoutInflater.from(BaseApp.getContext()).inflate(layoutResID, parent, false));
        FindView.bind(itemView, layoutResID, this);
    }
    
    public abstract void onBindData(int position);

    /**
     * The item at the position in the adapter this holder is bound by, when that is a
     * BaseRecyclerViewAdapter; otherwise null. Generic, so that holders declared inside an adapter,
     * where this method hides the adapter's getItem, still get the item type.
     */
    @SuppressWarnings("unchecked")
    public <T> T getItem(int position) {
        RecyclerView.Adapter<?> adapter = getBindingAdapter();
        return adapter instanceof BaseRecyclerViewAdapter ? (T) ((BaseRecyclerViewAdapter<?>) adapter).getItem(position) : null;
    }
}
