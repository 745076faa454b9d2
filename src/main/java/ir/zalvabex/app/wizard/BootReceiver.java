package ir.zalvabex.app.wizard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ir.zalvabex.app.utils.Utils;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Utils.l("BootReceiver -> onReceive2222");
        // Alarms do not survive a reboot, so every boot, the first one too, clears the flag and
        // reschedules the alarm. The first boot also records "FirstBoot".
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {

            String firstBoot  = Utils.getSharedPreferenceValue(context, "FirstBoot");
            if (firstBoot == null || firstBoot.isEmpty())
                Utils.setSharedPreferenceValue(context, "FirstBoot", "NO");
            AlarmScheduler.resetAlarmFlag(context);
            AlarmScheduler.scheduleWeeklyAlarm(context);
        }
    }
}
