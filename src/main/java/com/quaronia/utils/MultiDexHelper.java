/*
 * Decides whether startup must wait for dex preparation. It compares the digest of classes2.dex,
 * read from the APK's signed manifest, with a digest stored in SharedPreferences named after the
 * app version. waitForDexOpt launches a worker activity, then blocks the calling thread and polls
 * needWait every 200 ms for at most 30 seconds. installFinish writes the APK's current digest,
 * after which needWait returns false in any process, since the preferences are opened with
 * MODE_MULTI_PROCESS. isInDexProcess tells whether the current process name contains ":dex".
 */
package com.quaronia.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import unnamed.AppUtils;
import unnamed.ErrorReporter;
import unnamed.Logger;

/**
 * 等待dex优化完成的辅助类
 */

public class MultiDexHelper {
    //等待时间
    private static final int MAX_WAIT_TIME = 30 * 1000;
    private static final String TAG = "loadDex";
    //最后一个dex文件的序号
    private static final int LAST_DEX_INDEX = 2;

    /**
     * 主要是通过dex2.dex文件的摘要信息是否一致来判断
     *
     * @param context ctx
     * @return 是否等待
     */
    public static boolean needWait(Context context) {
        String SHA1FromApk = get2thDexSHA1(context, LAST_DEX_INDEX);
        // The preferences file is named by version name, so after a version change the stored
        // value falls back to "" and the digests differ again.
        SharedPreferences localSP = context.getSharedPreferences(AppUtils.getAppVersionName(context), Context.MODE_MULTI_PROCESS);
        String SHA1FromLocal = localSP.getString(getLocalDexSHA1(LAST_DEX_INDEX), "");
        Logger.error(TAG, "needWait " + SHA1FromApk + " "
                + SHA1FromLocal);
        // TextUtils.equals also handles null: a failed APK read returns null, which never equals a
        // stored string, so it counts as needing to wait.
        return !TextUtils.equals(SHA1FromApk, SHA1FromLocal);
    }

    //获得指定dex文件的摘要信息
    private static String get2thDexSHA1(Context context, int dexIndex) {
        ApplicationInfo ai = context.getApplicationInfo();
        String source = ai.sourceDir;
        JarFile jar = null;
        String SHA1 = "";
        try {
            jar = new JarFile(source);
            Manifest mf = jar.getManifest();
            Map<String, Attributes> mfmap = mf.getEntries();
            // With dexIndex 2, looks up the manifest section "classes2.dex"; if that section is
            // missing, the resulting NullPointerException is caught below.
            Attributes attributes = mfmap.get(String.format(Locale.ENGLISH, "classes%d.dex", dexIndex));
            Set<Map.Entry<Object, Object>> set = attributes.entrySet();
            for (Map.Entry<Object, Object> entry : set) {
                // Takes the first attribute whose name begins with "SHA-"; if there is none, the
                // result stays "".
                if (entry.getKey().toString().startsWith("SHA-")) {
                    SHA1 = (String) entry.getValue();
                    break;
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
            // Returns null on any failure, which is distinct from "", the result when no matching
            // attribute was found.
            SHA1 = null;
        } finally {
            if (jar != null) {
                try {
                    jar.close();
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
            }
        }
        return SHA1;
    }

    //本地记录的 的sper key。
    private static String getLocalDexSHA1(int index) {
        // For index 2, this gives the key "dex2-SHA1-Digest".
        return String.format(Locale.ENGLISH, "dex%d-SHA1-Digest", index);
    }

    /**
     * 等待任务完成之后，修改本地的SP
     *
     * @param context ctx
     */
    public static void installFinish(Context context) {
        SharedPreferences localSP = context.getSharedPreferences(AppUtils.getAppVersionName(context), Context.MODE_MULTI_PROCESS);
        // commit writes synchronously, so the new digest is saved before this method returns.
        localSP.edit().putString(getLocalDexSHA1(LAST_DEX_INDEX), get2thDexSHA1(context, LAST_DEX_INDEX)).commit();
    }

    /**
     * 启动worker进程，然后同步等待
     *
     * @param context ctx
     * @param worker  worker
     */
    public static void waitForDexOpt(Context context, ComponentName worker) {
        Logger.error(TAG, "waitForDexOpt");
        Intent intent = new Intent();
        intent.setComponent(worker);
        // Required because the context passed in may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        long startWait = System.currentTimeMillis();

        //这里应该持续循环等待 dex_sp sha1的值发生变化。
        while (needWait(context)) {
            long waitTime = System.currentTimeMillis() - startWait;
            Logger.error(TAG, "wait ms :" + waitTime);
            if (waitTime >= MAX_WAIT_TIME) {
                break;
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                ErrorReporter.report(e);
            }
        }
    }

    public static boolean isInDexProcess(Context context) {
        String processName = AppUtils.getProcessName(context);
        if (TextUtils.isEmpty(processName)) {
            return false;
        }
        return processName.contains(":dex");
    }
}
