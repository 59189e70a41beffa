/*
 * Lists car models for comparison, each with a toggle icon. A tap adds or removes the row's bean
 * in the shared Constant.listIds selection and copies the new state into the xuan flag of each
 * matching entry in Constant.carpkmodelLists. It then refreshes CarXingPKActivity's static adapter
 * and count label, so those must be set before any toggle is tapped.
 */
package com.selrevan.carsj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.CarXingPKActivity;
import com.selrevan.carsj.bean.carpkmodel;
import com.selrevan.carsj.constant.Constant;

import java.util.List;

public class CarXingPKAdapter extends BaseAdapter {
	private LayoutInflater mInflater;

	private List<carpkmodel> mDatas;

	Context contexts;


	public CarXingPKAdapter(Context context, List<carpkmodel> data) {
		mInflater = LayoutInflater.from(context);
		mDatas = data;
		contexts=context;
	}

	public int getCount() {

		return mDatas.size();
	}

	public Object getItem(int position) {

		return mDatas.get(position);
	}

	public long getItemId(int position) {

		return position;
	}

	public View getView(int i, View convertView, ViewGroup viewGroup) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate( R.layout.carxingpk_listview_item, viewGroup, false);

			holder = new ViewHolder();
			holder.xuanze = convertView.findViewById(R.id.xuanze);

			holder.name= (TextView) convertView
					.findViewById(R.id.name);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
			carpkmodel bean = mDatas.get(i);
			final String id = bean.getId().toString();
			String name = bean.getNameString().toString();
			boolean  xuan= bean.isXuan();
			holder.name.setText(name);

			// The icon is read from the bean's flag on each bind, so after notifyDataSetChanged it
			// shows the state the click handler wrote.
			if(xuan){
				holder.xuanze.setImageResource(R.drawable.pkdui);
			}else{
				holder.xuanze.setImageResource(R.drawable.pkduihui);
			}


			final ViewHolder finalHolder = holder;
			final carpkmodel finalBean = bean;
			holder.xuanze.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					//判断listids长度，若为0，直接添加；大于0的话 循环each判断id中是否有该thisid，
					//A  有的话 说明该为已经添加过；则从list删除，并设置check为false
					//B  没有的话  说明，要添加；则list中添加该数据，并且设置check为true


					if(Constant.listIds.size()>0){
						// Membership is matched by id string, while removal below passes the bean
						// itself to List.remove.
						boolean selected=false;
						for(int a=0;a< Constant.listIds.size();a++){
							String aString= Constant.listIds.get(a).getId();
							if(id.equals(aString)){
								selected=true;
							}
						}
						if(selected){
							Constant.listIds.remove(finalBean);
							finalHolder.xuanze.setImageResource(R.drawable.pkduihui);
							// Every entry with the same id in carpkmodelLists is updated, not only
							// this row's bean.
							for(int i=0;i<Constant.carpkmodelLists.size();i++){
								carpkmodel bean=Constant.carpkmodelLists.get(i);
								if(bean.getId().equals(id)){
									bean.setXuan(false);
								}
							}

						}else{
							Constant.listIds.add(finalBean);
							finalHolder.xuanze.setImageResource(R.drawable.pkdui);
							for(int i=0;i<Constant.carpkmodelLists.size();i++){
								carpkmodel bean=Constant.carpkmodelLists.get(i);
								if(bean.getId().equals(id)){
									bean.setXuan(true);
								}
							}
						}

					}else{
						Constant.listIds.add(finalBean);
						finalHolder.xuanze.setImageResource(R.drawable.pkdui);
						for(int i=0;i<Constant.carpkmodelLists.size();i++){
							carpkmodel bean=Constant.carpkmodelLists.get(i);
							if(bean.getId().equals(id)){
								bean.setXuan(true);
							}
						}
					}

					CarXingPKActivity.carXingPKAdapter.notifyDataSetChanged();
					// The label shows the selection size. Example: two selected, then one removed,
					// shows "1".
					if(Constant.listIds.size()>0){
						CarXingPKActivity.shuliang.setText(Constant.listIds.size()+"");
					}else{
						CarXingPKActivity.shuliang.setText("0");
					}

				}
			});
		return convertView;
	}

	class ViewHolder {
		public ImageView xuanze;
		public TextView name;

	}

}
