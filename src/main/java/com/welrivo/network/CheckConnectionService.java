/*
 * Decides on each wake of this IntentService whether to start a CheckValid task. scheduleAlarm
 * sets a repeating wake-up alarm that broadcasts to CheckValidReceiveBroadcast, and onHandleIntent
 * checks connectivity. Default shared preferences carry two values between wakes: a flag set when
 * an update time passed while offline, and the update slot already handled.
 */
package com.welrivo.network;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;

public class CheckConnectionService extends IntentService {

	public CheckConnectionService() {
		super("ArmanCheckConnectionService");
	}
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	
	private final String _Update_Failed_Key="lastUpdateFailed";
	private final String _Last_Slot_Key="lastUpdateSlot";
	@Override
	protected void onHandleIntent(Intent intent) {
		handleUpdateInterval();
	}
	/**
	 * Intervals of zero or less become 50000 ms. The fixed request code with FLAG_UPDATE_CURRENT
	 * gives the same PendingIntent on each call, so rescheduling replaces the earlier alarm. The
	 * first wake is due at once.
	 */
	public static void scheduleAlarm(Context context, int interval) {
		if(interval<=0)interval=50000;
		Intent s = new Intent(context, CheckValidReceiveBroadcast.class);
		PendingIntent pi = PendingIntent.getBroadcast(context, 125564, s,PendingIntent.FLAG_UPDATE_CURRENT);
		long firstWake = System.currentTimeMillis();

		AlarmManager alarm = (AlarmManager) context.getSystemService(ALARM_SERVICE);
		alarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, firstWake,interval, pi);
	}

	

	private void handleUpdateInterval() {
		if (NetworkUtil.checkInternet(CheckConnectionService.this)){
			prefs =PreferenceManager.getDefaultSharedPreferences(this);
			editor = prefs.edit();
			boolean updateFailed=prefs.getBoolean(_Update_Failed_Key, false);
			// A pending failure comes first. The flag is cleared before the task starts and
			// isUpdateTime is not called, so the current slot stays unhandled.
			if(updateFailed){
				updateEditor(false);
				CheckValid updateTask = new CheckValid(null,CheckConnectionService.this);
				updateTask.start();
			}else if(isUpdateTime()){
				CheckValid updateTask = new CheckValid(null,CheckConnectionService.this);
				updateTask.start();
			}
		}else{
			// Offline wakes record a failure only at the first wake after an update time.
			if(isUpdateTime()){
				updateEditor(true);
			}
		}
	}
	/**
	 * Fetches the editor itself when handleUpdateInterval has not set it yet. If that throws, the
	 * flag is not written.
	 */
	private void updateEditor(boolean failed){
		if(editor==null){
			try{
				prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				editor = prefs.edit();
			}catch(Exception ex){return;}
		}
		editor.putBoolean(_Update_Failed_Key, failed);
		editor.commit();
	}
	private boolean isUpdateTime(){
		Calendar cal = Calendar.getInstance();
		int hourOfDay = cal.get(Calendar.HOUR_OF_DAY);
		int minutes = cal.get(Calendar.MINUTE);
		// Update times are minute 0 of hours 8, 14, 19 and 23. True at the first wake after the
		// latest update time that was not yet handled, so a delayed wake does not miss it.
		int[] hours = {8, 14, 19, 23};
		int h = -1;
		for (int x : hours) if (x <= hourOfDay) h = x;
		Calendar slot = (Calendar) cal.clone();
		if (h < 0) { slot.add(Calendar.DAY_OF_MONTH, -1); h = 23; }
		slot.set(Calendar.HOUR_OF_DAY, h);
		slot.set(Calendar.MINUTE, 0);
		slot.set(Calendar.SECOND, 0);
		slot.set(Calendar.MILLISECOND, 0);
		long slotTime = slot.getTimeInMillis();
		SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		long last = p.getLong(_Last_Slot_Key, 0);
		// Each call that gets past here stores the slot, so a second call in the same slot returns
		// false. Example: at 07:10 no listed hour has passed, so the slot is 23:00 the day before.
		// At 15:40 with 14:00 today stored, the result is false.
		if (last != 0 && slotTime <= last) return false;
		p.edit().putLong(_Last_Slot_Key, slotTime).commit();
		// When nothing is stored yet, only a wake at exactly minute 0 of an update hour counts.
		if (last == 0) return hourOfDay == h && minutes == 0;
		return true;
	}
}
