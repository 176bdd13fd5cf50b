package obvatia.forms;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSOKButton;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Dialog that asks for a selection (the fields of its main panel) and runs it with OK: subclasses
 * build mainPanel in initializeMainPanel and do the work in actionOk, which keeps the dialog open
 * by returning false. Cancel (or Escape, or closing the window) closes it.
 */
public class ABSSelectionDialog extends JABSDialog {

	private static final long serialVersionUID = 1L;
	protected static final Logger logger = LogManager.getLogger();

	protected ABSGridBagPanel mainPanel;
	protected JPanel southPanel;
	protected JABSButton btnOk;
	protected JABSButton btnCancel;
	/** Opened from the main window's menu (and not by another screen). */
	private final boolean formOpenedFromMenu;

	public ABSSelectionDialog(DTODialogInfo dialogInfo) {
		this(dialogInfo, MainFrame.getInstance());
	}

	public ABSSelectionDialog(DTODialogInfo dialogInfo, Frame f) {
		this(dialogInfo, f, true);
	}

	public ABSSelectionDialog(DTODialogInfo dialogInfo, Frame f, boolean showImmediately) {
		this(dialogInfo, f, showImmediately, false, "");
	}

	/** showImmediately: the dialog shows itself, centred on its frame, once it is built. */
	public ABSSelectionDialog(DTODialogInfo dialogInfo, Frame f, boolean showImmediately, boolean modal, String title) {
		super(dialogInfo, f, title == null ? "" : title, modal);
		formOpenedFromMenu = MainFrame.getInstance() != null && MainFrame.getInstance().isOpeningFormFromMenu();
		try {
			jbInit();
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		if (showImmediately) {
			setLocationRelativeTo(f);
			setVisible(true);
		}
	}

	private void jbInit() throws Exception {
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		btnOk = new JABSOKButton(true);
		btnOk.addActionListener(e -> actionOkPressed());
		btnCancel = new JABSCancelButton(true);
		btnCancel.addActionListener(e -> actionCancel());
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancel");
		getRootPane().getActionMap().put("cancel", new AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				actionCancel();
			}
		});
		initAditionalObjects();
		initializeMainPanel();
		paintSouthPanel();
		getContentPane().setLayout(new BorderLayout());
		if (mainPanel != null) {
			getContentPane().add(mainPanel, BorderLayout.CENTER);
		}
		getContentPane().add(southPanel, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(btnOk);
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
		return true;
	}

	/** OK: runs the selection and closes the dialog when it succeeded. */
	public void actionOkPressed() {
		if (actionOk()) {
			closeFormOpenedFromMenu();
			dispose();
		}
	}

	public void actionCancel() {
		closeFormOpenedFromMenu();
		dispose();
	}

	/** Tells the main window that the screen it opened from the menu is done. */
	private void closeFormOpenedFromMenu() {
		if (formOpenedFromMenu && MainFrame.getInstance() != null) {
			MainFrame.getInstance().markButtonSelected(false);
		}
	}

	public boolean isFormOpenedFromMenu() {
		return formOpenedFromMenu;
	}

	@Override
	protected void processWindowEvent(WindowEvent e) {
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			actionCancel();
			return;
		}
		super.processWindowEvent(e);
	}
}
