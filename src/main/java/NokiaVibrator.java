/*
 * Vibration backend that pulses DeviceControl.startVibra at the current intensity from a
 * VibrationThread, shows an intensity bar with labels at the bottom, and keeps the intensity in a
 * one-byte record store between runs. The constructor loads the saved value before any pulse, and
 * dispose saves it before stopping the thread. The intensity steppers and startVibration all lock
 * this object, so a pulse never reads a value that has not yet been clamped.
 */
import com.nokia.mid.ui.DeviceControl;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class NokiaVibrator extends ThreadedVibrator
{

    // //////////////
    //
    // Construction
    //
    // //////////////

    public NokiaVibrator(PurringKitty kitty)
    {
        super(kitty, 1000);
        // pauseLabel and vibrateLabel are static fields of ThreadedVibrator, so these assignments
        // change the labels for every ThreadedVibrator subclass in the process.
        pauseLabel = "pause";
        vibrateLabel = "vibrate";
        rightLabel = pauseLabel;
        leftLabel = "quit";
        // Both flags must be set before layout() runs, because layout reads them to place the bar
        // and the labels.
        showBar = true;
        textAtTop = false;
        // Runs after super(), so a stored byte replaces the default intensity of 50; with an empty
        // store the default stays.
        loadIntensity();
    }

    // Use a full-screen Canvas and show a key-driven option screen instead of the one from the parent
    public void createCanvas()
    {
        canvas = new FullKeyCanvas(this);
    }


    // //////////////
    //
    // Intensity change
    //
    // //////////////

    // Step the intensity up or down by the given amount, kept within the intensity range.
    public void decreaseIntensity(int step)
    {
        // Synchronized so the change does not interleave with startVibration(...)
        synchronized (this)
        {
            // For example, intensity 5 minus a step of 10 gives -5, which is clamped up to
            // minIntensity 1.
            intensity -= step;
            if (intensity < minIntensity)
            {
                intensity = minIntensity;
            }
        }
    }

    public void increaseIntensity(int step)
    {
        // Synchronized so the change does not interleave with startVibration(...)
        synchronized (this)
        {
            // For example, 95 plus a repeat step of 14 gives 109, which is clamped down to
            // maxIntensity 100.
            intensity += step;
            if (intensity > maxIntensity)
            {
                intensity = maxIntensity;
            }
        }
    }


    // //////////////
    //
    // Vibration interface
    //
    // //////////////

    public boolean isSupported()
    {
        try
        {
            // A zero-intensity, zero-duration call serves as a probe: an IllegalStateException
            // marks vibration as unsupported.
            DeviceControl.startVibra(0, 0);
            return true;
        }
        catch (IllegalStateException e)
        {
            return false;
        }
    }

    synchronized public void startVibration(int duration)
    {
        try
        {
            DeviceControl.startVibra(intensity, duration);
        }
        catch (IllegalStateException e) {}
    }

    public void stopVibration()
    {
        DeviceControl.stopVibra();
    }

    public void dispose()
    {
        // Saved before super.dispose(), which halts the thread and stops the motor.
        saveIntensity();
        super.dispose();
    }

    protected void loadIntensity()
    {
        try
        {
            // Opening with create set to true makes the store on first run; only the first record
            // found is read.
            RecordStore recordStore = RecordStore.openRecordStore("Vibelet", true);
            if (recordStore == null)
            {
                return;
            }

            byte[] b = new byte[1];

            RecordEnumeration enumeration = recordStore.enumerateRecords(null, null, false);
            if (enumeration.hasNextElement())
            {
                int id = enumeration.nextRecordId();
                recordStore.getRecord(id, b, 0);
                // The byte comes back signed; values from 1 to 100 fit in a byte, so they read
                // back unchanged.
                intensity = b[0];
            }
            recordStore.closeRecordStore();
        }
        catch (RecordStoreException e) {}
    }

    protected void saveIntensity()
    {
        try
        {
            RecordStore recordStore = RecordStore.openRecordStore("Vibelet", true);
            if (recordStore == null)
            {
                return;
            }

            byte[] b = new byte[1];
            // The cast keeps the low eight bits; the key handlers keep intensity between 1 and
            // 100, so the value round-trips intact.
            b[0] = (byte)intensity;

            RecordEnumeration enumeration = recordStore.enumerateRecords(null, null, false);
            // Overwrite the existing record so repeated saves reuse one record; the first save
            // adds it.
            if (enumeration.hasNextElement())
            {
                int id = enumeration.nextRecordId();
                recordStore.setRecord(id, b, 0, b.length);
            }
            else
            {
                recordStore.addRecord(b, 0, b.length);
            }

            recordStore.closeRecordStore();
        }
        catch (RecordStoreException e) {}
    }


    // //////////////
    //
    // Static instantiation interface
    //
    // //////////////

    public static final VibrationScreen create(PurringKitty kitty)
    {
        return new NokiaVibrator(kitty);
    }

}
