/*
 * Static tag-and-message logging entry points called from GalleryActivity and AppUtil. Callers
 * still build their message strings before the call.
 */
package com.lorsaria.visiontracker.util.log;

/**
 * Logging is disabled; all methods do nothing.
 */
public class Logger {

    public static void log(String tag, final Object message) {
    }

    public static void logText(String tag,String message){
    }

    public static void logDebug(String tag, String message) {
    }

    public static void logError(String tag,String message)
    {
    }
}
