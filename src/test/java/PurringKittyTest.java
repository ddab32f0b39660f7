/*
 * Starts the MIDlet before each test without setting a vibrator, so startApp's probe picks one;
 * the tests then go through the welcome page, purring, pausing, exiting and a page that fails to
 * load, reading the motor from Vodafone's DeviceControl.vibrating.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

import com.vodafone.v10.system.device.DeviceControl;

// The MIDlet as a phone runs it: every stand-in is on the classpath, so the probe takes the first, Vodafone's.
public class PurringKittyTest extends HeadlessPhone
{

    @Before
    public void startKitty() throws InterruptedException
    {
        start();
    }

    @Test
    public void startProbesVodafoneAndShowsTheWelcomePage() throws Exception
    {
        assertTrue(PurringKitty.controller instanceof VodafoneVibrator);
        assertTrue(page().startsWith("Purring Kitty turns your phone into a contented cat"));
        assertEquals("Accept Exit", commands());
    }

    @Test
    public void acceptPurrsKeyOnePausesKeyZeroSaysGoodbyeAndExitEndsTheMidlet() throws Exception
    {
        purrPauseRestartQuit(PurringKitty.controller, () -> DeviceControl.vibrating, "1=restart");
        // After restarting and quitting, the right label is back to 1=pause.
        assertEquals("1=pause", PurringKitty.controller.rightLabel);
        assertEquals("Exit", commands());
        press("Exit");
        // The MIDlet has ended once MicroEmulator drops its context.
        await("ended", () -> MIDletBridge.getMIDletContext(kitty) == null);
    }

    @Test
    public void phoneInterruptStopsTheMotorAndTheNextStartResumes() throws Exception
    {
        press("Accept");
        await("purring", () -> DeviceControl.vibrating);
        MIDletBridge.getMIDletAccess(kitty).pauseApp();
        // Checked at once, without await: pauseApp and startApp switch the motor before they
        // return.
        assertTrue(!DeviceControl.vibrating);
        MIDletBridge.getMIDletAccess(kitty).startApp();
        assertTrue(DeviceControl.vibrating);
    }

    @Test
    public void pageThatCannotBeReadSaysSorry() throws Exception
    {
        // A resource that does not exist makes the page fail to load, leaving only Exit to press.
        kitty.showPage("/missing.txt", true, true);
        await("sorry", () -> page().startsWith("Sorry, Kitty encountered a problem"));
        assertEquals("Exit", commands());
    }

}
