/*
 * Before each test, the MIDlet starts afresh with the Nokia vibrator in place and the welcome page
 * accepted, then waits until the motor runs at the vibrator's strength; a vibraFrequency of 0
 * means the motor is off.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.nokia.mid.ui.DeviceControl;

// The Nokia phone: soft keys, the strength keys and the strength kept in the record store.
public class NokiaTest extends HeadlessPhone
{

    private VibrationScreen nokia = null;

    @Before
    public void startKittyOnNokia() throws Exception
    {
        start();
        nokia = probe(NokiaVibrator.create(kitty));
        press("Accept");
        await("purring", () -> DeviceControl.vibraFrequency == nokia.intensity && current() == nokia.canvas);
    }

    @Test
    public void softKeysPauseRestartAndQuit() throws Exception
    {
        // Key -7 toggles: the first press stops the motor, labels the key vibrate and greys the
        // bar, and the second press restores all three.
        display().keyPressed(-7);
        await("paused, the bar grey", () -> DeviceControl.vibraFrequency == 0 && "vibrate".equals(nokia.rightLabel) && !shows(0x3333ff));
        display().keyPressed(-7);
        await("purring again, the bar blue", () -> DeviceControl.vibraFrequency > 0 && "pause".equals(nokia.rightLabel) && shows(0x3333ff));
        display().keyPressed(-6);
        await("goodbye", () -> DeviceControl.vibraFrequency == 0 && page() != null);
        assertTrue(page().startsWith("Kitty has curled up for a nap."));
    }

    @Test
    public void keysSetTheStrengthWithinOneToAHundred() throws Exception
    {
        // Key 48 (KEY_NUM0) gives strength 1, and -2 cannot take it below 1; -1 then raises 1 to
        // 11, key 57 (KEY_NUM9) gives 100, and -1 cannot go past it.
        strength(48, 1);
        strength(-2, 1);
        strength(-1, 11);
        strength(57, 100);
        strength(-1, 100);
        // A single repeat event of -2 from 100 lands on 86.
        display().keyRepeated(-2);
        await("held down", () -> DeviceControl.vibraFrequency == 86);
    }

    @Test
    public void strengthIsReadBackAtTheNextStart() throws Exception
    {
        strength(55, 78);
        // A new vibrator reads the 78 back from the in-memory record store, which destroyApp
        // leaves in place.
        kitty.destroyApp(true);
        assertEquals(78, NokiaVibrator.create(kitty).intensity);
    }

    @Test
    public void phoneInterruptStopsTheMotorAndTheNextStartResumes() throws Exception
    {
        kitty.pauseApp();
        await("stopped", () -> DeviceControl.vibraFrequency == 0);
        kitty.startApp();
        await("resumed", () -> DeviceControl.vibraFrequency == nokia.intensity);
    }

    private void strength(int keyCode, int frequency) throws InterruptedException
    {
        display().keyPressed(keyCode);
        await("strength " + frequency, () -> DeviceControl.vibraFrequency == frequency);
    }

}
