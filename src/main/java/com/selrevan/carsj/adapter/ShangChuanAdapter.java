/*
 * Shows a photo or video upload list in a RecyclerView with an optional header at position 0, so
 * each bound position is shifted by one into the model list while a header is set. In photo mode
 * each row loads its image with Picasso and reports description edits through ItemCallBack. In
 * video mode the row is sized from a thumbnail's aspect ratio and shows a frame of the video. Both
 * modes share one bottom delete dialog, which edits static state in ShangChuanActivity and
 * Constant and then refreshes ShangChuanActivity.adapter.
 */
package com.selrevan.carsj.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import com.selrevan.carsj.activity.LocalVideoActivity;
import com.selrevan.carsj.activity.ShangChuanActivity;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.ShangChuanModel;
import com.selrevan.carsj.util.Validation;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShangChuanAdapter extends RecyclerView.Adapter<ShangChuanAdapter.CustomViewHolder>
{
    /**
     * Holds the list passed to the constructor by reference, so later changes to that list are
     * visible here.
     */
    private ArrayList<ShangChuanModel> arrayListUrls = new ArrayList<>();
    /**
     * Static so the static thumbnail helpers can reach resources; each new adapter overwrites it.
     */
    static Context mContext;
    public static HashMap<Integer, String> contentsList = new HashMap<>();

    private AdapterView.OnItemClickListener mListener;
    private View mHeaderView;
    private ItemCallBack itemCallBack;

    /**
     * List index of the row whose delete icon was tapped last; the dialog's delete action removes
     * this index.
     */
    private int positions=0;

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;
    Map<String,String> map = new HashMap<>();
    /**
     * The callback must not be null in photo mode, since the description watcher calls it on every
     * edit.
     */
    public ShangChuanAdapter(Context context, ArrayList<ShangChuanModel> Urls, ItemCallBack itemCallBack) {
        this.arrayListUrls = Urls;
        mContext = context;
        this.itemCallBack=itemCallBack;
    }

    public interface ItemCallBack{
        void callBack(int position, String content);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mListener = listener;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Reports the header as a new item at position 0, which shifts every data row down by one.
        notifyItemInserted(0);
    }

    public void addDatas(ArrayList<ShangChuanModel> datas) {
        if (datas != null) {
            int size = this.arrayListUrls.size();
            // Data rows start at position 1 when a header is present, so both notifications are
            // offset past it.
            int offset = mHeaderView == null ? 0 : 1;
            this.arrayListUrls.clear();
            // Removal uses the old size and insertion the new one; with a header, 3 old and 5 new
            // items remove positions 1–3 and then insert positions 1–5.
            this.notifyItemRangeRemoved(offset, size);
            this.arrayListUrls.addAll(datas);
            this.notifyItemRangeInserted(offset, datas.size());
        }
    }


    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Converts a bound position to a list index. With a header, position 3 is item 2.
     */
    public int getRealPosition(int position) {
        return mHeaderView == null ? position : position - 1;
    }


    @Override
    public ShangChuanAdapter.CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header view is returned as is; its holder fields stay null, which is why binding
        // returns early for it.
        if(mHeaderView != null && viewType == TYPE_HEADER) {
            return new CustomViewHolder(mHeaderView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shangchuan_item_layout, null);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, final int position) {
        // Holders are marked unrecyclable so the focus and text listeners set below stay with
        // their own row.
        holder.setIsRecyclable(false);
        int type = getItemViewType(position);
        final int realPosition = getRealPosition(position);
        if (type == TYPE_HEADER) {
            return;
        }
        ShangChuanModel model=arrayListUrls.get(realPosition);
            // The static isPhotos flag on ShangChuanActivity picks photo or video mode for every
            // row at once.
            if (ShangChuanActivity.isPhotos) {
            holder.neirong.setVisibility(View.VISIBLE);
            holder.isPlay.setVisibility(View.INVISIBLE);
            try {
                if (!Validation.StrisNull(model.getImg())) {
                    Picasso.with(mContext).load(model.getImg()).placeholder(R.drawable.jiazai).error(R.drawable.jiazai).into(holder.img);
                }
            } catch (Exception e) {
            }
            // The description text comes from the shared Constant list at the same index, not from
            // arrayListUrls.
            holder.neirong.setText(Constant.shangChuanModelArrayList.get(realPosition).getDesc());
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String src = s.toString();
                    if (!Validation.StrisNull(src)) {
                        // Reports the edited text for this row, or an empty string when
                        // Validation.StrisNull accepts the text.
                        itemCallBack.callBack(realPosition, src);
                    }else{
                        itemCallBack.callBack(realPosition, "");
                    }
                }
            };
            // The watcher is attached only while the field has focus, so the setText above does
            // not fire the callback during binding.
            holder.neirong.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    holder.neirong.addTextChangedListener(textWatcher);
                } else {
                    holder.neirong.removeTextChangedListener(textWatcher);
                }
            });
        } else {
                holder.neirong.setVisibility(View.INVISIBLE);
                holder.isPlay.setVisibility(View.VISIBLE);

                // The tenth-scale thumbnail is used only to work out the aspect ratio.
                Bitmap bitmap=obtainVideoThumbnail(model.getImg());
                float bl= (float) bitmap.getWidth() / bitmap.getHeight();
                Log.e("222","ratio="+bl);
            // Points the shared static file and video URL at this row's path before the play
            // button opens LocalVideoActivity.
            ShangChuanActivity.mFile=new File(model.getImg());
            Constant.videoUrl=model.getImg();
            FrameLayout.LayoutParams ll=null;
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        //屏幕宽度
            int screenWidth =wm.getDefaultDisplay().getWidth();
            wm.getDefaultDisplay().getHeight();
            // A ratio above 1 (landscape) gives a height of two thirds of the width, otherwise
            // three halves; on a 1080-pixel-wide screen that is 720 or 1620.
            if(bl>1){
                 ll=new FrameLayout.LayoutParams(screenWidth, screenWidth*2/3);
            }else{
                 ll=new FrameLayout.LayoutParams(screenWidth, screenWidth*3/2);
            }
            holder.img.setLayoutParams(ll);
            create(model.getImg(),holder.img);
            holder.isPlay.setOnClickListener(v -> {
                mContext.startActivity(new Intent(mContext, LocalVideoActivity.class));
            });
        }

        holder.delete.setOnClickListener(v -> {
            positions=realPosition;
            showDialog();
        });

    }

    /**
     * Puts the sync frame nearest to 1 microsecond into the view; if the retriever throws a
     * runtime exception the view keeps its old image, and the retriever is released either way.
     */
    public static void create(String videoPath, ImageView imageView) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(videoPath);

            Bitmap bitmap = media.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            imageView.setImageBitmap(bitmap);
        } catch (RuntimeException e) {
        } finally {
            try {
                media.release();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Returns the default frame of the video, or null if the source cannot be read; on API 12 and
     * later an empty header map is passed with the path.
     */
    public static Bitmap createBitmapFromVideoPath(String videoPath, int width, int height) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                retriever.setDataSource(videoPath, new HashMap());
            } else {
                retriever.setDataSource(videoPath);
            }
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
        } catch (RuntimeException e) {
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
            }
        }
        return bitmap;
    }

    /**
     * Starts from the decoded placeholder, which is returned on any failure; on success the first
     * frame is scaled to a tenth, so 1920×1080 becomes 192×108, and the full frame is recycled. It
     * needs mContext to be set by a constructor first.
     */
    public static Bitmap obtainVideoThumbnail(String url) {
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.jiazai);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(url);
            Bitmap frame = retriever.getFrameAtTime();
            Matrix matrix = new Matrix();
            matrix.postScale(0.1f, 0.1f);
            Bitmap bitmap2 = Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), matrix, true);
            Log.d("h_bl", bitmap2.getWidth() + "  X  " + frame.getHeight());
            frame.recycle();
            return bitmap2;
        } catch (Exception e) {
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
            }
        }
        return bitmap;
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        private ImageView img,delete,isPlay;
        private EditText neirong;

        public CustomViewHolder(View itemView) {
            super(itemView);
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

    @Override
    public int getItemCount() {
        // Adds one slot for the header when one is set.
        return mHeaderView == null ? arrayListUrls.size() : arrayListUrls.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }

        // Only position 0 is the header, and only while a header view exists.
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    public long getItemId(int position) {
        return position;
    }

    //显示删除提示框
    private Dialog mDeleteDialog;
    /**
     * The dialog is built once and then reused, and positions tells it which row to remove.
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
        mDeleteDialog.setCancelable(true);

        Window window = mDeleteDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        View view = View.inflate(mContext, R.layout.shangchuan_delete_bottom, null);
        view.findViewById(R.id.closeLin).setOnClickListener(v -> {
            if (null != mDeleteDialog && mDeleteDialog.isShowing()) {
                mDeleteDialog.dismiss();
            }
        });
        view.findViewById(R.id.deleteLin).setOnClickListener(v -> {
            if(ShangChuanActivity.isPhotos){
                // Photo delete: removes the row from the shared list and gives one photo slot
                // back; when the count reaches 20 the video option is shown again.
                Constant.shangChuanModelArrayList.remove(positions);
                ShangChuanActivity.phonoNums++;
                if(ShangChuanActivity.phonoNums==20){
                    ShangChuanActivity.shipin.setVisibility(View.VISIBLE);
                }
                ShangChuanActivity.isPhotos=true;
            }else{
                // Video delete: removes the row, shows the photo option again and gives one video
                // slot back.
                Constant.shangChuanModelArrayList.remove(positions);
                ShangChuanActivity.tupian.setVisibility(View.VISIBLE);
                ShangChuanActivity.videoNums++;
                ShangChuanActivity.isPhotos=false;
            }
            // Refreshes the adapter stored on ShangChuanActivity, not necessarily this instance.
            ShangChuanActivity.adapter.notifyDataSetChanged();
            if (null != mDeleteDialog && mDeleteDialog.isShowing()) {
                mDeleteDialog.dismiss();
            }
        });

        window.setContentView(view);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }
    /**
     * Keeps each row's text in a shared map keyed by the holder's current adapter position, so
     * with a header the key is the header-shifted position.
     */
    public class MyTextChangedListener implements TextWatcher {
        public CustomViewHolder holder;
        public HashMap<Integer, String> contents;

        public MyTextChangedListener(CustomViewHolder viewHolder, HashMap<Integer, String> contentsList) {
            this.holder = viewHolder;
            this.contents = contentsList;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (holder != null && contents != null) {
                // 通过 ViewHolder 拿到被改变文字的 View 在 adapter 中的位置，
                // 然后将当前的文字保存到 contents map 中
                int position = holder.getAdapterPosition();
                contents.put(position, s.toString() );
            }
        }
    }
}
