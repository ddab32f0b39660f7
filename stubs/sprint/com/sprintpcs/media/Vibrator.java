// Stand-in for the Sprint media API's Vibrator on the Sprint phone: its vibration motor.
// The motor's state is kept for tests, and each change of it is printed.
package com.sprintpcs.media;

public class Vibrator
{

    public static volatile boolean on = false;

    // Vibrates for the given time; a duration of zero stops the vibration.
    public static synchronized void vibrate(int duration)
    {
        if ((duration > 0) != on)
        {
            on = duration > 0;
            System.out.println(on ? "Sprint vibrator on for " + duration + " ms" : "Sprint vibrator off");
        }
    }

}
