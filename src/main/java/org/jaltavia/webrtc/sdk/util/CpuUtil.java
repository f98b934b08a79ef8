/*
 * Samples CPU use for the current process and the device, and memory use for the device. On API 26
 * and above, the CPU getters only return values cached by queryCpuUsage, which runs top once and
 * must be called beforehand. Below API 26, they read /proc/stat and /proc/<pid>/stat and compute
 * usage from the change since the previous call, so each getter's first call returns 0. All state
 * is static and shared: the open /proc files, the previous tick totals guarded by lock, the cached
 * top results and the cached total memory.
 */
package org.jaltavia.webrtc.sdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.math.BigDecimal;

public class CpuUtil {
    /**
     * Opened on first use, kept open across calls, and rewound with seek(0) before each read.
     */
    public static RandomAccessFile mProcStatFile;
    public static RandomAccessFile mAppStatFile;
    /**
     * Guards only the previous-sample fields; the file reads and parsing before each synchronized
     * block run outside it.
     */
    public static Object lock = new Object();
    /**
     * These stay null until the first sample, which is how the first call is detected.
     */
    public static Long mLastCpuTime;
    public static Long mLastAppCpuTime;
    public static Long mLastSysCpuTime;
    public static Long mLastSysIdleTime;
    // 总内存（单位字节）
    public static long totalMemory;

    public static RandomAccessFile memInfoFile;

    /**
     * Set by queryCpuUsage and returned unchanged by the API 26+ getters; they stay 0 until a run
     * of queryCpuUsage completes.
     */
    public static int appCpuForHigh;
    public static int sysCpuForHigh;

    // 获取当前app的CPU使用率(0-100)
    public static int getAppCpuUsage() {
        if(Build.VERSION.SDK_INT >= 26) {
            return getAppCpuUsageForHigherVersion();
        }else {
            return getAppCpuUsageForLowerVersion();
        }
    }

