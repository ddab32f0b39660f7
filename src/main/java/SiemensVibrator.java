/*
 * Directly switched backend for the Vibrator class's start and stop calls. Its note, about a phone
 * setting the motor needs, is appended to the intro and quit pages.
 */
import com.siemens.mp.game.Vibrator;

public class SiemensVibrator extends PausableVibrator
{

    // //////////////
    //
    // Construction
    //
    // //////////////

    public SiemensVibrator(PurringKitty kitty)
    {
        super(kitty);
        note = "\nIf Kitty does not vibrate, please ensure you have 'Silent Alert' turned on and try again: for example on the S55, go to Main menu  >  Setup  >  Audio  >  Silent Alert - ensure this has a tick next to it.";
    }


    // //////////////
    //
    // Vibration interface
    //
    // //////////////

    public boolean isSupported()
    {
        // Move the labels down by one line
        textY += fontHeight;
        // Reports support in every case; the shift above assumes one call after layout, as
        // startApp makes.
        return true;
    }

    public void startVibration(int duration)
    {
        // The duration is ignored; the motor runs until stopVibration.
        Vibrator.startVibrator();
    }

    public void stopVibration()
    {
        Vibrator.stopVibrator();
    }


    // //////////////
    //
    // Static instantiation interface
    //
    // //////////////

    public static final VibrationScreen create(PurringKitty kitty)
    {
        return new SiemensVibrator(kitty);
    }

}
