/*
 * Thread-pulsed backend: on each pulse its VibrationThread calls Vibrator.vibrate for 1000 ms, and
 * stopVibration cuts the motor through the same call.
 */
import com.sprintpcs.media.Vibrator;

public class SprintVibrator extends ThreadedVibrator
{

    // //////////////
    //
    // Construction
    //
    // //////////////

    public SprintVibrator(PurringKitty kitty)
    {
        // 1000 >> 3 = 125 is over the thread's 16 ms cap, so the 1000 ms command is re-issued
        // roughly every 16 ms while unpaused.
        super(kitty, 1000);
        rightLabel = pauseLabel;
        leftLabel = "0:quit";
    }

    public void createCanvas()
    {
        canvas = new ControlCanvas(this);
    }


    // //////////////
    //
    // Vibration interface
    //
    // //////////////

    public boolean isSupported()
    {
        // Always true; the class probe in PurringKitty is the only support check.
        return true;
    }

    public void startVibration(int duration)
    {
        try
        {
            // A rejected duration is swallowed so the exception cannot escape run() and end the
            // pulse loop.
            Vibrator.vibrate(duration);
        }
        catch (IllegalArgumentException ex)
        {
        }
    }

    public void stopVibration()
    {
        try
        {
            // A duration of zero stops the vibration.
            Vibrator.vibrate(0);
        }
        catch (IllegalArgumentException ex)
        {
        }
    }


    // //////////////
    //
    // Static instantiation interface
    //
    // //////////////

    public static final VibrationScreen create(PurringKitty kitty)
    {
        return new SprintVibrator(kitty);
    }

}
