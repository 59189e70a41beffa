/*
 * Adapter for a RecyclerView of upload entries, with an optional header view at adapter position
 * 0. At bind time, the static BianJi2Activity.isPhotos flag picks the row layout. In photo mode, a
 * row shows its image through Picasso and an editable description, and edits go back to the caller
 * through ItemCallBack with the row's position. In video mode, a row shows a thumbnail sized to
 * the screen width with a play button that opens LocalVideoActivity, and it writes the chosen file
 * and URL into static fields of BianJiActivity and Constant. The delete icon saves the row
 * position in a shared field and opens one reused bottom dialog. That dialog removes the entry
 * from Constant.shangChuanModelArrayList and refreshes BianJi2Activity.adapter.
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
import com.selrevan.carsj.activity.BianJi2Activity;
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

public class BianJi2Adapter extends RecyclerView.Adapter<BianJi2Adapter.CustomViewHolder> {
    private View mHeaderView;
    private AdapterView.OnItemClickListener mListener;
    Map<String, String> map = new HashMap<>();
    private ArrayList<ShangChuanModel> arrayListUrls = new ArrayList<>();
    /**
     * View-type codes from getItemViewType: TYPE_HEADER only for position 0 while a header view is
     * set, TYPE_NORMAL for every other row.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;
    Context mContext;
    public static HashMap<Integer, String> contentsList = new HashMap<Integer, String>();
    private ItemCallBack itemCallBack;
    /**
     * Row index written by a row's delete click and read by the dialog's delete button; one dialog
     * serves all rows, so this field is how it learns which entry to remove.
     */
    private int positions = 0;

    /**
     * Keeps the caller's list object itself, so addDatas later clears and refills that same list.
     */
    public BianJi2Adapter(Context context, ArrayList<ShangChuanModel> arrayListUrls, ItemCallBack itemCallBack) {
        this.arrayListUrls = arrayListUrls;
        this.mContext = context;
        this.itemCallBack = itemCallBack;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.mListener = listener;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // The header takes adapter position 0 and shifts every data row down by one, hence the
        // insertion at 0.
        notifyItemInserted(0);
    }

    public void addDatas(ArrayList<ShangChuanModel> listData) {
        if (listData != null) {
            // The old size has to be read before clear(); read afterwards, the removal range would
            // be empty. Example: 5 old entries and 3 new ones notify a removal of 0–4, then an
            // insertion of 0–2. A null list changes nothing.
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
     * Subtracts the header slot from the layout position: with a header, layout position 2 maps to
     * list index 1; without one the two match.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }


    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        // A non-recyclable holder is not rebound to another position, so the position captured by
        // the listeners below stays tied to this row's views.
        holder.setIsRecyclable(false);
        getItemViewType(position);
        getRealPosition(holder);
        // The header holder never looks up its child views, so binding stops here for it.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        } else {
            ShangChuanModel shangChuanModel = arrayListUrls.get(position);
            // The mode is read from the static flag at bind time; rows already on screen change
            // mode only when rebound.
            if (BianJi2Activity.isPhotos) {
                    holder.neirong.setVisibility(View.VISIBLE);
                    holder.isPlay.setVisibility(View.INVISIBLE);
                    // Picasso shows the jiazai drawable while the image loads and again if the
                    // load fails.
                    Picasso.with(mContext).load(shangChuanModel.getImg()).placeholder(R.drawable.jiazai).error(R.drawable.jiazai).into(holder.img);
                    // The description comes from the shared Constant list at the same index as the
                    // row. It is set before this bind's watcher exists, so filling the field does
                    // not report a change through itemCallBack.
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
                            // position is the value captured when this row was bound. When
                            // Validation.StrisNull(text) returns true, an empty string is reported
                            // instead of the text.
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
                    // Video mode removes the description field from the layout (GONE) and shows
                    // the play overlay.
                    holder.neirong.setVisibility(View.GONE);
                    holder.isPlay.setVisibility(View.VISIBLE);
                    // With isWang equal to "1", getImg() is used as a local file path: the
                    // thumbnail is decoded from the video and the path goes into
                    // BianJiActivity.mFile and Constant.videoUrl. Any other value loads getImg()
                    // with Picasso.
                    if (shangChuanModel.getIsWang().equals("1")){
                        // createVideoThumbnail returns null when no frame can be extracted, and
                        // setting a null bitmap leaves the image view empty.
                        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(shangChuanModel.getImg(), MediaStore.Images.Thumbnails.MICRO_KIND);
                        holder.img.setImageBitmap(bitmap);
                        BianJiActivity.mFile = new File(shangChuanModel.getImg());
                        Constant.videoUrl = shangChuanModel.getImg();
                        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                        int width = wm.getDefaultDisplay().getWidth();
                        wm.getDefaultDisplay().getHeight();
                        // The image is set to the full display width and a fixed height of 800
                        // pixels.
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, 800);
                        holder.img.setLayoutParams(layoutParams);
                    }else {
                        Picasso.with(mContext).load(shangChuanModel.getImg()).placeholder(R.drawable.jiazai).error(R.drawable.jiazai).into(holder.img);
                    }
                    // This runs after either branch, so Constant.videoUrl ends up holding
                    // getOldUrl() of the most recently bound video row.
                    Constant.videoUrl=shangChuanModel.getOldUrl();
                    WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                    int width = wm.getDefaultDisplay().getWidth();
                    wm.getDefaultDisplay().getHeight();
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, 800);
                    holder.img.setLayoutParams(layoutParams);
                    holder.isPlay.setOnClickListener(view -> {
                        // The intent carries no extras.
                        mContext.startActivity(new Intent(mContext, LocalVideoActivity.class));
                    });
            }
            holder.delete.setOnClickListener(view -> {
                // The position must be saved before showing the dialog, because the dialog's
                // delete handler reads positions and has no reference to the clicked row.
                positions=position;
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
        // A tap outside or the back key dismisses the dialog without deleting anything.
        mDeleteDialog.setCanceledOnTouchOutside(true);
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

            // Removes by index from Constant.shangChuanModelArrayList. The visible rows catch up
            // only through the notifyDataSetChanged call on BianJi2Activity.adapter below.
            Constant.shangChuanModelArrayList.remove(positions);
            // Deleting a video adds one to the video count and keeps the screen in video mode.
            if (!BianJi2Activity.isPhotos) {
                BianJi2Activity.videoNums=BianJi2Activity.videoNums+1;
            }
            // Rebinding every row also refreshes the position each row's listeners captured, so
            // later deletes target the shifted indices.
            BianJi2Activity.adapter.notifyDataSetChanged();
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
        // Only the header type gets the header view itself; with no header set, every view type
        // inflates a fresh item layout.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new CustomViewHolder(mHeaderView);
        }
        // Inflating against the parent without attaching applies the layout_ attributes of the item's root view.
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
        // The id is just the adapter position, so an entry's id changes whenever rows before it
        // are removed.
        return position;
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        private ImageView img, delete, isPlay;
        private EditText neirong;

        public CustomViewHolder(View itemView) {
            super(itemView);
            // The header holder skips the lookups, so its img, delete, isPlay and neirong fields
            // stay null.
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
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while an update is
                // pending, and then the text is stored under key -1.
                int position = holder.getAdapterPosition();
                contents.put(position, editable.toString());
            }
        }
    }
}
