package obvatia.swing;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.exceptions.WarningException;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.ABSTableSorter;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.MessageFormat;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicComboBoxEditor;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.table.TableColumnModel;

/**
 * Field that finds a persistent object by its code and shows it as "code | description". The user
 * types a code (Enter or leaving the field looks it up) or opens the search dialog with the arrow
 * to search on other columns. The action listeners hear of every change of the object.
 * Subclasses look codes up (searchCode) and fill the dialog: its columns to search on
 * (addRowsInListModel, getPropertyNameForListIndex), its results (initTableModel,
 * installDefaultforDialog, addRowsInTableModelForCondition) and the dialog itself (createDialog).
 */
public abstract class JABSSearchField extends JComboBox<Object> implements ABSDataEntryField {

	private static final long serialVersionUID = 1L;
	protected static final ABSResourceBundle resSearchField = ABSResourceBundle.getBundle("JABSSearchField_Res");

	private final transient DTODialogInfo dialogInfo;
	protected transient PersistentObject po;
	/** Results of the search dialog. */
	protected transient IABSTableModel tblSearchResultsModel;
	protected JABSTable tblSearchResults;
	protected ABSTableSorter tableSorter;
	protected TableColumnModel tableColumnModel;
	/** Names of the columns that the search dialog searches on. */
	protected DefaultListModel<Object> columnSelectionModel = new DefaultListModel<>();
	protected JABSSearchDialog dialog;
	private static final String RETURN_TO_FIELD = "returnToField";
	/** The action command of the next change of the object. */
	private String changeCommand = RETURN_TO_FIELD;
	/** The dialog's search that is reading results, if any. */
	transient volatile SwingWorker<?, ?> searchDialogWorker;
	protected Color bgColor = UIManager.getColor("TextField.background");
	protected Color bgColorDisabled = ABSSettings.getDisabledColor();
	private transient SelectionCriteria additionalSelectionCriteria;
	private String title = "";
	private String faddingLabelText = "";
	private String innerFaddingLabelText = "";
	private String errorMessageNotFound;
	private String displayedCode;
	private String displayedDescription;
	private boolean displayOneColumn = false;
	private boolean showErrorMessage = true;
	private boolean filterForBusinessUnit = false;
	private boolean filterForInternalProcessingBU = false;
	private boolean notNull = false;
	private Color notNullColor = UIManager.getColor("ABSDataEntryField.notNullColor");
	private String notNullText;
	private String fieldName;
	private String helpText;

	/** Editor of the field: "code | description", and only the code while the user types. */
	public class ABSSearchControlEditor extends BasicComboBoxEditor {

		@Override
		protected JTextField createEditorComponent() {
			JABSStringTextField field = new JABSStringTextField();
			field.setBorder(null);
			return field;
		}

		public JABSStringTextField getTextField() {
			return (JABSStringTextField) editor;
		}

		/** Shows the object as when the field has no focus: its code and description. */
		public void setItemFocusLost() {
			// The caret goes to 0 so that the start of the code stays visible in a long text.
			editor.setText(getDisplayText());
			editor.setCaretPosition(0);
		}

		/** Shows only the code, ready to be typed over. */
		public void setItemFocusGained() {
			// With no object shown, the editor starts empty.
			editor.setText(displayedCode == null ? "" : displayedCode);
			editor.selectAll();
		}

		@Override
		public void setItem(Object anObject) {
			// the text shown belongs to the field's object, not to the combo box's selection
		}

		@Override
		public Object getItem() {
			// The editor's item is the field's object, not the typed text.
			return po;
		}
	}

	protected JABSSearchField(DTODialogInfo dialogInfo) {
		this.dialogInfo = dialogInfo;
		setEditable(true);
		setEditor(new ABSSearchControlEditor());
		getEditorField().addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				// This field stays the current search field until another field gains focus or
				// this one is destroyed.
				ABSSettings.setCurrentSearchField(JABSSearchField.this);
				searchEditor().setItemFocusGained();
			}

