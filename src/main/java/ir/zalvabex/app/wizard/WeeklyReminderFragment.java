/*
 * Lets the user choose a weekday and a time for a weekly reminder to record the car's kilometres,
 * then saves the choice and schedules the alarm. createView fills the day spinner with a
 * placeholder at position 0 followed by Sunday through Saturday. It then restores the saved day,
 * hour and minute from SettingsManager, with defaults where they are missing. loadViews enlarges
 * the time picker's font and rewrites some of its built-in labels through initTexts. The continue
 * handler checks the day, saves the three values, passes the spinner position and time to
 * AlarmScheduler.editWeeklyAlarm and goes back.
 */
package ir.zalvabex.app.wizard;

import android.app.PendingIntent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.welrivo.fragment.page.BaseFragmentActivity;
import com.welrivo.utils.config.ConfigurationUtils;
import com.welrivo.utils.database.SettingsManager;

import ir.zalvabex.app.R;
import ir.zalvabex.app.databinding.FragmentWizWeeklyReminderBinding;
import ir.zalvabex.app.ui.BaseFragment;
import ir.zalvabex.app.utils.Utils;

import java.lang.reflect.Field;

public class WeeklyReminderFragment extends BaseFragment {
    FragmentWizWeeklyReminderBinding binding;
    public boolean _updateAndFinish = false;
    public WeeklyReminderFragment(BaseFragmentActivity main) {
        _MainPage = main;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentWizWeeklyReminderBinding.inflate(inflater, container, false);

        binding.btnContinue.setOnClickListener(btnContinue_click);

        // Positions 1 to 7 run Sunday to Saturday, the same numbering as java.util.Calendar's
        // DAY_OF_WEEK, and the position itself is what gets saved and scheduled. Reordering these
        // entries changes the stored day.
        String[] items = new String[]{
                "انتخاب کنید ...",
                "یک شنبه ها",
                "دو شنبه ها",
                "سه شنبه ها",
                "چهار شنبه ها",
                "پنج شنبه ها",
                "جمعه ها",
                "شنبه ها",
        };

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.simple_spinner_item, items);
        binding.spDayOfWeek.setAdapter(adapter);

        binding.lblMessage.setText(Html.fromHtml("<strong>برای گرفتن کیلومتر ماشین</strong> چه روزهایی از هفته و در چه ساعتی یاد آوری شود؟"));

        SettingsManager settings = SettingsManager.getInstance(_MainPage);
        int day = settings.getIntegerValue("ALARM_DAY_OF_WEEK");
        // A negative stored value falls back to position 2, the Monday entry, so the placeholder
        // is never preselected on first use.
        if(day < 0)     day = 2;
        binding.spDayOfWeek.setSelection(day);

        binding.tpClock.setIs24HourView(true);
        int hours = settings.getIntegerValue("ALARM_HOUR");
        int minutes = settings.getIntegerValue("ALARM_MINUTES");
        // Because the test is hours>0, a saved hour of 0 (midnight) is treated as unset and shown
        // as 9. For example, a saved 0:30 reopens as 9:30. A minute of 0 is unaffected because its
        // fallback is also 0.
        if(hours>0)
            binding.tpClock.setHour(hours);
        else
            binding.tpClock.setHour(9);

        if(minutes>0)
            binding.tpClock.setMinute(minutes);
        else
            binding.tpClock.setMinute(0);

