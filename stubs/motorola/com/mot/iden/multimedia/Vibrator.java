// Stand-in for the Motorola iDEN multimedia API's Vibrator on the Motorola phone: its vibration motor.
// The motor's state is kept for tests, and each change of it is printed.
package com.mot.iden.multimedia;

public class Vibrator
{

    public static volatile boolean on = false;

    public static void vibrateFor(int timeInMs)
    {
        setOn(true, timeInMs);
    }

    public static void vibratorOff()
    {
        setOn(false, 0);
    }

    private static synchronized void setOn(boolean state, int timeInMs)
    {
        if (state != on)
        {
            on = state;
            System.out.println(state ? "Motorola vibrator on for " + timeInMs + " ms" : "Motorola vibrator off");
        }
    }

}
