/*
 * Panel with one centred label that shows a flag as "code - description" in the large message font
 * on the flag's colour. It also keeps the dialog info it was built with.
 */
package obvatia.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.Flag;
import obvatia.util.ABSStringUtils;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Shows one flag: its code and description in the large scan font on the flag's colour.
 */
public class FlagView extends JPanel {

	private static final long serialVersionUID = 1L;
	private final transient DTODialogInfo dialogInfo;
	private final JLabel lblFlag = new JLabel("", SwingConstants.CENTER);

	public FlagView(DTODialogInfo dialogInfo) {
		super(new BorderLayout());
		this.dialogInfo = dialogInfo;
		lblFlag.setFont(ABSScanSettings.MESSAGE_FONT_LARGE);
		add(lblFlag, BorderLayout.CENTER);
	}

	public void setFlag(Flag flag) {
		lblFlag.setText(flag == null ? "" : flag.getCode() + " - " + flag.getDescription());
		// A null flag, or a colour that is null or empty, gives a null background, so the panel
		// falls back to its parent's background; otherwise the hex value is converted.
		Color color = flag == null || flag.getColor() == null || flag.getColor().isEmpty() ? null
				: ABSStringUtils.getColorFromHexaValue(flag.getColor());
		setBackground(color);
		repaint();
	}

	public DTODialogInfo getDialogInfo() {
		return dialogInfo;
	}
}
