/*
 * Gives fragments helpers that reach their host activity: menu mode, added content and widget
 * refresh are forwarded only when the host is a MainActivity, and replacement goes through the
 * host's support fragment manager. Each helper does nothing while the fragment has no activity.
 */
package com.dalrenex.Timetable2.v2.fragment;

import androidx.fragment.app.Fragment;

import com.dalrenex.Timetable2.v2.activity.MainActivity;
import com.dalrenex.Timetable2.v2.dialog.DialogPlus;

public abstract class BaseFragment extends Fragment {

    DialogPlus dialog;

    protected void setMenuMode(int mode) {
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            MainActivity ma = (MainActivity) getActivity();
            ma.setMenuMode(mode);
        }
    }

    /**
     * menuId is ignored; only frag reaches addContent.
     */
    protected void addFramgment(int menuId, Fragment frag) {
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            MainActivity ma = (MainActivity) getActivity();
            ma.addContent(frag);
        }
    }

    protected void updateAllWidgets() {
        // instanceof is false for null, so no separate null check is needed.
        if (getActivity() instanceof MainActivity) {
            MainActivity ma = (MainActivity) getActivity();
            ma.updateAllWidgets();
        }
    }

    /**
     * Shows frag in the container view containerViewId in place of the fragment there.
     */
    protected void replaceFragment(int containerViewId, Fragment frag) {
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().beginTransaction().replace(containerViewId, frag).commit();
        }
    }

}
