/*
 * Canvas that hands painting to its VibrationScreen and turns keys into calls on it: the 0 key
 * quits, the 1 key toggles pause, and other keys and all releases do nothing.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class ControlCanvas extends Canvas
{

    private VibrationScreen screen = null;


    public ControlCanvas(VibrationScreen screen)
    {
        this.screen = screen;
    }

    protected void paint(Graphics g)
    {
        screen.draw(g);
    }

    protected void keyPressed(int keyCode)
    {
        dispatchKey(keyCode, 10);
    }

    protected void keyReleased(int keyCode) { }

    /**
     * Repeats go through the same dispatch, so holding 1 toggles pause again on each repeat.
     */
    protected void keyRepeated(int keyCode)
    {
        dispatchKey(keyCode, 14);
    }

    protected void dispatchKey(int keyCode, int step)
    {
        switch (keyCode)
        {
        case Canvas.KEY_NUM0:
            screen.quit();
            break;
        case Canvas.KEY_NUM1:
            screen.togglePause();
            break;
        default:
        }
    }

}
