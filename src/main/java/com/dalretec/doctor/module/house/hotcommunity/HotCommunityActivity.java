/*
 * Shows three ranked lists of residential communities for one plate and city in a swipeable pager
 * with a sliding tab strip. launchActivity packs the plate and city ids into the intent, and
 * handleIntent reads them back into fields. onCreate then builds the pager, whose adapter creates
 * one list fragment per tab; each fragment gets those ids and its own list type. The ids must be
 * read before the pager first asks for a page, since createFragment copies them into each
 * fragment.
 */
package com.dalretec.doctor.module.house.hotcommunity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.BaseFragment;
import com.dalretec.doctor.widget.tab.SlidingTabLayout;

public final class HotCommunityActivity extends BaseActivity {

    private int plateId;
    private int cityId;

    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;

    /**
     * Callers use this instead of building the intent themselves; the extra keys must match the
     * ones read in handleIntent.
     */
    public static void launchActivity(Context context, int plateId, int cityId) {
        Intent intent = new Intent(context, HotCommunityActivity.class);
        intent.putExtra("extra_plate_id", plateId);
        intent.putExtra("extra_city_id", cityId);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // A missing extra gives 0 for either id.
        plateId = intent.getIntExtra("extra_plate_id", 0);
        cityId = intent.getIntExtra("extra_city_id", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_community);
        // This only sets the header title. It must run after setContentView because it looks the
        // header up inside that layout.
        onRetry();
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(createPagerAdapter());
        tabLayout = (SlidingTabLayout) findViewById(R.id.slid_tab_lay);
        // The three titles follow the same order as the positions in createFragment, so tab 0
        // shows the list built at position 0.
        tabLayout.setViewPager(viewPager, new String[]{"近三月销量", "单价最高", "单价最低"});
    }

    private void onRetry() {
        TextView tvTitle =  (TextView) findViewById(R.id.layout_header_ui).findViewById(R.id.txt_title);
        tvTitle.setText("热门小区");
    }

    private PagerAdapter createPagerAdapter() {
        return new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return createFragment(position);
            }
            @Override
            public int getCount() {
                // Must stay equal to the number of cases in createFragment and the number of tab
                // titles; a larger count would make getItem return null.
                return 3;
            }
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only page objects that are Views attached to this container get removed here;
                // fragments returned by getItem are not Views and are left as they are by this
                // override.
                if(object instanceof View) {
                    View view = (View) object;
                    if(container == view.getParent()) {
                        container.removeView(view);
                    }
                }
            }
        };
    }

    /**
     * Maps a tab position to a list type by adding one: position 0 gives type 1, 1 gives 2 and 2
     * gives 3. Any other position returns null.
     */
    private BaseFragment createFragment(int position) {
        HotCommunityListFragment result = null;
        switch (position) {
            case 0:
                //近三月销量
                result = HotCommunityListFragment.newInstance(plateId, cityId, 1);
                break;

            case 1:
                //单价最高
                result = HotCommunityListFragment.newInstance(plateId, cityId, 2);
                break;

            case 2:
                //单价最低
                result = HotCommunityListFragment.newInstance(plateId, cityId, 3);
                break;

            default:
                break;
        }
        return result;
    }
}
