/*
 * Routes errors to a shared log and optional dialogs through static methods and static mutable
 * state (user, parent frame, dialog, mode). The handle overloads classify a Throwable by type,
 * build a message from the "ExceptionHandlerServer_Res" bundle and pass it with detail text to
 * notifyError. notifyError writes to the error log held by the base class and may show a DlgError.
 * setLogFileName must run once before logging: without a log, addToLog and notifyError exit the
 * JVM, and with createLogFileAndShowErrDialog false all output goes to System.err.
 * redirectConsoleOutput separately sends stdout and stderr to a weekly file with NUL bytes
 * dropped.
 */
package obvatia.util;

import obvatia.diagnostics.Diagnostics;
import obvatia.exceptions.AccessRightsViolationException;
import obvatia.exceptions.ExceptionHandlerBase;
import obvatia.exceptions.OutOfMemoryWarningException;
import obvatia.exceptions.RecordChangedException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.newprintingengine.exceptions.NoReportServerFoundException;

import java.awt.Component;
import java.awt.Frame;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Locale;
import java.util.MissingResourceException;

import javax.swing.JOptionPane;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The log file exceptions are written to, should be ideally named &lt;serviceName&gt;
 * and should have no extension
 */
public final class ExceptionHandler extends ExceptionHandlerBase {

    private static final Logger logger = LogManager.getLogger();

    /**
     * Loaded lazily by handle, addToLog and notifyError on first use, then kept for the life of
     * the class.
     */
    static ABSResourceBundle res;
    public static final int DEBUG = 0;
    public static final int RELEASE = 1;
    /**
     * Default owner for dialogs when no component is given; handleWithDialog with a Frame swaps it
     * temporarily.
     */
    private static Frame parentFrame;
    private static int workingMode = DEBUG;
    /**
     * A null value is replaced by "system" at the first logged error, and that value stays until
     * setUserName is called.
     */
    private static String strUser = null;
    /**
     * Created lazily as DlgError wherever a dialog is needed and none was injected through
     * setDialogError.
     */
    private static IABSDialogError dialogError = null;
    /**
     * When false, no log file is created, and errors are printed to System.err without any dialog
     * or exit.
     */
    private static boolean createLogFileAndShowErrDialog = true;

    public static final String SERVER_ERROR_LOG = "ServerErrorLog";
    public static final String REPORT_SERVER_ERROR_LOG = "ReportServerErrorLog";
    public static final String CRYSTAL_CLEAR_PROPERTIES_CONFIG_FILE = "crystalclear.properties";
    public static final String CLIENT_ERROR_LOG = "ClientErrorLog";

    public static final String CLIENT_JAVA_CONSOLE_LOG = "ClientJavaConsoleLog";
    public static final String HEALTH_CHECK_CLIENT_LOG = "ABSHealthCheckClient.log";

    /**
     * Built once from JVM properties at class load, with an empty country when user.country is
     * missing; getFileName uses it for year and week numbering.
     */
    private static Locale osLocale = new Locale(System.getProperty("user.language"), System.getProperty("user.country", ""));

    /**
     * The most OutOfMemoryWarning heap dumps FileRotator keeps in the user log folder.
     */
    public static final int MAXIMUM_OUT_OF_MEMORY_WARNING_HEAP_DUMPS = 5;

    public static void setUserName(String userName) {
        strUser = userName;
    }

    // Returns "<path><rootname>_<yyyy>_<ww>.txt", built from the current year and week number
    public static String getFileName(String aPath, String aRootFileName) {
        int year = ABSDateUtils.getYearNumberOfWeek(new Date(System.currentTimeMillis()), osLocale);
        int week = ABSDateUtils.getWeekNumber(new Date(System.currentTimeMillis()), osLocale);

        // aPath is joined with no separator, so a non-empty path must end with one;
        // redirectConsoleOutput passes "" and gives the directory to File instead.
        return aPath + aRootFileName + "_" + year + "_" + (ABSStringUtils.fill2chars("" + week)) + ".txt";
    }

