/*
 * Binds plate-prefix items to rows of the given layout, showing the top and bottom names and a
 * tick only for the chosen entry.
 */
package com.selrevan.carsj.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selrevan.carsj.R;
import com.selrevan.carsj.model.XianXingChangeQianModel;

import java.util.List;

/**
 * Plate prefixes ("京 北京"); the chosen one (isShow "1") carries a tick.
 */
class QianAdapter extends ArrayAdapter<XianXingChangeQianModel> {

    /**
     * Layout id kept for inflating new rows.
     */
    private final int resource;

    public QianAdapter(Context context, int resource, List<XianXingChangeQianModel> objects) {
        super(context, resource, objects);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list offers one; inflating with attach false leaves
        // adding the row to the list.
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        XianXingChangeQianModel model = getItem(position);
        ((TextView) view.findViewById(R.id.nametop)).setText(model.getNametop());
        ((TextView) view.findViewById(R.id.namebottom)).setText(model.getNamebottom());
        // INVISIBLE rather than GONE keeps the tick's space, so rows line up whether chosen or
        // not; any isShow other than "1", null included, hides it.
        view.findViewById(R.id.isShow).setVisibility("1".equals(model.getIsShow()) ? View.VISIBLE : View.INVISIBLE);
        return view;
    }
}
