/*
 * Before each test, starts the MIDlet, puts one phone's vibrator in place by hand and runs the
 * shared accept, pause, restart and quit sequence, reading the motor from that phone's own API
 * class.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

// Each phone's vibrator joined as startApp and commandAction join it, its motor read from the phone's stand-in.
public class PhonesTest extends HeadlessPhone
{

    @Before
    public void startKitty() throws InterruptedException
    {
        start();
    }

    @Test
    public void siemensPurrsPausesAndSaysGoodbyeWithItsNote() throws Exception
    {
        VibrationScreen vibrator = probe(SiemensVibrator.create(kitty));
        // The paused label differs by phone: 1=restart here and on the iMelody phone, 1:vibrate on
        // Motorola and Sprint.
        purrPauseRestartQuit(vibrator, () -> com.siemens.mp.game.Vibrator.on, "1=restart");
        // The goodbye page ends with the Siemens vibrator's note on its own line.
        assertTrue(page().endsWith("\n" + vibrator.note));
    }

    @Test
    public void motorolaPurrsPausesAndSaysGoodbye() throws Exception
    {
        purrPauseRestartQuit(probe(MotorolaVibrator.create(kitty)), () -> com.mot.iden.multimedia.Vibrator.on, "1:vibrate");
    }

    @Test
    public void sprintPurrsPausesAndSaysGoodbye() throws Exception
    {
        purrPauseRestartQuit(probe(SprintVibrator.create(kitty)), () -> com.sprintpcs.media.Vibrator.on, "1:vibrate");
    }

    @Test
    public void iMelodyPhonePurrsPausesAndSaysGoodbye() throws Exception
    {
        purrPauseRestartQuit(probe(PlayerVibrator.create(kitty)), () -> javax.microedition.media.IMelodyPlayer.vibrating, "1=restart");
    }

}
