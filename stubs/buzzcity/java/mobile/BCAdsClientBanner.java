/*
 * Stand-in for the BuzzCity ad SDK, which can't be had here. It shows no ads: every banner is a
 * blank image.
 */
package buzzcity.java.mobile;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Serves banners for one ad slot and takes the clicks on them.
 */
public class BCAdsClientBanner
{

    private static final int BANNER_WIDTH = 216;
    private static final int BANNER_HEIGHT = 36;
    private int mClicks;

    public BCAdsClientBanner(int partnerId, int adSize, MIDlet midlet)
    {
    }

    /**
     * A banner of type "image" holding a blank mutable image.
     */
    public Banner getBanner()
    {
        return new Banner("image", Image.createImage(BANNER_WIDTH, BANNER_HEIGHT));
    }

    public void clickAd()
    {
        mClicks++;
    }

    /**
     * How many clicks this slot has received.
     */
    public int getClicks()
    {
        return mClicks;
    }
}
