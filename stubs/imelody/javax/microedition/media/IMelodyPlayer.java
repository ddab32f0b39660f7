// Stand-in for the media engine's iMelody player: runs the phone's vibration motor while started, if the melody
// switches vibration on. The motor's state is kept for tests, and each change of it is printed.
package javax.microedition.media;

public class IMelodyPlayer implements Player
{

    public static volatile boolean vibrating = false;

    private final boolean vibes;

    private boolean started = false;

    IMelodyPlayer(boolean vibes)
    {
        this.vibes = vibes;
    }

    public synchronized void start()
    {
        started = true;
        vibrate(vibes);
    }

    public synchronized void stop()
    {
        started = false;
        vibrate(false);
    }

    private static void vibrate(boolean on)
    {
        if (on != vibrating)
        {
            vibrating = on;
            System.out.println(on ? "iMelody vibration on" : "iMelody vibration off");
        }
    }

    public int getState()
    {
        return started ? STARTED : PREFETCHED;
    }

    // The melody plays in a loop until stopped
    public void setLoopCount(int count) { }

    public void realize() { }

    public void prefetch() { }

    public void deallocate() { }

    /**
     * Closing changes nothing here; a real Player enters CLOSED and refuses start.
     */
    public void close() { }

    public long setMediaTime(long now)
    {
        return 0;
    }

    public long getMediaTime()
    {
        return TIME_UNKNOWN;
    }

    public long getDuration()
    {
        return TIME_UNKNOWN;
    }

    public String getContentType()
    {
        return "audio/imelody";
    }

    public void addPlayerListener(PlayerListener listener) { }

    public void removePlayerListener(PlayerListener listener) { }

    public Control[] getControls()
    {
        return new Control[0];
    }

    public Control getControl(String controlType)
    {
        return null;
    }

}
