/*
 * Modal-style dialog that takes a fixed source section and a target section typed by the user,
 * then asks the server to copy the active stock locations. Before copying it checks whether the
 * target already has locations; only then does it ask whether to overwrite or merge, passing the
 * answer as two flags. The dialog closes only after a successful copy.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.forms.JABSDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * Copies the active stock locations of one section to another section. When the other section already
 * has locations, the user chooses to overwrite them or to merge the copied ones in.
 */
public class CopyActiveStockLocationForSection extends JABSDialog {

	private static final long serialVersionUID = 1L;
	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("ActiveStockLocation_Res");
	/**
	 * The source section is fixed at construction; only the target section is entered.
	 */
	private final String fromSection;
	private JABSStringTextField txtToSection;

	public CopyActiveStockLocationForSection(DTODialogInfo dialogInfo, JFrame owner, String fromSection, ActiveStockLocationTable table) {
		super(dialogInfo, owner, true);
		this.fromSection = fromSection;
		setTitle(res.getString("titleCopySection"));
		// Closing the window disposes the dialog, just as Cancel does.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		JABSRedisplayField txtFromSection = new JABSRedisplayField();
		txtFromSection.setText(fromSection);
		txtToSection = new JABSStringTextField();
		// Input is forced to upper case.
		txtToSection.setUppercase(true);
		txtToSection.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);

		ABSGridBagPanel fields = new ABSGridBagPanel(dialogInfo);
		fields.addComponent(new JLabel(res.getString("lblFromSection")), 1, 1);
		fields.addFilledComponent(txtFromSection, 1, 2);
		fields.addComponent(new JLabel(res.getString("lblToSection")), 2, 1);
		fields.addFilledComponent(txtToSection, 2, 2);

		JABSButton btnCopy = new JABSButton(res.getString("btnCopy"));
		btnCopy.addActionListener(e -> actionCopy());
		JABSButton btnCancel = new JABSButton(res.getString("btnCancel"));
		btnCancel.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnCopy);
		buttons.add(btnCancel);
		getRootPane().setDefaultButton(btnCopy);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(table);
	}

	private void actionCopy() {
		// A null text is treated as empty, and surrounding spaces are trimmed.
		String toSection = txtToSection.getText() == null ? "" : txtToSection.getText().trim();
		// Rejects an empty target and a copy onto the source section itself; the dialog stays open
		// so the user can correct the entry.
		if (toSection.isEmpty() || toSection.equals(fromSection)) {
			JOptionPane.showMessageDialog(this, res.getString("msgEnterOtherSection"), getTitle(), JOptionPane.WARNING_MESSAGE);
			return;
		}
		try {
			boolean overwrite = false;
			boolean merge = false;
			// The question is asked only when the target already has locations; otherwise both
			// flags stay false.
			if (!ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getActiveStockLocationsBySection(toSection).isEmpty()) {
				Object[] options = {res.getString("btnOverwrite"), res.getString("btnMerge"), res.getString("btnCancel")};
				int choice = JOptionPane.showOptionDialog(this, res.getString("msgSectionHasLocations"), getTitle(), JOptionPane.DEFAULT_OPTION,
						JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
				// Cancel (2) and closing the question window (-1) both return without copying and
				// leave this dialog open.
				if (choice != 0 && choice != 1) {
					return;
				}
				// The two flags are mutually exclusive: overwrite for choice 0, merge for choice
				// 1.
				overwrite = choice == 0;
				merge = choice == 1;
			}
			ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).copyActiveStockLocations(fromSection, toSection, overwrite, merge);
			// The dialog closes only on success; on an exception the error is handled and the
			// dialog stays open.
			dispose();
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}
}
