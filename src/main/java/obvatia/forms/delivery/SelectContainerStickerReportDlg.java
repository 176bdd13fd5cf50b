/*
 * Modal dialog with a spin field for the number of stickers, limited to 0 to 999 and preset to the
 * given default. OK stores the value, and Cancel leaves -1. createButtons and actionChosen are
 * protected, so a subclass can change the buttons or what happens on choosing.
 */
package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSSpinField;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSOKButton;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** Asks how many container stickers (colli) to print; -1 when cancelled. */
public class SelectContainerStickerReportDlg extends JDialog {

	private static final long serialVersionUID = 1L;
	/**
	 * Initialized with the field, before the constructor body, so createButtons can already use
	 * it.
	 */
	protected final transient ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainDeliveryNotes_Res");
	protected final transient DTODialogInfo dialogInfo;
	protected final ABSGridBagPanel mainPanel;
	protected final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	private final JABSSpinField sfNoOfColli = new JABSSpinField();
	private int selectedNoOfColli = -1;

	public SelectContainerStickerReportDlg(DTODialogInfo dialogInfo, Frame owner, int defaultNoOfColli) {
		super(owner, true);
		this.dialogInfo = dialogInfo;
		setTitle(res.getString("titleContainerStickers"));
		sfNoOfColli.setMinMaxValues(0, 999);
		sfNoOfColli.setIntValue(defaultNoOfColli);
		mainPanel = new ABSGridBagPanel(dialogInfo);
		JLabel lblNoOfColli = new JLabel(res.getString("lblNumberOfColli"));
		lblNoOfColli.setLabelFor(sfNoOfColli);
		mainPanel.addComponent(lblNoOfColli, 1, 1);
		mainPanel.addComponent(sfNoOfColli, 1, 2);
		// Called from the constructor, so an override runs before the subclass's own field
		// initializers.
		createButtons();
		getContentPane().add(mainPanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(owner);
	}

	/** OK and Cancel. */
	protected void createButtons() {
		JABSOKButton btnOk = new JABSOKButton();
		btnOk.addActionListener(e -> actionChosen());
		JABSCancelButton btnCancel = new JABSCancelButton();
		// Cancel only closes the dialog, so the result stays -1.
		btnCancel.addActionListener(e -> dispose());
		buttonPanel.add(btnOk);
		buttonPanel.add(btnCancel);
	}

	/** Takes the number of stickers and closes. */
	protected void actionChosen() {
		// 0 is a possible choice and differs from -1 for cancel.
		selectedNoOfColli = sfNoOfColli.getIntValue();
		dispose();
	}

	/**
	 * Returns -1 until OK is pressed.
	 */
	public int getSelectedNoOfColi() {
		return selectedNoOfColli;
	}
}
