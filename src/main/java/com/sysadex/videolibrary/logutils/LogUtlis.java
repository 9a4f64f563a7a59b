/*
 * Static logging front end. Each message is prefixed with a level letter and its tag, then passed
 * to one shared LogWriter, which appends it to a file on a background thread. Only e also prints
 * to logcat.
 */
package com.sysadex.videolibrary.logutils;

import android.util.Log;

import java.io.IOException;

public class LogUtlis {

    /**
     * Created when the class loads, so the log file is opened before the first call; every level
     * shares this instance and its single write thread.
     */
    private static LogWriter logWriter = new LogWriter();

    public static  void w(String tag,String data){

        try {
            // For tag A and data b the queued line is W:A->b, and LogWriter puts the timestamp in
            // front.
            logWriter.writeLogToFile("W:" +tag +"->" + data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    public static  void e(String tag,String data){

        try {
            logWriter.writeLogToFile("E:" +tag +"->" + data);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Only errors also go to logcat, after being queued for the file.
        Log.e(tag, data);
    }

    public static  void d(String tag,String data){
        try {
            logWriter.writeLogToFile("D:" +tag +"->" + data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static  void i(String tag,String data){
        try {
            logWriter.writeLogToFile( "I:" +tag+"->" + data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public static  void v(String tag,String data){
        try {
            logWriter.writeLogToFile("V:" +tag +"->" + data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
