/*
 * Rounds doubles half-up to one or two decimal places.
 */
package com.renvatec.tongkai.util;

import java.math.BigDecimal;

public class TextUtil {
    public static String getSize(double d) {
        // BigDecimal(double) keeps the exact binary value, so getSizeTow(2.675) gives 2.67 because
        // 2.675 is stored slightly below itself.
        BigDecimal bigDecimal = new BigDecimal(d);
        bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.toString();
    }

    public static double getSizeTow(double d) {
        BigDecimal bigDecimal = new BigDecimal(d);
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue();
    }
}
