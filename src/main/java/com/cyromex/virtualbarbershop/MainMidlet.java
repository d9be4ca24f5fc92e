/*
 * Runs the app's lifecycle and both ad systems. startApp stores the Display and the midlet in
 * statics and creates a VservManager for the start placement. startMainApp then calls registerAd,
 * which fetches a banner id over HTTP and builds two BCAdsClientBanner clients, and opens the main
 * menu. A screen calls registerForUP or registerForDown to claim a banner slot. That starts one
 * shared background thread, which polls both clients, scales each fetched image to its slot and
 * asks the current Callback to repaint that area. The screen then draws the banners with paintAd
 * and passes taps to adClicked.
 */
package com.cyromex.virtualbarbershop;

import buzzcity.java.mobile.BCAdsClientBanner;
import buzzcity.java.mobile.Banner;

import com.cyromex.general.GeneralFunction;

import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import vAdEngine.VservInterface;
import vAdEngine.VservManager;

public class MainMidlet extends MIDlet implements VservInterface
{
    public static Display mDisplay = null;
    public static MyCanvas mMyCanvas = null;
    public static MainMidlet mMidlet;
    MainMenu mMainMenu;
    private Displayable vservDisplayable;
    /**
     * Read from the application properties when the instance is built; it is the zone id given to
     * every VservManager created below.
     */
    private final String VSERV_APP_ID = getAppProperty("VSERV_APP_ID");
    public static String getPlateform = null;
    public static boolean ASHA_501 = true;
    // Buzz ads
    // Up ClientAd
    private BCAdsClientBanner mClientBannerUp;
    // Down ClientAd
    private BCAdsClientBanner mClientBannerDown;
    // UP Banner
    private Banner mBannerUp;
    // Down Banner
    private Banner mBannerDown;
    // ad Image
    public static Image mAdUpImage;
    public static Image mAdDownImage;
    // callback
    public static Callback mCallBack;
    /**
     * Draw origins and sizes of the top (Up) and bottom (D) banner slots. The register methods set
     * them, and the ad thread, paintAd and adClicked read them. They are parked at negative values
     * while a slot is unused, so nothing lands on screen.
     */
    private int mDrawUpX;
    private int mDrawUpY;
    private int mDrawDX;
    private int mDrawDY;
    private int mUPWidth;
    private int mUPHeight;
    private int mDWidth;
    private int mDHeight;
    public static MainMidlet mThis;
    /**
     * At most one ad thread runs at a time, because the register methods start a new one only when
     * none exists or the previous one has ended. The three flags are the thread's run switch and
     * its per-slot switches.
     */
    private Thread mAdThread;
    private boolean mAdThreadStatus;
    private boolean mUpAdStatus;
    private boolean mDownAdStatus;
    /**
     * Holds a URL read from the application properties; registerAd opens it to get the numeric
     * banner id.
     */
    private String BUZZ_CITY_APP_ID = this.getAppProperty("BUZZ_CITY_APP_ID");
    int mBuzID;

    /*
     * the callback to handle the repaint for each ad
     */
    public interface Callback
    {

        public void callRepaint(int xcordi, int ycordi, int x, int y);
    }
    VservManager mVservManager;
    /**
     * Marker objects passed as the showAt value, telling VservManager which placement (start,
     * middle or end) is wanted.
     */
    final Object mStart = "start", mMid = "mid", mEnd = "end";

    /**
     * Each call replaces mVservManager with a new manager set up with the given zone id and
     * placement.
     */
    private void StartVserveAdvertisement(String VserveID, Object type)
    {
        Hashtable vservConfigTableAd = new Hashtable();
        vservConfigTableAd.put("zoneId", VserveID);
        vservConfigTableAd.put("showAt", type);
        mVservManager = new VservManager(this, vservConfigTableAd);
    }

    public void showMiddleAd(Displayable mAfDisplayable)
    {
        // Remembered so that resumeMainApp can put this screen back afterwards.
        vservDisplayable = mAfDisplayable;
        Hashtable vservConfigTableAd = new Hashtable();
        vservConfigTableAd.put("zoneId", VSERV_APP_ID);
        vservConfigTableAd.put("showAt", mMid);
        mVservManager = new VservManager(this, vservConfigTableAd);
    }

