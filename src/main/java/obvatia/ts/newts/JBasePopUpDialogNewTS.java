package obvatia.ts.newts;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.ts.UI.JABSRoundTextField;
import obvatia.ts.UI.PopUpKeypad;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * Modal pop-up of the new-style touch screens: undecorated, its title (getDialogTitle) above the
 * content set by the subclass; Escape closes it.
 */
public abstract class JBasePopUpDialogNewTS extends JDialog implements ActionListener {

	private static final long serialVersionUID = 1L;

	protected transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSGeneral_Res");
	private final transient DTODialogInfo dialogInfo;

	protected JBasePopUpDialogNewTS(DTODialogInfo dialogInfo, Window parent) {
		// Application modal: the other windows of the application are blocked until this dialog is
		// closed.
		super(parent, ModalityType.APPLICATION_MODAL);
		this.dialogInfo = dialogInfo;
		// Undecorated, so there is no title bar or close button. Escape and the content's own
		// buttons are the ways out.
		setUndecorated(true);
		// Escape works whichever component of the dialog has the focus.
		getRootPane().registerKeyboardAction(e -> dispose(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	public DTODialogInfo getDialogInfo() {
		return dialogInfo;
	}

	/** The title shown above the content; empty for none. */
	public abstract String getDialogTitle();

	/** Shows the content under the title, framed. */
	public void setContent(JPanel content) {
		JPanel pane = new JPanel(new BorderLayout());
		pane.setBackground(TSSettingsNewTS.COLOR_BACKGROUND);
		pane.setBorder(BorderFactory.createLineBorder(TSSettingsNewTS.BORDER_COLOR, 2));
		// getDialogTitle is read when setContent is called, so a subclass must have its title
		// ready by then. Null or empty shows no title label.
		String title = getDialogTitle();
		if (title != null && !title.isEmpty()) {
			JLabel lblTitle = new JLabel(title);
			lblTitle.setFont(TSSettingsNewTS.LABEL_HEADER_SCREEN);
			lblTitle.setBorder(BorderFactory.createEmptyBorder(8, 10, 4, 10));
			pane.add(lblTitle, BorderLayout.NORTH);
		}
		pane.add(content, BorderLayout.CENTER);
		// Each call replaces the whole content pane, title included.
		setContentPane(pane);
	}

	/**
	 * The fields get their input from a keypad when they gain the focus: a pop-up keypad each time
	 * (popUp true, unless the field just came back from one), or else the given keypad.
	 */
	public static void registerInputFields(DTODialogInfo dialogInfo, Window parent, KeypadNewTS keypad, boolean popUp,
			JABSRoundTextField... fields) {
		for (JABSRoundTextField field : fields) {
			field.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					// Without pop-ups the shared keypad types into the field that gained the
					// focus, so the keypad must not be null then.
					if (!popUp) {
						keypad.setInputTextField(field);
					} else if (field.isKeyPadAllowed()) {
						new PopUpKeypad(dialogInfo, parent, field).setVisible(true);
					}
				}

				@Override
				public void focusLost(FocusEvent e) {
					// A temporary loss, such as the focus moving to another window, leaves the
					// flag unchanged. Only a permanent loss allows the pop-up again on the next
					// focus gain.
					if (!e.isTemporary()) {
						field.setKeyPadAllowed(true);
					}
				}
			});
		}
	}
}
