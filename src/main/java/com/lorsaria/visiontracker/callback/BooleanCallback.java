package com.lorsaria.visiontracker.callback;

/**
 * {@link BooleanCallback} interface that delivers a boolean result
 */
public interface BooleanCallback {
    /**
     * On trigger method with boolean value
     *
     * @param flag : true or false
     */
    void onResult(boolean flag);
}
