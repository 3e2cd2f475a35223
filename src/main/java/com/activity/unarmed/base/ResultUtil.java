/*
 * Converts a measured value, given as whole-number text, plus a sex code of "1" or "2" and, for
 * some methods, an age into a Chinese grade label using fixed cut-off tables. Each of the six
 * static methods is an independent lookup: it parses the value, picks a table by sex and, where
 * used, by age band, and returns the label of the first test that matches. updateResult3 ranks
 * lower values as better, and the other methods rank higher values as better. In every method a
 * sex code other than "1" or "2" yields "无". The methods share no state.
 */
package com.activity.unarmed.base;

public class ResultUtil {
    /**
     * Three grades per sex and age band: below the lower cut-off is "差", above the upper is "优",
     * and everything between, inclusive, is "正常".
     */
    public static String updateResult1(String item_value, int age, String sex) {
        String result;
        // Integer.parseInt accepts only whole-number text, so "40.5" or null throws
        // NumberFormatException before sex or age is checked; because the value is an int, a
        // decimal cut-off takes effect at the next whole number.
        int valueOfD = Integer.parseInt(item_value);
        // Each sex has rows for age 20–40, 41–69 and 70–97; age outside those ranges gives "无".
        // For example, with sex "1" and age 30, a reading of 37 is "差", 40 is "正常" and 48 is "优".
        if (age >= 20 && age <= 40 && "1".equals(sex)) {
            if (valueOfD < 37.6) {
                result = "差";
            } else if (valueOfD > 47.2) {
                result = "优";
            } else {
                result = "正常";
            }
        } else if (age >= 20 && age <= 40 && "2".equals(sex)) {
            // For sex "2" with age 20–40, the upper cut-off equals the one for sex "1" but the
            // lower one drops, so 32 through 47 are "正常".
            if (valueOfD < 31.5) {
                result = "差";
            } else if (valueOfD > 47.2) {
                result = "优";
            } else {
                result = "正常";
            }
        } else if (age >= 41 && age <= 69 && "1".equals(sex)) {
            // For sex "1" at ages 41–69, 32 and below is "差", 33 through 43 is "正常", and 44 and up
            // is "优".
            if (valueOfD < 32.2) {
                result = "差";
            } else if (valueOfD > 43.4) {
                result = "优";
            } else {
                result = "正常";
            }
        } else if (age >= 41 && age <= 69 && "2".equals(sex)) {
            // For sex "2" at ages 41–69, 29 and below is "差", 30 through 40 is "正常", and 41 and up
            // is "优".
            if (valueOfD < 29.5) {
                result = "差";
            } else if (valueOfD > 40.7) {
                result = "优";
            } else {
                result = "正常";
            }
        } else if (age >= 70 && age <= 97 && "1".equals(sex)) {
            // For sex "1" at ages 70–97, 29 and below is "差", 30 through 37 is "正常", and 38 and up
            // is "优".
            if (valueOfD < 29.4) {
                result = "差";
            } else if (valueOfD > 37.6) {
                result = "优";
            } else {
                result = "正常";
            }
        } else if (age >= 70 && age <= 97 && "2".equals(sex)) {
            // This is the widest "正常" range in the method: 17 and below is "差", 18 through 35 is
            // "正常", and 36 and up is "优".
            if (valueOfD < 17.8) {
                result = "差";
            } else if (valueOfD > 35.6) {
                result = "优";
            } else {
                result = "正常";
            }
        } else {
            // This branch is also reached for any sex other than "1" or "2", including null,
            // because calling equals on the literal returns false instead of throwing.
            result = "无";
        }
        return result;
    }


