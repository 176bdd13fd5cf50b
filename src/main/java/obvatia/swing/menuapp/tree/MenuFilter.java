package obvatia.swing.menuapp.tree;

import java.io.File;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter of the menu files: folders and the files with one of the added extensions.
 */
public class MenuFilter extends FileFilter {

	private final Set<String> extensions = new HashSet<>();
	private String description;

	public void addExtension(String extension) {
		// Stored in lower case so that matching ignores case; ROOT avoids locale-specific rules
		// such as the Turkish dotless i.
		extensions.add(extension.toLowerCase(Locale.ROOT));
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public boolean accept(File f) {
		// Folders always pass, so the user can browse into them.
		return f != null && (f.isDirectory() || extensions.contains(getExtension(f)));
	}

	/** Extension of the file name in lower case (after the last dot), null when it has none. */
	public String getExtension(File f) {
		String name = f.getName();
		int dot = name.lastIndexOf('.');
		// A leading or trailing dot means no extension: ".menu" and "a." give null, while "A.MNU"
		// gives "mnu".
		return dot > 0 && dot < name.length() - 1 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : null;
	}
}
