// Stand-in for the Vodafone (V-appli) DeviceControl on the Vodafone phone: its vibration motor, device 4.
// The motor's state is kept for tests, and each change of it is printed.
package com.vodafone.v10.system.device;

public class DeviceControl
{

    public static final int VIBRATION = 4;

    private static final DeviceControl defaultDeviceControl = new DeviceControl();

    public static volatile boolean vibrating = false;

    public static DeviceControl getDefaultDeviceControl()
    {
        return defaultDeviceControl;
    }

    public synchronized void setDeviceActive(int device, boolean active)
    {
        if (device == VIBRATION && active != vibrating)
        {
            vibrating = active;
            System.out.println(active ? "Vodafone vibration on" : "Vodafone vibration off");
        }
    }

}
