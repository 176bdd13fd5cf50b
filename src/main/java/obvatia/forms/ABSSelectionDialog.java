package obvatia.forms;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSSearchField;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSOKButton;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Dialog that asks for a selection (the fields of its main panel) and runs it with OK: subclasses
 * build mainPanel in initializeMainPanel and do the work in actionOk, which keeps the dialog open
 * by returning false. Cancel (or Escape, or closing the window) closes it.
 */
public class ABSSelectionDialog extends JABSDialog implements ActionListener {

	private static final long serialVersionUID = 1L;
	protected static final Logger logger = LogManager.getLogger();
	/** Value of action once OK was pressed. */
	protected static final int ACTION_OK = 1;

	protected ABSGridBagPanel mainPanel;
	protected JPanel southPanel;
	protected JABSButton btnOk;
	protected JABSButton btnCancel;
	/** Title over the selection. */
	protected JABSFaddingLabel titleFaddingLabel;
	/** The button that closed the dialog (ACTION_OK), 0 while it is open or after cancel. */
	protected int action;
	/** Font of the scan screens when the dialog opened, set back when it closes. */
	protected Font prevFont = ABSSettings.getFont();
	/** Opened from the main window's menu (and not by another screen). */
	private final boolean formOpenedFromMenu;

	/**
	 * The owner is the MainFrame instance, which is null when a touch-screen application opens the
	 * dialog.
	 */
	public ABSSelectionDialog(DTODialogInfo dialogInfo) {
		this(dialogInfo, MainFrame.getInstance());
	}

	public ABSSelectionDialog(DTODialogInfo dialogInfo, Frame f) {
		this(dialogInfo, f, true);
	}

	/**
	 * Non-modal, with an empty title.
	 */
	public ABSSelectionDialog(DTODialogInfo dialogInfo, Frame f, boolean showImmediately) {
		this(dialogInfo, f, showImmediately, false, "");
	}

