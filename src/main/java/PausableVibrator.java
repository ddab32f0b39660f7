/*
 * Base for backends whose motor is switched on and off directly rather than pulsed by a thread.
 * resume shows the canvas and starts the motor, and togglePause flips the shared paused flag,
 * stops or restarts the motor and swaps the right label. The lifecycle pause only stops the motor
 * and leaves paused as it is, so unpause restarts the motor only when the user had not paused it.
 */
import javax.microedition.lcdui.Display;

// Template for a pausable vibrator.  Provides key interface for a simple on-off vibration test (1 = on and off, 0 = quit).
public abstract class PausableVibrator extends VibrationScreen
{

    // //////////////
    //
    // Constants
    //
    // //////////////

    private static final String pauseLabel = "1=pause";

    private static final String restartLabel = "1=restart";

    private static final String quitLabel = "0=quit";


    // //////////////
    //
    // Construction
    //
    // //////////////

    public PausableVibrator(PurringKitty kitty)
    {
        super(kitty);
        leftLabel = quitLabel;
        rightLabel = pauseLabel;
    }

    public void createCanvas()
    {
        canvas = new ControlCanvas(this);
    }


    // //////////////
    //
    // Basic interaction
    //
    // //////////////

    public void togglePause()
    {
        paused = !paused;
        if (paused)
        {
            stopVibration();
            // The x is recomputed from the font so the new text stays flush with the right edge;
            // when layout found no room for text it nulled both labels, so this block is skipped.
            if (rightLabel != null) { rightLabel = restartLabel; if (font != null) { rightLabelX = canvasWidth - font.stringWidth(rightLabel); } }
        }
        else
        {
            startVibration(0);
            if (rightLabel != null) { rightLabel = pauseLabel; if (font != null) { rightLabelX = canvasWidth - font.stringWidth(rightLabel); } }
        }
        repaint();
    }

    public void quit()
    {
        stopVibration();
        showQuitScreen();
    }


    // //////////////
    //
    // Vibration interface
    //
    // //////////////

    public void resume()
    {
        Display.getDisplay(kitty).setCurrent(canvas);
        startVibration(0);
    }

    public void pause()
    {
        stopVibration();
    }

    public void unpause()
    {
        Display.getDisplay(kitty).setCurrent(canvas);
        if (!paused)
        {
            startVibration(0);
        }
    }

    public void dispose()
    {
        stopVibration();
    }

}
