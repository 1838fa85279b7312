package app.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PhoneValidator {

    /**
     * An eleven-digit mainland mobile number: 1, then 3-9, then nine digits.
     */
    public static boolean isMobile(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * The date daysAgo days before today, in the given SimpleDateFormat pattern.
     */
    public static String formatDate(String pattern, int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return new SimpleDateFormat(pattern).format(calendar.getTime());
    }
}
