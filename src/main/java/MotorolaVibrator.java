/*
 * Thread-pulsed backend: on each pulse its VibrationThread asks the Vibrator class to vibrate for
 * 499 ms, and the thread's wait between pulses is derived from that duration.
 */
import com.mot.iden.multimedia.Vibrator;

public class MotorolaVibrator extends ThreadedVibrator
{

    // //////////////
    //
    // Construction
    //
    // //////////////

    public MotorolaVibrator(PurringKitty kitty)
    {
        // 499 >> 3 = 62 is over the thread's 16 ms cap, so the 499 ms command is re-issued roughly
        // every 16 ms while unpaused.
        super(kitty, 499);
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
        return true;
    }

    public void startVibration(int duration)
    {
        try
        {
            // A rejected duration is swallowed so the exception cannot escape run() and end the
            // pulse loop.
            Vibrator.vibrateFor(duration);
        }
        catch (IllegalArgumentException ex)
        {
        }
    }

    public void stopVibration()
    {
        try
        {
            Vibrator.vibratorOff();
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
        return new MotorolaVibrator(kitty);
    }

}
