/*
 * Shows the car-brand browser screen. The main part is a list of brands sorted with
 * PinyinComparator, and touching a letter on a SideBar jumps through it. Above the list sits a
 * header view that holds a search box and eight hot-brand slots. onCreate wires the views and
 * fills the slots from Constant.hotBrandList, and onResume fills them again each time the screen
 * returns to the front, so the slots follow that shared list. Each slot keeps its brand id as the
 * tag of its name TextView; onClick reads that tag and the text to open CarTuActivity. A slot that
 * was never filled keeps a null tag and ignores taps.
 */
package com.selrevan.carsj.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.SortTuKuAdapter;
import com.selrevan.carsj.carxingku.PinyinComparator;
import com.selrevan.carsj.carxingku.SideBar;
import com.selrevan.carsj.carxingku.SortModel;
import com.selrevan.carsj.constant.Constant;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class WatchCarActivity extends BaseActivity {

    private SideBar sideBar;
    private TextView dialogTxt;
    private ListView sortListView;
    private SortTuKuAdapter adapter;
    private List<SortModel> sortModelList;
    /**
     * Collections.sort in onCreate uses this to order the list that Constant.mSortList refers to,
     * in place.
     */
    public PinyinComparator comparator = new PinyinComparator();
    /**
     * The eight tappable rows of the hot-brand header; rmlinN is slot N-1 in the two lists below,
     * and onClick maps a tapped row back to that index.
     */
    private LinearLayout rmlin1, rmlin2, rmlin3, rmlin4, rmlin5, rmlin6, rmlin7, rmlin8;
    private TextView iv001, iv002, iv003, iv004, iv005, iv006, iv007, iv008;
    /**
     * Parallel to ivImageLists: index i holds the name TextView of slot i, and its tag carries the
     * brand id once the slot is filled. Both lists are refilled in onCreate in slot order 1 to 8,
     * so indexes 0 to 7 line up with rmlin1 to rmlin8.
     */
    private List<TextView> ivLists = new ArrayList<TextView>();
    private ImageView iv01, iv02, iv03, iv04, iv05, iv06, iv07, iv08;
    private List<ImageView> ivImageLists = new ArrayList<ImageView>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.watchcar_layout);

        setTitle("看车");
        showBackwardView(R.string.notext, true);

        sideBar = findViewById(R.id.sild_bar);
        dialogTxt = findViewById(R.id.txt_dialog);
        sideBar.setmTextDialog((dialogTxt));

        // This listener is registered before adapter and sortListView are assigned further down.
        // The callback reads those fields only when a letter is touched, which is after onCreate
        // has set them.
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // A position of -1 means no brand starts with that letter, so the list stays where
                // it is. Otherwise the header count is added because the header view occupies row
                // 0: a section that starts at adapter position 5 is row 6 of the ListView when
                // there is one header.
                if (position != -1) {
                    sortListView.setSelection(position + sortListView.getHeaderViewsCount());
                }
            }
        });

        sortListView = findViewById(R.id.list_view_user_list);
        sortListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        sortListView.setDivider(new ColorDrawable(Color.GRAY));
        sortListView.setDividerHeight(1);

        // The header layout holds the search box and all eight hot-brand slots, so every
        // findViewById below is called on this view rather than on the activity.
        View convertView = View.inflate(this, R.layout.watchcartop, null);
        sortListView.addHeaderView(convertView);

        EditText watchcar = convertView.findViewById(R.id.watchcar);

        // Tapping the search box opens CarSearchActivity and passes num as the string "1".
        watchcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WatchCarActivity.this, CarSearchActivity.class);
                intent.putExtra("num", "1");
                startActivity(intent);
            }
        });

        // Java assigns a reference here, so sortModelList and Constant.mSortList are the same
        // list, and the in-place sort below reorders it for every other reader as well.
        sortModelList = Constant.mSortList;

        Collections.sort(this.sortModelList, comparator);
        adapter = new SortTuKuAdapter(getApplicationContext(), sortModelList);
        sortListView.setAdapter(adapter);


        // Both slot lists must be filled in the same 1-to-8 order, because the fill loops and
        // onClick address a slot through one shared index.
        ivLists.clear();
        ivImageLists.clear();

        iv01 = convertView.findViewById(R.id.iv01);
        iv02 = convertView.findViewById(R.id.iv02);
        iv03 = convertView.findViewById(R.id.iv03);
        iv04 = convertView.findViewById(R.id.iv04);
        iv05 = convertView.findViewById(R.id.iv05);
        iv06 = convertView.findViewById(R.id.iv06);
        iv07 = convertView.findViewById(R.id.iv07);
        iv08 = convertView.findViewById(R.id.iv08);

        ivImageLists.add(iv01);
        ivImageLists.add(iv02);
        ivImageLists.add(iv03);
        ivImageLists.add(iv04);
        ivImageLists.add(iv05);
        ivImageLists.add(iv06);
        ivImageLists.add(iv07);
        ivImageLists.add(iv08);

        iv001 = convertView.findViewById(R.id.iv001);
        iv002 = convertView.findViewById(R.id.iv002);
        iv003 = convertView.findViewById(R.id.iv003);
        iv004 = convertView.findViewById(R.id.iv004);
        iv005 = convertView.findViewById(R.id.iv005);
        iv006 = convertView.findViewById(R.id.iv006);
        iv007 = convertView.findViewById(R.id.iv007);
        iv008 = convertView.findViewById(R.id.iv008);

        ivLists.add(iv001);
        ivLists.add(iv002);
        ivLists.add(iv003);
        ivLists.add(iv004);
        ivLists.add(iv005);
        ivLists.add(iv006);
        ivLists.add(iv007);
        ivLists.add(iv008);

        rmlin1 = convertView.findViewById(R.id.rmlin1);
        rmlin2 = convertView.findViewById(R.id.rmlin2);
        rmlin3 = convertView.findViewById(R.id.rmlin3);
        rmlin4 = convertView.findViewById(R.id.rmlin4);
        rmlin5 = convertView.findViewById(R.id.rmlin5);
        rmlin6 = convertView.findViewById(R.id.rmlin6);
        rmlin7 = convertView.findViewById(R.id.rmlin7);
        rmlin8 = convertView.findViewById(R.id.rmlin8);
        rmlin1.setOnClickListener(this);
        rmlin2.setOnClickListener(this);
        rmlin3.setOnClickListener(this);
        rmlin4.setOnClickListener(this);
        rmlin5.setOnClickListener(this);
        rmlin6.setOnClickListener(this);
        rmlin7.setOnClickListener(this);
        rmlin8.setOnClickListener(this);

        // Entry i of Constant.hotBrandList fills slot i: its name becomes the text, its id the
        // tag, and its image is loaded through Picasso with the jiazai drawable both while loading
        // and on failure. Slots past the end of the list keep their layout text and a null tag.
        // onResume runs this same fill, and because it always follows onCreate, the fill runs
        // twice on the first start.
        if (Constant.hotBrandList.size() > 0) {
            for (int i = 0; i < Constant.hotBrandList.size(); i++) {
                ivLists.get(i).setText(Constant.hotBrandList.get(i).getName());
                ivLists.get(i).setTag(Constant.hotBrandList.get(i).getId());
                Picasso.with(this).load(Constant.hotBrandList.get(i).getImg()).placeholder(R.drawable.jiazai).error(R.drawable.jiazai).into(ivImageLists.get(i));
            }
        }
    }

    /**
     * The base handler runs first, then finish, so the back control always closes this screen.
     */
    @Override
    public void onBackward(View v) {
        super.onBackward(v);
        finish();
    }

    /**
     * Handles taps on the eight hot-brand rows registered in onCreate. indexOf returns 0 to 7 for
     * those rows and -1 for any other view; a -1 skips the guard and reaches the switch, where an
     * unknown id matches no case.
     */
    @Override
    public void onClick(View v) {
        // A hot-brand slot not filled from Constant.hotBrandList has no BrandId: the tap does nothing.
        int slot = Arrays.asList(rmlin1, rmlin2, rmlin3, rmlin4, rmlin5, rmlin6, rmlin7, rmlin8).indexOf(v);
        if (slot >= 0 && ivLists.get(slot).getTag() == null) {
            return;
        }
        // Each case sends its slot's tag, converted to a String, as BrandId and the slot's shown
        // name as titles to CarTuActivity; for example, rmlin3 reads iv003.
        switch (v.getId()) {
            case R.id.rmlin1:
                if (iv001.getTag() == null) break;
                String brandId1 = iv001.getTag().toString();
                String titles1 = iv001.getText().toString();
                Intent intent1 = new Intent(WatchCarActivity.this, CarTuActivity.class);
                intent1.putExtra("BrandId", brandId1);
                intent1.putExtra("titles", titles1);
                startActivity(intent1);
                break;
            case R.id.rmlin2:
                if (iv002.getTag() == null) break;
                String brandId2 = iv002.getTag().toString();
                String titles2 = iv002.getText().toString();
                Intent intent2 = new Intent(WatchCarActivity.this, CarTuActivity.class);
                intent2.putExtra("BrandId", brandId2);
                intent2.putExtra("titles", titles2);
                startActivity(intent2);
                break;
            case R.id.rmlin3:
                if (iv003.getTag() == null) break;
                String brandId3 = iv003.getTag().toString();
                String titles3 = iv003.getText().toString();
                Intent intent3 = new Intent(WatchCarActivity.this, CarTuActivity.class);
                intent3.putExtra("BrandId", brandId3);
                intent3.putExtra("titles", titles3);
                startActivity(intent3);
                break;
            case R.id.rmlin4:
                if (iv004.getTag() == null) break;
                String brandId4 = iv004.getTag().toString();
                String titles4 = iv004.getText().toString();
                Intent intent4 = new Intent(WatchCarActivity.this, CarTuActivity.class);
                intent4.putExtra("BrandId", brandId4);
                intent4.putExtra("titles", titles4);
                startActivity(intent4);
                break;
            case R.id.rmlin5:
                if (iv005.getTag() == null) break;
                String brandId5 = iv005.getTag().toString();
                String titles5 = iv005.getText().toString();
                Intent intent5 = new Intent(WatchCarActivity.this, CarTuActivity.class);
                intent5.putExtra("BrandId", brandId5);
                intent5.putExtra("titles", titles5);
                startActivity(intent5);
                break;
            case R.id.rmlin6:
                if (iv006.getTag() == null) break;
                String brandId6 = iv006.getTag().toString();
                String titles6 = iv006.getText().toString();
                Intent intent6 = new Intent(WatchCarActivity.this, CarTuActivity.class);
                intent6.putExtra("BrandId", brandId6);
                intent6.putExtra("titles", titles6);
                startActivity(intent6);
                break;
            case R.id.rmlin7:
                if (iv007.getTag() == null) break;
                String brandId7 = iv007.getTag().toString();
                String titles7 = iv007.getText().toString();
                Intent intent7 = new Intent(WatchCarActivity.this, CarTuActivity.class);
                intent7.putExtra("BrandId", brandId7);
                intent7.putExtra("titles", titles7);
                startActivity(intent7);
                break;
            case R.id.rmlin8:
                if (iv008.getTag() == null) break;
                String brandId8 = iv008.getTag().toString();
                String titles8 = iv008.getText().toString();
                Intent intent8 = new Intent(WatchCarActivity.this, CarTuActivity.class);
                intent8.putExtra("BrandId", brandId8);
                intent8.putExtra("titles", titles8);
                startActivity(intent8);
                break;
        }

    }

    /**
     * Back closes the screen directly and returns false; every other key goes to the base
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                this.finish();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Refills the hot-brand slots from Constant.hotBrandList each time the screen comes back, so
     * changes made to that list while another screen was on top appear here. Picasso loads every
     * slot image again on each pass.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (Constant.hotBrandList.size() > 0) {
            for (int i = 0; i < Constant.hotBrandList.size(); i++) {
                ivLists.get(i).setText(Constant.hotBrandList.get(i).getName());
                ivLists.get(i).setTag(Constant.hotBrandList.get(i).getId());
                Picasso.with(this).load(Constant.hotBrandList.get(i).getImg()).placeholder(R.drawable.jiazai).error(R.drawable.jiazai).into(ivImageLists.get(i));
            }
        }
    }
}
