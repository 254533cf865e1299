/*
 * Shows a sectioned list of timetables, with items whose own status is 1 in the first section and
 * all others in the second. onCreateView calls initMixesList, which attaches this view to the
 * presenter, requests the timetables and builds the sectioned adapter with its header views. The
 * presenter answers through resOwnTimetable, which builds one MixListAdapter per section and puts
 * the combined adapter on the ListView. checkMenu sends status changes to the presenter, refresh
 * re-renders every MixFragment in the host activity, and onDestroyView detaches the presenter and
 * cancels the adapters' jobs.
 */
package com.dalrenex.timetable2.v2.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dalrenex.timetable2.Items.MixItem;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.room.TimetableData;
import com.dalrenex.timetable2.v2.adapter.MixListAdapter;
import com.dalrenex.timetable2.v2.adapter.SectionedAdapter;
import com.dalrenex.timetable2.v2.base.BaseFragmentMVP;
import com.dalrenex.timetable2.v2.main.timetable.rightmenu.RightMenuContract;
import com.dalrenex.timetable2.v2.main.timetable.rightmenu.RightMenuPresenter;
import com.dalrenex.timetable2.v2.utility.MixFragment;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class RightMenuFragment extends BaseFragmentMVP implements AdapterView.OnItemClickListener, RightMenuContract.View {

    private ListView lv_menu;

    /**
     * Filled by resOwnTimetable; each list backs one section's adapter.
     */
    private List<MixItem> myTimeTables = new ArrayList<>();
    private List<MixItem> friendsTimeTables = new ArrayList<>();
    private MixListAdapter myTimetableAdapter;
    private MixListAdapter friendsAdapter;
    private SectionedAdapter adapter;
    private AVLoadingIndicatorView progressBar;
    /**
     * Attached to this view in initMixesList and detached in onDestroyView.
     */
    private RightMenuPresenter presenter = new RightMenuPresenter();

    public static final int IS_TIMETABLE_UNSELECTED = 0;
    public static final int IS_TIMETABLE_SELECTED = 1;

    public static int select_timetable = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters on the XML root are not applied.
        View view = inflater.inflate(R.layout.view_right_menu, null);

        lv_menu = view.findViewById(R.id.lv_menu);
        progressBar = view.findViewById(R.id.progressbar);

        initMixesList();

        return view;
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the adapters' jobs are cancelled and the view is torn
        // down.
        presenter.dropView();
        // The adapters are null until resOwnTimetable has built them.
        if(myTimetableAdapter != null) {
            myTimetableAdapter.cancelJob();
        }
        if(friendsAdapter != null) {
            friendsAdapter.cancelJob();
        }
        super.onDestroyView();
    }

    @Override
    public void resOwnTimetable(List<TimetableData.Item> items) {
        // Sorts each item into the first list when its own status is 1, otherwise into the second.
        for(TimetableData.Item item : items) {
            MixItem mixItem = new MixItem(item.getId(), item.getTitle(), item.getOwnStatus(), item.getMixedStatus());
            if(mixItem.getIs_own() == 1) {
                myTimeTables.add(mixItem);
            } else {
                friendsTimeTables.add(mixItem);
            }
        }

        /**
         * 내 시간표
         */
        myTimetableAdapter = new MixListAdapter(getActivity(), myTimeTables, this);
        // The first section's caption comes from the firstmeet_timetable string resource.
        adapter.addSection(getActivity().getString(R.string.firstmeet_timetable), myTimetableAdapter);

        /**
         * 친구 시간표
         */
        friendsAdapter = new MixListAdapter(getActivity(), friendsTimeTables, this);
        // The second section's caption comes from the string resource named blank.
        adapter.addSection(getActivity().getString(R.string.blank), friendsAdapter);

        // The ListView receives an adapter and a click listener only here, once the data has
        // arrived.
        lv_menu.setAdapter(adapter);
        lv_menu.setOnItemClickListener(this);
    }

    public void checkMenu(long timetableId, int mixStatus) {
        // Forwards the new mix status for one timetable to the presenter.
        presenter.updateMixedStatus(timetableId, mixStatus);
    }

    @Override
    public void refresh() {
        // The fragment must be attached, since the fragment manager comes from getActivity().
        FragmentManager fm = getActivity().getSupportFragmentManager();

        for(Fragment f : fm.getFragments()) {
            if(f instanceof MixFragment) {
                ((MixFragment)f).render();
            }
        }
    }

    private void initMixesList() {
        // This view is registered before the timetables are requested, and the result arrives in
        // resOwnTimetable.
        presenter.takeView(this);
        presenter.reqOwnTimetable();

        adapter = new SectionedAdapter() {
            @Override
            protected View getHeaderView(String caption, int index, View convertView, ViewGroup parent) {
                // A recycled header view is reused when given, and mix_list_header is inflated
                // only otherwise.
                if(convertView == null) {
                    convertView = getActivity().getLayoutInflater().inflate(R.layout.mix_list_header, null);
                }

                TextView textView = convertView.findViewById(R.id.tv_header);
                textView.setText(caption);
                return convertView;
            }
        };
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }
}
