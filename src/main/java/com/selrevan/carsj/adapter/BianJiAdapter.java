/*
 * Adapter for a RecyclerView of upload entries, with an optional header view at adapter position
 * 0. At bind time, the static BianJiActivity.isPhotos flag picks the row layout. In photo mode, a
 * row shows its image through Picasso and an editable description, and edits go back through
 * ItemCallBack with the row's position. In video mode, a row shows a local-file video thumbnail
 * sized to the screen width and a play button that opens LocalVideoActivity, and it records the
 * file in BianJiActivity.mFile and Constant.videoUrl. The delete icon saves the row position in a
 * shared field and opens one reused bottom dialog. That dialog removes the entry, updates
 * BianJiActivity's counters and buttons, and refreshes BianJiActivity.adapter.
 */
package com.selrevan.carsj.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.BianJiActivity;
import com.selrevan.carsj.activity.LocalVideoActivity;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.ShangChuanModel;
import com.selrevan.carsj.util.Validation;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BianJiAdapter extends RecyclerView.Adapter<BianJiAdapter.CustomViewHolder> {
    private View mHeaderView;
    private AdapterView.OnItemClickListener mListener;
    Map<String, String> map = new HashMap<>();
    private ArrayList<ShangChuanModel> arrayListUrls = new ArrayList<>();
    /**
     * View-type codes: TYPE_HEADER only for position 0 while a header view is set, TYPE_NORMAL
     * otherwise.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;
    Context mContext;
    public static HashMap<Integer, String> contentsList = new HashMap<Integer, String>();
    private ItemCallBack itemCallBack;
    /**
     * Row index written by a row's delete click and read by the shared dialog's delete button.
     */
    private int positions = 0;

    /**
     * Keeps the caller's list object itself, so addDatas clears and refills that same list.
     */
    public BianJiAdapter(Context context, ArrayList<ShangChuanModel> arrayListUrls, ItemCallBack itemCallBack) {
        this.arrayListUrls = arrayListUrls;
        this.mContext = context;
        this.itemCallBack = itemCallBack;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.mListener = listener;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public void addDatas(ArrayList<ShangChuanModel> listData) {
        if (listData != null) {
            // Read before clear(); afterwards the removal range would be empty. Example: 4 old and
            // 6 new entries notify removal of 0–3, then insertion of 0–5. A null list changes
            // nothing.
            int oldS = arrayListUrls.size();
            arrayListUrls.clear();
            this.notifyItemRangeRemoved(0, oldS);
            arrayListUrls.addAll(listData);
            this.notifyItemRangeInserted(0, listData.size());
        }
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * With a header, layout position 3 maps to list index 2; without one the positions match.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }


    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        // A non-recyclable holder keeps its views for this position, so the position captured
        // below stays tied to this row.
        holder.setIsRecyclable(false);
        getItemViewType(position);
        getRealPosition(holder);
        // The header holder has no child views looked up, so there is nothing to bind.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        } else {
            ShangChuanModel shangChuanModel = arrayListUrls.get(position);
            if (BianJiActivity.isPhotos) {
                holder.neirong.setVisibility(View.VISIBLE);
                holder.isPlay.setVisibility(View.INVISIBLE);
                Picasso.with(mContext).load(shangChuanModel.getImg()).placeholder(R.drawable.jiazai).error(R.drawable.jiazai).into(holder.img);
                // The description comes from the shared Constant list at the row's index and is
                // set before this bind's watcher exists, so filling the field does not reach
                // itemCallBack.
                holder.neirong.setText(Constant.shangChuanModelArrayList.get(position).getDesc());
                final TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String text = s.toString();
                        if (!Validation.StrisNull(text)) {
                            // When Validation.StrisNull(text) returns true, an empty string is
                            // reported instead of the text.
                            itemCallBack.callBack(position, text);
                        } else {
                            itemCallBack.callBack(position, "");
                        }

                    }
                };

                // The watcher is only attached while the field has focus
                holder.neirong.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        holder.neirong.addTextChangedListener(watcher);
                    } else {
                        holder.neirong.removeTextChangedListener(watcher);
                    }
                });
            } else {
                // INVISIBLE hides the description but keeps its space in the layout.
                holder.neirong.setVisibility(View.INVISIBLE);
                holder.isPlay.setVisibility(View.VISIBLE);
                // getImg() is used as a local file path here; a null thumbnail leaves the image
                // view empty.
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(shangChuanModel.getImg(), MediaStore.Images.Thumbnails.MICRO_KIND);
                holder.img.setImageBitmap(bitmap);
                BianJiActivity.mFile = new File(shangChuanModel.getImg());
                Constant.videoUrl = shangChuanModel.getImg();
                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                wm.getDefaultDisplay().getHeight();
                // The image is set to the full display width and a fixed height of 800 pixels.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, 800);
                holder.img.setLayoutParams(layoutParams);
                holder.isPlay.setOnClickListener(view -> {
                    // The intent carries no extras.
                    mContext.startActivity(new Intent(mContext, LocalVideoActivity.class));
                });
            }
            holder.delete.setOnClickListener(view -> {
                // Must be saved before showing the dialog, because the dialog handler reads only
                // positions.
                positions = position;
                showDialog();
            });
        }
    }

    private Dialog mDeleteDialog;

    /**
     * The dialog is built on first use and then reused for every row.
     */
    private void showDialog() {
        if (mDeleteDialog == null) {
            initDeleteDialog();
        }
        mDeleteDialog.show();
    }

    private void initDeleteDialog() {
        mDeleteDialog = new Dialog(mContext, R.style.dialog_bottom_full);
        mDeleteDialog.setCanceledOnTouchOutside(true);
        // A tap outside or back dismisses the dialog without deleting anything.
        mDeleteDialog.setCancelable(true);
        Window window = mDeleteDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        View view = View.inflate(mContext, R.layout.shangchuan_delete_bottom, null);
        view.findViewById(R.id.closeLin).setOnClickListener(v -> {
            if (mDeleteDialog != null && mDeleteDialog.isShowing()) {
                mDeleteDialog.dismiss();
            }
        });
        view.findViewById(R.id.deleteLin).setOnClickListener(v -> {
            // In photo mode, each delete adds one to phonoNums, and shipin becomes visible when
            // the count reaches exactly 20: a count of 19 before the delete shows it, 18 does not.
            // In video mode, a delete makes tupian visible and adds one to videoNums.
            if (BianJiActivity.isPhotos) {
                Constant.shangChuanModelArrayList.remove(positions);
                BianJiActivity.phonoNums = BianJiActivity.phonoNums + 1;
                if (BianJiActivity.phonoNums == 20) {
                    BianJiActivity.shipin.setVisibility(View.VISIBLE);
                }
                BianJiActivity.isPhotos = true;
            } else {
                Constant.shangChuanModelArrayList.remove(positions);
                BianJiActivity.tupian.setVisibility(View.VISIBLE);
                BianJiActivity.videoNums++;
                BianJiActivity.isPhotos = false;
            }
            // Rebinding every row refreshes each row's captured position after the removal shifts
            // the indices.
            BianJiActivity.adapter.notifyDataSetChanged();
            if (mDeleteDialog != null && mDeleteDialog.isShowing()) {
                mDeleteDialog.dismiss();
            }
        });
        window.setContentView(view);
        // Full width and wrap-content height; with bottom gravity, the dialog sits as a sheet
        // along the bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the header type gets the header view; otherwise a fresh item layout is inflated.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new CustomViewHolder(mHeaderView);
        }
        // Inflating against the parent without attaching keeps the item root's layout_ attributes.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.shangchuan_item_layout, parent, false);
        return new CustomViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header: 3 entries with a header give 4 rows.
        return mHeaderView == null ? arrayListUrls.size() : arrayListUrls.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) return TYPE_NORMAL;
        if (position == 0) return TYPE_HEADER;
        return TYPE_NORMAL;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when earlier rows are removed.
        return position;
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        private ImageView img, delete, isPlay;
        private EditText neirong;

        public CustomViewHolder(View itemView) {
            super(itemView);
            // The header holder skips the lookups, so its view fields stay null.
            if (itemView == mHeaderView) {
                return;
            }
            setIsRecyclable(false);
            img = itemView.findViewById(R.id.img);
            delete = itemView.findViewById(R.id.delete);
            isPlay = itemView.findViewById(R.id.isPlay);
            neirong = itemView.findViewById(R.id.neirong);
        }
    }


    /**
     * Receives the bound row position and the current description after each edit made while the
     * field has focus.
     */
    public interface ItemCallBack {
        void callBack(int position, String str);
    }

    /**
     * Saves each edit into the given map under the holder's current adapter position.
     */
    public class MyTextChangedListener implements TextWatcher {
        public CustomViewHolder holder;
        public HashMap<Integer, String> contents;

        public MyTextChangedListener(CustomViewHolder holder, HashMap<Integer, String> contents) {
            this.holder = holder;
            this.contents = contents;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (holder != null && contents != null) {
                // getAdapterPosition returns -1 (NO_POSITION) while an update is pending, and the
                // text is then stored under -1.
                int position = holder.getAdapterPosition();
                contents.put(position, editable.toString());
            }
        }
    }
}