    /**
     * Five grades where higher is better, with no dependence on age. Each band is closed below and
     * open above.
     */
    public static String updateResult2(String item_value, String sex) {
        String result;
        int valueOfD = Integer.parseInt(item_value);
        // For sex "1", whole numbers map as 0–2 "极差", 3–4 "差", 5–9 "稍差", 10–23 "普通", and 24 and up
        // "优".
        if ("1".equals(sex)) {
            // A negative value fails the ">= 0" test and every later band, so it falls through to
            // the final else and gets "优".
            if (valueOfD >= 0 && valueOfD < 2.7) {
                result = "极差";
            } else if (valueOfD >= 2.7 && valueOfD < 4.7) {
                result = "差";
            } else if (valueOfD >= 4.7 && valueOfD < 9.5) {
                result = "稍差";
            } else if (valueOfD >= 9.5 && valueOfD < 23.7) {
                result = "普通";
            } else {
                result = "优";
            }
        } else if ("2".equals(sex)) {
            // For sex "2", whole numbers map as 0–3 "极差", 4–5 "差", 6–9 "稍差", 10–24 "普通", and 25
            // and up "优"; negatives again end in "优".
            if (valueOfD >= 0 && valueOfD < 3.1) {
                result = "极差";
            } else if (valueOfD >= 3.1 && valueOfD < 5.5) {
                result = "差";
            } else if (valueOfD >= 5.5 && valueOfD < 10.0) {
                result = "稍差";
            } else if (valueOfD >= 10 && valueOfD < 24.9) {
                result = "普通";
            } else {
                result = "优";
            }
        } else {
            // Age plays no part here, so only the sex code can produce "无".
            result = "无";
        }
        return result;
    }

    /**
     * Five grades where lower is better: the first test catches the largest values as "差", and
     * each later band moves down toward "优" for the smallest values, zero and negatives included.
     */
    public static String updateResult3(String item_value, String sex) {
        String result;
        int valueOfD = Integer.parseInt(item_value);
        // For sex "1", 13 and up is "差", 12 is "稍差", 10–11 is "普通", 8–9 is "良", and 7 and below is
        // "优".
        if ("1".equals(sex)) {
            if (valueOfD > 12.9) {
                result = "差";
            } else if (valueOfD > 11 && valueOfD <= 12.9) {
                result = "稍差";
            } else if (valueOfD > 9.1 && valueOfD <= 11) {
                result = "普通";
            } else if (valueOfD > 7.5 && valueOfD <= 9.1) {
                result = "良";
            } else {
                result = "优";
            }
        } else if ("2".equals(sex)) {
            // For sex "2", 13 and up is "差", 11–12 is "稍差", 10 alone is "普通", 8–9 is "良", and 7
            // and below is "优"; the ">= 7.6" test here and "> 7.5" for sex "1" select the same
            // whole numbers.
            if (valueOfD > 12.7) {
                result = "差";
            } else if (valueOfD > 10.1 && valueOfD <= 12.7) {
                result = "稍差";
            } else if (valueOfD > 9 && valueOfD <= 10.1) {
                result = "普通";
            } else if (valueOfD >= 7.6 && valueOfD <= 9) {
                result = "良";
            } else {
                result = "优";
            }
        } else {
            result = "无";
        }
        return result;
    }


    /**
     * Three grades where higher is better; all bounds are whole numbers, so no rounding applies,
     * and both ends of "正常" are inclusive.
     */
    public static String updateResult4(String item_value, String sex) {
        String result;
        int valueOfD = Integer.parseInt(item_value);
        if ("1".equals(sex)) {
            // For sex "1", 12 is "差", both 13 and 18 are "正常", and 19 is "优".
            if (valueOfD < 13) {
                result = "差";
            } else if (valueOfD >= 13 && valueOfD <= 18) {
                result = "正常";
            } else {
                result = "优";
            }
        } else if ("2".equals(sex)) {
            // For sex "2", 9 is "差", 10 through 15 is "正常", and 16 is "优".
            if (valueOfD < 10) {
                result = "差";
            } else if (valueOfD >= 10 && valueOfD <= 15) {
                result = "正常";
            } else {
                result = "优";
            }
        } else {
            result = "无";
        }
        return result;
    }

