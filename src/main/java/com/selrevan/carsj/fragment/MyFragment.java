/*
 * Builds an ExpandableListView in code for one model year, reading that year's engine groups from
 * the shared static Constant.kuanYearGroups by the index kept in the arguments. The list is filled
 * only when the index is in range, and then every group is opened.
 */
package com.selrevan.carsj.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.selrevan.carsj.adapter.CallAdapter1;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.KuanEngineGroupModel;

import java.util.List;

/**
 * One model year of CarKuDetailsActivity: the year's trims grouped by engine
 * (Constant.kuanYearGroups at the given index), all groups open.
 */
public class MyFragment extends Fragment {

    private static final String ARG_YEAR = "year";
    private static final String ARG_INDEX = "index";

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Keeps year and index in the arguments bundle, which the framework restores when it recreates
     * the fragment, so onCreateView reads them from there.
     */
    public static MyFragment newInstance(String year, int index) {
        MyFragment fragment = new MyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_YEAR, year);
        args.putInt(ARG_INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getContext();
        ExpandableListView listView = new ExpandableListView(context);
        // A null indicator removes the default expand arrow from group rows.
        listView.setGroupIndicator(null);
        int index = getArguments().getInt(ARG_INDEX);
        // An index past the end leaves the list empty instead of throwing; e.g. with 3 years
        // loaded, index 3 shows nothing.
        if (index < Constant.kuanYearGroups.size()) {
            List<KuanEngineGroupModel> groups = Constant.kuanYearGroups.get(index).getEngineGroups();
            // The adapter gets the shared group list itself, as it stands at this moment.
            listView.setAdapter(new CallAdapter1(context, null, null, groups));
            // Runs after setAdapter so the groups exist to expand.
            for (int i = 0; i < groups.size(); i++) {
                listView.expandGroup(i);
            }
        }
        return listView;
    }
}
