/*
 * Full-screen canvas for NokiaVibrator that hands painting to it and turns keys into intensity,
 * pause and quit calls. Presses and repeats both go through dispatchKey and differ only in the
 * step size used for up and down.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class FullKeyCanvas extends FullCanvas
{

    private NokiaVibrator vibrator = null;


    public FullKeyCanvas(NokiaVibrator vibrator)
    {
        this.vibrator = vibrator;
    }

    protected void paint(Graphics g)
    {
        vibrator.draw(g);
    }

    protected void keyPressed(int keyCode)
    {
        dispatchKey(keyCode, 10);
    }

    protected void keyReleased(int keyCode) { }

    /**
     * Repeats pass a larger step, 14 instead of 10, so holding up or down moves the intensity
     * faster than single presses.
     */
    protected void keyRepeated(int keyCode)
    {
        dispatchKey(keyCode, 14);
    }

    // Digits pick a preset intensity, the soft keys quit and pause, up and down step the intensity.
    protected void dispatchKey(int keyCode, int step)
    {
        switch (keyCode)
        {
        // Presets rise by 11 per digit from 1 to 100; for example, key 5 gives 1 + 5 * 11 = 56 and
        // key 9 gives 1 + 9 * 11 = 100.
        case Canvas.KEY_NUM0: vibrator.setIntensity(1); break;
        case Canvas.KEY_NUM1: vibrator.setIntensity(12); break;
        case Canvas.KEY_NUM2: vibrator.setIntensity(23); break;
        case Canvas.KEY_NUM3: vibrator.setIntensity(34); break;
        case Canvas.KEY_NUM4: vibrator.setIntensity(45); break;
        case Canvas.KEY_NUM5: vibrator.setIntensity(56); break;
        case Canvas.KEY_NUM6: vibrator.setIntensity(67); break;
        case Canvas.KEY_NUM7: vibrator.setIntensity(78); break;
        case Canvas.KEY_NUM8: vibrator.setIntensity(89); break;
        case Canvas.KEY_NUM9: vibrator.setIntensity(100); break;

        case -6: vibrator.quit(); break;
        case -7: vibrator.togglePause(); break;

        case -1: vibrator.increaseIntensity(step); break;
        case -2: vibrator.decreaseIntensity(step); break;

        default:
        }
    }

}
