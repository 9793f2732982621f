// Stand-in for MagicIndicator's IPagerIndicator (not the real library): only what the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPositionDataProvide(List<PositionData> dataList);
}
