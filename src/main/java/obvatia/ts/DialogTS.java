package obvatia.ts;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.forms.JABSDialog;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSFaddingLabel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;

/**
 * Modal touch-screen dialog: a title, the entity fields of its application panel (typed into
 * directly) and OK and Cancel buttons, whose presses go to the subclass's actionPerformed.
 */
public abstract class DialogTS extends JABSDialog implements ActionListener, IScreenEntityFieldsTS {

	private static final long serialVersionUID = 1L;

	protected JABSFaddingLabel titleLabel = new JABSFaddingLabel();
	protected ABSGridBagPanel appPanel;
	protected ButtonTS btnOk = new ButtonOk();
	protected ButtonTS btnCancel = new ButtonCancel();
	private final transient List<EntityFileldTS> entityFields = new ArrayList<>();

	protected DialogTS(DTODialogInfo dialogInfo, Frame parent) {
		// Modal, so complete does not return until the dialog is closed.
		super(dialogInfo, parent, true);
		appPanel = new ABSGridBagPanel(dialogInfo);
		titleLabel.setFont(TSSettings.TITLE_LABEL_FONT);
		btnOk.addActionListener(this);
		btnCancel.addActionListener(this);
		// The window's close button does nothing. The dialog closes only through the subclass's
		// own handling.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
	}

	public void addEntityField(EntityFileldTS field) {
		// The field reports focus changes to this dialog.
		field.setParent(this);
		if (field.getTextField() instanceof JTextField text) {
			// Dialog fields are typed into directly, so they are made editable. This also applies
			// to password fields, which are text fields.
			text.setEditable(true);
		}
		entityFields.add(field);
	}

	/** The field gaining the focus takes it from the others and gets the keyboard. */
	@Override
	public void setFocusedField(EntityFileldTS field) {
		// A call for a field that is not focused does nothing.
		if (!field.isFocused()) {
			return;
		}
		for (EntityFileldTS other : entityFields) {
			if (other != field && other.isFocused()) {
				other.setFocused(false);
			}
		}
		// The keyboard focus follows the field that is now marked focused.
		field.getTextField().requestFocusInWindow();
	}

	/** A dialog belongs to no application window. */
	@Override
	public IMainApplicationTS getTSParent() {
		// Because the parent is null, the fields report value changes to this dialog's
		// stateChanged.
		return null;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		// the fields are read when OK is pressed
	}

	/**
	 * Lays the dialog out and shows it over parent; returns when the dialog is closed.
	 */
	public void complete(Frame parent) {
		// Layout has to come first, because setVisible on a modal dialog blocks until the dialog
		// closes.
		layoutDialog(parent);
		setVisible(true);
	}

	/** Lays the dialog out over parent without showing it. */
	protected void layoutDialog(Frame parent) {
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 10));
		buttons.add(btnOk);
		buttons.add(btnCancel);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(titleLabel, BorderLayout.NORTH);
		getContentPane().add(appPanel, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// Enter presses OK.
		getRootPane().setDefaultButton(btnOk);
		// The dialog is packed before it is placed, so the position uses its final size.
		pack();
		setLocationRelativeTo(parent);
	}
}
