/*
 * Starts the MIDlet on MicroEmulator's two-colour device with the Nokia vibrator in place, then
 * checks that the purring screen paints black with no blue, and that the vibrator's images load.
 */
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// A phone with a two-colour display: everything is drawn black, with the '_' images.
public class MonoTest extends HeadlessPhone
{

    @Test
    public void twoColourDisplayIsDrawnInBlack() throws Exception
    {
        start("--device", "org/microemu/device/default/mono.xml");
        VibrationScreen nokia = probe(NokiaVibrator.create(kitty));
        press("Accept");
        // 0x3333ff is the bar's blue on a colour screen, as NokiaTest checks.
        await("labels and bar in black", () -> current() == nokia.canvas && shows(0x000000) && !shows(0x3333ff));
        assertTrue(nokia.monochrome);
        assertNotNull(nokia.loadImage("vibe0.png"));
        assertNotNull(nokia.loadImage("pause.png"));
    }

}
