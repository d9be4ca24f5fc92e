/*
 * Wraps a single MMAPI Player for one caller. PlaySample loads a sound from the /res/ folder, or
 * restarts it from the beginning if the same file is still loaded. The listener passes
 * END_OF_MEDIA back through CallBack with the id given at play time. stopAll releases the player
 * and forgets the file, so the next PlaySample loads afresh.
 */
package com.cyromex.virtualbarbershop;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

public class PlaySounds implements PlayerListener
{

    public static final String Format_Type_AMR = "audio/amr";
    public static final String Format_Type_MP3 = "audio/mpeg";
    VolumeControl Volume;
    long mDuration;
    private PlaySounds mPlayAudioSound;
    private int mAudio_File_Id;
    String mFile_Resource_Path;
    private CallBack mCallBack;
    Player mPlayer = null;

    public PlaySounds(CallBack callback)
    {
        mCallBack = callback;
    }

    public void playerUpdate(Player player, String event, Object eventData)
    {
        if (event.equals(PlayerListener.END_OF_MEDIA))
        {
            if (mCallBack != null)
            {
                mCallBack.FileEndReachOfMedia(mAudio_File_Id);
            }
        }
    }

    public Player PlaySample(String filename, boolean aIsLoopingOn, int PlayerNumber, String fileformat)
    {
        boolean execute = true;
        // A null path means nothing is loaded, so a new player is created. A matching name
        // restarts the existing player instead.
        if (mFile_Resource_Path != null)
        {
            if (mFile_Resource_Path.compareTo(filename) != 0)
            {
                execute = true;
            } else
            {
                execute = false;
            }
        }
        if (execute)
        {
            stopAll();
            mFile_Resource_Path = filename;
            mAudio_File_Id = PlayerNumber;
            InputStream stream = getClass().getResourceAsStream("/res/" + filename);

            try
            {
                mPlayer = Manager.createPlayer(stream, fileformat);
                if (aIsLoopingOn)
                {
                    // Looping means 100 plays, not endless play.
                    mPlayer.setLoopCount(100);
                }
                mPlayer.realize();
                mPlayer.addPlayerListener(this);
                mPlayer.start();
                // Converts the duration from microseconds to whole seconds; an unknown duration of
                // -1 becomes 0 by integer division.
                mDuration = mPlayer.getDuration() / 1000000;

            } catch (Exception e)
            {
                // Clearing the path makes the next call load again rather than restart.
                mFile_Resource_Path = null;
            }
        } else
        {
            if (mPlayer != null)
            {
                try
                {
                    mPlayer.setMediaTime(0);
                    mPlayer.start();
                } catch (MediaException ex)
                {
                    ex.printStackTrace();
                }
            }
        }

        return mPlayer;
    }

    /**
     * Static synchronized, so stops from all instances are serialised on the class.
     */
    private static synchronized void stop(Player player)
    {
        // Only a started player needs stopping; every player is then deallocated and closed, so it
        // cannot be reused.
        if (player.getState() == Player.STARTED)
        {
            try
            {
                player.stop();
            } catch (MediaException ex)
            {
                ex.printStackTrace();
            }
        }
        player.deallocate();
        player.close();
    }

    public void stopAll()
    {
        if (mPlayer != null)
        {
            stop(mPlayer);
            mPlayer = null;
            mFile_Resource_Path = null;
        }
    }

    public interface CallBack
    {

        public void FileEndReachOfMedia(int audioFileId);
    }
}
