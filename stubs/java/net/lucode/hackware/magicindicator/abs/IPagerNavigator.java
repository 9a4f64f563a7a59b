// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.abs): what a MagicIndicator
// shows; it is told the pager's scroll and selection.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
