package obvatia.swing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.dto.contract.ComplianceRuleDTO;
import obvatia.swing.plaf.basic.BasicExternalFieldUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Field whose value is edited in a dialog of its own: it shows the value as text with a "..."
 * button that opens the dialog (openDialog); the dialog gives the field its value and closes
 * (closeDialog). Subclasses set the dialog (setDialog) and the text.
 */
public class JABSExternalField extends JComponent implements ABSDataEntryField {

	private static final long serialVersionUID = 1L;
	private final transient DTODialogInfo dialogInfo;
	/** The dialog that edits the value. */
	protected Window dialog;
	/** The contract compliancy rule that governs the field (null: none). */
	protected transient ComplianceRuleDTO complianceRuleDTO;

	public JABSExternalField(DTODialogInfo dialogInfo) {
		this.dialogInfo = dialogInfo;
		// JComponent installs no UI of its own. Without this call there would be no editor or
		// "..." button, and getEditor would fail.
		updateUI();
	}

	@Override
	public void updateUI() {
		// Every call installs a new BasicExternalFieldUI, whatever the look and feel.
		setUI(new BasicExternalFieldUI());
	}

	private BasicExternalFieldUI externalFieldUI() {
		return (BasicExternalFieldUI) ui;
	}

	public DTODialogInfo getDialogInfo() {
		return dialogInfo;
	}

	/** The text that shows the value. */
	public JTextComponent getEditor() {
		return externalFieldUI().getEditor();
	}

	public void setComplianceRuleDTO(ComplianceRuleDTO complianceRuleDTO) {
		this.complianceRuleDTO = complianceRuleDTO;
		// setEnabled runs again so that an override reading the rule applies it at once.
		setEnabled(isEnabled());
	}

	/** The window that the field is shown in (a frame or a dialog), as the caller takes it. */
	@SuppressWarnings("unchecked")
	public <W extends Window> W getParentFrame() {
		// The result is null when the field is in no window. A wrong W only fails, with a
		// ClassCastException, where the caller assigns it.
		return (W) SwingUtilities.getWindowAncestor(this);
	}

	/** Alignment of the value's text (SwingConstants). */
	public void setHorizontalAlignment(int alignment) {
		((JABSTextField) getEditor()).setHorizontalAlignment(alignment);
	}

	public void setDialog(Window dialog) {
		this.dialog = dialog;
	}

	public Component getDialog() {
		return dialog;
	}

	/** Shows the dialog, if the field has one. */
	public void openDialog() {
		// A disabled field never opens its dialog.
		if (dialog == null || !isEnabled()) {
			return;
		}
		actionBeforeSettingVisible();
		dialog.setVisible(true);
	}

	/** Hook run before the dialog shows. */
	public void actionBeforeSettingVisible() {
		// nothing to prepare by default
	}

	/** Hides the dialog; the focus goes back to the field. */
	public synchronized void closeDialog() {
		if (dialog != null) {
			dialog.setVisible(false);
		}
		// The focus goes back to the editor even when there is no dialog.
		getEditor().requestFocusInWindow();
	}

	public void setText(String text) {
		String old = getEditor().getText();
		getEditor().setText(text);
		// The caret is moved to 0 so that the start of a long value shows.
		getEditor().setCaretPosition(0);
		// No event fires when the old and new texts are equal and not null.
		firePropertyChange("text", old, text);
	}

	public String getText() {
		return getEditor().getText();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		getEditor().setEnabled(enabled);
		externalFieldUI().getDotsButton().setEnabled(enabled);
	}

	/** The colour of the value's text. */
	@Override
	public void setBackground(Color color) {
		super.setBackground(color);
		// Before updateUI has installed the UI there is no editor to colour.
		if (ui != null) {
			getEditor().setBackground(color);
		}
	}

	@Override
	public void setToolTipText(String text) {
		super.setToolTipText(text);
		getEditor().setToolTipText(text);
	}

	@Override
	public void actionDestroy() {
		actionDestroy(false);
	}

	/** Lets go of the dialog; keepDialog keeps it hidden for the next opening. */
	public void actionDestroy(boolean keepDialog) {
		if (dialog != null) {
			dialog.setVisible(false);
			if (!keepDialog) {
				// Once disposed and set to null, the dialog cannot be opened again until setDialog
				// is called.
				dialog.dispose();
				dialog = null;
			}
		}
	}

	// ABSDataEntryField: the text that shows the value

	private JABSTextField valueField() {
		return externalFieldUI().getEditor();
	}

	@Override
	public void setFieldName(String fieldName) {
		valueField().setFieldName(fieldName);
	}

	@Override
	public String getFieldName() {
		return valueField().getFieldName();
	}

	@Override
	public void setNotNullColor(Color notNullColor) {
		valueField().setNotNullColor(notNullColor);
	}

	@Override
	public Color getNotNullColor() {
		return valueField().getNotNullColor();
	}

	@Override
	public void setNotNullText(String notNullText) {
		valueField().setNotNullText(notNullText);
	}

	@Override
	public String getNotNullText() {
		return valueField().getNotNullText();
	}

	@Override
	public void setNotNull(boolean notNull) {
		valueField().setNotNull(notNull);
	}

	@Override
	public boolean isNotNull() {
		return valueField().isNotNull();
	}

	@Override
	public boolean isFilled() {
		// Text made only of blanks counts as empty.
		return getText() != null && !getText().trim().isEmpty();
	}

	@Override
	public void setABSToolTipText(String toolTip) {
		valueField().setABSToolTipText(toolTip);
	}

	@Override
	public String getABSToolTipText() {
		return valueField().getABSToolTipText();
	}

	@Override
	public void clearField() {
		setText("");
	}

	/** A plain component has no accessible context of its own: the field is described as a panel. */
	@Override
	public javax.accessibility.AccessibleContext getAccessibleContext() {
		if (accessibleContext == null) {
			// The context is created once and reused.
			accessibleContext = new AccessibleJComponent() {
				private static final long serialVersionUID = 1L;

				@Override
				public javax.accessibility.AccessibleRole getAccessibleRole() {
					return javax.accessibility.AccessibleRole.PANEL;
				}
			};
		}
		return accessibleContext;
	}
}
