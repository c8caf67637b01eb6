/*
 * Supplies a view pager with one news-list fragment per tab, using each tab's name as its page
 * title. Each fragment is built from its tab's id plus the keys and pb_unitData strings shared by
 * every page.
 */
package cn.net.talrirex.study.units.user_news.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import cn.net.talrirex.study.units.user_news.model.NewsTabBean;
import cn.net.talrirex.study.units.user_news.page.UserNewsListFragment;

import java.util.List;

public class UserNewsPageAdapter extends FragmentPagerAdapter {
    List<NewsTabBean> beanList;
    String keys;
    String pb_unitData;

    public UserNewsPageAdapter(FragmentManager fm, List<NewsTabBean> beanList, String keys, String pb_unitData) {
        super(fm);
        this.beanList = beanList;
        this.keys = keys;
        this.pb_unitData = pb_unitData;
    }

    /**
     * Left empty, so the base class never detaches a page's fragment when that page leaves the
     * range the pager keeps.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public Fragment getItem(int position) {
        // Positions index beanList directly, so page 0 is the first tab.
        return UserNewsListFragment.newInstance(beanList.get(position).getId(), keys, pb_unitData);
    }

    @Override
    public int getCount() {
        // A null tab list counts as zero pages.
        if (beanList != null)
            return beanList.size();
        else
            return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return beanList.get(position).getName();
    }
}
