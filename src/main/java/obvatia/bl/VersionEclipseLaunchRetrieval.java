package obvatia.bl;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Reads the version given on the command line (-ABSVERSION:file) when the program runs from an
 * IDE launch instead of its jars: the file's first line holds major.minor.micro.release.
 */
public class VersionEclipseLaunchRetrieval {

	private static final Logger LOGGER = LogManager.getLogger();

	/** The version in the file, or null when the file cannot be read. */
	public VersionDto getVersionFromFile(String fileName) {
		try {
			// Spaces around the file name are dropped; a missing file ends in the IOException
			// branch.
			List<String> lines = Files.readAllLines(Path.of(fileName.trim()));
			// The first non-blank line counts; an empty file gives an empty line and so version
			// 0.0.0.0.
			String versionLine = lines.stream().map(String::trim).filter(line -> !line.isEmpty()).findFirst().orElse("");
			String[] parts = versionLine.split("\\.");
			return VersionDto.createVersionObject(part(parts, 0), part(parts, 1), part(parts, 2), part(parts, 3), "");
		} catch (IOException e) {
			LOGGER.error("Cannot read the version from {}", fileName, e);
			return null;
		}
	}

	private static String part(String[] parts, int index) {
		return index < parts.length && !parts[index].isEmpty() ? parts[index] : "0";
	}
}
