// Stand-in for the com.mycomm library, which no registry serves.
package com.mycomm.itool;

public class SystemUtil {

    /**
     * True for null or "".
     */
    public static boolean isTxtEmpty(String txt) {
        return txt == null || txt.isEmpty();
    }

    /**
     * True for a decimal number such as "12", "-3" or "1.5".
     */
    public static boolean isNumberString(String txt) {
        return txt != null && txt.matches("-?\\d+(\\.\\d+)?");
    }
}