    public void startApp()
    {
        mDisplay = Display.getDisplay(this);
        mMidlet = this;
        // No screen is set here; this only creates the manager for the start placement. Ads and
        // the main menu are set up later, in startMainApp.
        StartVserveAdvertisement(VSERV_APP_ID, mStart);
    }

    public void constructorMainApp()
    {
    }

    public void startMainApp()
    {
        // registerAd must run before StartMainMenu, so that mThis and the banner clients exist by
        // the time a screen registers for ads.
        registerAd();
        StartMainMenu();
    }

    public void pauseApp()
    {
    }

    public void destroyApp(boolean unconditional)
    {
    }

    public void resumeMainApp()
    {
        // Returns to the screen last passed to showMiddleAd; until the first such call, the stored
        // screen is null.
        Display.getDisplay(this).setCurrent(vservDisplayable);
    }

    public void Close()
    {
        // destroyApp is empty, so the only effect is the request for the end placement.
        destroyApp(true);
        StartVserveAdvertisement(VSERV_APP_ID, mEnd);
    }

    public void StartMyCanvas()
    {
        if (mMyCanvas == null)
            mMyCanvas = new MyCanvas();
        mDisplay.setCurrent(mMyCanvas);
    }

    public void StartMainMenu()
    {
        // The first call shows the new menu directly. Every later call routes the menu through the
        // middle placement, and resumeMainApp brings it back.
        if (mMainMenu == null)
        {
            mMainMenu = new MainMenu();
            mDisplay.setCurrent(mMainMenu);
        } else
            showMiddleAd(mMainMenu);
    }

    /**
     * Reads the BuzzCity id and creates the up and down ad banners.
     */
    public void registerAd()
    {
        mThis = this;

        try
        {
            // Opens the URL held in the BUZZ_CITY_APP_ID property. Any failure in this block
            // leaves mBuzID at 0, and the banner clients are still created below.
            HttpConnection connection = (HttpConnection) Connector.open(BUZZ_CITY_APP_ID);

            InputStream mInputStream = connection.openInputStream();
            // Reads at most six bytes in a single read. Unfilled slots stay zero, and trim strips
            // them because it removes chars at or below space. For example, a body of "4321" gives
            // "4321" plus two zero chars, which is trimmed and parsed to 4321.
            byte b[] = new byte[6];
            mInputStream.read(b);
            mInputStream.close();
            connection.close();

            mBuzID = Integer.parseInt(new String(b).trim());
            System.out.println("buzz " + mBuzID);

        } catch (Exception ex)
        {
            ex.printStackTrace();
        }

        mClientBannerUp = new BCAdsClientBanner(mBuzID, 4, this);
        mClientBannerDown = new BCAdsClientBanner(mBuzID, 4, this);

        // Parks both slots far off screen until a screen registers, so paintAd draws outside the
        // canvas and adClicked cannot match a tap.
        mDrawDY = -4000;
        mDrawDX = -4000;
        mDrawUpY = -4000;
        mDrawUpX = -4000;
    }

