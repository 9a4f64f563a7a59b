// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs): the
// mark drawn under the titles, told which title (position) the pager is at and how far
// (positionOffset) it has moved toward the next one.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.ViewGroup;

public interface IPagerIndicator {
    /**
     * The library passes title positions as PositionData instead.
     */
    void onPageScrolled(ViewGroup titleContainer, int position, float positionOffset);
}
