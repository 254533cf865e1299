/*
 * Shows a list of ReceiveCategoryItem entries in a vertical RecyclerView with divider lines, using
 * CollegeAdapter. The title is the parent name, and the subtitle is a fixed prompt to choose a
 * college. newInstance stores the list and the title in the fragment's arguments, and onCreateView
 * reads them back after ButterKnife has filled the view fields. The fragment therefore has to be
 * built through newInstance; otherwise getArguments() returns null and onCreateView fails.
 */
package com.dalrenex.Timetable2.v2.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrenex.Timetable2.Items.ReceiveCategoryItem;
import com.dalrenex.Timetable2.R;
import com.dalrenex.Timetable2.v2.adapter.CollegeAdapter;

import java.util.ArrayList;
import java.util.List;

public class CollegeFragment extends Fragment {
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.txt_title)
    TextView titleView;
    @BindView(R.id.button_back)
    View backButton;
    @BindView(R.id.txt_title_sub)
    TextView subtitleView;

    public static final String KEY_DATAS = "datas";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public static CollegeFragment newInstance(List<ReceiveCategoryItem> datas, String title) {
        Bundle args = new Bundle();
        // The list is copied into an ArrayList because putParcelableArrayList accepts only that
        // type; a null list fails here at addAll.
        ArrayList<ReceiveCategoryItem> temp = new ArrayList<>();
        temp.addAll(datas);
        args.putParcelableArrayList(KEY_DATAS, temp);
        args.putString("parent", title);

        CollegeFragment fragment = new CollegeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.coursework_find_fragment, container, false);
        // Binding has to come first; before it, the annotated view fields are still null.
        ButterKnife.bind(this, view);

        ArrayList<ReceiveCategoryItem> datas = getArguments().getParcelableArrayList(KEY_DATAS);

        CollegeAdapter adapter = new CollegeAdapter(datas);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        // INVISIBLE hides the back button but keeps its space in the header, which GONE would not.
        backButton.setVisibility(View.INVISIBLE);
        String parent = getArguments().getString("parent");
        titleView.setText(parent);
        subtitleView.setText(R.string.select_college);

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
