/*
 * Shows a bottom dialog with three wheels for picking a birthday, limited to the range between the
 * app's early and late birthday dates. showBirthdayPicker fills the year wheel first, because
 * computeYears loads the starting date and both bounds into fields that computeMonths and
 * computeDays then read. One second later, listeners on the wheels start writing picks back into
 * selectedYear, selectedMonth and selectedDay. They also rebuild the month and day lists so those
 * lists stay inside the bounds. Confirm hands the selection to the callback as year/month/day
 * text, and cancel hands it an empty string.
 */
package zyxd.ycm.live.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.callback.CallbackString;
import com.jaltavel.baselibrary.view.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

import dialog.CommonDialog;
import wheel.WheelAdapter;

import app.config2.ActivityManager2;
import app.config2.CommonUtil;
import app.config2.DomesticLog;

import zyxd.ycm.live.utils.AppInit;
import zyxd.ycm.live.utils.AppUtil;

/**
 * 生日选择弹窗
 */
public class BirthdayPickerDialog {
    private WheelView<String> dayWheel;
    private int dayIndex;
    private int selectedDay;
    /**
     * Current day labels in descending order, as last built by computeDays; replaced whenever the
     * month or year changes.
     */
    private List<String> days;
    private WheelView<String> monthWheel;
    private int monthIndex;
    private int selectedMonth;
    /**
     * Current month labels; the year listener checks its size to tell whether a middle year still
     * shows all 12 months.
     */
    private List<String> months;
    private WheelView<String> yearWheel;
    private int yearIndex;
    /**
     * Selected date parts, read by formatDate on confirm; computeMonths and computeDays may clamp
     * them into the bounds before they are read.
     */
    private int selectedYear;
    /**
     * Inclusive bounds loaded from the late and early birthday dates. Years run from maxYear down
     * to minYear, and the month and day limits apply only in those two edge years.
     */
    private int maxYear;
    private int minYear;
    private int minYearDay;
    private int minYearMonth;
    private int maxYearDay;
    private int maxYearMonth;
    /**
     * Replaced on each showBirthdayPicker call; receives the formatted date on confirm or an empty
     * string on cancel.
     */
    private CallbackString callback;

    private boolean cyclic = true;


    private void bindCancelClick(final Activity activity, final Dialog dialog) {
        dialog.findViewById(R.id.dateViewCancel).setOnClickListener((View v) -> {
            onCancelClick(activity, dialog, v);
        });
    }

    private void bindConfirmClick(final Activity activity, final Dialog dialog) {
        dialog.findViewById(R.id.dateViewConfirm).setOnClickListener((View v) -> {
            onConfirmClick(activity, dialog, v);
        });
    }


