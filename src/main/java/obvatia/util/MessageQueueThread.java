package obvatia.util;

import obvatia.exceptions.ServerArchipelException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class manages the error logs file. It implements a thread safe message queue: added messages are collected in
 * a buffer queue, moved to the log queue by this thread and written to the log file by a separate file writer thread.
 * The rootFileName is the name of the error log file that will be created.
 */
public class MessageQueueThread implements Runnable {

    private static final Logger logger = LogManager.getLogger();

    // *** Constants *************************************************************************************************
    public static final String NEWLINE = "\r\n";

    public static final String TAB = "\t";

    // *** Class members *********************************************************************************************
    // The Message Queues. Is a LinkedList
    private List listLog = Collections.synchronizedList(new LinkedList());

    // The Buffer Queue LinkedLists
    private List listBuffer = Collections.synchronizedList(new LinkedList());

    private OutputStreamWriter fileOutput;

    protected String rootFileName = null;

    private String currentFileName = null;

    private boolean appendLogFile;

    protected String path = "";

    // Thread Boolean
    private boolean threadDone = false;

    // *** Constructors **********************************************************************************************

    /**
     * It creates a new MessageQueueThread.
     *
     * @param rootFileName A String containing the name of the error log file that will be created.
     * @param path a string containing the log path
     */
    public MessageQueueThread(String path, String rootFileName) throws ServerArchipelException {
        this(path, rootFileName, true);
    }

    public MessageQueueThread(String path, String rootFileName, boolean serverInstance) throws ServerArchipelException {
        this(path, rootFileName, serverInstance, true);
    }

    /**
     * In a server instance, failures are only logged. The log threads may then never start, and
     * added messages stay in the buffer with nothing draining it.
     */
    public MessageQueueThread(String path, String rootFileName, boolean serverInstance, boolean append)
        throws ServerArchipelException {
        try {
            // An empty path keeps the default "" and skips folder creation.
            if (path.length() > 0) {
                this.path = path;
            }
            this.rootFileName = rootFileName;
            this.appendLogFile = append;
            currentFileName = getFileName();
            if (path.length() > 0) {
                HelperTools.makeFolder(path);
            }
            fileOutput = new FileEncodingWriter(currentFileName, appendLogFile);
            startLogThreads();
        } catch (Exception e) {
            logger.error("", e);
            if (!serverInstance) {
                //error logging - rethrow
                throw new ServerArchipelException(e.getMessage(), e);
            }
            //else: in server instance: ignore exception in case of server instance
        }

    }

    /**
     * Create the threads to print the messages to file.
     */
    private void startLogThreads() {
        // Create the log stream
        AbsThreadFactory logThreadFactory = new AbsThreadFactory("LOG: " + currentFileName);
        Thread logThread = logThreadFactory.newThread(this);
        // The mover thread runs one priority step above the file writer thread.
        logThread.setPriority(Thread.MIN_PRIORITY + 3);
        logThread.start();

        AbsThreadFactory fileWriterThreadFactory = new AbsThreadFactory("FWR: " + currentFileName);
        Thread fileWriterThread = fileWriterThreadFactory.newThread(new FileWriterThread());
        fileWriterThread.setPriority(Thread.MIN_PRIORITY + 2);
        fileWriterThread.start();
        deleteOldLogs();
    }

    protected void deleteOldLogs() {
        //can be implemented by subclass
        //in case the decision which old log files must be deleted depends on the names of the logfiles
    }

    /**
     * Get the current filename.
     */

    public String getCurrentFileName() {
        return currentFileName;
    }

    /**
     * The stack trace is rendered into memory, and each call with a Throwable allocates a 1 MB
     * initial buffer. The message is logged as an error and wakes the mover at once.
     */
    public int add(String strUser, String strMessage, String strAdditionalMessage, Throwable thr) {
        String strMessageForLog = null;
        String strStackTrace = null;
        int bufferSize = 1024 * 1024;
        if (thr == null) {
            strStackTrace = "-no stack trace-";
        } else {
            ByteArrayOutputStream os = new ByteArrayOutputStream(bufferSize);
            PrintStream ps = new PrintStream(os, true);
            thr.printStackTrace(ps);
            strStackTrace = os.toString();
        }
        strMessageForLog =
            MessageQueueThread.formatException(true, true, true, strUser, strMessage, strAdditionalMessage, strStackTrace);
        return add(strMessageForLog, true, true);
    }