        return binding.getRoot();
    }

    private void set_timepicker_text_colour() {
        Resources systemResources = Resources.getSystem();
        int hourNumberPickerId = systemResources.getIdentifier("hour", "id", "android");
        int minuteNumberPickerId = systemResources.getIdentifier("minute", "id", "android");
        int ampmNumberPickerId = systemResources.getIdentifier("amPm", "id", "android");

        NumberPicker hourNumberPicker = (NumberPicker) binding.tpClock.findViewById(hourNumberPickerId);
        NumberPicker minuteNumberPicker = (NumberPicker) binding.tpClock.findViewById(minuteNumberPickerId);
        NumberPicker ampmNumberPicker =  (NumberPicker)binding.tpClock.findViewById(ampmNumberPickerId);

        set_numberpicker_text_colour( hourNumberPicker);
        set_numberpicker_text_colour( minuteNumberPicker);
        set_numberpicker_text_colour( ampmNumberPicker);
    }

    private void set_numberpicker_text_colour(NumberPicker number_picker) {
        if(number_picker == null)
            return;
        final int count = number_picker.getChildCount();
        final int color = getResources().getColor(R.color.green_text);
        for(int i = 0; i < count; i++){
            View child = number_picker.getChildAt(i);
            try{
                // NumberPicker has no public API for the wheel colour, so its paint is changed via reflection
                Field selectorwheelpaintfield = number_picker.getClass().getDeclaredField("mSelectorWheelPaint");
                selectorwheelpaintfield.setAccessible(true);
                ((Paint)selectorwheelpaintfield.get(number_picker)).setColor(color);
                ((EditText)child).setTextColor(color);
                number_picker.invalidate();
            }
            catch(NoSuchFieldException e){
                Log.w("setNumberPickerTextColor", e);
            }
            catch(IllegalAccessException e){
                Log.w("setNumberPickerTextColor", e);
            }
            catch(IllegalArgumentException e){
                Log.w("setNumberPickerTextColor", e);
            }
        }
    }

    @Override
    protected void loadViews(View view) {
        // The picker text is drawn at twice the fragment's fontSize. The label pass runs after the
        // view exists, because it walks the picker's inflated children.
        ConfigurationUtils.initFontSize(binding.tpClock, (float) (fontSize*2.0));
        initTexts((ViewGroup) binding.tpClock, 0);
    }

    private final View.OnClickListener btnContinue_click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Position 0 is the placeholder, and the <=0 test also rejects -1, which AdapterView
            // returns when nothing is selected.
            if(binding.spDayOfWeek.getSelectedItemPosition() <=0) {
                Utils.showMessage("یک روز هفته را انتخاب کنید", _MainPage);
                return;
            }

            SettingsManager settings = SettingsManager.getInstance(_MainPage);
            // The values are saved before scheduling, so createView restores them the next time
            // this screen opens.
            settings.saveString("ALARM_DAY_OF_WEEK", String.valueOf(binding.spDayOfWeek.getSelectedItemPosition()));
            settings.saveString("ALARM_HOUR", String.valueOf(binding.tpClock.getHour()));
            settings.saveString("ALARM_MINUTES", String.valueOf(binding.tpClock.getMinute()));

            // The same spinner position and picker values that were just saved are passed here, so
            // the stored settings and the scheduled alarm agree.
            AlarmScheduler.editWeeklyAlarm(_MainPage,
                    binding.spDayOfWeek.getSelectedItemPosition(),
                    binding.tpClock.getHour(),
                    binding.tpClock.getMinute(),
                    PendingIntent.FLAG_MUTABLE);
            Utils.showMessage(_MainPage.getString(R.string.saved_successfully), _MainPage);
            _MainPage.onBackPressed();
        }
    };


    /**
     * Walks the tree depth-first and descends into every nested ViewGroup, so labels at any depth
     * inside the picker are reached. Matches are exact and case-sensitive. Only the four English
     * strings listed are replaced: the two "hour" and "minute" labels are blanked, and any other
     * text is left unchanged.
     */
    public static void initTexts(ViewGroup parentView, float fontSize) {
        int childCount = parentView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = parentView.getChildAt(i);
            if (ViewGroup.class.isAssignableFrom(childView.getClass())) {
                initTexts((ViewGroup) childView, fontSize);
            } else if (TextView.class.isAssignableFrom(childView.getClass())) {
                TextView txt = (TextView) childView;
                if(txt.getText().toString().compareTo("Set time") == 0)
                    txt.setText("انتخاب زمان");
                else if(txt.getText().toString().compareTo("Type in time") == 0)
                    txt.setText("ثبت زمان");
                else if(txt.getText().toString().compareTo("hour") == 0)
                    txt.setText("");
                else if(txt.getText().toString().compareTo("minute") == 0)
                    txt.setText("");
            }
        }
    }
}
