/*
 * Shows a list of ReceiveCourseItem entries in a divided RecyclerView using CourseDetailAdapter,
 * with the title passed to newInstance. As with the college list, the list and title travel in the
 * arguments and are read back after ButterKnife binding. A title containing "검색결과" changes the
 * back button: its icon becomes a refresh icon, and a click unwinds the back stack to before the
 * "category" and "search" entries. Any other title makes the button pop just one back-stack entry.
 */
package com.dalrenex.Timetable2.v2.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrenex.timetable2.Items.ReceiveCourseItem;
import com.dalrenex.Timetable2.R;
import com.dalrenex.Timetable2.v2.adapter.CourseDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class CourseFragment extends Fragment {
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.txt_title)
    TextView titleView;
    @BindView(R.id.button_back)
    ImageButton backButton;

    public static final String KEY_DATAS = "datas";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static CourseFragment newInstance(List<ReceiveCourseItem> datas, String title) {
        Bundle args = new Bundle();
        ArrayList<ReceiveCourseItem> temp = new ArrayList<>();
        // Copied into an ArrayList because the Bundle stores only that list type; a null list
        // throws here.
        temp.addAll(datas);
        args.putParcelableArrayList(KEY_DATAS, temp);
        args.putString("parent", title);

        CourseFragment fragment = new CourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.coursework_find_fragment, container, false);
        ButterKnife.bind(this, view);

        ArrayList<ReceiveCourseItem> datas = getArguments().getParcelableArrayList(KEY_DATAS);

        CourseDetailAdapter adapter = new CourseDetailAdapter(datas);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        String parent = getArguments().getString("parent");
        titleView.setText(parent);

        // The title must not be null, since contains is called on it here and again in
        // onBackClick.
        if (parent.contains("검색결과"))
            backButton.setImageResource(R.drawable.btn_refresh);

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @OnClick(R.id.button_back)
    public void onBackClick() {
        if (getArguments().getString("parent").contains("검색결과")) {
            // 새로고침
            getFragmentManager().popBackStack("category", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            getFragmentManager().popBackStack("search", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            return;
        }
        // Any other title leaves by removing only the most recent back-stack entry.
        getFragmentManager().popBackStack();
    }
}
