/*
 * Tries each resource and MIME type pair in turn until a prefetched, endlessly looping Player is
 * built. The constructor throws IllegalStateException when none works, and create turns that into
 * null so PurringKitty falls through to its no-support page.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

// Use javax.microedition.media.Player to control the vibration
// 0 key quits (assuming vibration starts first time)
// 1 key starts and stops the vibration
public class PlayerVibrator extends PausableVibrator
{

    // //////////////
    //
    // App data
    //
    // //////////////
    private static final String[][] formats = {
        {"/v.imy", "audio/imelody"},
        {"/v.imy", "text/x-imelody"},
    };
    Player player = null;

    // //////////////
    //
    // Construction
    //
    // //////////////

    public PlayerVibrator(PurringKitty kitty) throws IllegalStateException
    {
        super(kitty);
        for (int i = 0; i < formats.length; i++)
        {
            // Both entries use the same resource and differ only in the MIME type, so the first
            // type the device accepts wins.
            player = createPlayer(kitty, formats[i][0], formats[i][1]);
            if (player != null)
            {
                break;
            }
        }
        if (player == null)
        {
            throw new IllegalStateException("Phone does not support a helpful format.");
        }
    }


    // //////////////
    //
    // Vibration interface
    //
    // //////////////

    public boolean isSupported()
    {
        // Probe by starting and stopping the player once; a MediaException means the device cannot
        // play it.
        if (player == null)
        {
            return false;
        }
        try
        {
            player.start();
            player.stop();
            return true;
        }
        catch (MediaException ex)
        {
            return false;
        }
    }

    public void startVibration(int duration)
    {
        try
        {
            // The duration is ignored; the loop count of -1 set at creation keeps the tune playing
            // until stopVibration.
            player.start();
        }
        catch (MediaException ex) {}
    }

    public void stopVibration()
    {
        try
        {
            player.stop();
        }
        catch (MediaException ex) {}
    }

    private static Player createPlayer(PurringKitty kitty, String path, String type)
    {
        Player player = null;
        try
        {
            // Any exception here, such as a missing resource or an unsupported type, is caught
            // below and yields null, so the constructor moves on to the next entry.
            player = Manager.createPlayer(kitty.getClass().getResourceAsStream(path), type);
            player.prefetch();
            player.setLoopCount(-1);
        }
        catch (Exception ex)
        {
            player = null;
        }
        return player;
    }


    // //////////////
    //
    // Static instantiation interface
    //
    // //////////////

    public static final VibrationScreen create(PurringKitty kitty)
    {
        // Returns null instead of throwing; as the last probe in startApp, this leaves controller
        // null.
        VibrationScreen vibe = null;
        try
        {
            vibe = new PlayerVibrator(kitty);
        }
        catch (IllegalStateException e)
        {
            vibe = null;
        }
        return vibe;
    }

}
