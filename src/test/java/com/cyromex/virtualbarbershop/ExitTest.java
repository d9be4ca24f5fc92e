/*
 * Checks that giving Back on the main menu ends the MIDlet, polling until the emulator's current
 * MIDlet is its own launcher or the 15 s timeout passes.
 */
package com.cyromex.virtualbarbershop;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.launcher.Launcher;

public class ExitTest
{

    @Test
    public void theMenusBackCommandEndsTheMidlet() throws Exception
    {
        Emulator.launchToMenu();
        Emulator.back();
        Emulator.waitFor(new Emulator.Condition()
        {

            public boolean holds()
            {
                return MIDletBridge.getCurrentMIDlet() instanceof Launcher;
            }
        });
    }
}
