package ir.zalvabex.app.wizard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ir.zalvabex.app.utils.Utils;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Utils.l("BootReceiver -> onReceive2222");
        // Alarms do not survive a reboot. The first boot only records "FirstBoot". Later boots
        // clear the flag and reschedule the alarm.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {

            String firstBoot  = Utils.getSharedPreferenceValue(context, "FirstBoot");
            if (firstBoot == null || firstBoot.isEmpty())
                Utils.setSharedPreferenceValue(context, "FirstBoot", "NO");
            else {
                AlarmScheduler.resetAlarmFlag(context);
                AlarmScheduler.scheduleWeeklyAlarm(context);
            }
        }
    }
}
