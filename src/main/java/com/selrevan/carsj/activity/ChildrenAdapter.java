/*
 * Builds each row of a plate-restriction list for an ArrayAdapter: it shows the plate number and
 * its last forbidden date, plus an icon for today's status.
 */
package com.selrevan.carsj.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrevan.carsj.R;
import com.selrevan.carsj.model.XianXingPlate_Model;

import java.util.List;

class ChildrenAdapter extends ArrayAdapter<XianXingPlate_Model> {
    private int resourceID;

    public ChildrenAdapter(Context context, int textViewResourceID,List<XianXingPlate_Model> objects) {
        super(context, textViewResourceID, objects);
        resourceID = textViewResourceID ;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        XianXingPlate_Model plate = getItem(position);
        // A new row view is inflated on every call and convertView is never reused.
        View view = LayoutInflater.from(getContext()).inflate(resourceID,parent,false);
        TextView textView = view.findViewById(R.id.Number);
        TextView textView2= view.findViewById(R.id.LastForbidDate);
        ImageView imageView= view.findViewById(R.id.TodayStatus);
        LinearLayout linearLayout=view.findViewById(R.id.list_lineary);
        textView.setText(plate.getNumber());
        textView2.setText(plate.getLastForbidDate());
      // The text must match "不限行" exactly to get the unrestricted icon; any other value, including
      // other spellings, shows the restricted icon.
      if(plate.getTodayStatus().equals("不限行")){
          imageView.setImageResource(R.drawable.xianxing_buxianxing);
      }else{
          imageView.setImageResource(R.drawable.xianxing_xianxing);
      }

        return view;
    }
}
