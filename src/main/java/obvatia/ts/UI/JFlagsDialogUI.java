/*
 * Builds a popup listing each flag as a coloured label and each user instruction as plain text. It
 * has an accept button and, only when some flag asks for it, a refuse button. The caller shows the
 * dialog and then reads isAccepted, which is true only when the accept button closed it.
 */
package obvatia.ts.UI;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.Flag;
import obvatia.bl.garment.FlagOptions;
import obvatia.ts.newts.JBasePopUpDialogNewTS;
import obvatia.ts.newts.TSSettingsNewTS;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows the flags of a scanned item (in their colours) and the user instructions of its customer.
 * When a flag's options ask for acceptance, the user accepts or refuses; otherwise OK accepts.
 */
public class JFlagsDialogUI extends JBasePopUpDialogNewTS {

	private static final long serialVersionUID = 1L;

	private final String title;
	private final ButtonTSUI btnAccept;
	private final ButtonTSUI btnRefuse;
	/**
	 * False until the accept button is pressed, so closing the dialog another way counts as not
	 * accepted.
	 */
	private boolean accepted;

	public JFlagsDialogUI(DTODialogInfo dialogInfo, Frame parent, String title, List<? extends Flag> flags,
			List<FlagOptions> flagOptions, List<String> userInstructions) {
		super(dialogInfo, parent);
		this.title = title;
		ABSResourceBundle resGeneral = ABSResourceBundle.getBundle("TSGeneral_Res");
		// One column, with a row per flag or instruction, 5 pixels apart.
		JPanel lines = new JPanel(new GridLayout(0, 1, 0, 5));
		lines.setOpaque(false);
		boolean askAccept = false;
		// The flags list must not be null; an empty list gives a dialog with only instructions and
		// an OK button.
		for (Flag flag : flags) {
			int index = flagOptions == null ? -1 : flagOptions.indexOf(flag);
			// One flag whose options ask for acceptance is enough to switch the dialog to accept
			// and refuse; a null options list never asks.
			askAccept |= index != -1 && flagOptions.get(index).isAskAccept();
			JLabel lblFlag = new JLabel(flag.getCode() + "  " + (flag.getDescription() == null ? "" : flag.getDescription()));
			lblFlag.setFont(TSSettingsNewTS.LABEL_HEADER_SCREEN);
			lblFlag.setOpaque(true);
			Color color = flag.getColor() == null ? null : ABSStringUtils.getColorFromHexaValue(flag.getColor());
			// A flag without colour, or one whose hex value gives no colour, uses the normal
			// button background.
			lblFlag.setBackground(color == null ? TSSettingsNewTS.COLOR_BTN_BACKGROUND : color);
			lblFlag.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
			lines.add(lblFlag);
		}
		if (userInstructions != null) {
			for (String instruction : userInstructions) {
				JLabel lblInstruction = new JLabel(instruction);
				lblInstruction.setFont(TSSettingsNewTS.FONT_TEXT);
				lines.add(lblInstruction);
			}
		}
		btnAccept = new ButtonTSUI(resGeneral.getString(askAccept ? "btnAccept" : "btnOk"), true);
		btnAccept.addActionListener(this);
		// The refuse button is always built but is only added when acceptance is asked.
		btnRefuse = new ButtonTSUI(resGeneral.getString("btnRefuse"), true);
		btnRefuse.addActionListener(this);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 5));
		buttons.setOpaque(false);
		buttons.add(btnAccept);
		if (askAccept) {
			buttons.add(btnRefuse);
		}
		JPanel content = new JPanel(new BorderLayout(10, 10));
		content.setBackground(TSSettingsNewTS.COLOR_BACKGROUND);
		content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		content.add(lines, BorderLayout.CENTER);
		content.add(buttons, BorderLayout.SOUTH);
		setContent(content);
		pack();
		setLocationRelativeTo(parent);
	}

	@Override
	public String getDialogTitle() {
		return title;
	}

	/** The user accepted (or confirmed) the flags. */
	public boolean isAccepted() {
		return accepted;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		accepted = e.getSource() == btnAccept;
		dispose();
	}
}
