// Vibration controller class that pumps out vibration commands.
public class VibrationThread extends Thread
{

    private VibrationScreen controller = null;

    private int sleepMillis = 10;

    private int duration = 100;

    private boolean running = true;

    /**
     * A separate monitor, so the setters' synchronized (this) never blocks wait and notify.
     */
    private Integer lock = new Integer(1);

    private boolean showQuitOnStop = true;

    public VibrationThread(VibrationScreen controller, int duration)
    {
        this.controller = controller;
        this.duration = duration;
        // 1000 >> 3 = 125 and 499 >> 3 = 62 both cap to 16 ms. Durations under 8 give 0, raised to
        // 1.
        this.sleepMillis = duration >> 3;
        if (this.sleepMillis > 16) { this.sleepMillis = 16; } // Cap the wait between pulses at 16ms.
        if (this.sleepMillis < 1) { this.sleepMillis = 1; } // A wait of 0ms would wait until notified.
        this.running = true;
    }

    // Hook called when the vibrator is paused
    protected void onPause() { }

    // Pulses the vibrator until halted, waiting while paused.
    public void run()
    {
        while (running)
        {
            pulse();
            controller.repaint();
            try
            {
                synchronized (lock)
                {
                    // Pause is checked only after the timed wait.
                    lock.wait(sleepMillis);
                    if (controller.paused)
                    {
                        // Blocks until wake() notifies. wakeIfUnpaused() does not notify while
                        // paused.
                        lock.wait();
                    }
                }
            }
            catch (InterruptedException ignored) {}
        }
        // Runs on this thread once the loop ends, so the motor stops after the last pulse.
        controller.stopVibration();
        if (showQuitOnStop)
        {
            controller.showQuitScreen();
        }
    }

    // Wakes the thread, call if the thread should wake earlier than scheduled, typically this will happen after the midlet is compelled to unpause.
    protected void wake()
    {
        synchronized (lock)
        {
            lock.notify();
        }
    }

    // Stops this thread.
    protected void halt()
    {
        running = false;
        // Cleared so a thread reaching the pause check after this does not block forever.
        controller.paused = false;
        wake();
    }

    // Stops this thread without showing the quit screen.
    protected void haltSilently()
    {
        showQuitOnStop = false;
        halt();
    }

    // Wakes the thread if not paused, call if the thread should wake earlier than scheduled, typically this will happen after the vibrator's setIntensity(...) method is called.
    protected void wakeIfUnpaused()
    {
        if (!controller.paused)
        {
            synchronized (lock)
            {
                lock.notify();
            }
        }
    }


    private void pulse()
    {
        if (!controller.paused)
        {
            controller.startVibration(duration);
        }
        else
        {
            // While paused, a pulse only repaints, so the paused bar colour shows.
            controller.repaint();
        }
    }
}