    /**
     * Builds day labels for selectedYear and selectedMonth in descending order and sets dayIndex
     * to the entry matching selectedDay. The count comes from AppUtil.getMonthMaxDay. In the
     * latest allowed month the list starts at maxYearDay instead, and in the earliest allowed
     * month it stops at minYearDay, with selectedDay clamped into that range first.
     */
    private List<String> computeDays() {
        int day = AppUtil.getMonthMaxDay(selectedYear, selectedMonth);
        List<String> daysList = new ArrayList<>();
        String itemDate = "";
        DomesticLog.flow("当前的年份：" + selectedYear + "_选中月份" + selectedMonth + "_maxYear:" + maxYear + "_maxYearMonth:" + maxYearMonth);
        // Example: with a late bound of month 6, day 15, and month 6 selected in that year, a
        // selectedDay of 20 is lowered to 15. The list is then 15日 down to 1日 and dayIndex becomes
        // 0.
        if (selectedYear == maxYear && selectedMonth == maxYearMonth) {
            DomesticLog.flow("当前生日选择 日期 位置信息xx：1");
            if (selectedDay > maxYearDay) {
                DomesticLog.flow("当前生日选择 日期 位置信息xx：2");
                selectedDay = maxYearDay;
            }

            for (int i = maxYearDay; i >= 1; i--) {
                String format = i + "日";
                daysList.add(format);
                if (i == selectedDay) {
                    itemDate = format;
                }
            }
        } else {
            // Example: with an early bound of month 3, day 10, and month 3 selected in that year,
            // a 31-day month gives 31日 down to 10日. A selectedDay of 5 is raised to 10, so
            // dayIndex is 21.
            if (selectedYear == minYear && selectedMonth == minYearMonth) {
                DomesticLog.flow("当前生日选择 日期 选中日期：3A");
                if (selectedDay < minYearDay) {
                    selectedDay = minYearDay;
                }
                // 最小年份的最小月份只填充到最小日期
                for (int i = day; i >= minYearDay; i--) {
                    String format = i + "日";
                    daysList.add(format);
                    if (i == selectedDay) {
                        itemDate = format;
                    }
                }
            } else {
                DomesticLog.flow("当前生日选择 日期 选中日期：3A:" + selectedDay);
                for (int i = day; i >= 1; i--) {
                    String format = i + "日";
                    daysList.add(format);
                    if (i == selectedDay) {
                        DomesticLog.flow("当前生日选择 日期 选中日期：3A重置:" + selectedDay);
                        itemDate = format;
                    }
                }
            }

        }
        DomesticLog.flow("当前生日选择 日期 位置 选中日期：" + itemDate + "_" + selectedDay + "_" + day);
        // When no label matches, for example a selectedDay of 31 in a 30-day month, dayIndex falls
        // back to 0, the highest day in the list.
        if (!TextUtils.isEmpty(itemDate)) {
            dayIndex = daysList.indexOf(itemDate);
            DomesticLog.flow("当前生日选择 日期 选中日期：" + itemDate + "_日期位置：" + dayIndex + "_size:" + daysList.size());
        } else {
            dayIndex = 0;
            DomesticLog.flow("当前生日选择 日期 选中日期：重置：" + itemDate + "_日期位置：" + dayIndex + "_size:" + daysList.size());
        }
        return daysList;
    }

    /**
     * Builds month labels in descending order and sets monthIndex to the entry for selectedMonth,
     * or to 0 when none matches. A middle year gets 12 down to 1; the latest year starts at
     * maxYearMonth instead of 12.
     */
    private List<String> computeMonths() {
        List<String> monthsList = new ArrayList<>();
        String itemDate = "";
        DomesticLog.flow("当前的年份：" + selectedYear + "_选中月份" + selectedMonth + "_maxYear:" + maxYear + "_maxYearMonth:" + maxYearMonth);
        int rindex = 12;
        if (selectedYear == maxYear) {
            rindex = maxYearMonth;
        }
        // For the earliest year, when it differs from the latest, this first loop is skipped and
        // the minimum-year loop below builds the list instead.
        if (selectedYear != maxYear && selectedYear == minYear) {
        } else {
            for (int i = rindex; i >= 1; i--) {
                String format = i + "月";
                monthsList.add(format);
                if (i == selectedMonth) {
                    itemDate = format;
                }
            }
        }

        // Raising selectedMonth here matters because computeDays reads it next. Example:
        // minYearMonth 3 yields 12月 down to 3月, and a selectedMonth of 1 becomes 3, so monthIndex
        // is 9.
        if (selectedYear == minYear) {
            if (selectedMonth < minYearMonth) {
                selectedMonth = minYearMonth;
            }
            for (int i = rindex; i >= minYearMonth; i--) {
                String format = i + "月";
                monthsList.add(format);
                if (i == selectedMonth) {
                    itemDate = format;
                }
            }
        }

        if (!TextUtils.isEmpty(itemDate)) {
            monthIndex = monthsList.indexOf(itemDate);
        } else {
            monthIndex = 0;
        }
        return monthsList;
    }

