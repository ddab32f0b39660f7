/*
 * MIDlet that picks one VibrationScreen backend at first start by probing for vendor classes in a
 * fixed order, lays it out and shows an intro page read from a bundled text resource; accepting
 * that page hands the display to the backend through resume. The chosen backend sits in a static
 * field shared by the lifecycle methods: later startApp calls only unpause it, pauseApp pauses it,
 * and destroyApp or the Exit command disposes of it. showPage builds every text screen, and the
 * backends also call it for the quit page.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class PurringKitty extends MIDlet implements CommandListener
{
    protected static final boolean debug = false;

    // //////////////
    //
    // App data
    //
    // //////////////

    private static final String title = "Purring Kitty";

    /**
     * Single shared instances, so commandAction can tell Accept from Exit by reference.
     */
    private static final Command exitCommand = new Command("Exit", Command.EXIT, 0);

    private static final Command acceptCommand = new Command("Accept", Command.OK, 0);

    /**
     * destroyApp resets this to null, so a later start probes for a backend again.
     */
    protected static VibrationScreen controller = null;

    // //////////////
    //
    // Application-related
    //
    // //////////////

	public void startApp ()
    {
        // A null controller means a first start; otherwise the MIDlet is coming back from
        // pauseApp.
        if (controller == null)
        {
            // Probe for each vendor's vibration API in turn
            try
            {
                // Each probe loads a class by name first, so a missing API raises
                // ClassNotFoundException and the next probe runs; the first backend created ends
                // the chain.
                Class.forName("com.vodafone.v10.system.device.DeviceControl");
                controller = VodafoneVibrator.create(this);
            }
            catch (ClassNotFoundException ignored) {}

            if (controller == null)
            {
                try
                {
                    Class.forName("com.siemens.mp.game.Vibrator");
                    controller = SiemensVibrator.create(this);
                }
                catch (ClassNotFoundException ignored) {}
            }

            if (controller == null)
            {
                try
                {
                    Class.forName("com.nokia.mid.ui.DeviceControl");
                    controller = NokiaVibrator.create(this);
                }
                catch (ClassNotFoundException ignored) {}
            }

            if (controller == null)
            {
                try
                {
                    Class.forName("com.mot.iden.multimedia.Vibrator");
                    controller = MotorolaVibrator.create(this);
                }
                catch (ClassNotFoundException ignored) {}
            }

            if (controller == null)
            {
                try
                {
                    Class.forName("com.sprintpcs.media.Vibrator");
                    controller = SprintVibrator.create(this);
                }
                catch (ClassNotFoundException ignored) {}
            }

            // Fall back to playing a vibration tune through the media API
            if (controller == null)
            {
                try
                {
                    Class.forName("javax.microedition.media.Player");
                    // create returns null when no format plays, which leaves controller null for
                    // the branch below.
                    controller = PlayerVibrator.create(this);
                }
                catch (ClassNotFoundException ignored) {}
            }

            // Pick the right page to view, then display it now motor support has been checked
            if (controller != null)
            {
                // layout must run before isSupported because SiemensVibrator.isSupported shifts
                // textY, which layout sets; in the other order that shift would be overwritten.
                controller.layout();
                boolean supported = controller.isSupported();
                // Supported devices get the Accept command and the backend's note; otherwise the
                // page offers only Exit.
                showPage((supported) ? "/d.txt" : "/p.txt", supported, supported);
            }
            else
            {
                // No supported vibration API
                showPage("/n.txt", false, false);
            }
        }
        else
        {
            controller.unpause();
        }
	}


	public void pauseApp ()
    {
        if (controller != null)
        {
            controller.pause();
        }
	}


	public void destroyApp (boolean unconditional) throws MIDletStateChangeException
    {
        if (controller != null)
        {
            controller.dispose();
        }
        // Cleared after dispose so a later startApp probes and lays out again.
        controller = null;
	}


    protected final void showPage(String fileName, boolean okAllowed, boolean showFooter)
    {
        Form form = new Form(title);
        // A missing resource yields null and the apology text below.
        InputStream is = getClass().getResourceAsStream(fileName);

        if (is == null)
        {
            form.append("Sorry, Kitty encountered a problem and so can't work on this phone.");
        }
        else
        {
            StringBuffer sb = new StringBuffer();
            try
            {
                // Reads one byte at a time and casts each to char, so the text is read as
                // single-byte characters: bytes 128 to 255 become the matching Latin-1 characters.
                for (int aByte; (aByte = is.read()) > -1;)
                {
                    sb.append((char)aByte);
                }
            }
            catch (IOException e)
            {
                // notifyDestroyed does not return early, so the form is still built and shown with
                // whatever text was read.
                notifyDestroyed();
            }
            finally
            {
                try { is.close(); } catch (IOException ignored) {}
            }
            // Append the standard note if required
            if (showFooter && controller.note != null)
            {
                // showFooter is passed true by the supported intro page and by showQuitScreen.
                sb.append(controller.note);
            }
            // Display combined text and check whether final page
            form.append(sb.toString());
            if (okAllowed)
            {
                form.addCommand(acceptCommand);
            }
        }
        // Exit is added on every path, including the apology page.
        form.addCommand(exitCommand);
        form.setCommandListener(this);
        Display.getDisplay(this).setCurrent(form);
    }


// //////////////
//
// LCDUI listener interface
//
// //////////////

	public void commandAction (Command command, Displayable displayable)
    {
        // Accept is added only with okAllowed true, which startApp passes only on the supported
        // intro page, so controller is set when resume runs.
        if (command == acceptCommand)
        {
            controller.resume();
        }
        else
        {
            // Any other command is Exit: dispose stops the motor and, for threaded backends, halts
            // the thread silently so no quit page appears.
            if (controller != null)
            {
                controller.dispose();
            }
            notifyDestroyed();
        }
    }

}
