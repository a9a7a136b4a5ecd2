package cn.m4399.recharge.thirdparty.universalimageloader.core.display;

/**
 * Stand-in for the vendor SDK's copy of Universal Image Loader's rounded displayer: the library's
 * own.
 */
public class RoundedBitmapDisplayer extends com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer {

    public RoundedBitmapDisplayer(int cornerRadiusPixels) {
        super(cornerRadiusPixels);
    }
}
