/*
 * Describes one client screen by code, with flags for how it opens, a report type and an optional
 * demo end date. Its text comes from a per-language map, with the plain description and then the
 * code as fallbacks, and that text both labels the dialog and sets its sort order. The class also
 * acts as its own drag-and-drop payload under a single data flavor.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Language;
import obvatia.util.ABSDateUtils;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * A screen of the client, known by its code; the main window opens the form that belongs to the
 * code. Descriptions are kept per language code ("EN_US").
 */
public class Dialogs extends PersistentObject implements Transferable, Comparable<Dialogs> {

	/**
	 * One shared flavor whose representation class is Dialogs; drop targets test for this object
	 * to accept a dialog.
	 */
	public static final DataFlavor DIALOG_FLAVOR = new DataFlavor(Dialogs.class, "Dialogs");

	private String code;
	private String description;
	/**
	 * Starts empty, and this class has no method that adds to it.
	 */
	private Map<String, String> descriptions = new HashMap<>();
	private String languageCode;
	private boolean active = true;
	private boolean singleTask;
	private boolean inMenuTree;
	private boolean readOnlyAccessMode;
	private int dialogType;
	private int reportType;
	private Date demoEndDate;
	private ReportServerCluster reportServerCluster;

	public Dialogs() {
		this(-1L);
	}

	public Dialogs(long id) {
		super(id);
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isSingleTask() {
		return singleTask;
	}

	public boolean isInMenuTree() {
		return inMenuTree;
	}

	public void setInMenuTree(boolean inMenuTree) {
		this.inMenuTree = inMenuTree;
	}

	public boolean isReadOnlyAccessMode() {
		return readOnlyAccessMode;
	}

	public int getDialogType() {
		return dialogType;
	}

	public int getReportType() {
		return reportType;
	}

	public Date getDemoEndDate() {
		return demoEndDate;
	}

	public ReportServerCluster getReportServerCluster() {
		return reportServerCluster;
	}

	public void setReportServerCluster(ReportServerCluster reportServerCluster) {
		this.reportServerCluster = reportServerCluster;
	}

	/** The description in the language with the given code, or null. */
	public String getDescription(String languageCode) {
		return descriptions.get(languageCode);
	}

	public DescriptionObject getDescription(Language language) {
		String text = language == null ? null : getDescription(language.getCode());
		// A null language or a missing text gives null; otherwise the text is wrapped with the 'X'
		// flag and the language it was found under.
		return text == null ? null : new DescriptionObject('X', language, text);
	}

	/** A demo dialog has a demo end date (not the maximum date) that has not passed yet. */
	public boolean isDemo() {
		// Trace: null gives false; the maximum date gives false; an end date of tomorrow gives
		// true; an end date equal to the current instant fails after() and gives false.
		return demoEndDate != null && !ABSDateUtils.isABSMaxDate(demoEndDate) && demoEndDate.after(new Date());
	}

	@Override
	public String toString() {
		String text = languageCode == null ? null : getDescription(languageCode);
		// With languageCode EN_US and no EN_US entry, the plain description is shown; if that is
		// null too, the code is.
		return text != null ? text : description != null ? description : code;
	}

	/** Dialog lists sort by the text they show. */
	@Override
	public int compareTo(Dialogs o) {
		// Case-insensitive, so Invoice and invoice compare equal.
		return String.CASE_INSENSITIVE_ORDER.compare(String.valueOf(this), String.valueOf(o));
	}

	@Override
	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[] { DIALOG_FLAVOR };
	}

	@Override
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return DIALOG_FLAVOR.equals(flavor);
	}

	@Override
	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
		if (!isDataFlavorSupported(flavor)) {
			throw new UnsupportedFlavorException(flavor);
		}
		// Hands over this very object, not a copy.
		return this;
	}
}