    /**
     * Five grades per age band, and each grade's upper bound is inclusive. The age bands step by
     * ten from 20 to 59, then run 60–65, 65–69, 70–74 and 75–79.
     */
    public static String updateResult5(String item_value, int age, String sex) {
        String result;
        int valueOfD = Integer.parseInt(item_value);
        // Sex "2" is tested first here, unlike most of the methods; the order cannot change a
        // result because the two codes exclude each other.
        if ("2".equals(sex)) {
            // For sex "2" at age 25, 18 and below is "极差", 19–23 is "差", 24–29 is "普通", 30–34 is
            // "良", and 35 and up is "优".
            if (age >= 20 && age <= 29) {
                if (valueOfD <= 18) {
                    result = "极差";
                } else if (valueOfD > 18 && valueOfD <= 23) {
                    result = "差";
                } else if (valueOfD > 23 && valueOfD <= 29) {
                    result = "普通";
                } else if (valueOfD > 29 && valueOfD <= 34) {
                    result = "良";
                } else {
                    result = "优";
                }
            } else if (age >= 30 && age <= 39) {
                if (valueOfD <= 19) {
                    result = "极差";
                } else if (valueOfD > 19 && valueOfD <= 24) {
                    result = "差";
                } else if (valueOfD > 24 && valueOfD <= 29) {
                    result = "普通";
                } else if (valueOfD > 29 && valueOfD <= 33) {
                    result = "良";
                } else {
                    result = "优";
                }
            } else if (age >= 40 && age <= 49) {
                // For sex "2" at age 45, 17 and below is "极差", 18–23 is "差", 24–28 is "普通", 29–33
                // is "良", and 34 and up is "优".
                if (valueOfD <= 17) {
                    result = "极差";
                } else if (valueOfD > 17 && valueOfD <= 23) {
                    result = "差";
                } else if (valueOfD > 23 && valueOfD <= 28) {
                    result = "普通";
                } else if (valueOfD > 28 && valueOfD <= 33) {
                    result = "良";
                } else {
                    result = "优";
                }
            } else if (age >= 50 && age <= 59) {
                if (valueOfD <= 16) {
                    result = "极差";
                } else if (valueOfD > 16 && valueOfD <= 20) {
                    result = "差";
                } else if (valueOfD > 20 && valueOfD <= 25) {
                    result = "普通";
                } else if (valueOfD > 25 && valueOfD <= 29) {
                    result = "良";
                } else {
                    result = "优";
                }
            } else if (age >= 60 && age <= 65) {
                // Both this branch and the next include age 65. The first test wins, so 65 uses
                // this table.
                if (valueOfD <= 14) {
                    result = "极差";
                } else if (valueOfD > 14 && valueOfD <= 19) {
                    result = "差";
                } else if (valueOfD > 19 && valueOfD <= 24) {
                    result = "普通";
                } else if (valueOfD > 24 && valueOfD <= 28) {
                    result = "良";
                } else {
                    result = "优";
                }
            } else if (age >= 65 && age <= 69) {
                // Age 65 is taken by the branch above, so this table serves only 66–69: 12 and
                // below is "极差", and 27 and up is "优".
                if (valueOfD <= 12) {
                    result = "极差";
                } else if (valueOfD > 12 && valueOfD <= 17) {
                    result = "差";
                } else if (valueOfD > 17 && valueOfD <= 22) {
                    result = "普通";
                } else if (valueOfD > 22 && valueOfD <= 26) {
                    result = "良";
                } else {
                    result = "优";
                }
            } else if (age >= 70 && age <= 74) {
                // For sex "2" at ages 70–74, 10 and below is "极差", 11–15 is "差", 16–20 is "普通",
                // 21–23 is "良", and 24 and up is "优".
                if (valueOfD <= 10) {
                    result = "极差";
                } else if (valueOfD > 10 && valueOfD <= 15) {
                    result = "差";
                } else if (valueOfD > 15 && valueOfD <= 20) {
                    result = "普通";
                } else if (valueOfD > 20 && valueOfD <= 23) {
                    result = "良";
                } else {
                    result = "优";
                }
            } else if (age >= 75 && age <= 79) {
                if (valueOfD <= 9) {
                    result = "极差";
                } else if (valueOfD > 9 && valueOfD <= 13) {
                    result = "差";
                } else if (valueOfD > 13 && valueOfD <= 18) {
                    result = "普通";
                } else if (valueOfD > 18 && valueOfD <= 21) {
                    result = "良";
                } else {
                    result = "优";
                }
            } else {
                // This fallback table serves age 80 and above, as well as age below 20, zero or
                // negative.
                if (valueOfD <= 9) {
                    result = "极差";
                } else if (valueOfD > 9 && valueOfD <= 13) {
                    result = "差";
                } else if (valueOfD > 13 && valueOfD <= 17) {
                    result = "普通";
                } else if (valueOfD > 17 && valueOfD <= 19) {
                    result = "良";
                } else {
                    result = "优";
                }
            }
        } else if ("1".equals(sex)) {
            // For sex "1" and age 25, 23 is "极差", 28 is "差", 30 is "普通", 35 is "良" and 38 is "优".
            if (age >= 20 && age <= 29) {
                if (valueOfD <= 23) {
                    result = "极差";
                } else if (valueOfD > 23 && valueOfD <= 28) {
                    result = "差";
                } else if (valueOfD > 28 && valueOfD <= 33) {
                    result = "普通";
                } else if (valueOfD > 33 && valueOfD <= 37) {
                    result = "良";
                } else {
                    result = "优";
                }
            } else if (age >= 30 && age <= 39) {
                // For sex "1" at ages 30–39, 21 and below is "极差", 22–26 is "差", 27–31 is "普通",
                // 32–36 is "良", and 37 and up is "优".
                if (valueOfD <= 21) {
                    result = "极差";
                } else if (valueOfD > 21 && valueOfD <= 26) {
                    result = "差";
                } else if (valueOfD > 26 && valueOfD <= 31) {
                    result = "普通";
                } else if (valueOfD > 31 && valueOfD <= 36) {
                    result = "良";
                } else {
                    result = "优";
                }
            } else if (age >= 40 && age <= 49) {
                if (valueOfD <= 20) {
                    result = "极差";
                } else if (valueOfD > 20 && valueOfD <= 26) {
                    result = "差";
                } else if (valueOfD > 26 && valueOfD <= 30) {
                    result = "普通";
                } else if (valueOfD > 30 && valueOfD <= 35) {
                    result = "良";
                } else {
                    result = "优";
                }
            } else if (age >= 50 && age <= 59) {
                // For sex "1" at ages 50–59, 18 and below is "极差", 19–22 is "差", 23–28 is "普通",
                // 29–31 is "良", and 32 and up is "优".
                if (valueOfD <= 18) {
                    result = "极差";
                } else if (valueOfD > 18 && valueOfD <= 22) {
                    result = "差";
                } else if (valueOfD > 22 && valueOfD <= 28) {
                    result = "普通";
                } else if (valueOfD > 28 && valueOfD <= 31) {
                    result = "良";
                } else {
                    result = "优";
                }
            } else if (age >= 60 && age <= 65) {
                // Age 65 also matches here before the next branch: at 65 a reading of 25 is "普通",
                // while the 65–69 table would have rated it "良".
                if (valueOfD <= 14) {
                    result = "极差";
                } else if (valueOfD > 14 && valueOfD <= 20) {
                    result = "差";
                } else if (valueOfD > 20 && valueOfD <= 26) {
                    result = "普通";
                } else if (valueOfD > 26 && valueOfD <= 31) {
                    result = "良";
                } else {
                    result = "优";
                }
            } else if (age >= 65 && age <= 69) {
                // This branch is reached only for ages 66–69, because 65 matched the branch above.
                if (valueOfD <= 14) {
                    result = "极差";
                } else if (valueOfD > 14 && valueOfD <= 18) {
                    result = "差";
                } else if (valueOfD > 18 && valueOfD <= 22) {
                    result = "普通";
                } else if (valueOfD > 22 && valueOfD <= 25) {
                    result = "良";
                } else {
                    result = "优";
                }
            } else if (age >= 70 && age <= 74) {
                if (valueOfD <= 12) {
                    result = "极差";
                } else if (valueOfD > 12 && valueOfD <= 16) {
                    result = "差";
                } else if (valueOfD > 16 && valueOfD <= 21) {
                    result = "普通";
                } else if (valueOfD > 21 && valueOfD <= 24) {
                    result = "良";
                } else {
                    result = "优";
                }
            } else if (age >= 75 && age <= 79) {
                // For sex "1" at ages 75–79, 11 and below is "极差", 12–15 is "差", 16–18 is "普通",
                // 19–21 is "良", and 22 and up is "优".
                if (valueOfD <= 11) {
                    result = "极差";
                } else if (valueOfD > 11 && valueOfD <= 15) {
                    result = "差";
                } else if (valueOfD > 15 && valueOfD <= 18) {
                    result = "普通";
                } else if (valueOfD > 18 && valueOfD <= 21) {
                    result = "良";
                } else {
                    result = "优";
                }
            } else {
                // This is the same catch-all for ages outside 20–79, with its own cut-offs: 10 and
                // below is "极差", 11–14 is "差", 15–17 is "普通", 18–21 is "良", and 22 and up is "优".
                if (valueOfD <= 10) {
                    result = "极差";
                } else if (valueOfD > 10 && valueOfD <= 14) {
                    result = "差";
                } else if (valueOfD > 14 && valueOfD <= 17) {
                    result = "普通";
                } else if (valueOfD > 17 && valueOfD <= 21) {
                    result = "良";
                } else {
                    result = "优";
                }
            }
        } else {
            // Any sex other than "1" or "2" gives "无" whatever the age.
            result = "无";
        }
        return result;
    }

