package obvatia.swing;

import obvatia.swing.button.JABSButton;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * "..." button that chooses a file (or folder) and writes its path, or only its name, into a text
 * field.
 */
public class ABSFileChooserButton extends JABSButton {

	private static final long serialVersionUID = 1L;
	/**
	 * A new chooser is created on every click, so a chooser passed to setFd holds only until the
	 * next choice.
	 */
	private JFileChooser fd;
	private JABSStringTextField syncronizeTextField;
	private String startedLocation;
	private String title;
	private boolean retrievePath = false;
	private boolean fileShouldExist = false;
	private boolean noFilter = false;
	private int selectionMode = JFileChooser.FILES_ONLY;
	private String[] extensions;
	private String filterDescription;
	/** The file that the last choice concerns (set by the chooser, read and replaced by subclasses). */
	protected File file;

	public ABSFileChooserButton() {
		this(false);
	}

	public ABSFileChooserButton(boolean toolBarButton) {
		super(toolBarButton);
		setText("...");
		addActionListener(e -> chooseFile());
	}

	private void chooseFile() {
		String start = startedLocation;
		// Text in the field, when it is not blank, overrides startedLocation as the starting
		// point.
		if (syncronizeTextField != null && !syncronizeTextField.getText().isBlank()) {
			start = syncronizeTextField.getText().trim();
		}
		fd = new JFileChooser(start);
		fd.setFileSelectionMode(selectionMode);
		// The "all files" filter stays available next to any extension filter.
		fd.setAcceptAllFileFilterUsed(true);
		if (noFilter) {
			// setNoFilter overrides extensions given by setFilters.
			fd.resetChoosableFileFilters();
		} else if (extensions != null) {
			fd.setFileFilter(new javax.swing.filechooser.FileNameExtensionFilter(filterDescription, extensions));
		}
		if (title != null) {
			fd.setDialogTitle(title);
		}
		// On cancel, or when nothing is selected, the field and file are left as they were.
		if (fd.showOpenDialog(this) != JFileChooser.APPROVE_OPTION || fd.getSelectedFile() == null) {
			return;
		}
		file = fd.getSelectedFile();
		if (fileShouldExist && !file.exists()) {
			JOptionPane.showMessageDialog(this, fd.getSelectedFile().getPath(), title, JOptionPane.ERROR_MESSAGE);
			return;
		}
		// The subclass work runs first; only then is the field written.
		retrieveSelectedFile();
		putSelectedFile();
	}

	/** Work done with the chosen file before its path is written into the field. */
	protected void retrieveSelectedFile() {
		// the plain chooser only passes the path on
	}

	/** Writes the chosen file's path (or name) into the synchronised text field. */
	public void putSelectedFile() {
		if (syncronizeTextField != null && fd != null && fd.getSelectedFile() != null) {
			File file = fd.getSelectedFile();
			// With retrievePath false only the name is written: a.txt for /dir/a.txt.
			syncronizeTextField.setText(retrievePath ? file.getAbsolutePath() : file.getName());
		}
	}

	/** Offers only files with this extension. */
	public void setFilter(String extension, String description) {
		// One extension becomes a one-element list.
		setFilters(new String[] {extension}, description);
	}

	public void setFilters(String[] extensions, String description) {
		this.extensions = extensions;
		this.filterDescription = description;
	}

	public JFileChooser getFd() {
		return fd;
	}

	public void setFd(JFileChooser fd) {
		this.fd = fd;
	}

	public void setSyncronizeTextField(JABSStringTextField syncronizeTextField) {
		this.syncronizeTextField = syncronizeTextField;
	}

	public void setStartedLocation(String startedLocation) {
		this.startedLocation = startedLocation;
	}

	public void setRetrievePath(boolean retrievePath) {
		this.retrievePath = retrievePath;
	}

	public void setNoFilter() {
		noFilter = true;
	}

	public void setFileShouldExist(boolean fileShouldExist) {
		this.fileShouldExist = fileShouldExist;
	}

	public void setSelectionMode(int selectionMode) {
		this.selectionMode = selectionMode;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