			@Override
			public void focusLost(FocusEvent e) {
				// Temporary focus loss, such as switching windows, does not look the code up. A
				// disabled field never does.
				if (!e.isTemporary() && isEnabled()) {
					lookUpTypedCode("focusLost");
				}
			}
		});
	}

	/** The arrow opens the search dialog instead of a list. */
	@Override
	public void updateUI() {
		setUI(new BasicComboBoxUI() {
			@Override
			protected ComboPopup createPopup() {
				return new BasicComboPopup(comboBox) {
					private static final long serialVersionUID = 1L;

					@Override
					public void show() {
						// A disabled field opens nothing, and the list popup never shows.
						if (comboBox.isEnabled()) {
							openSearchDialog();
						}
					}
				};
			}
		});
		// framed as a text field: its borderless editor, disabled, would not show where the field is
		setBorder(UIManager.getBorder("TextField.border"));
	}

	private ABSSearchControlEditor searchEditor() {
		return (ABSSearchControlEditor) editor;
	}

	protected JABSStringTextField getEditorField() {
		return searchEditor().getTextField();
	}

	public DTODialogInfo getDialogInfo() {
		return dialogInfo;
	}

	// the object

	public PersistentObject getPersistentObject() {
		return po;
	}

	/** Shows an object (null empties the field); subclasses show its code and description. */
	public void setPersistentObject(PersistentObject po) {
		this.po = po;
		// The code shown is the object's toString. The description is cleared and left for a
		// subclass to set.
		setDisplayedCode(po == null ? null : po.toString());
		setDisplayedDescription(null);
		searchEditor().setItemFocusLost();
	}

	/**
	 * Tells the action listeners that the object changed, under the command that forms
	 * listen for: "enterPressed" or "focusLost" after a typed code, else "returnToField" (the search dialog).
	 */
	public void fireObjectChanged() {
		// fireActionEvent sends the current action command. The finally block restores it, so a
		// listener that throws does not leave the change command behind.
		String previous = getActionCommand();
		setActionCommand(changeCommand);
		try {
			fireActionEvent();
		} finally {
			setActionCommand(previous);
		}
	}

	public void setDisplayedCode(String code) {
		this.displayedCode = code;
	}

	public String getDisplayedCode() {
		return displayedCode;
	}

	public void setDisplayedDescription(String description) {
		this.displayedDescription = description;
	}

	/** "code | description", or the code alone when the field shows one column. */
	protected String getDisplayText() {
		if (displayedCode == null) {
			return "";
		}
		// An empty description shows the code alone, without a trailing " | ".
		if (displayOneColumn || displayedDescription == null || displayedDescription.isEmpty()) {
			return displayedCode;
		}
		return displayedCode + " | " + displayedDescription;
	}

	public void setDisplayOneColumn(boolean displayOneColumn) {
		this.displayOneColumn = displayOneColumn;
	}

	// looking a code up

	/** Enter in the editor looks the typed code up. */
	@Override
	public void actionPerformed(ActionEvent e) {
		lookUpTypedCode("enterPressed");
	}

	/** Looks the typed code up, unless it is the code of the object shown; a change is told under this command. */
	protected void lookUpTypedCode(String command) {
		// The finally block restores "returnToField", so a later change made through the search
		// dialog is not reported as a typed code.
		changeCommand = command;
		try {
			lookUpCode();
		} finally {
			changeCommand = RETURN_TO_FIELD;
		}
	}

	private void lookUpCode() {
		String code = getEditorFieldItemString(getEditorField());
		if (code.isEmpty()) {
			// An emptied field reports a change only if it held an object; emptying an empty field
			// is silent.
			if (po != null) {
				setPersistentObject(null);
				fireObjectChanged();
			}
			return;
		}
		// Leaving a field whose code was not edited only shows the description again, with no
		// lookup and no event.
		if (po != null && code.equals(displayedCode)) {
			searchEditor().setItemFocusLost();
			return;
		}
		getPersistentObjectForCode(code);
	}

	/** The code in the editor: its text up to the separator of the description. */
	protected String getEditorFieldItemString(JABSStringTextField editorField) {
		String text = editorField.getText();
		// Text from the first '|' on is dropped and the rest trimmed, so "A12 | Widget" gives
		// "A12". A code that itself holds '|' is cut there.
		int separator = text.indexOf('|');
		return (separator >= 0 ? text.substring(0, separator) : text).trim();
	}

	/**
	 * Looks a code up and shows what it finds: one object is shown and returned, none empties the
	 * field (telling the user) and several open the search dialog to pick one.
	 */
	public PersistentObject getPersistentObjectForCode(String code) {
		String filtered = getFilteredCode(code);
		// A null filtered code stops here: the object stays and no change is fired.
		if (filtered == null) {
			return null;
		}
		PersistentObject found = null;
		if (validateCode(filtered)) {
			try {
				List<? extends PersistentObject> list = searchCode(filtered);
				// Several matches leave the field unchanged and fire no change here; the dialog
				// shows whatever the user picks there.
				if (list.size() > 1) {
					openSearchDialog();
					return po;
				}
				// With showErrorMessage off, an unknown code empties the field without a message.
				if (list.isEmpty()) {
					if (showErrorMessage) {
						handleEmptyCollection(filtered);
					}
				} else {
					found = list.get(0);
				}
			} catch (WarningException ex) {
				handleWarningException(ex, filtered);
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
		} else if (showErrorMessage) {
			handleEmptyCollection(filtered);
		}
		// Every path below this point replaces the object and fires a change. A code with no
		// match, a blank filtered code, a warning or a failed search all empty the field.
		setPersistentObject(found);
		fireObjectChanged();
		return found;
	}

	/** The objects that have this code (validated and filtered). */
	protected abstract List<? extends PersistentObject> searchCode(String code) throws Exception;

	/** The code as it is searched (for example with a prefix); null stops the search. */
	protected String getFilteredCode(String code) {
		return code;
	}

	protected boolean validateCode(String code) {
		return code != null && !code.trim().isEmpty();
	}

	/** Tells the user that no object has the code. */
	protected void handleEmptyCollection(String code) {
		String message = errorMessageNotFound != null ? errorMessageNotFound
				: MessageFormat.format(resSearchField.getString("msgNotFound"), code);
		JOptionPane.showMessageDialog(this, message, resSearchField.getString("msgError"), JOptionPane.ERROR_MESSAGE);
	}

	/** Tells the user why the server found no object for the code. */
	protected void handleWarningException(WarningException e, String code) {
		JOptionPane.showMessageDialog(this, e.getMessage(), resSearchField.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
	}

	/** Number of a note with its prefix, padded with zeros to the given length. */
	public static String addPrefixToNoteNumber(String number, String prefix, int length) {
		// A number that already starts with the prefix is returned as it is, whatever its length.
		if (prefix == null || prefix.isEmpty() || number.startsWith(prefix)) {
			return number;
		}
		// For number "42", prefix "N" and length 6, digits is 5 and the result is "N00042".
		// "123456" with the same prefix does not fit in 5 digits and throws.
		int digits = length - prefix.length();
		if (number.length() > digits) {
			throw new IllegalArgumentException(MessageFormat.format(resSearchField.getString("msgNumberTooLong"), number, digits));
		}
		return prefix + "0".repeat(digits - number.length()) + number;
	}

	// the search dialog

	/** Opens the search dialog; the object picked there is shown. */
	public void openSearchDialog() {
		boolean wasEnabled = isEnabled();
		try {
			dialog = createDialog();
			// enabled again before the dialog gives its object: a form that takes the object only from an enabled field
			// (and then locks the field) does so as with a typed code
			setEnabled(wasEnabled);
			actionsAfterCreatingDlg();
			JDataEntryDialog.fitOnScreen(dialog, this);
			dialog.setVisible(true);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			// The enabled state is set back even if creating or showing the dialog failed.
			setEnabled(wasEnabled);
		}
		// Focus returns only to an enabled field; a field the form locked keeps it off.
		if (isEnabled()) {
			getEditorField().requestFocusInWindow();
		}
	}

	public abstract JABSSearchDialog createDialog();

	/** Hook run after the dialog is created, before it shows. */
	public void actionsAfterCreatingDlg() {
		// nothing more to do by default
	}

	/** Creates the model of the dialog's results (tblSearchResultsModel). */
	public void initTableModel() {
		tblSearchResultsModel = new ABSPOTableModel();
	}

	/** Puts the model in the results table of the dialog, with the columns to show. */
	public void installDefaultforDialog() {
		tblSearchResults = new JABSTable(tblSearchResultsModel, tableColumnModel);
		// The results table's model must be an ABSTableSorter; any other model makes this cast
		// throw ClassCastException.
		tableSorter = (ABSTableSorter) tblSearchResults.getModel();
	}

	/** Fills the list of the columns that the dialog searches on. */
	public abstract void addRowsInListModel();

	/** Property searched for a row of that list. */
	public abstract String getPropertyNameForListIndex(int selectionCriteriaRow);

	/** Fills the dialog's results with the objects that meet the criteria. */
	public abstract void addRowsInTableModelForCondition(SelectionCriteria sc) throws Exception;

	/** The criteria of the dialog's search with the field's filters. */
	protected SelectionCriteria getSelectionCriteriaForTable(SelectionCriteria sc) {
		// A null criteria becomes an empty one, so subclasses can add to it.
		return sc == null ? new SelectionCriteria() : sc;
	}

	/** Criteria of the field's filters (the additional criteria). */
	public SelectionCriteria createSelectionCriteriaFromFilters() {
		// With no additional criteria set, an empty criteria is returned.
		return additionalSelectionCriteria == null ? new SelectionCriteria() : (SelectionCriteria) additionalSelectionCriteria.makeCopy();
	}

	/**
	 * Shows a list in the dialog's results. A search of the dialog reads in the background: its
	 * list shows on the event thread, unless the user stopped the search.
	 */
	public void setDataArrayNoRemoteDataContainer(List<?> data) {
		// A list can come from the event thread or from the dialog's worker thread. Off the event
		// thread it is shown only while a worker is running; without one it is dropped.
		if (SwingUtilities.isEventDispatchThread()) {
			showResults(data);
			return;
		}
		// The worker is read once, so the queued check tests the search that delivered this list,
		// even if the field starts another search meanwhile.
		SwingWorker<?, ?> worker = searchDialogWorker;
		if (worker != null) {
			SwingUtilities.invokeLater(() -> {
				// The check runs on the event thread when the list is about to show, so a search
				// the user stopped after its list arrived shows nothing.
				if (!worker.isCancelled()) {
					showResults(data);
				}
			});
		}
	}

	private void showResults(List<?> data) {
		// With no dialog open, the list is shown as given.
		tblSearchResultsModel.setDataArray(dialog == null ? data : dialog.enlargeCollectionToFitModel(data));
	}

	/** Frame that owns the search dialog: the visible main window, or an invisible frame. */
	public JFrame createDummyFrame() {
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof JFrame jFrame && frame.isVisible()) {
				return jFrame;
			}
		}
		return new JFrame();
	}

	// settings

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setFaddingLabelText(String faddingLabelText) {
		this.faddingLabelText = faddingLabelText;
	}

	public String getFaddingLabelText() {
		return faddingLabelText;
	}

	public void setInnerFaddingLabelText(String innerFaddingLabelText) {
		this.innerFaddingLabelText = innerFaddingLabelText;
	}

	public String getInnerFaddingLabelText() {
		return innerFaddingLabelText;
	}

	public void setErrorMessageNotFound(String errorMessageNotFound) {
		this.errorMessageNotFound = errorMessageNotFound;
	}

	public void setShowErrorMessage(boolean showErrorMessage) {
		this.showErrorMessage = showErrorMessage;
	}

	public SelectionCriteria getAdditionalSelectionCriteria() {
		return additionalSelectionCriteria;
	}

	/** Criteria that every search of the field meets. */
	public void setAdditionalSelectionCriteria(SelectionCriteria additionalSelectionCriteria) {
		this.additionalSelectionCriteria = additionalSelectionCriteria;
	}

	public boolean isFilterForBusinessUnit() {
		return filterForBusinessUnit;
	}

	/** Finds only objects of the current business unit. */
	public void setFilterForBusinessUnit(boolean filterForBusinessUnit) {
		this.filterForBusinessUnit = filterForBusinessUnit;
	}

	public boolean isFilterForInternalProcessingBU() {
		return filterForInternalProcessingBU;
	}

	public void setUppercase(boolean uppercase) {
		getEditorField().setUppercase(uppercase);
	}

	public void setEditorBackgroundColor(Color color) {
		getEditorField().setBackground(color);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// The editor is enabled with the field, and its background shows the state.
		getEditorField().setEnabled(enabled);
		setEditorBackgroundColor(enabled ? bgColor : bgColorDisabled);
	}

	// ABSDataEntryField

	@Override
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	@Override
	public String getFieldName() {
		return fieldName;
	}

	@Override
	public void setNotNullColor(Color notNullColor) {
		this.notNullColor = notNullColor;
	}

	@Override
	public Color getNotNullColor() {
		return notNullColor;
	}

	@Override
	public void setNotNullText(String notNullText) {
		this.notNullText = notNullText;
	}

	@Override
	public String getNotNullText() {
		return notNullText;
	}

	@Override
	public void setNotNull(boolean notNull) {
		this.notNull = notNull;
		getEditorField().setNotNull(notNull);
	}

	@Override
	public boolean isNotNull() {
		return notNull;
	}

	@Override
	public boolean isFilled() {
		// Only a looked-up object counts as filled. A typed code that was never looked up counts
		// as empty.
		return po != null;
	}

	@Override
	public void setABSToolTipText(String toolTip) {
		this.helpText = toolTip;
	}

	@Override
	public String getABSToolTipText() {
		return helpText;
	}

	@Override
	public void clearField() {
		setPersistentObject(null);
	}

	@Override
	public void actionDestroy() {
		if (dialog != null) {
			dialog.dispose();
			dialog = null;
		}
		// The global is cleared only while it still points at this field, so another field's
		// registration is kept.
		if (ABSSettings.getCurrentSearchField() == this) {
			ABSSettings.setCurrentSearchField(null);
		}
	}
}