    public static void queryCpuUsage() {
        Process proc = null;
        try {
            // Runs top for a single iteration and blocks until all its output is read; the process
            // is destroyed in finally.
            proc = Runtime.getRuntime().exec("top -n 1");
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(proc.getInputStream()));
            float cpu = 0;
            String line = null;
            int indexCPU = -1;
            while ((line = reader.readLine()) != null) {
                if (TextUtils.isEmpty(line)) {
                    Thread.sleep(1);
                    continue;
                }
                // The first line containing "CPU" sets the column index, and lines before it are
                // skipped.
                int tempIndex = getCPUIndex(line);
                if (tempIndex != -1) {
                    indexCPU = tempIndex;
                }

                if (indexCPU == -1) {
                    Thread.sleep(1);
                    continue;
                }
                // Leading spaces are stripped so that the first field lands at index 0 after the
                // split.
                line = line.replaceFirst("^\\s+", "");

                String[] temp = line.split("\\s+");
                if (temp.length <= indexCPU) {
                    Thread.sleep(1);
                    continue;
                }
                String cpuStr = temp[indexCPU];
                // A value such as "12%" becomes "12".
                if (cpuStr.endsWith("%")) {
                    cpuStr = cpuStr.substring(0, cpuStr.lastIndexOf("%"));
                }

                if (line.contains(String.valueOf(android.os.Process.myPid()))) {
                    float appcpu = Float.parseFloat(cpuStr);
                    // Divides by the core count, so 50 on an 8-core device gives round(6.25) = 6.
                    appCpuForHigh = Math.round((float)appcpu / Runtime.getRuntime().availableProcessors());
                }

                float cpuNumber = 0;
                try {
                    cpuNumber = Float.parseFloat(cpuStr);
                } catch (NumberFormatException e) {
                    // 无法解析的值按0计入
                }
                // Every row from the header on is summed, and the header's own label fails to
                // parse and counts as 0.
                cpu += cpuNumber;
            }
            // For example, rows totalling 200 on 4 cores give 50.
            sysCpuForHigh = Math.round((float) cpu / Runtime.getRuntime().availableProcessors());
        } catch (Exception e) {
            // On failure, sysCpuForHigh keeps its earlier value.
            Thread.currentThread().interrupt();
            e.printStackTrace();
        } finally {
            if (proc != null) {
                proc.destroy();
            }
        }
    }

    public static int getAppCpuUsageForHigherVersion() {
        return appCpuForHigh;
    }

    public static int getAppCpuUsageForLowerVersion() {
        try {
            // Each file is opened once and then reused.
            if (mProcStatFile == null) {
                mProcStatFile = new RandomAccessFile("/proc/stat", "r");
            }
            if (mAppStatFile == null) {
                mAppStatFile = new RandomAccessFile("/proc/" + android.os.Process.myPid() + "/stat", "r");
            }

            if (mProcStatFile == null || mAppStatFile == null) {
                return 0;
            }

            mProcStatFile.seek(0L);
            mAppStatFile.seek(0L);

            String procStatString = mProcStatFile.readLine();
            String appStatString = mAppStatFile.readLine();

            if (procStatString == null || procStatString.isEmpty() || appStatString == null || appStatString.isEmpty()) {
                return 0;
            }

            String procStats[] = procStatString.split(" ");
            String appStats[] = appStatString.split(" ");

            long cpuTime = 0;
            // Summing starts at index 2 because the aggregate "cpu" line has two spaces after its
            // label, so split(" ") gives an empty string at index 1.
            for (int i = 2; i < procStats.length; i++) {
                try {
                    cpuTime += Long.parseLong(procStats[i]);
                } catch (NumberFormatException e) {
                    return 0;
                }
            }

            long appCpuTime = 0;
            try {
                // Indices 13 and 14 are utime and stime (fields 14 and 15 in proc(5) numbering),
                // both in clock ticks; a shorter line leaves appCpuTime at 0.
                if (appStats.length >= 15) {
                    long utime = Long.parseLong(appStats[13]);
                    long stime = Long.parseLong(appStats[14]);
                    appCpuTime = utime + stime;
                }
            } catch (NumberFormatException e) {
                return 0;
            }

            synchronized (lock) {
                // The first sample only records the baseline.
                if (mLastCpuTime == null && mLastAppCpuTime == null) {
                    mLastCpuTime = cpuTime;
                    mLastAppCpuTime = appCpuTime;

                    return 0;
                }

                int appCpuProcessTime = 0;
                if (cpuTime - mLastCpuTime > 0) {
                    // Gives the app's share of all CPU ticks since the last sample: an app delta
                    // of 30 over a total delta of 600 gives 30*100/600 = 5, with integer division
                    // truncating. A zero total delta returns 0.
                    appCpuProcessTime = (int) ((appCpuTime - mLastAppCpuTime) * 100L / (cpuTime - mLastCpuTime));
                }
                mLastCpuTime = cpuTime;
                mLastAppCpuTime = appCpuTime;
                return appCpuProcessTime;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int getCPUIndex(String line) {
        // Returns the index of the first whitespace-separated token containing "CPU"; for example,
        // "PID USER %CPU" gives 2.
        if (line.contains("CPU")) {
            String[] titles = line.split("\\s+");
            for (int i = 0; i < titles.length; i++) {
                if (titles[i].contains("CPU")) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static int getSystemCpuUsage() {
        if(Build.VERSION.SDK_INT >= 26) {
            return getSysCpuUsageForHigherVersion();
        }else {
            return getSysCpuUsageForLowerVersion();
        }
    }

    public static int getSysCpuUsageForLowerVersion() {
        try {
            if (mProcStatFile == null) {
                mProcStatFile = new RandomAccessFile("/proc/stat", "r");
            }

            mProcStatFile.seek(0L);

            String procStatString = mProcStatFile.readLine();
            if (procStatString == null || procStatString.isEmpty()) {
                return 0;
            }

            String procStats[] = procStatString.split(" ");
            // The line needs the label, the empty token and seven counters.
            if (procStats.length < 9) {
                return 0;
            }

            // Indices 2 to 8 are user, nice, system, idle, iowait, irq and softirq, and index 5 is
            // idle.
            Long cpuTime = Long.parseLong(procStats[2]) + Long.parseLong(procStats[3]) + Long.parseLong(procStats[4])
                    + Long.parseLong(procStats[5]) + Long.parseLong(procStats[6]) + Long.parseLong(procStats[7])
                    + Long.parseLong(procStats[8]);
            Long idleTime = Long.parseLong(procStats[5]);

            synchronized (lock) {
                if (mLastSysCpuTime == null && mLastSysIdleTime == null) {
                    mLastSysCpuTime = cpuTime;
                    mLastSysIdleTime = idleTime;

                    return 0;
                }

                int sysCpuProcessTime = 0;
                if (cpuTime - mLastSysCpuTime != 0) {
                    // Divides the busy delta by the total delta: totals 1000 to 1400 with idle 600
                    // to 900 give ((1400-900)-(1000-600))*100/400 = 25.
                    sysCpuProcessTime = (int) ((cpuTime - idleTime - (mLastSysCpuTime - mLastSysIdleTime)) * 100L / (cpuTime - mLastSysCpuTime));
                }
                mLastSysCpuTime = cpuTime;
                mLastSysIdleTime = idleTime;
                return sysCpuProcessTime;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    public static int getSysCpuUsageForHigherVersion() {
        return sysCpuForHigh;
    }

    /**
     * Builds each BigDecimal from the double's decimal string and rounds half up to scale places,
     * so div(2, 3, 2) = 0.67. A v2 of 0 throws ArithmeticException.
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 计算已使用内存的百分比，并返回。
     *
     * @param context 可传入应用程序上下文。
     * @return 已使用内存的百分比。
     */
    public static int getMemUsage(Context context) {
        if (context == null) {
            return 0;
        }
        // 获得可用内存
        long availableMemory = getAvailableMemory(context);
        // 获得系统总内存
        if (0 == totalMemory) {
            // The total is read once and cached, and a failed read that returned 0 is retried on
            // the next call.
            totalMemory = getTotalMemory();
        }
        // For example, 4 GiB total with 1 GiB available gives 75.00, which the int cast turns into
        // 75.
        return (int)(0 != totalMemory ? div((totalMemory - availableMemory) * 100d, totalMemory, 2) : 0d);
    }

    /**
     * 系统可用的内存
     *
     * @param context 可传入应用程序上下文。
     */
    public static long getAvailableMemory(Context context) {
        try {
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            if (null != am) {
                am.getMemoryInfo(mi);
            }
            // Without the service, mi keeps its default availMem of 0.
            return mi.availMem;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static long getTotalMemory() {
        long totalMemory = 0;
        try {
            String fileLine;
            if (memInfoFile == null) {
                memInfoFile = new RandomAccessFile("/proc/meminfo", "r");
            } else {
                memInfoFile.seek(0L);
            }

            // Only the first line is read. Stripping non-digits from a line such as "MemTotal:
            // 3824560 kB" leaves the value in kB, which the return converts to bytes by
            // multiplying by 1024.
            fileLine = memInfoFile.readLine();
            int start = fileLine.indexOf("MemTotal:");
            if (start < 0) {
                return 0;
            }
            fileLine = fileLine.substring(start);
            fileLine = fileLine.replaceAll("\\D+", "");
            totalMemory = Integer.parseInt(fileLine);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalMemory * 1024;
    }
}
