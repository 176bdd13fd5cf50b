package obvatia.ts.newts.uhf;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.scan.multiread.view.GeneralMultiReadPanel;
import obvatia.scan.multiread.view.table.IMultiReadBatchContentsTable;

import java.awt.Component;
import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * Multi-read (UHF) panel of the touch-screen screens: its contents table and details panel are
 * those of the touch-screen screen types (see the factories of this package), and the screen
 * places its address and button panels itself.
 */
public abstract class GeneralMultiReadPanelTS extends GeneralMultiReadPanel {

	private static final long serialVersionUID = 1L;

	protected GeneralMultiReadPanelTS(DTODialogInfo dialogInfo, int screenType) {
		super(dialogInfo, screenType);
	}

	/** The details panel of the screen type, created before the panel is laid out. */
	@Override
	protected void loadConfigurations() {
		// Runs before the panel is laid out, so the details panel exists when the superclass
		// places it.
		batchContentsDetailsPanel = BatchContentsDetailsPanelFactoryTS.getBatchContentsDetailsPanel(getDialogInfo(), screenType);
	}

	@Override
	protected void initBatchContentTable() {
		// The factory's table must also be a Component, or the cast below throws.
		batchContentsTable = MultiReadScanBatchContentsTableFactoryTS.getTable(getDialogInfo(), screenType);
		// The table fills the centre of the panel; the address and button panels are left for the
		// screen to place.
		centerPanel.add((Component) batchContentsTable, BorderLayout.CENTER);
	}

	/** The table of the read contents. */
	public IMultiReadBatchContentsTable getContentTable() {
		return batchContentsTable;
	}

	/** The panel with the readers' addresses and states, for the screen's header. */
	public JPanel getAddressPanel() {
		return getAddressDevicePanel();
	}

	/** The panel with the scan buttons, for the screen's tool bar. */
	public JPanel getSouthPanel() {
		return southPanel;
	}

	/** Enables or disables starting a reading pass. */
	public abstract void enableStartScanButton(boolean enabled);
}
