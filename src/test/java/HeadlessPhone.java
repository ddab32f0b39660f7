import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;

// Starts Purring Kitty in MicroEmulator without a window, as a phone starts it, and works it as its user does.
public abstract class HeadlessPhone
{

    /**
     * Static, so one test's MIDlet stays reachable until the next start replaces it.
     */
    protected static PurringKitty kitty = null;

    // Starts the MIDlet afresh, as a phone does in a new VM, with any of MicroEmulator's options
    protected static void start(String... options) throws InterruptedException
    {
        // The static controller outlives the previous MIDlet; clearing it lets this start probe
        // again, as in a fresh VM.
        if (kitty != null)
        {
            PurringKitty.controller = null;
        }
        String[] args = new String[options.length + 4];
        System.arraycopy(options, 0, args, 0, options.length);
        // Options come first and the MIDlet class name last. The system class loader makes the
        // MIDlet share these classes with the tests, so the cast below works and the stubs' static
        // fields are the ones read here.
        System.arraycopy(new String[]{"--usesystemclassloader", "--rms", "memory", "PurringKitty"}, 0, args, options.length, 4);
        Headless.main(args);
        kitty = (PurringKitty)MIDletBridge.getCurrentMIDlet();
        // Test steps act on the first page, so wait until a Form shows it.
        await("the first page", () -> page() != null);
    }

    // Puts a phone's vibrator in place as startApp does, and checks that its motor can be used
    protected static VibrationScreen probe(VibrationScreen vibrator)
    {
        PurringKitty.controller = vibrator;
        vibrator.layout();
        assertTrue(vibrator.isSupported());
        return vibrator;
    }

    protected static Displayable current()
    {
        return Display.getDisplay(kitty).getCurrent();
    }

    // The text of the page on show, null while none is
    protected static String page()
    {
        // Assumes a Form's first item is a StringItem; any other item throws ClassCastException.
        return (current() instanceof Form) ? ((StringItem)((Form)current()).get(0)).getText() : null;
    }

    // The labels of the commands that the current screen offers
    protected static String commands() throws Exception
    {
        StringBuffer labels = new StringBuffer();
        Vector commands = commandsOf(current());
        for (int i = 0; i < commands.size(); i++)
        {
            labels.append(i > 0 ? " " : "").append(((Command)commands.elementAt(i)).getLabel());
        }
        return labels.toString();
    }

    // Picks a command of the current screen, as its soft key does
    protected static void press(String label) throws Exception
    {
        Displayable displayable = current();
        Vector commands = commandsOf(displayable);
        for (int i = 0; i < commands.size(); i++)
        {
            Command command = (Command)commands.elementAt(i);
            if (command.getLabel().equals(label))
            {
                // Sends the command to the screen's listener, as a soft key press does.
                display().commandAction(command, displayable);
                return;
            }
        }
        throw new AssertionError(label + " is not offered");
    }

    // Accept, key 1 twice and key 0, as the user presses them
    protected static void purrPauseRestartQuit(VibrationScreen vibrator, BooleanSupplier motor, String pausedLabel) throws Exception
    {
        press("Accept");
        // Both must hold: a running motor alone does not prove the canvas is on show.
        await("purring", () -> motor.getAsBoolean() && current() == vibrator.canvas);
        display().keyPressed(Canvas.KEY_NUM1);
        await("paused", () -> !motor.getAsBoolean() && pausedLabel.equals(vibrator.rightLabel));
        display().keyPressed(Canvas.KEY_NUM1);
        await("purring again", motor);
        display().keyPressed(Canvas.KEY_NUM0);
        await("goodbye", () -> !motor.getAsBoolean() && page() != null);
        assertTrue(page().startsWith("Kitty has curled up for a nap."));
    }

    protected static DisplayAccess display()
    {
        return MIDletBridge.getMIDletAccess(kitty).getDisplayAccess();
    }

    // Whether the screen, as last painted, shows the color anywhere
    protected static boolean shows(int color)
    {
        // Only what was last painted counts, so callers poll with await.
        Image screen = DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage();
        int[] rgb = new int[screen.getWidth() * screen.getHeight()];
        screen.getRGB(rgb, 0, screen.getWidth(), 0, 0, screen.getWidth(), screen.getHeight());
        for (int i = 0; i < rgb.length; i++)
        {
            // Alpha is masked off, so color is given as 0xRRGGBB.
            if ((rgb[i] & 0xffffff) == color)
            {
                return true;
            }
        }
        return false;
    }

    // Waits up to two seconds for the phone to get there
    protected static void await(String what, BooleanSupplier condition) throws InterruptedException
    {
        // 200 tries × 10 ms = 2 s. The condition is checked once more after the loop, so success
        // on the last try still passes.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
        {
            Thread.sleep(10);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    private static Vector commandsOf(Displayable displayable) throws Exception
    {
        // getCommands is not public in MIDP, so it is reached by reflection.
        Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
        getCommands.setAccessible(true);
        return (Vector)getCommands.invoke(displayable);
    }

}
