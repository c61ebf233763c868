/*
 * Date arithmetic helper.
 */
package com.belnelia.teacher.utils;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 日期工具
 * 
 * 
 */
public class DateUtils {

    /**
     * 找到下一个月的时间
     * 
     * @param time
     * @return
     */
    public static long findNextMonth(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        // Keeps only year, month and day, so the result is midnight local time of the computed
        // day.
        Calendar calfirstday = new GregorianCalendar(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
        // Month step first, then a day: from day 31 before a 30-day month, the month step clamps
        // to day 30, then the day step gives day 1 of the month after.
        calfirstday.add(Calendar.MONTH, 1);
        calfirstday.add(Calendar.DATE, 1);
        return calfirstday.getTimeInMillis();
    }
}