	/** showImmediately: the dialog shows itself, centred on its frame, once it is built. */
	public ABSSelectionDialog(DTODialogInfo dialogInfo, Frame f, boolean showImmediately, boolean modal, String title) {
		// A null title becomes empty, because the title label shows getTitle().
		super(dialogInfo, f, title == null ? "" : title, modal);
		// Read before jbInit, so the menu state of the main window at opening is kept. The null
		// check covers touch-screen use.
		formOpenedFromMenu = MainFrame.getInstance() != null && MainFrame.getInstance().isOpeningFormFromMenu();
		// A failure while building is reported but not thrown, so the dialog may still show
		// whatever was built.
		try {
			jbInit();
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		if (showImmediately) {
			// Centred before it becomes visible. For a modal dialog, setVisible blocks until the
			// dialog closes.
			setLocationRelativeTo(f);
			setVisible(true);
		}
	}

	private void jbInit() throws Exception {
		// Closing the window goes through processWindowEvent to actionCancel, which sets the font
		// back and disposes; Swing must not hide the dialog on its own.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		// The buttons exist before paintSouthPanel and initializeMainPanel run, so overrides of
		// those can use them.
		btnOk = new JABSOKButton(true);
		btnOk.addActionListener(e -> actionOkPressed());
		btnCancel = new JABSCancelButton(true);
		btnCancel.addActionListener(e -> actionCancel());
		// Escape anywhere in the window cancels, just as the Cancel button does.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancel");
		getRootPane().getActionMap().put("cancel", new AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				actionCancel();
			}
		});
		titleFaddingLabel = new JABSFaddingLabel();
		// Null when the look and feel has no such key; the label then takes its parent's font.
		titleFaddingLabel.setFont(UIManager.getFont("ABSTitleLabel.font"));
		titleFaddingLabel.setText(getTitle());
		// Order matters: the hook runs first, and southPanel is built before initializeMainPanel,
		// so that override can already reach it.
		initAditionalObjects();
		paintSouthPanel();
		initializeMainPanel();
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(titleFaddingLabel, BorderLayout.NORTH);
		// A subclass that leaves mainPanel null gets a dialog with only the title and the buttons.
		if (mainPanel != null) {
			getContentPane().add(mainPanel, BorderLayout.CENTER);
		}
		// Overrides of paintSouthPanel must set southPanel, because adding null here throws.
		getContentPane().add(southPanel, BorderLayout.SOUTH);
		// Enter in a field that does not consume it presses OK.
		getRootPane().setDefaultButton(btnOk);
		// Sized only after every part has been added.
		pack();
	}

	/** Hook run before the main panel is built. */
	public void initAditionalObjects() {
		// nothing to prepare by default
	}

	/** Builds mainPanel, the fields of the selection. */
	public void initializeMainPanel() throws Exception {
		mainPanel = new ABSGridBagPanel(getDialogInfo());
	}

	/** Builds the button row (OK, Cancel) under the main panel. */
	protected void paintSouthPanel() {
		southPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		southPanel.add(btnOk);
		southPanel.add(btnCancel);
	}

	/** Runs the selection; false keeps the dialog open. */
	public boolean actionOk() {
		// By default nothing runs and the dialog closes.
		return true;
	}

	/** Enter in a field that the dialog listens to (addActionListener(this)) runs the selection. */
	@Override
	public void actionPerformed(ActionEvent e) {
		actionOkPressed();
	}

	/** OK: runs the selection and closes the dialog when it succeeded. */
	public void actionOkPressed() {
		debugUserAction("actionOkPressed");
		// Set before actionOk runs, so it stays ACTION_OK even when actionOk keeps the dialog
		// open.
		action = ACTION_OK;
		if (actionOk()) {
			// The font is set back only when the dialog closes; a dialog kept open keeps the
			// current font.
			ABSSettings.setFont(prevFont);
			closeFormOpenedFromMenu();
			dispose();
		}
	}

	public void actionCancel() {
		debugUserAction("actionCancel");
		// Also clears an earlier OK that kept the dialog open, so callers read 0 after a cancel.
		action = 0;
		ABSSettings.setFont(prevFont);
		closeFormOpenedFromMenu();
		dispose();
	}

	/** Tells the main window that the screen it opened from the menu is done. */
	private void closeFormOpenedFromMenu() {
		// formOpenedFromMenu was read at opening; isCallFromTS checks that the main window still
		// exists now.
		if (formOpenedFromMenu && !isCallFromTS()) {
			MainFrame.getInstance().markButtonSelected(false);
		}
	}

	/** Opened by a touch-screen application, which has no main window. */
	public boolean isCallFromTS() {
		return MainFrame.getInstance() == null;
	}

	/** Logs an action of the user. */
	protected void debugUserAction(String actionName) {
		ABSSettings.SWING_LOGGER.debug(actionName);
	}

	/** Name of the dialog for its printed reports: its class name. */
	public String getDialogName() {
		return JABSPresentationObject.getClassNoDollar(getClass()).getSimpleName();
	}

	/** A choice in the "from" field is taken over by the "to" field. */
	public void linkFromToField(JABSSearchField from, JABSSearchField to) {
		// Copies the "from" value as it is, null included.
		from.addActionListener(e -> to.setPersistentObject(from.getPersistentObject()));
	}

	public void linkFromToField(JABSComboBox from, JABSComboBox to) {
		// Every "from" choice overwrites the "to" choice, even one the user made.
		from.addActionListener(e -> to.setSelectedItem(from.getSelectedItem()));
	}

	/** A "from" date after the "to" date moves the "to" date with it. */
	public void linkFromToField(JABSDateField from, JABSDateField to) {
		from.addDateChangeListener(e -> {
			// Clearing "from" leaves "to" alone. A "to" on the same day stays, since before() is
			// strict.
			if (from.getDate() != null && (to.getDate() == null || to.getDate().before(from.getDate()))) {
				to.setDate(from.getDate());
			}
		});
	}

	/** The "to" combo box takes over the "from" choice only while it has none of its own. */
	public void linkFromToFieldNoAutoSelectToCombo(JABSComboBox from, JABSComboBox to) {
		from.addActionListener(e -> {
			// Once the "to" box has a choice of its own, later "from" choices no longer reach it.
			if (to.getSelectedItem() == null) {
				to.setSelectedItem(from.getSelectedItem());
			}
		});
	}

	/** Enables or disables a pair of "from" and "to" fields. */
	public void setControlsSelectionEnabled(JABSComboBox from, JABSComboBox to, boolean enabled) {
		from.setEnabled(enabled);
		to.setEnabled(enabled);
	}

	public boolean isFormOpenedFromMenu() {
		return formOpenedFromMenu;
	}

	@Override
	protected void processWindowEvent(WindowEvent e) {
		// A window close counts as a cancel and is not passed on, so the dialog's listeners never
		// receive WINDOW_CLOSING.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			actionCancel();
			return;
		}
		super.processWindowEvent(e);
	}
}
