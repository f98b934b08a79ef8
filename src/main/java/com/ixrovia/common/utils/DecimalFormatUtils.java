/*
 * Rounds a double to one decimal place by formatting it and parsing the text back.
 */
package com.ixrovia.common.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 数值格式化
 */
public class DecimalFormatUtils {
    // 按"#.0"格式化，保留一位小数
    public static double getTwoDecimal(double number) {
        // Locale.US fixes "." as the separator so Double.valueOf can parse the text; 3.14159
        // becomes "3.1", and 0.04 becomes ".0", which parses to 0.0.
        DecimalFormat df = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
        String twoDecimalNumber = df.format(number);
        return Double.valueOf(twoDecimalNumber).doubleValue();
    }
}
