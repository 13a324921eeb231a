/*
 * Returns a random number with exactly size digits, as text: draws below 10^size and lifts
 * anything under 10^(size-1) by that amount; size 3 gives 100–999.
 */
package com.ym.library.utils;

import java.util.Random;

public class ReportUtils {

    /**
     * 获取 size 位的随机数字
     */
    public static String getRandom(int size) {
        int min = (int)Math.pow(10,size - 1);
        Random random = new Random();
        int nextInt = random.nextInt(min * 10);
        if(nextInt < min){
            nextInt = nextInt + min;
        }
        return String.valueOf(nextInt);
    }
}