    /**
     * Add a String to a buffer queue and wake up the Logfilethread.
     *
     * @param str A String that will be added to the buffer queue.
     */
    public int add(String str) {
        return add(str, true);
    }

    /**
     * Add a String to a buffer queue and wake up the Logfilethread.
     *
     * @param str A String that will be added to the buffer queue.
     * @param canWriteBuffer whether the log thread is woken up right away
     */
    public int add(String str, boolean canWriteBuffer) {
        return add(str, canWriteBuffer, false);
    }

    /**
     * Add a String to a buffer queue and wake up the Logfilethread.
     *
     * @param str A String that will be added to the buffer queue.
     * @param canWriteBuffer whether the log thread is woken up right away
     * @param exceptionIncluded whether the message describes an exception; it is then logged as an error
     */
    public int add(String str, boolean canWriteBuffer, boolean exceptionIncluded) {
        // Returns the message's position in the buffer at insert time, or 0 for a null message.
        // The position stops meaning anything once the mover drains the buffer.
        int index = 0;

        if (str != null) {
            str = ABSDateUtils.getTimestampForLogging() + str;
            if (exceptionIncluded) {
                logger.error("\r\n");
                logger.error(str);
            }
            if(!exceptionIncluded) {
                logger.debug(str);
            }
            // Locks the list object itself, which is the same monitor the mover waits on, so
            // notifyAll reaches it.
            synchronized (listBuffer) {
                index = listBuffer.size();
                listBuffer.add(str);
            }
            if (canWriteBuffer) {
                setCanWrite();
            }
        }
        return index;
    }

    /**
     * Release the buffer queue for writing into the message queue.
     */

    public void setCanWrite() {
        synchronized (listBuffer) {
            listBuffer.notifyAll();
        }
    }

    public static String formatException(boolean includeHeader, boolean tab, boolean includeDateTime, String strUser,
        String strMessage, String strAdditionalMessage, String strStackTrace) {

        return MessageQueueThread.formatException(includeHeader, tab, includeDateTime, strUser, strMessage,
            strAdditionalMessage, strStackTrace, true);
    }

    /**
     * Null parts are left out. The stack trace line always keeps its "Stack trace: " label,
     * whatever addFixedText says.
     */
    public static String formatException(boolean includeHeader, boolean tab, boolean includeDateTime, String strUser,
        String strMessage, String strAdditionalMessage, String strStackTrace, boolean addFixedText) {
        String msg = "";
        Date currentDateTime = ABSCalendar.getInstance().getTime();
        String strTab = (tab ? TAB : "");
        if (includeHeader) {
            msg += "*----> ABSSolute exception occurred <----*" + NEWLINE;
        }
        if (currentDateTime != null && includeDateTime) {
            msg += strTab + "When: " + currentDateTime + NEWLINE;
        }
        if (strUser != null) {
            msg += strTab + "User: " + strUser + NEWLINE;
        }
        if (strMessage != null) {
            msg += strTab + (addFixedText ? "Error message: " : "") + strMessage + NEWLINE;
        }
        if (strAdditionalMessage != null) {
            msg += strTab + (addFixedText ? "Additional error message: " : "") + strAdditionalMessage + NEWLINE;
        }
        if (strStackTrace != null) {
            msg += strTab + "Stack trace: " + strStackTrace + NEWLINE;
        }
        return msg;
    }

    //Terminates the log threads of this message queue.

    public void done() {
        // The flag is set before notifying, so both wait loops re-check it and exit. Messages
        // still queued at that moment may never reach the file.
        threadDone = true;
        if (listBuffer != null) {
            synchronized (listBuffer) {
                listBuffer.notifyAll();
            }
        }
        if (listLog != null) {
            synchronized (listLog) {
                listLog.notifyAll();
            }
        }
    }