    private void startAdThread()
    {

        mAdThread = new Thread(new Runnable()
        {

            public void run()
            {
                // Each pass fetches the top banner, waits 10 s, fetches the bottom banner and
                // waits 10 s, so each slot refreshes at most every 20 s. Clearing mAdThreadStatus
                // ends the loop only when the next pass begins.
                while (mAdThreadStatus)
                {
                    // UP Ad display
                    if (mUpAdStatus)
                    {
                        if (mClientBannerUp != null)
                        {
                            mBannerUp = mClientBannerUp.getBanner();
                            if (mBannerUp != null)
                            {
                                try
                                {

                                    // The item is cast to Image without checking its type. Any
                                    // failure, including a class cast, is caught and printed so
                                    // the loop keeps running.
                                    mAdUpImage = (Image) mBannerUp.getItem();
                                    mAdUpImage = scaleImage(mAdUpImage, mUPWidth, mUPHeight);
                                    mCallBack.callRepaint(mDrawUpX, mDrawUpY, mUPWidth, mUPHeight);
                                } catch (Exception ex)
                                {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }
                    // blocks the thread for specific amount of time;
                    try
                    {
                        Thread.sleep(10000);
                    } catch (InterruptedException ex)
                    {
                    }

                    if (mDownAdStatus)
                    {

                        if (mClientBannerDown != null)
                        {
                            mBannerDown = mClientBannerDown.getBanner();
                            if (mBannerDown != null)
                            {
                                try
                                {

                                    // A text banner leaves the previous image in place but still
                                    // triggers a repaint.
                                    if (mBannerDown.getType().equals("image"))
                                    {

                                        mAdDownImage = (Image) mBannerDown.getItem();
                                        mAdDownImage = scaleImage(mAdDownImage, mDWidth, mDHeight);
                                    } else
                                    {
                                        System.out.println("hello " + " textual Ads");
                                    }
                                    mCallBack.callRepaint(mDrawDX, mDrawDY, mDWidth, mDHeight);

                                } catch (Exception ex)
                                {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }
                    // blocks the thread for specific amount of time;
                    try
                    {
                        Thread.sleep(10000);
                    } catch (InterruptedException ex)
                    {
                    }
                }
            }
        });
        mAdThread.start();
    }

    /**
     * Stops the Ad thread running */
    public void unregisterAd()
    {

        // Moves both slots to -2000, so a tap on screen cannot fall inside them even though the
        // images stay set.
        mDrawUpY = -2000;
        mDrawUpX = -2000;
        mDrawDY = -2000;
        mDrawDX = -2000;
        mAdThreadStatus = false;
        mDownAdStatus = false;
        mUpAdStatus = false;
        mCallBack = null;
        try
        {
            // The interrupt only cuts the current sleep short; the thread ends once it next checks
            // mAdThreadStatus.
            mAdThread.interrupt();
            System.out.println("mAdthreadis dead =" + mAdThread.isAlive());
        } catch (Exception e)
        {

        }

    }

    public void paintAd(Graphics g)
    {

        // Anchor 0 is treated as top-left. A slot parked at negative coordinates still draws its
        // last image, just off the canvas.
        if (mAdUpImage != null)
        {
            g.drawImage(mAdUpImage, mDrawUpX, mDrawUpY, 0);
        }
        if (mAdDownImage != null)
        {
            g.drawImage(mAdDownImage, mDrawDX, mDrawDY, 0);
        }
    }

    public void registerForUP(Callback callback)
    {
        // Repeat calls while the top slot is active are ignored, so neither the callback nor the
        // geometry is replaced. The other register methods have no such guard.
        if (!mUpAdStatus)
        {
            mUpAdStatus = true;
            // Both slots share this one callback, so the latest registration receives the repaints
            // for both slots.
            mCallBack = callback;
            mDrawUpX = 0;
            mDrawUpY = 0;
            // Full width and a tenth of the screen height at the top; for example, a 240x320
            // screen gives a 240x32 slot at 0,0.
            mUPWidth = GeneralFunction.Screen_Width;
            mUPHeight = GeneralFunction.Screen_Height * 10 / 100;
            mAdThreadStatus = true;
            if (mAdThread != null)
            {
                if (!mAdThread.isAlive())
                {
                    startAdThread();
                }
            } else
            {
                startAdThread();
            }
        }
    }

    public void registerForDown(Callback callback)
    {
        mDownAdStatus = true;
        mCallBack = callback;
        mDrawDX = 0;
        mDWidth = GeneralFunction.Screen_Width;
        mDHeight = GeneralFunction.Screen_Height * 10 / 100;
        // Bottom-aligned: on a 240x320 screen the height is 32 and the slot starts at y 288.
        mDrawDY = GeneralFunction.Screen_Height - mDHeight;
        mAdThreadStatus = true;
        if (mAdThread != null)
        {
            if (!mAdThread.isAlive())
            {
                startAdThread();
            }
        } else
        {
            startAdThread();
        }
    }

    /**
     * Caller-chosen geometry; the image is scaled to width by height each time it is fetched.
     */
    public void registerForUP(int initialX, int initialY, int width, int height, Callback callback)
    {
        mUpAdStatus = true;
        mCallBack = callback;
        mDrawUpX = initialX;
        mDrawUpY = initialY;
        mUPWidth = width;
        mUPHeight = height;
        mAdThreadStatus = true;
        if (mAdThread != null)
        {
            if (!mAdThread.isAlive())
            {
                startAdThread();
            }
        } else
        {
            startAdThread();
        }

    }

    public void registerForDown(int initialX, int initialY, int width, int height, Callback callback)
    {
        mCallBack = callback;
        mDrawDX = initialX;
        mDrawDY = initialY;
        mDWidth = width;
        mDHeight = height;
        mDownAdStatus = true;
        mAdThreadStatus = true;
        if (mAdThread != null)
        {
            if (!mAdThread.isAlive())
            {
                startAdThread();
            }
        } else
        {
            startAdThread();
        }

    }

    public void adClicked(int x, int y)
    {
        // Bounds are inclusive at both ends, and the two slots are tested separately, so a tap
        // inside an overlap clicks both.
        if (mAdUpImage != null && x >= mDrawUpX && x <= mDrawUpX + mUPWidth && y >= mDrawUpY && y <= mDrawUpY
                + mUPHeight)
        {
            adUpClicked();
        }
        if (mAdDownImage != null && x >= mDrawDX && x <= mDrawDX + mDWidth && y >= mDrawDY && y <= mDrawDY
                + mDHeight)
        {
            adDownClicked();
        }
    }

    public void adUpClicked()
    {
        mClientBannerUp.clickAd();
    }

    public void adDownClicked()
    {
        mClientBannerDown.clickAd();
    }

    public void unregisterUp()
    {
        mDrawUpY = -2000;
        mDrawUpX = -2000;
        mUpAdStatus = false;
    }

    public void unregisterDown()
    {
        mDrawDY = -2000;
        mDrawDX = -2000;
        mDownAdStatus = false;
    }

    /**
     * Nearest-neighbour resize that works for both shrinking and enlarging. Alpha is dropped
     * because createRGBImage is called with processAlpha false. A newWidth or newHeight of zero
     * makes the divisions throw ArithmeticException.
     */
    public Image scaleImage(Image original, int newWidth, int newHeight)
    {
        int[] rawInput = new int[original.getHeight() * original.getWidth()];

        original.getRGB(rawInput, 0, original.getWidth(), 0, 0, original.getWidth(), original.getHeight());

        int[] rawOutput = new int[newWidth * newHeight];

        // YD compensates for the x loop by subtracting the
        // width back out

        int YD = (original.getHeight() / newHeight) * original.getWidth() - original.getWidth();
        // Each output row advances inOffset by exactly one input width across the x loop. YD adds
        // the further whole rows to skip, and YR with YE adds one extra row whenever the row error
        // overflows. When enlarging, YD is minus one width, so the same input row is repeated.
        int YR = original.getHeight() % newHeight;
        // XD is the whole column step and XR the remainder, spread across the row by an error
        // term. For a width of 10 scaled to 4, XD is 2 and XR is 2, which picks columns 0, 2, 5
        // and 7.
        int XD = original.getWidth() / newWidth;
        int XR = original.getWidth() % newWidth;
        int outOffset = 0;
        int inOffset = 0;
        int YE = 0;
        for (int y = newHeight; y > 0; y--)
        {
            int XE = 0;
            for (int x = newWidth; x > 0; x--)
            {
                rawOutput[outOffset++] = rawInput[inOffset];
                inOffset += XD;
                XE += XR;
                if (XE >= newWidth)
                {
                    XE -= newWidth;
                    inOffset++;
                }
            }
            inOffset += YD;
            YE += YR;
            if (YE >= newHeight)
            {
                YE -= newHeight;
                inOffset += original.getWidth();
            }
        }
        return Image.createRGBImage(rawOutput, newWidth, newHeight, false);
    }

    /**
     * Outlines the top slot in red, 5 pixels larger on the right and bottom, then restores the
     * caller's colour.
     */
    public void drawAdUpRect(Graphics g)
    {
        int color = g.getColor();
        g.setColor(0xff0000);
        g.drawRect(mDrawUpX, mDrawUpY, mUPWidth + 5, mUPHeight + 5);
        g.setColor(color);
    }

    public void drawAdDownRect(Graphics g)
    {
        int color = g.getColor();
        g.setColor(0xff0000);
        g.drawRect(mDrawDX, mDrawDY, mDWidth, mDHeight);
        g.setColor(color);
    }
}
