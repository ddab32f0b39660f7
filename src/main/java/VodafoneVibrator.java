/*
 * Directly switched backend that turns a DeviceControl device on and off through setDeviceActive,
 * using the same device id for the probe, start and stop. Any RuntimeException from the device is
 * caught: in isSupported it means no support, and elsewhere it is ignored.
 */
import com.vodafone.v10.system.device.DeviceControl;

public class VodafoneVibrator extends PausableVibrator
{

    // //////////////
    //
    // App data
    //
    // //////////////

    // Wraps up the vibration functionality.
    DeviceControl device = null;


    // //////////////
    //
    // Construction
    //
    // //////////////

    public VodafoneVibrator(PurringKitty kitty)
    {
        super(kitty);
        // Fetched once here and reused by every call below.
        this.device = DeviceControl.getDefaultDeviceControl();
    }


    // //////////////
    //
    // Vibration interface
    //
    // //////////////

    public boolean isSupported()
    {
        boolean ok = true;
        try
        {
            // Probing with an off command checks access without starting the motor.
            device.setDeviceActive(4, false);
        }
        catch (RuntimeException ex)
        {
            ok = false;
        }
        return ok;
    }

    public void startVibration(int duration)
    {
        try
        {
            // The duration is ignored; the device stays on until stopVibration is called by pause,
            // togglePause, quit or dispose.
            device.setDeviceActive(4, true);
        }
        catch (RuntimeException ex)
        {
        }
    }

    public void stopVibration()
    {
        try
        {
            device.setDeviceActive(4, false);
        }
        catch (RuntimeException ex)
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
        return new VodafoneVibrator(kitty);
    }

}