    public void closeLogFile() throws IOException {
        if (fileOutput != null) {
            fileOutput.flush();
            fileOutput.close();
            fileOutput = null;
        }
    }

    /**
     * The run method waits for messages in the buffer queue, moves them to the log list and notifies the file writer
     * thread to write them to disk.
     */

    @Override
    public void run() {
        // Lock order is listBuffer, then listLog. The writer only ever takes listLog, so the two
        // threads cannot deadlock on each other.
        try {
            while (!threadDone) {
                // Sleep for immediate start
                Thread.sleep(10);

                synchronized (listBuffer) {
                    while (!threadDone && listBuffer.isEmpty()) {
                        listBuffer.wait();
                    }

                    // This is checked again because done() can wake the wait while the buffer is
                    // still empty.
                    if (!listBuffer.isEmpty()) {
                        synchronized (listLog) {
                            listLog.addAll(listBuffer);

                            // Clear the buffer and set can write again
                            listBuffer.clear();
                            // Wakes any other threads waiting on the buffer now that it is empty.
                            listBuffer.notifyAll();

                            // Notify the filewriter thread
                            listLog.notifyAll();
                        }
                    }
                }
            }
        } catch (final InterruptedException e) {
            ExceptionHandler.handle(e);
            Thread.currentThread().interrupt();
        }
    }

    /**
     * In append mode the name is recomputed for every batch, so the file switches whenever
     * ExceptionHandler.getFileName returns a new name. In overwrite mode the first file is kept.
     */
    protected String getLogFileName() {
        return appendLogFile ? getFileName() : currentFileName;
    }

    protected String getFileName() {
        return ExceptionHandler.getFileName(path, rootFileName);
    }

    /**
     * Inner class to write to error file and delete old files implemented as a runnable thread.
     */
    class FileWriterThread implements Runnable {

        @Override
        public void run() {
            try {
                while (!threadDone) {
                    synchronized (listLog) {
                        while (!threadDone && listLog.isEmpty()) {
                            listLog.wait();
                        }

                        if (!listLog.isEmpty()) {
                            try {
                                String newFileName = getLogFileName();
                                // On a name change the old file is closed before the new one is
                                // opened, and deleteOldLogs runs again.
                                if (!currentFileName.equals(newFileName)) {
                                    closeLogFile();
                                    currentFileName = newFileName;
                                    fileOutput = new FileEncodingWriter(newFileName, appendLogFile);
                                    // Also delete old logs
                                    deleteOldLogs();
                                }

                                // Flush the listLog to disk
                                for (int i = 0; i < listLog.size(); i++) {
                                    String strMessage = (String)listLog.get(i);
                                    // Null and blank messages are skipped.
                                    if (strMessage != null && !"".equals(strMessage.trim())) {
                                        writeToFile(strMessage);
                                    }
                                }

                            } catch (final Exception e) {
                                logger.error("", e);
                            } finally {
                                // Flush the listLog to disk
                                try {
                                    // The batch is flushed and cleared even after a failure, so
                                    // the messages that failed are dropped, not retried.
                                    fileOutput.flush();
                                } catch (final Exception e) {
                                    logger.error("", e);
                                }

                                // Clear the listLog
                                listLog.clear();
                            }
                        }
                    }
                }
            } catch (final InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                // Always closes the file when the writer thread leaves, whether through done() or
                // an interrupt.
                try {
                    closeLogFile();
                } catch (IOException e) {
                    ExceptionHandler.handle(e);
                }
            }
        }

        /**
         * On a write failure the file is reopened once and the write retried. A second failure
         * propagates and ends the rest of the current batch.
         */
        private void writeToFile(String strMessage) throws IOException {
            try {
                fileOutput.write(strMessage);
                fileOutput.write(NEWLINE);
            } catch (final Exception e) {

                // Reopen the file if necessary
                fileOutput = new FileEncodingWriter(currentFileName, appendLogFile);

                // Write again
                fileOutput.write(strMessage);
                fileOutput.write(NEWLINE);
            }
        }
    }


}
