/*
 * Lays out three caption/value rows for the validated percentage, approved count and rejected
 * count. The setters replace only the value label texts. clearPanel puts all three values back to
 * zero and resets the colours. The texts are set directly, so calls are expected on the Swing
 * event thread.
 */
package obvatia.scan.multiread.view.processinfopanel;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.scan.multiread.view.infopanel.MultiReadLabelsFont;
import obvatia.util.ABSResourceBundle;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * How far the read items of a pass were validated: the percentage, and the approved and rejected
 * numbers.
 */
public class ProcessScanInfoPanel extends GenericProcessScanInfoPanel {

	private static final long serialVersionUID = 1L;
	private final JLabel[] labels;
	private final JLabel lblPercentageValue = new JLabel("0 %");
	private final JLabel lblApprovedValue = new JLabel("0");
	private final JLabel lblRejectedValue = new JLabel("0");

	public ProcessScanInfoPanel(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		ABSResourceBundle res = ABSResourceBundle.getBundle("MultiReadScan_Res");
		// Captions and values alternate, and GridLayout fills row by row, so each of the three
		// rows holds a caption with its value to the right.
		labels = new JLabel[] { new JLabel(res.getString("lblValidated")), lblPercentageValue,
				new JLabel(res.getString("lblApproved")), lblApprovedValue, new JLabel(res.getString("lblRejected")),
				lblRejectedValue };
		setLayout(new GridLayout(3, 2, 5, 5));
		setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		MultiReadLabelsFont fonts = new MultiReadLabelsFont();
		// Captions and values all get the same font, built once here at the screen scale of this
		// moment.
		for (JLabel label : labels) {
			label.setFont(fonts.getTagsScannedLabelFont());
			add(label);
		}
	}

	@Override
	public void setPercentageValue(int percentage) {
		lblPercentageValue.setText(percentage + " %");
	}

	@Override
	public void setRejectedValue(long rejected) {
		lblRejectedValue.setText(String.valueOf(rejected));
	}

	@Override
	public void setApprovedValue(long approved) {
		lblApprovedValue.setText(String.valueOf(approved));
	}

	@Override
	public void setBackgroundColor(Color color) {
		setBackground(color);
	}

	@Override
	public void setLabelsForeground(Color color) {
		// The colour applies to the captions as well as the values.
		for (JLabel label : labels) {
			label.setForeground(color);
		}
	}

	@Override
	public void clearPanel() {
		setPercentageValue(0);
		setApprovedValue(0);
		setRejectedValue(0);
		// A null background makes the panel take its parent's background again.
		setBackgroundColor(null);
		setLabelsForeground(Color.BLACK);
	}
}
