/*
 * Static helpers for file and folder work: zipping a list of files, creating, deleting, renaming
 * and checking files, writing a text blob to a timestamped log file, building temporary report
 * names, and editing text files line by line. The line-based edits share one pattern: read every
 * line into a list, change the list in memory, then write the whole list back over the file. Most
 * helpers log I/O errors and carry on, while zipFiles, createFile, updateOrInsertProperty,
 * checkFolderExists and deleteDirectory throw to the caller. getUniqueMaskForLogFile keeps the
 * last mask it returned in static state guarded by a private lock.
 */
package obvatia.util;

import obvatia.dto.DTOCode;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ABSFileUtils {
    private static final Logger logger;
    /**
     * Last mask handed out by getUniqueMaskForLogFile; it is read and written only while holding
     * logMaskLock.
     */
    private static String lastUniqueLogMask;
    /**
     * Private monitor object, so no outside code can synchronize on the same lock.
     */
    private static final Object logMaskLock;
    // Static class
    private ABSFileUtils() {

    }

    static {
        logger = LogManager.getLogger();
        //maintain static object for locking
        logMaskLock = new Object();
        // Starts empty, so the first call's mask never matches it and never loops.
        lastUniqueLogMask = "";
    }

    /**
     * Writes each listed file that exists into a new zip at zipFileName, flat, under its bare file
     * name; null names and missing files are skipped without a message. An existing file at
     * zipFileName is overwritten, and if two listed files share a name the second putNextEntry
     * throws ZipException for the duplicate entry.
     */
    public static void zipFiles(List<String> filesToBeZipped, String zipFileName ) throws IOException {

        // Opened before the try; closing the ZipOutputStream closes the buffered stream and this
        // file stream with it, and that close writes the zip's central directory.
        FileOutputStream dest = new FileOutputStream( zipFileName );
        try (
                //create the ZipOutputStream
                ZipOutputStream out = new ZipOutputStream( new BufferedOutputStream( dest ))  ) {

            //iterate over file list
            for (String fileName : filesToBeZipped) {
                if (fileName == null )
                    continue;
                File file = new File(fileName);
                if (!file.exists()) {
                    continue;
                }
                //addFileToArchive
                addFileToArchive(out, file);
            }

        }
    }

    //Add file to archive
    private static void addFileToArchive(ZipOutputStream out, File file) throws IOException {
        // Copies the file in 2048-byte chunks into a new entry; the entry stays open until the
        // next putNextEntry or the close of the zip stream ends it.
        byte[] data = new byte[ 2048];
        try (FileInputStream fi = new FileInputStream( file);  BufferedInputStream origin = new BufferedInputStream( fi,2048);) {
            ZipEntry entry = new ZipEntry(file.getName());
            out.putNextEntry(entry);

            int count;
            // read returns -1 at end of file, and the last chunk can be shorter than 2048, so only
            // count bytes are written each time.
            while( ( count = origin.read(data, 0, 2048)) != -1) {
                out.write(data, 0, count);
            }
        }

    }

    /**
     * @return - String - A mask that can be used a suffix for a file name to differentiate between 2 files that have the same
     * name (typically used for log files).
     * <p/>
     * The format is yyyyMMdd_HHhmm
     */
    public static final String getUniqueMaskForLogFile() {
        // Holding the lock across the read of lastUniqueLogMask, the loop and the write keeps two
        // threads from being handed the same mask at once. A mask equal to the previous one is
        // pushed forward a minute at a time: two calls within the same minute return that minute's
        // mask and then the next minute's.
        synchronized (logMaskLock) {
            final Calendar cal = ABSCalendar.getInstance();
            final DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd'_'HH'h'mm");
            // Formats the calendar's instant in the system default time zone; a time of 09:05
            // gives a mask ending in _09h05.
            String logMask = dateTimeFormatter.format(cal.getTime().toInstant().atZone(ZoneId.systemDefault()));
            while (logMask.equals(lastUniqueLogMask)) {
                // Moves the calendar from ABSCalendar on by one minute and reformats; minute 59
                // rolls into the next hour.
                cal.add(Calendar.MINUTE, 1);
                logMask = dateTimeFormatter.format(cal.getTime().toInstant().atZone(ZoneId.systemDefault()));
                lastUniqueLogMask = logMask;
            }
            lastUniqueLogMask = logMask;
            return logMask;
        }
    }

    /**
     * Maps a numeric type to a log level: 1 and 5 go to debug, 2 to warn, 3 to error and 4 to
     * trace, and any other value logs nothing. The logger passed in is used, not this class's own.
     */
    public static void logMessage(Logger logger, int absMessageType, String message) {
        switch (absMessageType) {
            case 1:
                logger.debug(message);
                break;
            case 2:
                logger.warn(message);
                break;
            case 3:
                logger.error(message);
                break;
            case 4:
                logger.trace(message);
                break;
            case 5:
            logger.debug(message);
                break;
        }

    }

    /**
     * createNewFile returns false when the file already exists, which is only logged; a missing
     * parent folder or other I/O failure throws IOException.
     */
    public static void createFile(File newfile) throws IOException {
        if ( !newfile.createNewFile()) {
            logger.warn("Failed to create new file {} because it already exists!", newfile.getAbsolutePath());
        }
    }

    //Create method deleteFileIfExists
    public static void deleteFileIfExists(File file) {
        // The exists check avoids the warning deleteFile would log for an absent file; a file that
        // disappears between the check and the delete is still only logged.
        if (file.exists()) {
            deleteFile(file);
        }
    }

    //Delete file with variable file.
    public static void deleteFile(File file) {
        try {
            // Files.delete, unlike File.delete, throws on failure so the cause can be logged; a
            // non-empty directory also fails here.
            Files.delete(file.toPath());
        } catch (IOException ioe) {
            // A failed delete is only logged, not rethrown.
            logger.warn("Failed to delete file {}", file.getAbsolutePath());
            // The stack trace goes to debug level only.
            logger.debug("", ioe);
        }
    }

    public static void renameFile(File sourceFile, File destFile) {
        // renameTo reports failure only as false, so the source's existence and writability are
        // logged to help tell why; the caller gets no signal.
        if ( !sourceFile.renameTo(destFile)) {
            logger.warn("Failed to rename file {} to {}. Exists: {}, Writable: {}", sourceFile.getAbsolutePath(), destFile.getAbsolutePath(), sourceFile.exists(), sourceFile.canWrite());
        }
    }
    //Create methos logInformationInFile(String information, String fileName)
    public static void logInformationInFile(String information, String fileName) {
        // The name is the log folder, a separator, the given name, then a timestamp with two
        // fraction-of-second digits and .log, so a name of dump gives dump followed by the
        // yyyyMMdd_HHmmssSS text and .log.
        Path threadDumpFile = Paths.get(ABSFolders.getInstance().getLogFolder() + File.separator
                + fileName + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd_HHmmssSS")) + ".log");
        BufferedWriter bufferedWriter = null;

        try {
            if (!Files.exists(threadDumpFile)) {
                Files.createFile(threadDumpFile);
            }

            // newBufferedWriter with no options creates the file or truncates it, and writes UTF-8
            // text.
            bufferedWriter = Files.newBufferedWriter(threadDumpFile, StandardCharsets.UTF_8);
            bufferedWriter.write(information);

        } catch (IOException ioe) {
            // Failures are logged and swallowed; the caller is not told.
            ExceptionHandler.handleWithLogOnly(ioe, "An exception has occurred while trying to create the thread dump file: " + ioe.getMessage());
        } finally {
            // Closed in finally so the writer is flushed and released even when write throws; an
            // error on close is also only logged.
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException ioe) {
                    ExceptionHandler.handleWithLogOnly(ioe, "An exception has occurred while trying to close the buffered writer: " + ioe.getMessage());
                }
            }
        }

    }

    //Method checkFolderExists(String folder)
    public static void checkFolderExists(String folder) throws FileNotFoundException {
        File file = new File(folder);

        // exists is true for a plain file too, so this does not check that the path is a
        // directory.
        if (file.exists()) {
            return;
        }

        String msg = "Folder " + folder + " does not exist!";
        throw new FileNotFoundException(msg);
    }
    //Create method boolean fileExist(String exportDir, String exportFile)

    public static boolean fileExist(String exportDir, String exportFile) {
        // Joins directory and name with the platform separator character.
        final File f = new File(exportDir + File.separatorChar + exportFile);
        return f.exists();
    }

    /**
     * Builds printFileName_workstation_timestamp.~~~ from ABSCalendar's current time.
     * Timestamp.toString gives date and time split by a space plus a fractional part; the space
     * becomes _ and the colons become -, so the result holds no space or colon. For example rep
     * and " W1 " give rep_W1_ then the date, _, the time as HH-mm-ss with its fraction, and .~~~.
     * workstationCode is trimmed and must not be null.
     */
    public static String getReportFileNameTemp(String printFileName, String workstationCode) {
        Calendar now = ABSCalendar.getInstance();
        String hlpStr = workstationCode;
        printFileName = printFileName + "_" + hlpStr.trim();
        hlpStr = new Timestamp(now.getTime().getTime()).toString().replace(' ', '_');
        printFileName = printFileName + "_" + hlpStr.trim().replace(':', '-');
        printFileName = printFileName + ".~~~";
        return printFileName;
    }
    //Create method getFileName(String filePath)
    public static String getFileName(String filePath) {
        // lastIndexOf gives -1 when no separator is present, so +1 returns the whole string; a
        // path ending in a separator and a.txt gives a.txt. Only the platform separator is
        // searched for.
        return filePath.substring(filePath.lastIndexOf(File.separator) + 1);
    }
    //method replaceTextInFile(Map<String, DTOCode> map, String filePath)
    public static void replaceTextInFile(Map<String, DTOCode> map, String filePath) {
        List<String> modifiedFileContents = getModifiedFileContentsAsList(map, filePath);
        // An empty list, from an empty or unreadable file, leaves the file untouched instead of
        // writing it empty.
        if (modifiedFileContents.isEmpty()) {
            return;
        }
        storeListToFile(modifiedFileContents, filePath);
    }
    //method getOriginalFileContentsAsList(String filePath
    public static List<String> getOriginalFileContentsAsList(String filePath) {
        List<String> listFileLines = new ArrayList<>();

        // FileReader decodes with the platform default charset, and readLine drops the line
        // terminators.
        try (BufferedReader br = new BufferedReader(new FileReader(filePath))) {
            String line;
            while ((line = br.readLine()) != null) {
                listFileLines.add(line);
            }
        } catch (IOException ex) {
            // On a read error the lines read so far are returned, possibly none.
            ExceptionHandler.handleWithLogOnly(ex, "Unable to read file: " + filePath);
        }
        return listFileLines;
    }

    //method storeListToFile(List<String> fileLineList, String filePath)
    public static void storeListToFile(List<String> fileLineList, String filePath) {
        // FileWriter truncates the file first; each line is followed by the platform line
        // separator, so a file without a final newline gains one.
        try (BufferedWriter bw = new BufferedWriter(new FileWriter(filePath))) {
            for (String line : fileLineList) {
                bw.write(line);
                bw.newLine();
            }
        } catch (IOException ex) {
            ExceptionHandler.handleWithLogOnly(ex, "Unable to write to file: " + filePath);
        }
    }

    //method getModifiedFileContentsAsList(Map<String, DTOCode> changes, String filePath)
    private static List<String> getModifiedFileContentsAsList(Map<String, DTOCode> changes, String filePath) {
        // Lines are compared with every whitespace character removed against key plus code, and a
        // match is replaced by key plus description: key COLOR= with code 1 and description Red
        // turns the line "COLOR = 1" into COLOR=Red. For each line the first matching map entry
        // wins.
        final List<String> listFileLines = getOriginalFileContentsAsList(filePath);
        final List<String> reversedFileLines = new ArrayList<>(listFileLines.stream()
                .map(e -> e.replaceAll("\\s", ""))
                .collect(Collectors.toList()));
        Collections.reverse(reversedFileLines);
        reversedFileLines.forEach(line -> {
            for (Map.Entry<String, DTOCode> entry : changes.entrySet()) {
                final String textToFind = entry.getKey() + entry.getValue().getCode();
                final String newLineValue = entry.getKey() + entry.getValue().getDescription();
                if (line.equals(textToFind)) {
                    // indexOf on the reversed list finds the last equal line of the original,
                    // mapped back by size - index - 1: with 5 lines, reversed index 0 is original
                    // index 4.
                    listFileLines.set(listFileLines.size() - reversedFileLines.indexOf(line) - 1, newLineValue);
                    break;
                }
            }
        });
        return listFileLines;
    }
    //method updateOrInsertProperty(String propertiesFilePath, String parameterName, String parameterValue)
    public static void updateOrInsertProperty(String propertiesFilePath, String parameterName, String parameterValue) throws IOException {
        // Sets name=value in a properties-style file: each non-comment line whose text before the
        // first = trims to parameterName is replaced, other lines are kept as read, and the pair
        // is appended at the end when none matched. Lines using : or whitespace as separator never
        // match. A missing file throws FileNotFoundException before anything is written.
        File file = new File(propertiesFilePath);
        boolean propertyExists = false;
        List<String> fileContent = new ArrayList<>();

        try (BufferedReader reader = new BufferedReader(new FileReader(file));) {

            String line;
            while ((line = reader.readLine()) != null) {
                String trimmedLine = line.trim();
                if (!trimmedLine.startsWith("#") && trimmedLine.contains("=")) {
                    // A limit of 2 splits at the first = only, so a value that itself holds = is
                    // not cut.
                    String[] parts = trimmedLine.split("=", 2);
                    String currentName = parts[0].trim();

                    if (currentName.equals(parameterName)) {
                        propertyExists = true;
                        line = parameterName + "=" + parameterValue;
                    }
                }
                fileContent.add(line);
            }
        }

        if (!propertyExists) {
            fileContent.add(parameterName + "=" + parameterValue);
        }

        // Writing starts only after the reader has closed, because FileWriter truncates the file
        // it opens.
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(file));) {
            for (String contentLine : fileContent) {
                writer.write(contentLine);
                writer.newLine();
            }
        }
    }
    //method deleteDirectory(String dir)
    public static void deleteDirectory(String dir) throws IOException{
        // Deletes dir and everything under it; a missing path does nothing.
        Path path = Paths.get(dir);
        if (Files.exists(path)) {
            try(Stream<Path> walk = Files.walk(path)) {
                // Reverse ordering puts every path before its parent, so children are deleted
                // before the folders that hold them.
                walk.sorted(Comparator.reverseOrder())
                        .forEach(p -> {
                            try {
                                Files.delete(p);
                            } catch (IOException e) {
                                // forEach cannot throw checked exceptions, so a failed delete is
                                // wrapped, stops the walk and leaves the remaining paths in place;
                                // callers see UncheckedIOException, not IOException.
                                throw new UncheckedIOException(e);
                            }
                        });
            }
        }
    }
}
