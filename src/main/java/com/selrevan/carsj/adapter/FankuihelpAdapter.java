/*
 * Shows a RecyclerView of collapsible help entries built from AutoGalleryModel items: the
 * thumbnail path field fills the title and the publish path field fills the body text. Each row is
 * reset to collapsed on bind, and tapping the top bar flips between collapsed and expanded, with a
 * string tag on the arrow image holding the current state.
 */
package com.selrevan.carsj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrevan.carsj.R;
import com.selrevan.carsj.model.AutoGalleryModel;

import java.util.List;

public class FankuihelpAdapter extends RecyclerView.Adapter<FankuihelpAdapter.VH> {
    private List<AutoGalleryModel> mDatas;
    Context context;

    public FankuihelpAdapter(Context context, List<AutoGalleryModel> mDatas) {
        this.mDatas = mDatas;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        final AutoGalleryModel model = mDatas.get(position);
        holder.topTitle.setText(model.getThumbnailVirtualPath());
        holder.bottomText.setText(model.getPublishVirtualPath());
        // Resetting on each bind stops a recycled row from keeping the expanded state of the item
        // it showed before.
        holder.bottom.setVisibility(View.GONE);
        holder.topImg.setTag("bottom");
        holder.topImg.setImageResource(R.drawable.help_bottom);

        holder.top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag, not the drawable, records the state: "bottom" means collapsed, so a tap
                // expands the row, and "top" means expanded, so a tap collapses it.
                if (holder.topImg.getTag().toString().equals("bottom")) {
                    holder.topImg.setTag("top");
                    holder.topImg.setImageResource(R.drawable.help_top);
                    holder.bottom.setVisibility(View.VISIBLE);
                } else {
                    holder.topImg.setTag("bottom");
                    holder.topImg.setImageResource(R.drawable.help_bottom);
                    holder.bottom.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public FankuihelpAdapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fankuihelp_item_layout, parent, false);
        return new VH(v);
    }

    /**
     * Finds the row's views once, when the holder is created.
     */
    public static class VH extends RecyclerView.ViewHolder {
        private TextView topTitle;
        private TextView bottomText;
        private ImageView topImg;
        public LinearLayout top;
        public LinearLayout bottom;

        public VH(View itemView) {
            super(itemView);
            top = itemView.findViewById(R.id.top);
            bottom = itemView.findViewById(R.id.bottom);
            topTitle = itemView.findViewById(R.id.topTitle);
            bottomText = itemView.findViewById(R.id.bottomText);
            topImg = itemView.findViewById(R.id.topImg);
        }
    }
}
