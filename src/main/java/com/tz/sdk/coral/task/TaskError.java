/*
 * Wraps a coin task result code in an ADError, with fixed text for each known code.
 */
package com.tz.sdk.coral.task;

import com.tz.sdk.core.ad.ADError;

/**
 * Coin task error, from the coin SDK's code.
 */
public class TaskError extends ADError {
    public TaskError(int code) {
        super(code, describe(code));
    }

    /**
     * An unknown code gets a generic text with the number; for example, 42 gives "coin task error
     * 42".
     */
    private static String describe(int code) {
        switch (code) {
            case 0:
                return "success";
            case -555:
                return "coin manager unavailable";
            case 3102:
                return "no task available";
            case 3103:
                return "task unknown or already submitted";
            default:
                return "coin task error " + code;
        }
    }
}
