/*
 * Runs a callback five minutes after the latest battery update that showed no power source. start
 * registers a receiver for battery-changed broadcasts. Each broadcast reads the plugged extra and
 * posts the result to the handler's thread, where setOnBattery stores it and, while registered,
 * reschedules the check. stop clears every pending handler task and unregisters.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;

public final class ChargingStateMonitor
{
    private static final long CHECK_DELAY_MS = 5*60*1000;
    private static final String TAG = "xg3";

    private final BroadcastReceiver receiver;
    /**
     * False until the first broadcast is handled, so start alone posts no callback. The sticky
     * battery broadcast delivered on registration normally supplies the first value.
     */
    private boolean onBattery;
    private final Context context;
    private Handler handler;
    private Runnable callback;
    private boolean isRegistered = false;

    public ChargingStateMonitor(Context context, Runnable callback)
    {
        this.context = context;
        this.callback = callback;
        receiver = new PowerReceiver();
        // The no-argument Handler uses the constructing thread's Looper, so the monitor must be
        // built on a thread that has one. Posted updates and the callback all run on that thread.
        handler = new Handler();
    }

    private void cancelPending()
    {
        handler.removeCallbacksAndMessages(null);
    }

    private void setOnBattery(boolean onBattery)
    {
        this.onBattery = onBattery;
        if(isRegistered)
            scheduleCheck();
    }

    private void register()
    {
        if(!isRegistered)
        {
            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            context.registerReceiver(receiver, filter);
            isRegistered = true;
        }
    }

    private void unregister()
    {
        if(isRegistered)
        {
            context.unregisterReceiver(receiver);
            isRegistered = false;
        }
    }

    public final class PowerReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if(Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction()))
            {
                // EXTRA_PLUGGED is 0 on battery and positive for any power source. A missing extra
                // gives -1, which also counts as on battery.
                final boolean charging = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) > 0;
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        setOnBattery(!charging);
                    }
                });
            }
        }
    }

    // Runs the callback after the delay only while the device is on battery
    public void scheduleCheck()
    {
        // Removing first keeps at most one callback pending, so each battery update while on
        // battery restarts the five-minute countdown.
        handler.removeCallbacks(callback);
        if(this.onBattery)
            handler.postDelayed(callback, CHECK_DELAY_MS);
    }

    public void stop()
    {
        cancelPending();
        unregister();
    }

    public void start()
    {
        register();
        scheduleCheck();
    }
}
