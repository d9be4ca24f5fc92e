/*
 * Shows the barber pole screen. It has a play/pause button that starts or stops a bundled AMR
 * clip, a back button to the main menu, a startup message box and the top ad banner from
 * MainMidlet. Each time the canvas is shown, it starts the message timer thread, makes a fresh
 * PlaySounds, resets the button to play, and registers for the top ad while dropping the bottom
 * one. Pointer and key input go to the buttons, the ad hit test and the soft-key Back command.
 */
package com.cyromex.virtualbarbershop;

import com.cyromex.general.Button;
import com.cyromex.general.GeneralFunction;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MyCanvas extends Canvas implements Button.ButtonCallback, PlaySounds.CallBack, Runnable
{
    private Image mBarberImage;
    private Image mPlayImage, mPauseImage;
    private boolean mPlayState = true;
    private Button mPlayButton;
    private Button mBackButton;
    private Image mBackImage;
    private PlaySounds mPlaySounds;
    private Image mMsgBox;
    private Thread mThread;
    /**
     * Focus for key navigation: 0 is the play button, 1 the back button and 2 the top ad band.
     */
    private int mCurrntButtonSelected = 0;

    public MyCanvas()
    {
        setFullScreenMode(true);
        mBarberImage = GeneralFunction.createImage("barber_pole.png");
        mPlayImage = GeneralFunction.createImage("button/player_play.png");
        mPauseImage = GeneralFunction.createImage("button/player_pause.png");
        mBackImage = GeneralFunction.createImage("button/back.png");
        // Button ids 1 and 0 are the values that buttonClicked switches on.
        mBackButton = new Button(mBackImage, (getWidth() - mBackImage.getWidth() + 5), (getHeight() - mBackImage.getHeight() + 5), 1, this);
        mPlayButton = new Button(mPlayImage, (getWidth() - mPlayImage.getWidth()) / 2, (getHeight() - mPlayImage.getHeight() - 10), 0, this);
        mMsgBox = GeneralFunction.createImage("msgbox.png");
        // With ASHA_501 set, Back is a soft-key command, and paint skips the drawn back button.
        if (MainMidlet.ASHA_501)
            AddBackButton();
    }

    protected void showNotify()
    {
        super.showNotify();
        mThread = new Thread(this);
        mThread.start();
        mPlaySounds = new PlaySounds(this);
        mPlayState = true;
        mPlayButton.setImage(mPlayImage);
        MainMidlet.mThis.registerForUP(new MainMidlet.Callback()
        {

            public void callRepaint(int xcordi, int ycordi, int x, int y)
            {
                repaint(xcordi, ycordi, x, y);
            }
        });
        // This screen uses only the top slot.
        MainMidlet.mThis.unregisterDown();
    }

    protected void hideNotify()
    {
        super.hideNotify();
        mPlaySounds.stopAll();
    }

    private void AddBackButton()
    {
        Command mBack = new Command("Back", Command.BACK, 0);
        addCommand(mBack);
        setCommandListener(new CommandListener()
        {

            public void commandAction(Command c, Displayable d)
            {
                MainMidlet.mMidlet.StartMainMenu();
            }
        });
    }

    protected void paint(Graphics g)
    {
        g.setColor(0xffffff);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        g.drawImage(mBarberImage, 0, 10, 0);

        if (mShowMsg)
        {
            g.drawImage(mMsgBox, (getWidth() - mMsgBox.getWidth()) / 2, (getHeight() - mMsgBox.getHeight()) / 2, 0);
        }

        mPlayButton.paint(g);
        if (!MainMidlet.ASHA_501)
        {
            mBackButton.paint(g);
        }

        // Focus rectangles are drawn only on devices without pointer input; state 2 outlines the
        // top 40 pixels, where the ad sits.
        if (!hasPointerEvents())
        {
            g.setColor(0xff0000);
            if (mCurrntButtonSelected == 0)
            {
                g.drawRect(mPlayButton.getX(), mPlayButton.getY(), mPlayButton.getWidth(), mPlayButton.getHeight());
            } else
            {
                if (mCurrntButtonSelected == 1)
                {

                    g.drawRect(mBackButton.getX(), mBackButton.getY(), mBackButton.getWidth(), mBackButton.getHeight());

                } else
                {
                    g.drawRect(0, 0, getWidth(), 40);
                }
            }
        }
        // Drawn last, so the ad sits above the rest of the screen.
        MainMidlet.mThis.paintAd(g);
    }

    protected void keyPressed(int keyCode)
    {

        switch (keyCode)
        {
            case GeneralFunction.KEY_RIGHT:
                // Right and left wrap focus around the three states; for example, right from 2
                // returns to 0.
                mCurrntButtonSelected++;
                if (mCurrntButtonSelected > 2)
                    mCurrntButtonSelected = 0;
                break;
            case GeneralFunction.KEY_LEFT:
                mCurrntButtonSelected--;
                if (mCurrntButtonSelected < 0)
                    mCurrntButtonSelected = 2;
                break;
            case GeneralFunction.KEY_SELECT:
                if (mCurrntButtonSelected == 0 || mCurrntButtonSelected == 1)
                {
                    buttonClicked(mCurrntButtonSelected);
                } else
                {
                    MainMidlet.mMidlet.adUpClicked();
                }
                break;
        }
        repaint();
    }

    protected void pointerPressed(int x, int y)
    {

        super.pointerPressed(x, y);
        // Any tap dismisses the message box at once.
        mShowMsg = false;
        mBackButton.pointerPressed(x, y);
        mPlayButton.pointerPressed(x, y);
        MainMidlet.mThis.adClicked(x, y);
        repaint();
    }

    public void buttonClicked(int buttonId)
    {
        switch (buttonId)
        {
            case 0:
                if (mPlayState)
                {
                    // Plays once without looping. Pressing again, or the clip's end, restores the
                    // play image.
                    mPlaySounds.PlaySample("haircut.amr", false, 1, PlaySounds.Format_Type_AMR);
                    // mPlayState true means the next press plays; false means the next press
                    // stops.
                    mPlayState = false;
                    mPlayButton.setImage(mPauseImage);
                } else if (!mPlayState)
                {
                    mPlaySounds.stopAll();
                    mPlayState = true;
                    mPlayButton.setImage(mPlayImage);
                }
                break;
            case 1:
                MainMidlet.mMidlet.StartMainMenu();
                break;
            default:
                break;
        }
        repaint();
    }

    /**
     * Repaints from the origin using only the given size and ignores the coordinates.
     */
    public void callRepaint(int xcordi, int ycordi, int width, int height)
    {
        repaint(0, 0, width, height);
    }

    /**
     * Called by PlaySounds when the clip ends; it resets the button to play.
     */
    public void FileEndReachOfMedia(int audioFileId)
    {
        System.out.println("Sound Completed");
        mPlayState = true;
        mPlayButton.setImage(mPlayImage);
        repaint();
    }
    /**
     * Set true only here, so the message box appears only the first time the canvas is shown. Once
     * the timer or a tap clears it, the threads that later showNotify calls start exit at once.
     */
    private boolean mShowMsg = true;

    public void run()
    {
        // Makes at most one pass: it waits 3 s, hides the message and repaints.
        while (mShowMsg)
        {
            try
            {
                Thread.sleep(3000);
            } catch (InterruptedException ex)
            {
                ex.printStackTrace();
            }
            mShowMsg = false;
            System.out.println("Hello World");
            repaint();
        }
    }
}
