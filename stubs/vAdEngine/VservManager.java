/*
 * Stand-in for the Vserv ad SDK, which can't be had here. It shows no ads; it only calls back the
 * MIDlet the way MainMidlet expects.
 */
package vAdEngine;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/**
 * Acts on the table's "showAt": "start" calls constructorMainApp then startMainApp, "mid" calls
 * resumeMainApp, and "end" ends the MIDlet.
 */
public class VservManager
{

    public VservManager(MIDlet midlet, Hashtable config)
    {
        VservInterface app = (VservInterface) midlet;
        Object showAt = config.get("showAt");
        if ("start".equals(showAt))
        {
            app.constructorMainApp();
            app.startMainApp();
        } else if ("mid".equals(showAt))
        {
            app.resumeMainApp();
        } else if ("end".equals(showAt))
        {
            midlet.notifyDestroyed();
        }
    }
}
