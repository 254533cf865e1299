/*
 * Hands a caller-filled list of AdListFragment pages to a pager; page i is fragments.get(i), and
 * the count follows the list's size.
 */
package kr.evtano.xarvis;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AdPagerAdapter extends FragmentPagerAdapter {

    public List<AdListFragment> fragments = new ArrayList<>();

    public AdPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
