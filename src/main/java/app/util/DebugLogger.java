/*
 * Writes tagged debug, warn and error messages to Logcat and, if enabled, appends them as
 * HTML-style lines to a file in external storage. All calls go through one eager static instance,
 * whose level and flags decide where each message goes. The file rolls over to a single ".backup"
 * copy once it reaches 1 MiB. Any file error turns file saving off for the rest of the run.
 */
package app.util;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;

public class DebugLogger {

    // Level ALL lets every message through; the others only their own kind
    static final int ALL = 0;
    static final int DEBUG = 2;
    static final int WARN = 3;
    static final int ERROR = 4;

    private static final String FILE_NAME = "RAMMonitor.html";

    private static final boolean DELETE_OLD_LOG = false;
    private static final boolean SAVE_TO_FILE = false;

    private static final boolean LOGGER_LOG_TO_LOGCAT = false;

    /**
     * Created eagerly when the class loads, so the static methods can use it without a null check.
     */
    private static DebugLogger instance = new DebugLogger();

    /**
     * The level is only set here, so with ALL every debug, warn and error call passes the level
     * check.
     */
    private int level = ALL;
    /**
     * These three flags start from the constants above, all false. Unless callers set these public
     * fields, messages go to neither Logcat nor the file.
     */
    public boolean logToLogcat = LOGGER_LOG_TO_LOGCAT;
    public boolean saveToFile = SAVE_TO_FILE;
    public boolean deleteOldLog = DELETE_OLD_LOG;
    private String fileName = FILE_NAME;
    private File logFile = null;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    static {
        // This runs after the instance field above is assigned, so instance is never null here.
        // With SAVE_TO_FILE false, init only prints that file logging is disabled.
        instance.init();
    }

    public static synchronized void debug(String className, String message) {

        if (instance.level == DebugLogger.DEBUG
                || instance.level == DebugLogger.ALL) {
            if (instance.logToLogcat) {
                Log.d(className, message);
            }
            if (instance.saveToFile) {
                instance.writeToFile(" [DEBUG] " + className, message);
            }

        }

    }

    public static synchronized void error(String className, String message) {
        if (instance.level == DebugLogger.ERROR
                || instance.level == DebugLogger.ALL) {
            if (instance.logToLogcat) {
                Log.e(className, message);

            }
            if (instance.saveToFile) {
                instance.writeToFile(" [ERROR] " + className, message);
            }
        }

    }

    private synchronized boolean backupLogFile() {
        boolean status = false;

        try {

            // Keeps only one generation: an earlier backup is deleted before the current file is
            // renamed over it, and a new empty log file is then created under the original name.
            String backupName = fileName + ".backup";
            File bckFile = new File(Environment.getExternalStorageDirectory(),
                    backupName);
            if (bckFile.exists()) {
                bckFile.delete();
            }
            logFile.renameTo(bckFile);
            logFile = new File(Environment.getExternalStorageDirectory(),
                    fileName);
            logFile.createNewFile();
            status = true;
        } catch (IOException e) {
            e.printStackTrace();
            // On failure, file logging is turned off so later calls do not keep retrying.
            saveToFile = false;
        }
        return status;
    }

    private synchronized void writeToFile(String className, String message) {
        String currentDateandTime = dateFormat.format(System
                .currentTimeMillis());
        long threadID = Thread.currentThread().getId();
        BufferedWriter buf = null;
        try {
            // Produces a line such as "[2000-01-01 12:00:00] [1]   [DEBUG] Tag.text</br>"; the
            // "</br>" makes line breaks show when the file is viewed as HTML.
            String log = "[" + currentDateandTime + "] " + "[" + threadID
                    + "] " + " " + className + "." + message + "</br>";
            // 1048576 bytes is 1 MiB. Once the file reaches that size it is rotated before the
            // write, and if rotation fails the message is dropped and file logging stops.
            if (logFile.length() >= 1048576) {
                if (!backupLogFile()) {
                    saveToFile = false;
                    return;
                }
            }
            // Opens in append mode, so earlier lines stay and the file is created if missing. The
            // stream is reopened and closed on every message.
            buf = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(logFile, true)));

            buf.append(log);
            buf.newLine();
            buf.flush();
        } catch (Exception e) {

            System.out
                    .println("saveLogOnSdCard(): Problem in writing to File on SD Card");
            e.printStackTrace();
            // Any write error disables file logging for all later messages.
            saveToFile = false;
        } finally {
            if (buf != null) {
                try {
                    buf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static synchronized void warn(String className, String message) {

        if (instance.level == DebugLogger.WARN
                || instance.level == DebugLogger.ALL) {
            if (instance.logToLogcat) {
                Log.w(className, message);

            }
            if (instance.saveToFile) {
                instance.writeToFile(" [WARN] " + className, message);
            }
        }
    }

    public void init() {
        // File logging starts only if external storage is mounted and saveToFile is true;
        // otherwise the final line turns saveToFile off.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)
                && saveToFile) {
            logFile = new File(Environment.getExternalStorageDirectory(),
                    fileName);

            // With deleteOldLog set, the old file is removed and no launch marker is written.
            // Otherwise a separator line marks the new launch, appended to any existing file.
            if (deleteOldLog && logFile.exists()) {

                //delete existing log file;
                boolean status = logFile.delete();
                System.out.println("Deletion status of old log file = "
                        + status);

            } else {
                writeToFile("----------------------------New Launch of Application",
                        "-----------------------------------------------");
            }
            // A file that is still missing is created here. If creation succeeds, init returns
            // with file logging left on; if it fails, execution falls through and disables it.
            if (logFile != null && !logFile.exists()) {
                try {
                    logFile.createNewFile();
                    return;
                } catch (IOException e) {
                    System.out
                            .println("Logger.init() : Problem in creating new file on sd card");
                    e.printStackTrace();

                }
            } else if (logFile == null || logFile.length() < 1048576 || backupLogFile()) {
                return;
            } else {
                System.out
                        .println("Logger.static{} : Problem with backup log file");
            }
        } else {
            System.out
                    .println("Logger : init() :: File log is disabled or SD Card is not mounted");
        }
        // Reached when storage is unavailable, saving was off, file creation failed or backup
        // failed.
        saveToFile = false;
    }

}