    /**
     * Loads the selection from date, or from the app default when date is empty, and loads both
     * bounds from AppInit, then lists years from maxYear down to minYear. yearIndex changes only
     * when the selected year is inside the range; otherwise it keeps its prior value, 0 on first
     * use.
     */
    private List<String> computeYears(String date) {
        List<String> years = new ArrayList<>();// 年 月日
        // 当前的年份
        if (TextUtils.isEmpty(date)) {
            date = AppInit.getInstance().birthdayDefault();
        }

        List<Integer> currentDate = parseDate(date);
        selectedYear = currentDate.get(0);
        selectedMonth = currentDate.get(1);
        selectedDay = currentDate.get(2);
        // 设置最大的时间

        List<Integer> maxDate = parseDate(AppInit.getInstance().birthdayLate());
        maxYear = maxDate.get(0);             // 最大日期的年份
        maxYearMonth = maxDate.get(1);  // 最大日期的月份
        maxYearDay = maxDate.get(2); // 最大日期的日期

        List<Integer> minDate = parseDate(AppInit.getInstance().birthdayEarly());
        minYear = minDate.get(0);             // 最小日期的年份
        minYearMonth = minDate.get(1);  // 最小日期的月份
        minYearDay = minDate.get(2); // 最小日期的日期


        DomesticLog.flow("日期的最大年份：" + maxYear + "_最小年份：" + minYear + "_选中年份：" + selectedYear);
        String itemDate = "";

        for (int i = maxYear; i >= minYear; i--) {
            String item = i + "年";
            years.add(item);
            if (i == selectedYear) {
                itemDate = item;
            }
        }

        if (!TextUtils.isEmpty(itemDate)) {
            yearIndex = years.indexOf(itemDate);
        }
        return years;
    }


