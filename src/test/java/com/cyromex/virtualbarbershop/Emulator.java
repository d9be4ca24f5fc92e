/*
 * Runs the app headless in MicroEmulator inside the test JVM and gives tests one set of helpers.
 * These launch the app, poll for conditions, read the current screen, send keys, taps and the Back
 * command, and read private fields. launch must come first: it answers the descriptor's ad-id URL
 * from a local HttpServer, starts the MIDlet and blocks until MainMenu is current. Later helpers
 * reach the app through MainMidlet's static mMidlet and mDisplay. Every wait polls every 20 ms and
 * fails with an AssertionError after 15 seconds.
 */
package com.cyromex.virtualbarbershop;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Properties;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Starts the app in MicroEmulator inside this JVM, as the README's start command does without a
 * window, and drives it as a user would.
 */
public class Emulator
{

    /** What the ad server on the descriptor's BUZZ_CITY_APP_ID URL answers. */
    public static final String BUZZ_ID = "4242";
    /**
     * Milliseconds that waitFor keeps polling before it fails the test.
     */
    private static final long TIMEOUT = 15000;

    /**
     * A predicate that waitFor evaluates again and again until it returns true.
     */
    public abstract static class Condition
    {

        public abstract boolean holds();
    }

    /**
     * Answers BUZZ_CITY_APP_ID with BUZZ_ID, starts the MIDlet and waits until the menu is current.
     */
    public static MainMidlet launch(String[] extraArgs) throws Exception
    {
        // The descriptor's path comes from the jad system property; its "key: value" lines load as
        // Properties, which accepts ':' as a separator.
        Properties jad = new Properties();
        FileInputStream in = new FileInputStream(System.getProperty("jad"));
        jad.load(in);
        in.close();
        URL url = new URL(jad.getProperty("BUZZ_CITY_APP_ID"));
        // The server binds the host and port of the URL itself, so the app's request reaches this
        // JVM; the URL must carry an explicit port, since getPort gives -1 otherwise and
        // InetSocketAddress rejects it.
        HttpServer server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        // Only requests under the URL's path are answered, each with status 200 and BUZZ_ID as a
        // body whose length is declared up front.
        server.createContext(url.getPath(), new HttpHandler()
        {

            public void handle(HttpExchange exchange) throws IOException
            {
                byte[] body = BUZZ_ID.getBytes("US-ASCII");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();

        // Fixed options: load classes from the system class path, use a resizable 240x320 device
        // and the descriptor's properties, and end with the MIDlet class name.
        String[] common = { "--appclassloader", "system", "--resizableDevice", "240", "320", "--propertiesjad",
                System.getProperty("jad"), MainMidlet.class.getName() };
        // Extra options are placed first, so a caller's options such as --impl come before the
        // MIDlet class name that ends the list.
        String[] args = new String[extraArgs.length + common.length];
        System.arraycopy(extraArgs, 0, args, 0, extraArgs.length);
        System.arraycopy(common, 0, args, extraArgs.length, common.length);
        Headless.main(args);
        // Polls until the menu is the current Displayable, so launch returns only with the menu
        // showing.
        waitForCurrent(MainMenu.class);
        return MainMidlet.mMidlet;
    }

    /**
     * Launches, then waits until the splash has given way to the menu's buttons.
     */
    public static MainMenu launchToMenu() throws Exception
    {
        final MainMidlet midlet = launch(new String[0]);
        waitFor(new Condition()
        {

            public boolean holds()
            {
                // A null mSplashImage is taken as the sign that the splash has given way to the
                // buttons.
                return midlet.mMainMenu.mSplashImage == null;
            }
        });
        return midlet.mMainMenu;
    }

    public static void waitFor(Condition condition) throws InterruptedException
    {
        long end = System.currentTimeMillis() + TIMEOUT;
        // The condition is checked before the deadline, so one that already holds returns at once.
        // After the deadline it gets one more check, at most 20 ms late, before the test fails.
        while (!condition.holds())
        {
            if (System.currentTimeMillis() > end)
            {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    public static Displayable waitForCurrent(final Class type) throws InterruptedException
    {
        waitFor(new Condition()
        {

            public boolean holds()
            {
                // isInstance is false for null, so this keeps waiting while no Display exists yet.
                return type.isInstance(current());
            }
        });
        return current();
    }

    public static Displayable current()
    {
        // Null until MainMidlet has a Display.
        return MainMidlet.mDisplay == null ? null : MainMidlet.mDisplay.getCurrent();
    }

    public static DisplayAccess display()
    {
        return MIDletBridge.getMIDletAccess(MainMidlet.mMidlet).getDisplayAccess();
    }

    /**
     * A press followed by a release, as a single keystroke.
     */
    public static void key(int keyCode)
    {
        display().keyPressed(keyCode);
        display().keyReleased(keyCode);
    }

    public static void tap(int x, int y)
    {
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
    }

    /**
     * Reads a field that the app keeps private.
     */
    public static Object field(Object owner, String name) throws Exception
    {
        Field field = owner.getClass().getDeclaredField(name);
        // getDeclaredField looks only at the owner's own class, not its superclasses;
        // setAccessible lets a private field be read.
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Gives the current screen's Back command, as the Back soft key does.
     */
    public static void back()
    {
        // Walks the current UI's commands in order and fires the first one of type BACK on the
        // current Displayable.
        Vector commands = display().getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++)
        {
            Command command = ((CommandUI) commands.elementAt(i)).getCommand();
            if (command.getCommandType() == Command.BACK)
            {
                display().commandAction(command, display().getCurrent());
                return;
            }
        }
        // Fails the test when the current screen has no Back command.
        throw new AssertionError("no Back command");
    }

    /**
     * Gives the Back command and waits for the menu.
     */
    public static MainMenu backToMenu() throws InterruptedException
    {
        back();
        return (MainMenu) waitForCurrent(MainMenu.class);
    }
}
