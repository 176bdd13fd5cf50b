package obvatia.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Every time we call prepareNewFileNameAndCleanUp
 * it keeps the last maximumFiles files and delete older files.
 */
public class FileRotator {
    private String directory;
    private String fileNameFixedPart;
    private Supplier<String> fileNameVariablePartGenerator;
    private String fileExtension;
    private int maximumFiles;

    /**
     * Create a FileRotator instance
     *
     * @param directory                   the directory where new files created.
     * @param fileNameFixedPart           fixed part of file name,
     *                                    like "heapdump-" in "heapdump-20240531-194545.hprof"
     * @param fileNameVariablePartGenerator a Supplier that suppose to generate a dynamic part of the file name,
     *                                    like "20240531-194545" in "heapdump-20240531-194545.hprof"
     *                                    preferably be sortable numerically or lexicographically
     * @param fileExtension               file extension, like hprof in "heapdump-20240531-194545.hprof"
     * @param maximumFiles                how many files to keep
     */
    public FileRotator(String directory,
                String fileNameFixedPart,
                Supplier<String> fileNameVariablePartGenerator,
                String fileExtension,
                int maximumFiles) {
        // Only one trailing separator is stripped, so joining with File.separator later does not
        // double it.
        this.directory = (directory.endsWith(File.separator) ?
                directory.substring(0, directory.length() - 1) :
                directory);
        this.fileNameFixedPart = fileNameFixedPart;
        this.fileNameVariablePartGenerator = fileNameVariablePartGenerator;
        this.fileExtension = fileExtension;
        // Values of zero or below are raised to 1, so at least the new file is kept.
        this.maximumFiles = (maximumFiles > 0 ? maximumFiles : 1);
    }

    /**
     * Generate a new file name that suppose to be unique,
     * based on its fixed part, variable part and extension,
     * find and delete all files that do not fit maximumFiles parameter,
     * in particular can delete the file with the same name
     * @return path of the newly generated file name
     * @throws IOException
     */
    public String prepareNewFileNameAndCleanUp() throws IOException {
        String newFileName = prepareNewFileName();
        List<String> existingFiles = getExistingFileNames();
        int nbFiles = existingFiles.size();
        // Only the last sorted name is compared. This detects a clash only when the variable part
        // sorts newest-last, as timestamps do.
        if (nbFiles > 0 && existingFiles.get(nbFiles - 1).equals(newFileName)) {
            // if we happen to generate a new file name existing in the directory
            // delete it first
            removeExistingFile(newFileName);
            nbFiles--;
        }
        // This deletes the oldest files so that maximumFiles - 1 remain, leaving room for the new
        // one. For example, 7 existing with a maximum of 5 deletes 3 and keeps 4, and the new file
        // makes 5.
        for (int iFile = 0; iFile < nbFiles - maximumFiles + 1; iFile++) {
            removeExistingFile(existingFiles.get(iFile));
        }
        // Only the path is returned. No file is created here.
        return directory + File.separator + newFileName;
    }

    /**
     * Generate the new file name,
     * based on its fixed part, variable part and extension
     * @return the newly generated file name
     */
    public String prepareNewFileName() {
        return fileNameFixedPart +
               fileNameVariablePartGenerator.get() +
               "." + fileExtension;
    }

    /**
     * Get the name of the existing files based on patterns
     * @return sorted list of existing file names
     */
    public List<String> getExistingFileNames() throws IOException {
        // The directory must exist, otherwise Files.list throws an IOException.
        try (Stream<Path> filePathStream = Files.list(Paths.get(directory))) {
            return filePathStream
                    .map(path -> path.getFileName().toString())
                    .filter(fileName -> fileName.startsWith(fileNameFixedPart) &&
                            fileName.endsWith("." + fileExtension))
                    .sorted()
                    .collect(Collectors.toList());
        }
    }

    /**
     * Remove existing file by its name
     * @param fileName existing file name
     */
    private void removeExistingFile(String fileName) {
        ABSFileUtils.deleteFile(new File(directory + File.separator + fileName));
    }

    /**
     * Create new file path with rotated old files
     *
     * @param directory                     the directory where new files created.
     * @param fileNameFixedPart             fixed part of file name,
     *                                      like "heapdump-" in "heapdump-20240531-194545.hprof"
     * @param fileNameVariablePartGenerator a Supplier that suppose to generate a dynamic part of the file name,
     *                                      like "20240531-194545" in "heapdump-20240531-194545.hprof"
     *                                      preferably be sortable numerically or lexicographically
     * @param fileExtension                 file extension
     * @param maximumFiles                  how many files to keep
     * @return path of the newly generated file name
     * @throws IOException
     */
    public static String newFilePath(
            String directory,
            String fileNameFixedPart,
            Supplier<String> fileNameVariablePartGenerator,
            String fileExtension,
            int maximumFiles
    ) throws IOException {
        FileRotator rotator = new FileRotator(directory, fileNameFixedPart, fileNameVariablePartGenerator, fileExtension, maximumFiles);
        return rotator.prepareNewFileNameAndCleanUp();
    }
}
