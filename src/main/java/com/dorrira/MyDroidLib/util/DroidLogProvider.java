/*
 * Receives a tag and a message for each debug log line.
 */
package com.dorrira.MyDroidLib.util;

/**
 * Handed in by the app to receive the library's log messages; passing null turns logging off.
 */
public interface DroidLogProvider {

    void d(String tag, String msg);
}
