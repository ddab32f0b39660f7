/*
 * Base for backends pulsed by a VibrationThread: the thread starts on resume, and pause and
 * unpause set the shared paused flag that the thread checks before each pulse, then stop the motor
 * or wake the thread. togglePause goes through the same pause and unpause, so user pauses and
 * lifecycle pauses share one state. quit halts the thread, which then stops the motor and shows
 * the quit page; dispose halts it without that page.
 */
import javax.microedition.lcdui.Display;

// Template for a threaded vibrator.  The actual vibration is performed by the corresponding VibrationThread instance.
public abstract class ThreadedVibrator extends VibrationScreen
{

    // //////////////
    //
    // Constants
    //
    // //////////////

    protected static String pauseLabel = "1:pause";

    protected static String vibrateLabel = "1:vibrate";


    // //////////////
    //
    // App data
    //
    // //////////////

    // Vibration controller
    protected VibrationThread thread = null;

    // //////////////
    //
    // Construction
    //
    // //////////////

    public ThreadedVibrator(PurringKitty kitty, int duration)
    {
        super(kitty);
        // The duration sets both the pulse length and the wait between pulses, which is duration
        // >> 3 kept between 1 and 16 ms.
        thread = new VibrationThread(this, duration);
    }

    // //////////////
    //
    // Basic interaction
    //
    // //////////////

    public void quit()
    {
        // halt clears paused and wakes the thread, so a thread that is paused leaves its wait and
        // ends.
        thread.halt();
    }

    public void togglePause()
    {
        // While vibrating, the label switches to vibrateLabel to offer a restart; its x is
        // recomputed from the font so it stays right-aligned.
        if (paused) { if (rightLabel != null) { rightLabel = pauseLabel; if (font != null) { rightLabelX = canvasWidth - font.stringWidth(rightLabel); } } unpause(); }
        else        { if (rightLabel != null) { rightLabel = vibrateLabel; if (font != null) { rightLabelX = canvasWidth - font.stringWidth(rightLabel); } } pause(); }
        repaint();
    }

    public void setIntensity(int newIntensity)
    {
        // Synchronized so the change does not interleave with a synchronized startVibration(...)
        synchronized (this)
        {
            intensity = newIntensity;
        }
        // Waking early applies the new intensity on the next pulse instead of after the current
        // wait.
        thread.wakeIfUnpaused();
    }


    // //////////////
    //
    // Vibration interface
    //
    // //////////////

    public void resume()
    {
        Display.getDisplay(kitty).setCurrent(canvas);
        // A Thread can be started only once; resume is reached from Accept, which appears only on
        // the first-start intro page.
        thread.start();
    }

    public void pause()
    {
        // paused is set before the stop, so the thread's next check skips the pulse instead of
        // restarting the motor.
        paused = true;
        stopVibration();
        thread.onPause();
    }

    public void unpause()
    {
        paused = false;
        // Notifies the lock so the thread leaves its open-ended paused wait and pulses again.
        thread.wake();
    }

    public void dispose()
    {
        if (thread != null)
        {
            thread.haltSilently();
        }
        stopVibration();
        thread = null;
    }

}
