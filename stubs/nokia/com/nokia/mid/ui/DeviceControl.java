// Stand-in for the Nokia UI API's DeviceControl on the Nokia phone: its vibra motor.
// The motor's state is kept for tests, and each change of it is printed.
package com.nokia.mid.ui;

public class DeviceControl
{

    // The frequency the motor runs at, 0 while it is off
    public static volatile int vibraFrequency = 0;

    /**
     * Stays on past duration, unlike Nokia's.
     */
    public static void startVibra(int freq, long duration)
    {
        setVibra((duration > 0) ? freq : 0);
    }

    public static void stopVibra()
    {
        setVibra(0);
    }

    private static synchronized void setVibra(int freq)
    {
        if (freq != vibraFrequency)
        {
            vibraFrequency = freq;
            System.out.println((freq > 0) ? "Nokia vibra on, frequency " + freq : "Nokia vibra off");
        }
    }

}