    public static void redirectConsoleOutput(final String path, final String name) {

        // formated name for console output "<rootname>_<yyyy>_ww.txt"
        final String logName = getFileName("", name);

        try {
            // Opens in append mode, so repeated runs in the same week add to one file.
            final FileOutputStream fos = new FileOutputStream(new File(path, logName), true);

            // NUL characters are dropped; the first one logs the current call stack
            final FilterOutputStream filterOus = new FilterOutputStream(new BufferedOutputStream(fos)) {
                @Override
                public void write(final int b) throws IOException {
                    // NUL bytes are never written. Only the first one in the JVM prints a marker
                    // and the stack, through System.out, which after setOut is this same filtered
                    // stream.
                    if (b == 0) {
                        if (!nulCharStackLogged) {
                            System.out.println(System.lineSeparator() + "NUL character found");
                            dumpCallStackOfCurrentThread();
                            nulCharStackLogged = true;
                        }
                    } else {
                        super.write(b);
                    }
                }
            };
            final PrintStream ps = new AbsPrintStream(filterOus, true);

            // Both streams share one PrintStream, so stdout and stderr lines interleave in one
            // file.
            System.setOut(ps);
            System.setErr(ps);
        } catch (final Exception e) {
            // If the file cannot be opened, only the message is logged and the console streams
            // stay as they were.
            LogManager.getLogger(ExceptionHandler.class).error(e.getMessage());
        }
    }

    public static void setLogFileName(final String path, final String logFileName) {
        setLogFileName(path, logFileName, true);
    }

    public static void setLogFileName(final String path, final String logFileName, final boolean createLogFile) {
        // The mode is set before the once-only check, so a second call changes it and then throws
        // IllegalArgumentException, which is not caught here.
        createLogFileAndShowErrDialog = createLogFile;

        try {
            if (getErrorLog() != null) {
                throw new IllegalArgumentException("Function should be called once.");
            }
            if (createLogFileAndShowErrDialog) {
                // The log is created only when the flag is true; otherwise getErrorLog stays null
                // and output goes to System.err.
                setErrorLog(new MessageQueueThread(path, logFileName));
            }
        } catch (final ServerArchipelException sae) {
            if (createLogFileAndShowErrDialog) {
                if (dialogError == null) {
                    dialogError = new DlgError();
                }
                dialogError.showDialogError(null, parentFrame, sae.getMessage(), sae.getOriginalMessage());
            } else {
                System.err.println("ABSSolute error:");
                sae.printStackTrace();
            }
        }
    }

    public static boolean getLogFileName() {
        return (getErrorLog() != null);
    }

    public static void setDialogError(final IABSDialogError dialogError) {
        ExceptionHandler.dialogError = dialogError;
    }

    /**
     * Any value other than DEBUG or RELEASE is coerced to RELEASE, e.g. 7 becomes RELEASE.
     */
    public static void setWorkingMode(int workingMode) {
        if ((workingMode != DEBUG) && (workingMode != RELEASE)) {
            workingMode = RELEASE;
        }

        ExceptionHandler.workingMode = workingMode;
    }

    public static boolean isDebugWorkingMode() {
        return (workingMode == DEBUG);
    }

    public static void setParentFrame(Frame parentFrame) {
        ExceptionHandler.parentFrame = parentFrame;
    }

    public static void handleWithLogOnly(Throwable thr, String strFriendlyUserMessage) {
        handle(thr, strFriendlyUserMessage, false, null);
    }

    public static void handleWithDialog(Throwable thr, String strFriendlyUserMessage) {
        handle(thr, strFriendlyUserMessage, true, null);
    }

    public static void handleWithDialog(Throwable thr, String strFriendlyUserMessage, Frame parent) {
        Frame prevParent = parentFrame;
        // The frame is also passed as the component, so notifyError takes the component path; the
        // swap matters only to other code reading parentFrame meanwhile. It is restored only when
        // handle returns normally.
        parentFrame = parent;
        handle(thr, strFriendlyUserMessage, true, parent);
        parentFrame = prevParent;
    }

    /**
     * The two-argument form only logs and never shows a dialog.
     */
    public static void handle(Throwable thr, String strFriendlyUserMessage) {
        handleWithLogOnly(thr, strFriendlyUserMessage);
    }

    public static void handle(Throwable thr) {
        handle(thr, null);
    }