    /**
     * Must run after the year and month setups, since computeDays reads the selection as they left
     * it and the delayed task below touches all three wheel fields.
     */
    private void setupDayWheel(Activity activity, Dialog dialog) {
        days = computeDays();

        dayWheel = dialog.findViewById(R.id.dateViewDay);
        dayWheel.setSkin(WheelView.k_2.Holo); // Holo皮肤
        dayWheel.setWheelSize(5); // 显示5个项目
        dayWheel.setWheelClickable(true); // 是否添加点击事件
        dayWheel.setWheelData(days); // 初始化数据源
        dayWheel.setSelection(dayIndex);
        dayWheel.setVisibility(View.VISIBLE);

        // 自定义风格
        WheelView.l_2 style = new WheelView.l_2();
        style.e = Color.parseColor("#333333");
        style.d = Color.parseColor("#333333");
        style.f = 16;
        style.b = Color.parseColor("#E6E6E6");
        style.g = 18;

        dayWheel.setWheelBg(Color.parseColor("#ffffff"));
        dayWheel.setWheelSkinHoloBg(Color.parseColor("#ffffff"));
        dayWheel.setStyle(style); // 设置自定义的风格
        dayWheel.setWheelAdapter(new WheelAdapter<>(activity));
        // 延迟绑定年、月、日的选择监听
        ActivityManager2.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rebindYearListener(activity);
                rebindMonthListener(activity);
                rebindDayListener(activity);
            }
        }, 1000);
    }

    /**
     * Relies on computeYears having already loaded the bounds and the selection that computeMonths
     * reads.
     */
    private void setupMonthWheel(Activity activity, Dialog dialog) {
        months = computeMonths();

        monthWheel = dialog.findViewById(R.id.dateViewMonth);
        monthWheel.setSkin(WheelView.k_2.Holo); // Holo皮肤
        monthWheel.setWheelSize(5); // 显示5个项目
        monthWheel.setWheelClickable(true); // 是否添加点击事件
        monthWheel.setWheelData(months); // 初始化数据源
        monthWheel.setSelection(monthIndex);
        monthWheel.setVisibility(View.VISIBLE);
        // 自定义风格
        WheelView.l_2 style = new WheelView.l_2();
        style.e = Color.parseColor("#333333");
        style.d = Color.parseColor("#333333");
        style.f = 16;
        style.b = Color.parseColor("#E6E6E6");
        style.g = 18;

        monthWheel.setWheelBg(Color.parseColor("#ffffff"));
        monthWheel.setWheelSkinHoloBg(Color.parseColor("#ffffff"));
        monthWheel.setStyle(style); // 设置自定义的风格
        monthWheel.setWheelAdapter(new WheelAdapter<>(activity));
    }


    /**
     * Must be the first of the three setups, because computeYears fills the fields that the month
     * and day lists depend on.
     */
    private void setupYearWheel(Activity activity, Dialog dialog, String date) {
        List<String> years = computeYears(date); // 获取年份
        yearWheel = dialog.findViewById(R.id.dateViewYear);
        yearWheel.setSkin(WheelView.k_2.Holo); // Holo皮肤
        yearWheel.setWheelSize(5); // 显示5个项目
        yearWheel.setWheelClickable(true); // 是否添加点击事件
        yearWheel.setWheelData(years); // 初始化数据源
        yearWheel.setSelection(yearIndex);
        yearWheel.setVisibility(View.VISIBLE);
        // 自定义风格
        WheelView.l_2 style = new WheelView.l_2();
        style.e = Color.parseColor("#333333");
        style.d = Color.parseColor("#333333");
        style.f = 16;
        style.b = Color.parseColor("#E6E6E6");
        style.g = 18;
        yearWheel.setWheelBg(Color.parseColor("#ffffff"));
        yearWheel.setWheelSkinHoloBg(Color.parseColor("#ffffff"));
        yearWheel.setStyle(style); // 设置自定义的风格
        yearWheel.setWheelAdapter(new WheelAdapter<>(activity));
    }


    /**
     * The callback receives an empty string here rather than a date.
     */
    private void onCancelClick(Activity activity, Dialog dialog, View v) {
        AppUtil.trackEvent(activity, "click_CancelBT_birthday_inRegisterPage_Style2_UI4");
        dialog.dismiss();
        if (callback != null) {
            callback.onBack("");
        }

    }


    // 绑定日期选择监听
    private void rebindDayListener(Activity activity) {
        dayWheel.setOnWheelItemSelectedListener((position, date1) -> {
            onDayPicked(activity, position, date1);
        });
    }


    /**
     * Takes the number before 日, so the label 15日 sets selectedDay to 15. A null or empty label
     * leaves selectedDay unchanged, but the click is still tracked.
     */
    private void onDayPicked(Activity activity, int position, String date) {
        if (date != null && !date.equals("")) {
            selectedDay = CommonUtil.parseInt(date.split("日")[0]);
        }
        AppUtil.trackEvent(activity, "click_DayBT_birthday_inRegisterPage_Style2_UI4");
    }

    // 绑定月份选择监听
    private void rebindMonthListener(Activity activity) {
        // On a month pick, parses the number before 月, rebuilds the day list for that month and
        // passes it with the new dayIndex to the day wheel. Exceptions are caught and printed, so
        // a bad label does not escape the listener.
        monthWheel.setOnWheelItemSelectedListener(new WheelView.j_2<String>() {
            @Override
            public void a(int position, String date) {
                try {
                    DomesticLog.flow("当前生日选择 月份：" + date);
                    if (TextUtils.isEmpty(date)) {
                        return;
                    }
                    String[] arr = date.split("月");
                    selectedMonth = CommonUtil.parseInt(arr[0]);
                    days = computeDays();
                    if (dayWheel != null) {
                        dayWheel.x(days);
                        dayWheel.setSelection(dayIndex);
                    }
                    AppUtil.trackEvent(activity, "click_MonthBT_birthday_inRegisterPage_Style2_UI4");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void rebindYearListener(Activity activity) {
        // Parses the number before 年 into selectedYear. In either edge year, months are rebuilt
        // before days because computeMonths can raise selectedMonth and computeDays then reads
        // that value.
        yearWheel.setOnWheelItemSelectedListener(new WheelView.j_2<String>() {
            @Override
            public void a(int position, String date) {
                String[] arr = date.split("年");
                selectedYear = CommonUtil.parseInt(arr[0]);
                DomesticLog.flow("当前生日选择 年份：" + selectedYear + "_" + maxYear + "_" + minYear);
                // Both edge years trim the month list, so each of these branches rebuilds both the
                // month and day wheels and returns here.
                if (selectedYear == maxYear) {
                    months = computeMonths();
                    monthWheel.x(months);
                    monthWheel.setSelection(monthIndex);

                    days = computeDays();
                    if (dayWheel != null) {
                        dayWheel.x(days);
                        dayWheel.setSelection(dayIndex);
                    }
                    return;
                } else if (selectedYear == minYear) { // 当选择的最小年份
                    months = computeMonths();
                    monthWheel.x(months);
                    monthWheel.setSelection(monthIndex);

                    days = computeDays();
                    if (dayWheel != null) {
                        dayWheel.x(days);
                        dayWheel.setSelection(dayIndex);
                    }
                    return;
                } else {
                    // A middle year needs all 12 months. The list is rebuilt only when it is
                    // shorter, which happens after a boundary year was shown. Days are always
                    // rebuilt on this path, since month length and boundary limits depend on it.
                    if (months != null && months.size() != 12) {
                        months = computeMonths(); // 不处于两端
                        monthWheel.x(months);
                        monthWheel.setSelection(monthIndex);
                    }
                    days = computeDays();
                    if (dayWheel != null) {
                        dayWheel.x(days);
                        dayWheel.setSelection(dayIndex);
                    }
                }
                DomesticLog.flow("当前生日选择 年份：" + date);
                AppUtil.trackEvent(activity, "click_YearBT_birthday_inRegisterPage_Style2_UI4");

            }
        });
    }

    /**
     * The three setup calls must stay in this order: the year setup loads the date and bounds, the
     * month setup may clamp selectedMonth, and the day setup reads both and schedules the
     * listeners.
     */
    public void showBirthdayPicker(final Activity activity, final String birthday, CallbackString callback) {
        this.callback = callback;
        Dialog dateDialog = new CommonDialog.Builder(activity)
                .setContentView(R.layout.bdxunyou_date_dialog_view)
                .setCanceledOnTouchOutside(true)
                .fromBottom()
                .setCancelable(true)
                .fullWidth()
                .build();
        bindCancelClick(activity, dateDialog);
        bindConfirmClick(activity, dateDialog);
        setupYearWheel(activity, dateDialog, birthday);
        setupMonthWheel(activity, dateDialog);
        setupDayWheel(activity, dateDialog);
        dateDialog.show();
    }

    /**
     * Joins the parts with slashes and no zero padding, so year 1990, month 5, day 7 becomes
     * 1990/5/7, the same form parseDate accepts.
     */
    private String formatDate() {
        return selectedYear + "/" + selectedMonth + "/" + selectedDay;
    }


    private void onConfirmClick(Activity activity, Dialog dialog, View v) {
        AppUtil.trackEvent(activity, "click_SureBT_birthday_inRegisterPage_Style2_UI4");
        dialog.dismiss();
        if (callback != null) {
            callback.onBack(formatDate());
        }

    }

    /**
     * Returns year, month and day in that order. Empty input falls back to the app default, and
     * text that splits on slashes into exactly three parts is converted part by part with
     * AppUtil.toInt. Anything else, such as 1990-05-07, yields 1998, 1, 1, so callers can always
     * read indices 0 to 2.
     */
    private List<Integer> parseDate(String date) {
        List<Integer> result = new ArrayList<>();

        if (TextUtils.isEmpty(date)) {
            date = AppInit.getInstance().birthdayDefault();
        }

        if (date.contains("/")) {

            String[] dateList = date.split("/");
            if (dateList.length == 3) {
                result.add(AppUtil.toInt(dateList[0]));
                result.add(AppUtil.toInt(dateList[1]));
                result.add(AppUtil.toInt(dateList[2]));
            }
        }
        if (result.size() == 0) {
            result.add(1998);
            result.add(1);
            result.add(1);
        }
        return result;
    }

}
