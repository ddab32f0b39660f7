// Stand-in for the Siemens game API's Vibrator on the Siemens phone: its vibration motor.
// The motor's state is kept for tests, and each change of it is printed.
package com.siemens.mp.game;

public class Vibrator
{

    public static volatile boolean on = false;

    public static void startVibrator()
    {
        setOn(true);
    }

    public static void stopVibrator()
    {
        setOn(false);
    }

    private static synchronized void setOn(boolean state)
    {
        if (state != on)
        {
            on = state;
            System.out.println(state ? "Siemens vibrator on" : "Siemens vibrator off");
        }
    }

}