    public static void handle(Throwable thr, String strFriendlyUserMessage, boolean bShow) {
        handle(thr, strFriendlyUserMessage, bShow, null);
    }

    /**
     * Branches are ordered instanceof checks and the first match wins; only the last typed branch
     * looks at causes, up to two levels deep.
     */
    @SuppressWarnings("PMD.CyclomaticComplexity")
    public static void handle(Throwable thr, String strFriendlyUserMessage, boolean bShow, Component parent) {

        if (res == null) {
            res = ABSResourceBundle.getBundle("ExceptionHandlerServer_Res");
        }

        String finalFriendlyUserMessage = "";

        // Access violations always show a dialog whatever bShow is, and the caller's message is
        // ignored.
        if (thr instanceof AccessRightsViolationException ave) {
            finalFriendlyUserMessage = res.getString("msgCannotSaveChanges");
            notifyError(finalFriendlyUserMessage, ave.getMessage(), thr, true, parent);

        } else if (thr instanceof ServerArchipelException exc) {
            String strError = (strFriendlyUserMessage == null ? exc.getMessage() : (strFriendlyUserMessage + " " + exc.getMessage()));
            notifyError(strError, exc.getOriginalMessage(), exc, bShow, parent);

        } else if (thr instanceof RemoteException) {
            // "Saving failed" becomes "Saving failed\n" plus the network text; a null caller
            // message gives just the network text.
            finalFriendlyUserMessage = strFriendlyUserMessage != null ? strFriendlyUserMessage : "";

            if (strFriendlyUserMessage != null) {
                finalFriendlyUserMessage += "\n";
            }

            finalFriendlyUserMessage += res.getString("There_is_a_network");
            notifyError(finalFriendlyUserMessage, thr.toString(), thr, bShow, parent);
        } else if (thr instanceof InvocationTargetException ite) {
            finalFriendlyUserMessage = strFriendlyUserMessage;

            if ((strFriendlyUserMessage == null) || (strFriendlyUserMessage.length() == 0)) {
                finalFriendlyUserMessage = res.getString("Unexpected_exception_");
            }

            // The wrapper is unwrapped, so both the logged throwable and the details describe the
            // target exception.
            notifyError(finalFriendlyUserMessage, ite.getTargetException().getMessage(), ite.getTargetException(), bShow, parent);
        } else if (thr instanceof RecordChangedException rce) {
            finalFriendlyUserMessage = res.getString("Record_changed_by") + " "
                    + rce.getPOUpdateInfo().getSystemUserID() + " "
                    + res.getString("at") + " "
                    + rce.getPOUpdateInfo().getTimestamp();
            notifyError(finalFriendlyUserMessage, finalFriendlyUserMessage, thr, bShow, parent);
        } else if (thr instanceof MissingResourceException mre) {
            finalFriendlyUserMessage = res.getString("msgMissingResource");
            notifyError(finalFriendlyUserMessage, mre.getMessage(), thr, bShow, parent);
        } else if (thr instanceof NoReportServerFoundException) {
            // This case goes only to the logger, never to the error log. The dialog text starts
            // with the empty message and a space, and the caller's text is not used.
            logger.warn(thr);
            logger.debug("", thr);
            if (bShow) {
                JOptionPane.showMessageDialog(null, finalFriendlyUserMessage + " " + thr.getMessage(), res.getString("titleError"), JOptionPane.ERROR_MESSAGE);
            }
        } else if (thr.getCause() != null && (thr.getCause() instanceof OutOfMemoryWarningException || thr.getCause().getCause() instanceof OutOfMemoryWarningException)
        ) {
            // Runs GC before writing the heap dump. A failed dump is only warned about, and the
            // user is still notified.
            ABSSystemUtils.tryToRunGc();
            try {
                final String dumpFileName = FileRotator.newFilePath(
                        ABSFolders.getInstance().getUserLogFolder(),
                        "heapdump-OutOfMemoryWarning-",
                        ABSStringUtils::getCurrentDateToString,
                        "hprof",
                        MAXIMUM_OUT_OF_MEMORY_WARNING_HEAP_DUMPS
                );
                Diagnostics.createHeapDump(dumpFileName, false);
            } catch (Exception e) {
                logger.warn(e);
            }
            finalFriendlyUserMessage = res.getString("msgNoMem3") + "\n" + res.getString("msgNoMem4");
            // The cause, not the wrapper, is logged and shown.
            notifyError(finalFriendlyUserMessage, thr.getCause().toString(), thr.getCause(), bShow, parent);

        } else {
            if ((strFriendlyUserMessage == null) || (strFriendlyUserMessage.length() == 0)) {
                finalFriendlyUserMessage = res.getString("Unexpected_exception_");
            } else {
                finalFriendlyUserMessage = strFriendlyUserMessage;
            }

            notifyError(finalFriendlyUserMessage, thr.getMessage(), thr, bShow, parent);
        }
    }

