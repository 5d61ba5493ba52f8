/*
 * Serves the host HomeFragment's fragments list to a ViewPager2. The page count and each page's
 * fragment are read from that list on every call, so it must hold one fragment per position.
 */
package app.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class HomePagerAdapter extends FragmentStateAdapter {
    public final HomeFragment host;
    public HomePagerAdapter(HomeFragment adapterHost, FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        this.host = adapterHost;
    }

    @Override
    public Fragment createFragment(int position) {
        return host.fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return host.fragments.size();
    }
}
