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
}