    public static void addToLog(String strMessage) {
        // With logging off, the message is printed to System.err and nothing else happens.
        if (!createLogFileAndShowErrDialog) {
            System.err.println("ABSSolute error: " + strMessage);
            return;
        }
        if (res == null) {
            res = ABSResourceBundle.getBundle("ExceptionHandlerServer_Res");
        }

        // With no log configured, the message goes to stdout, a dialog always appears, and the JVM
        // exits with status 0.
        if (getErrorLog() == null) {
            System.out.println(strMessage);
            if (dialogError == null) {
                dialogError = new DlgError();
            }
            dialogError.showDialogError(null, parentFrame, res.getString("Error_Log_Name_not"));
            System.exit(0);
        }

        getErrorLog().add(strMessage);
    }

    /**
     * Unlike addToLog, this never shows a dialog or exits, and falls back to stdout.
     */
    public static void addToLogNoDialogMessage(String strMessage) {
        if (getErrorLog() != null) {
            getErrorLog().add(strMessage);
        } else {
            System.out.println(strMessage);
        }
    }

    private static void notifyError(final String userFriendlyMessage, final String detailsMessage, final Throwable thr, final boolean bShow, final Component parent) {
        if (!createLogFileAndShowErrDialog) {
            System.err.println("ABSSolute error: " + userFriendlyMessage + " " + detailsMessage);

            // Exceptions print their stack trace; Errors print only their toString, and a null thr
            // prints "null".
            if (thr instanceof Exception) {
                thr.printStackTrace();
            } else {
                System.err.println(thr);
            }

            return;
        }

        if (res == null) {
            res = ABSResourceBundle.getBundle("ExceptionHandlerServer_Res");
        }

        // With no log configured the stack is printed, a dialog appears only if bShow is set, and
        // the JVM always exits with status 0.
        if (getErrorLog() == null) {
            if (thr != null) {
                thr.printStackTrace();
            }

            if (bShow) {
                if (dialogError == null) {
                    dialogError = new DlgError();
                }
                dialogError.showDialogError(null, parentFrame, res.getString("Error_Log_Name_not"));
            }
            System.exit(0);
        }

        if (strUser == null) {
            strUser = "system";
        }

        // The log entry is written before the dialog, so it exists even while a modal dialog
        // blocks.
        getErrorLog().add(strUser, userFriendlyMessage, detailsMessage, thr);

        if (bShow) {
            if (dialogError == null) {
                dialogError = new DlgError();
            }

            // A given component takes precedence over the stored parentFrame as the dialog owner.
            if (parent != null) {
                dialogError.showDialogErrorFromComponent(null, parent, userFriendlyMessage, detailsMessage);
            } else {
                dialogError.showDialogError(null, parentFrame, userFriendlyMessage, detailsMessage);
            }
        }
    }

    public static void handleWithDialog(Throwable thr, String strFriendlyUserMessage, Component parent) {
        handle(thr, strFriendlyUserMessage, true, parent);
    }

    private static void dumpCallStackOfCurrentThread() {
        // The printed stack also includes the getStackTrace frame, this method and the stream
        // write frames that called it.
        for (StackTraceElement ste : Thread.currentThread().getStackTrace()) {
            System.out.println("\tat " + ste);
        }
    }

    /**
     * Static and never reset, so across every redirectConsoleOutput call only the first NUL in the
     * JVM is reported.
     */
    private static boolean nulCharStackLogged;
}
