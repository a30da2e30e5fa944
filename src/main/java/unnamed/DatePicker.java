/*
 * Lets the user pick a date between a start and an end date on year, month and day wheels. The
 * chosen year, month and day live in fields: makeContent clamps them into the range and builds the
 * wheels from them. Each year or month change clamps again and rebuilds the month and day lists,
 * whose bounds depend on the year and month. The setters only change fields, so they show on the
 * wheels that makeContent builds next.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.mm.michat.collect.widget.wheelview.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A picker of a date between two dates: year, month and day wheels, the month and day wheels
 * following the year and month chosen. Submit tells the listener the year, month and day as
 * plain numbers ("1990", "5", "20").
 */
public class DatePicker extends BasePicker {

    /** Told the chosen date. */
    public interface OnDateSelectedListener {
        void onDateSelected(String year, String month, String day);
    }

    /**
     * Inclusive bounds stored as {year, month, day}, with months counted from 1.
     */
    private final int[] start = {1900, 1, 1};
    private final int[] end = {2100, 12, 31};
    private int year = 2000;
    private int month = 1;
    private int day = 1;
    /**
     * Kept so a year or month change can swap in new lists; the year list is fixed once built.
     */
    private WheelView monthWheel;
    private WheelView dayWheel;
    private OnDateSelectedListener listener;

    public DatePicker(Activity activity) {
        super(activity);
    }

    public void setRangeStart(int year, int month, int day) {
        start[0] = year;
        start[1] = month;
        start[2] = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        end[0] = year;
        end[1] = month;
        end[2] = day;
    }

    public void setSelectedDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected View makeContent() {
        fitIntoRange();
        // Each wheel opens at its value minus its first value: with start 1900 and year 2000, the
        // year wheel opens at index 100.
        WheelView yearWheel = newWheel(range(start[0], end[0]), year - start[0], position -> {
            year = start[0] + position;
            // Fitting before the refresh keeps the new indexes inside the new lists: with start
            // 1990-5-20, going from 1991-3 to 1990 moves month to 5, so the index is 0 rather than
            // -2.
            fitIntoRange();
            refreshMonthsAndDays();
        });
        monthWheel = newWheel(range(firstMonth(), lastMonth()), month - firstMonth(), position -> {
            month = firstMonth() + position;
            fitIntoRange();
            refreshMonthsAndDays();
        });
        // The day list holds only valid days, so picking one needs no refit.
        dayWheel = newWheel(range(firstDay(), lastDay()), day - firstDay(), position -> day = firstDay() + position);
        return row(new View[]{yearWheel, monthWheel, dayWheel}, new String[]{"年", "月", "日"});
    }

    @Override
    protected void onSubmit() {
        if (listener != null) {
            listener.onDateSelected(String.valueOf(year), String.valueOf(month), String.valueOf(day));
        }
    }

    private void refreshMonthsAndDays() {
        monthWheel.setAdapter(new WheelArrayAdapter<>(range(firstMonth(), lastMonth())));
        monthWheel.setCurrentItem(month - firstMonth());
        dayWheel.setAdapter(new WheelArrayAdapter<>(range(firstDay(), lastDay())));
        dayWheel.setCurrentItem(day - firstDay());
    }

    /** Moves the chosen date into the range, and the day into its month. */
    private void fitIntoRange() {
        year = Math.max(start[0], Math.min(year, end[0]));
        month = Math.max(firstMonth(), Math.min(month, lastMonth()));
        day = Math.max(firstDay(), Math.min(day, lastDay()));
    }

    private int firstMonth() {
        return year == start[0] ? start[1] : 1;
    }

    private int lastMonth() {
        return year == end[0] ? end[1] : 12;
    }

    private int firstDay() {
        return year == start[0] && month == start[1] ? start[2] : 1;
    }

    private int lastDay() {
        if (year == end[0] && month == end[1]) {
            return end[2];
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar months count from 0, so month 2 is passed as 1; clear() leaves no part of the
        // current time in the fields, so year 2001 with month 2 gives 28.
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> numbers = new ArrayList<>();
        // Both ends are included; if from is above to, the list is empty.
        for (int n = from; n <= to; n++) {
            numbers.add(n);
        }
        return numbers;
    }
}
