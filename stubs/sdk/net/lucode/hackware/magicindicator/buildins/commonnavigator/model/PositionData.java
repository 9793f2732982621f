// Stand-in for MagicIndicator's PositionData (not the real library): only the fields the app uses.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentBottom;
}
