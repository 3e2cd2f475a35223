/*
 * Checks user-entered strings: blank text, mobile number and email patterns, and an 18-character
 * ID number with its check character. The pattern checks return false on null.
 */
package com.activity.unarmed.utils;

import java.util.regex.Pattern;

public class StringUtil {

    public static boolean isEmpty(String str) {
        // Null and whitespace-only text both count as empty.
        return str == null || str.trim().length() == 0;
    }

    /** An eleven-digit mainland mobile number. */
    public static boolean isMobile(String str) {
        // Pattern.matches must cover the whole string, so extra characters around the number fail.
        return str != null && Pattern.matches("1[3-9]\\d{9}", str);
    }

    public static boolean isEmail(String str) {
        return str != null && Pattern.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+", str);
    }

    /** An eighteen-character resident ID whose last character is its ISO 7064 check code. */
    public static boolean isRealIDCard(String str) {
        if (str == null || !Pattern.matches("\\d{17}[\\dXx]", str)) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The first 17 digits are weighted and summed; the sum mod 11 indexes the expected
            // check character, and an x is upper-cased before the comparison.
            sum += (str.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(str.charAt(17));
    }
}