    /**
     * Three grades per age band: below the lower bound is "差", between the bounds inclusive is
     * "正常", and above the upper bound is "优". The bands are (0,14], then (14,24] and so on by ten
     * up to 74. An age above 74, zero or negative uses the last table.
     */
    public static String updateResult6(String item_value, int age, String sex) {
        String result;
        // The cut-offs are decimals but the value is an int, so each test effectively rounds up:
        // "< 18.1" catches 18 and below, and ">= 18.1" starts at 19.
        int valueOfD = Integer.parseInt(item_value);
        if ("2".equals(sex)) {
            // Age bands are open below and closed above, so age 14 uses this table and age 15 uses
            // the next.
            if (age > 0 && age <= 14) {
                // For sex "2" and age 10, 16 is "差", 17 and 43 are "正常", and 44 is "优".
                if (valueOfD < 16.2) {
                    result = "差";
                } else if (valueOfD >= 16.2 && valueOfD <= 43.2) {
                    result = "正常";
                } else if (valueOfD > 43.2) {
                    result = "优";
                } else {
                    result = "无";
                }

            } else if (age > 14 && age <= 24) {
                // For sex "2" at age 20, 18 and below is "差", 19 through 37 is "正常", and 38 and up
                // is "优".
                if (valueOfD < 18.1) {
                    result = "差";
                } else if (valueOfD >= 18.1 && valueOfD <= 37.7) {
                    result = "正常";
                } else if (valueOfD > 37.7) {
                    result = "优";
                } else {
                    result = "无";
                }
            } else if (age > 24 && age <= 34) {
                if (valueOfD < 17.5) {
                    result = "差";
                } else if (valueOfD >= 17.5 && valueOfD <= 36.9) {
                    result = "正常";
                } else if (valueOfD > 36.9) {
                    result = "优";
                } else {
                    result = "无";
                }
            } else if (age > 34 && age <= 44) {
                if (valueOfD < 17.7) {
                    result = "差";
                } else if (valueOfD >= 17.7 && valueOfD <= 31.3) {
                    result = "正常";
                } else if (valueOfD > 31.3) {
                    result = "优";
                } else {
                    result = "无";
                }
            } else if (age > 44 && age <= 54) {
                if (valueOfD < 16.5) {
                    result = "差";
                } else if (valueOfD >= 16.5 && valueOfD <= 30.5) {
                    result = "正常";
                } else if (valueOfD > 30.5) {
                    result = "优";
                } else {
                    result = "无";
                }
            } else if (age > 54 && age <= 64) {
                // For sex "2" at ages 55–64, 12 and below is "差", 13 through 25 is "正常", and 26
                // and up is "优".
                if (valueOfD < 12.3) {
                    result = "差";
                } else if (valueOfD >= 12.3 && valueOfD <= 25.9) {
                    result = "正常";
                } else if (valueOfD > 25.9) {
                    result = "优";
                } else {
                    result = "无";
                }
            } else if (age > 64 && age <= 74) {
                if (valueOfD < 11.3) {
                    result = "差";
                } else if (valueOfD >= 11.3 && valueOfD <= 21.7) {
                    result = "正常";
                } else if (valueOfD > 21.7) {
                    result = "优";
                } else {
                    result = "无";
                }
            } else {
                // This table also serves age 80, which gets 12 and below as "差", 13–18 as "正常",
                // and 19 and up as "优"; age 0 lands here too, because the first band needs age
                // above 0.
                if (valueOfD < 12.4) {
                    result = "差";
                } else if (valueOfD >= 12.4 && valueOfD <= 18.0) {
                    result = "正常";
                } else if (valueOfD > 18.0) {
                    result = "优";
                } else {
                    result = "无";
                }
            }
        } else if ("1".equals(sex)) {
            // For sex "1" at age 10, 30 and below is "差", 31 through 67 is "正常", and 68 and up is
            // "优".
            if (age > 0 && age <= 14) {
                if (valueOfD < 30.5) {
                    result = "差";
                } else if (valueOfD >= 30.5 && valueOfD <= 67.7) {
                    result = "正常";
                } else if (valueOfD > 67.7) {
                    result = "优";
                } else {
                    result = "无";
                }

            } else if (age > 14 && age <= 24) {
                if (valueOfD < 35.4) {
                    result = "差";
                } else if (valueOfD >= 35.4 && valueOfD <= 69.8) {
                    result = "正常";
                } else if (valueOfD > 69.8) {
                    result = "优";
                } else {
                    result = "无";
                }
            } else if (age > 24 && age <= 34) {
                // For sex "1" at age 30, 30 is "差", 31 through 68 is "正常", and 69 is "优".
                if (valueOfD < 30.2) {
                    result = "差";
                } else if (valueOfD >= 30.2 && valueOfD <= 68.2) {
                    result = "正常";
                } else if (valueOfD > 68.2) {
                    result = "优";
                } else {
                    result = "无";
                }
            } else if (age > 34 && age <= 44) {
                if (valueOfD < 27.9) {
                    result = "差";
                } else if (valueOfD >= 27.9 && valueOfD <= 57.9) {
                    result = "正常";
                } else if (valueOfD > 57.9) {
                    result = "优";
                } else {
                    result = "无";
                }
            } else if (age > 44 && age <= 54) {
                // These cut-offs are whole numbers, so 25 and 55 are both "正常", 24 is "差", and 56
                // is "优".
                if (valueOfD < 25.0) {
                    result = "差";
                } else if (valueOfD >= 25.0 && valueOfD <= 55.0) {
                    result = "正常";
                } else if (valueOfD > 55.0) {
                    result = "优";
                } else {
                    result = "无";
                }
            } else if (age > 54 && age <= 64) {
                if (valueOfD < 22.1) {
                    result = "差";
                } else if (valueOfD >= 22.1 && valueOfD <= 45.5) {
                    result = "正常";
                } else if (valueOfD > 45.5) {
                    result = "优";
                } else {
                    result = "无";
                }
            } else if (age > 64 && age <= 74) {
                // For sex "1" at ages 65–74, 11 and below is "差", 12 through 26 is "正常", and 27
                // and up is "优".
                if (valueOfD < 11.8) {
                    result = "差";
                } else if (valueOfD >= 11.8 && valueOfD <= 26.6) {
                    result = "正常";
                } else if (valueOfD > 26.6) {
                    result = "优";
                } else {
                    result = "无";
                }
            } else {
                // For sex "1" above 74 or at age zero or below, 13 and below is "差", 14 through 26
                // is "正常", and 27 and up is "优".
                if (valueOfD < 13.7) {
                    result = "差";
                } else if (valueOfD >= 13.7 && valueOfD <= 26.3) {
                    result = "正常";
                } else if (valueOfD > 26.3) {
                    result = "优";
                } else {
                    result = "无";
                }
            }
        } else {
            // Any sex other than "1" or "2" gives "无", and the age is not examined.
            result = "无";
        }
        return result;
    }

}
