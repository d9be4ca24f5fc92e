/*
 * Stand-in for the Vserv ad SDK, which can't be had here. It shows no ads; it only calls back the
 * MIDlet the way MainMidlet expects.
 */
package vAdEngine;

/**
 * The callbacks VservManager makes on the MIDlet that it is handed.
 */
public interface VservInterface
{

    public void constructorMainApp();

    public void startMainApp();

    public void resumeMainApp();
}
