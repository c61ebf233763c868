/*
 * Stores small boolean and string values in a private SharedPreferences file named by
 * CACHE_FILE_NAME, and writes or reads one EMConversation object with Java serialization in an
 * app-private file. The preferences object is created lazily by whichever method runs first and
 * kept in a static field, so only the first call's Context is used to open it. fileSave and
 * readOAuth1 work as a pair: readOAuth1 returns the object fileSave last wrote, or null.
 */
package com.belnelia.teacher.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.easemob.chat.EMConversation;
import com.belnelia.utils.log.MyLog;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;

public class CacheUtils {
    public static final String CACHE_FILE_NAME = "belneliaCache";
    /**
     * Created on first use by any of the four preference methods and reused afterwards for as long
     * as the class stays loaded.
     */
    private static SharedPreferences mSharedPreferences;

    /**
     * 缓存Boolean类型数据
     *
     * @param context
     * @param key
     * @param issend
     */
    public static void cacheBooleanData(Context context, String key, boolean issend) {
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences(CACHE_FILE_NAME,
                    Context.MODE_PRIVATE);
        }

        SharedPreferences.Editor edit = mSharedPreferences.edit();
        edit.putBoolean(key, issend);
        // commit writes to storage synchronously on the calling thread before returning.
        edit.commit();
    }

    /**
     * 获取缓存的Boolean类型数据
     *
     * @param context
     * @param key
     * @return
     */
    public static boolean getBooleanData(Context context, String key, boolean defaultvalue) {

        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences(CACHE_FILE_NAME,
                    Context.MODE_PRIVATE);
        }

        // Returns defaultvalue when the key is absent; a key stored under another type makes
        // getBoolean throw ClassCastException.
        return mSharedPreferences.getBoolean(key, defaultvalue);
    }

    public static String getStringData(Context context, String key, String defaultvalue) {

        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences(CACHE_FILE_NAME,
                    Context.MODE_PRIVATE);
        }

        // Returns defaultvalue, which may itself be null, when the key is absent.
        return mSharedPreferences.getString(key, defaultvalue);
    }

    public static void putString(Context context, String key, String value) {

        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences(CACHE_FILE_NAME,
                    Context.MODE_PRIVATE);
        }

        // Chains edit, put and commit in one statement; the boolean result of commit is discarded.
        mSharedPreferences.edit().putString(key, value).commit();
    }

    public static void fileSave(Context context, EMConversation Value, String key) {
        FileOutputStream outStream = null;
        try {
            // Every save opens the one file named "key", whatever the key argument is, and
            // MODE_PRIVATE truncates it, so each save replaces the object stored before.
            outStream = context.openFileOutput("key", Context.MODE_PRIVATE);
            ObjectOutputStream oos = new ObjectOutputStream(outStream);
            // Object :是将要保存的对象类名，这里是封装好的对象
            oos.writeObject(Value);
            outStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on both the success and failure paths; closing an already closed
            // FileOutputStream has no effect.
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static EMConversation readOAuth1(Context context, String key) {
        EMConversation oauth = null;
        FileInputStream instream = null;
        try {
            // Opens the same fixed file that fileSave writes; if it does not exist,
            // FileNotFoundException is caught and null is returned.
            instream = context.openFileInput("key");
            ObjectInputStream ois = new ObjectInputStream(instream);
            // A stored object that is not an EMConversation makes this cast throw
            // ClassCastException, which none of the catch blocks handle.
            oauth = (EMConversation) ois.readObject();
            MyLog.i("读取成功ok", "读取成功！");
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (OptionalDataException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (instream != null) {
                try {
                    instream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return oauth;

    }

}
