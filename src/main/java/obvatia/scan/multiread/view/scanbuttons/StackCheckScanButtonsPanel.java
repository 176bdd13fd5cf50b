package obvatia.scan.multiread.view.scanbuttons;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.MultiReadScanBatch;
import obvatia.scan.multiread.MultiReadFixedParametersManager;
import obvatia.scan.multiread.configuration.ConfigurationFactory;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSResourceBundle;

import java.awt.Font;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * How the stack check judges the size of the next stack: any size (stack mode 1), the size that the
 * items give (mode 2), or one of the configured sizes. Unless the choice is kept, it returns to the
 * items' size after each stack.
 */
public class StackCheckScanButtonsPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	private static final Font BUTTON_FONT = new Font("Arial", Font.BOLD, 24);
	private final List<JToggleButton> buttons = new ArrayList<>();
	private final JCheckBox cbKeep;
	private JToggleButton btnItemsSize;

	public StackCheckScanButtonsPanel(DTODialogInfo dialogInfo, boolean usesPrintStackLabel, JABSButton btnPrintStackLabel) {
		super(new GridLayout(1, 0, 5, 5));
		ABSResourceBundle res = ABSResourceBundle.getBundle("MultiReadStackCheck_Res");
		// Any size is mode 1 with size 0. The items' size and each configured size are mode 2;
		// only the configured ones carry a number.
		addButton(res.getString("btnAnySize"), 1, 0);
		btnItemsSize = addButton(res.getString("btnItemsSize"), 2, 0);
		String sizes = ConfigurationFactory.getConfigurationManager().getStackCheckProperties().getStackSizes();
		// The sizes are comma separated, e.g. "6, 12" gives buttons 6 and 12, and an empty string
		// gives none. A part that is not a number throws NumberFormatException, and the panel is
		// not built.
		for (String size : sizes.isEmpty() ? new String[0] : sizes.split(",")) {
			int n = Integer.parseInt(size.trim());
			addButton(String.valueOf(n), 2, n);
		}
		cbKeep = new JCheckBox(res.getString("cbKeepStackSize"));
		cbKeep.setFont(BUTTON_FONT);
		add(cbKeep);
		if (usesPrintStackLabel && btnPrintStackLabel != null) {
			add(btnPrintStackLabel);
		}
		// The panel starts on the items' size, and this call also writes both fixed parameters.
		select(btnItemsSize, 2, 0);
	}

	private JToggleButton addButton(String text, int mode, int size) {
		JToggleButton button = new JToggleButton(text);
		button.setFont(BUTTON_FONT);
		button.addActionListener(e -> select(button, mode, size));
		buttons.add(button);
		add(button);
		return button;
	}

	private void select(JToggleButton selected, int mode, int size) {
		// Only one button stays selected, and clicking the selected button selects it again.
		buttons.forEach(b -> b.setSelected(b == selected));
		MultiReadFixedParametersManager.getInstance().setParamter(MultiReadScanBatch.STACKMODE, mode);
		MultiReadFixedParametersManager.getInstance().setParamter(MultiReadScanBatch.STACKSIZE, size);
	}

	/** True when the operator has sizes to choose from. */
	public boolean existsVisibleButtons() {
		// More than the two fixed buttons means at least one size is configured.
		return buttons.size() > 2;
	}

	public void enableAllStackSizeButtons(boolean enable) {
		buttons.forEach(b -> b.setEnabled(enable));
	}

	/** The chosen stack size; 0 when the items give the size or any size is taken. */
	public int getExpectedNumberOfTags() {
		Object size = MultiReadFixedParametersManager.getInstance().getParams().get(MultiReadScanBatch.STACKSIZE);
		// Anything but an Integer, including an unset parameter, counts as 0.
		return size instanceof Integer n ? n : 0;
	}

	/** After a stack: without "keep", the next stack is judged by its items' size again. */
	public void refreshCurrentStackCheckModeAndValueWhenPrevNo() {
		// With "keep" checked, the chosen mode and size carry over to the next stack.
		if (!cbKeep.isSelected()) {
			select(btnItemsSize, 2, 0);
		}
	}
}
