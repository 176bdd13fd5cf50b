package obvatia.swing;

import obvatia.bl.applicationaccess.DTODialogInfo;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

/**
 * Question with more answers than yes and no: a message over a row of buttons, one per answer.
 * showOptionsDialog asks it in a modal dialog and tells which button was pressed.
 */
public class JABSMultipleOptionsPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	private final transient DTODialogInfo dialogInfo;
	private final Frame owner;
	private final String title;
	private final List<JButton> options;
	private int selectedOption = -1;

	/** icon: shown beside the message (null: the question icon). */
	public JABSMultipleOptionsPanel(DTODialogInfo dialogInfo, Frame owner, String title, String message, Icon icon,
			List<JButton> options) {
		super(new BorderLayout(10, 10));
		this.dialogInfo = dialogInfo;
		this.owner = owner;
		this.title = title;
		this.options = options;
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		// The message is shown as HTML, each "\n" a line break, and markup in it is interpreted;
		// it must not be null.
		JLabel lblMessage = new JLabel("<html>" + message.replace("\n", "<br>") + "</html>");
		lblMessage.setIcon(icon != null ? icon : UIManager.getIcon("OptionPane.questionIcon"));
		add(lblMessage, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER));
		for (JButton option : options) {
			buttons.add(option);
		}
		add(buttons, BorderLayout.SOUTH);
	}

	public DTODialogInfo getDialogInfo() {
		return dialogInfo;
	}

	/** Asks the question; the index of the button pressed, -1 when the dialog was closed. */
	public int showOptionsDialog() {
		JDialog dialog = new JDialog(owner, title, true);
		dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		// Reset on every call so a dialog closed without a button gives -1.
		selectedOption = -1;
		for (int i = 0; i < options.size(); i++) {
			int index = i;
			options.get(i).addActionListener(e -> {
				selectedOption = index;
				dialog.dispose();
			});
		}
		dialog.getContentPane().add(this);
		dialog.pack();
		dialog.setLocationRelativeTo(owner);
		// Modal: blocks until a button's listener or the window's close disposes the dialog.
		dialog.setVisible(true);
		return selectedOption;
	}
}
