package obvatia.ts.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.dto.pwb.DTOCustomerSpecialScansOnBatch;
import obvatia.swing.table.IABSTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.ts.ActionTS;
import obvatia.ts.ScreenTableTS;
import obvatia.ts.pwb.model.ResidentialSpecialScansTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Screen 18: the customers of the current batch with residential special scans, how many and how
 * many boxes they need. The customers ticked get boxes reserved in the batch for their special
 * scans (when reserving is enabled). Back returns to the screen it came from.
 */
public class ScreenResidentialSpecialScans extends ScreenTableTS {

	private static final long serialVersionUID = 1L;
	/** Application of the screen: soil receiving (inscan). */
	public static final int APPLICATION_SOIL_RECEIVING = 0;
	/** Application of the screen: outscan sort. */
	public static final int APPLICATION_OUTSCAN_SORT = 1;

	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSPWB_Res");
	private final int application;
	private boolean fromScreenOutscanSelectBatch;
	private ActionTS reserveAction;

	/**
	 * @param application APPLICATION_SOIL_RECEIVING or APPLICATION_OUTSCAN_SORT
	 */
	public ScreenResidentialSpecialScans(DTODialogInfo dialogInfo, int application) {
		super(dialogInfo);
		this.application = application;
		setTitle(res.getString("TitleSpecialScans"));
		configureColumn(0, false, true);
		for (int i = 1; i < 5; i++) {
			configureColumn(i, false, false);
		}
		reserveAction = new ActionTS(dialogInfo, res.getString("btnReserveBoxes"), KeyEvent.VK_F10, "/obvatia/ts/icons/Process.gif") {
			@Override
			public void actionPerformed(ActionEvent e) {
				reserveBoxes();
			}
		};
		// Stays off until the caller enables it with setButtonReserveEnabled.
		reserveAction.setEnabled(false);
	}

	/** Whether the customers' boxes can be reserved from this screen. */
	public void setButtonReserveEnabled(boolean enabled) {
		reserveAction.setEnabled(enabled);
	}

	/** Opened from the outscan batch selection (screen 6), to which Back then returns. */
	public void setFromScreenOutscanSelectBatch(boolean fromScreenOutscanSelectBatch) {
		this.fromScreenOutscanSelectBatch = fromScreenOutscanSelectBatch;
	}

	@Override
	public void setInitialMode() {
		List<DTOCustomerSpecialScansOnBatch> rows = new ArrayList<>();
		if (PWBSettings.batch != null) {
			try {
				List<DTOCustomerSpecialScansOnBatch> found = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo())
						.getCustomerSpecialScansOnBatch(PWBSettings.batch.getID(), application == APPLICATION_SOIL_RECEIVING);
				if (found != null) {
					rows.addAll(found);
				}
			} catch (Exception ex) {
				ExceptionHandler.handleWithDialog(ex, ex.getMessage());
			}
		}
		// With no batch or a failed load the table is emptied rather than keeping the rows of an
		// earlier batch.
		tableModel.setDataArray(rows);
		// Guarded because JTable throws IllegalArgumentException for a selection in an empty
		// table.
		if (!rows.isEmpty()) {
			table.setRowSelectionInterval(0, 0);
		}
	}

	private void reserveBoxes() {
		List<DTOCustomerSpecialScansOnBatch> selected = new ArrayList<>();
		for (Object row : tableModel.getDataArray()) {
			DTOCustomerSpecialScansOnBatch dto = (DTOCustomerSpecialScansOnBatch) row;
			if (dto.isAddToBatch()) {
				selected.add(dto);
			}
		}
		// Nothing ticked or no batch: nothing is reserved and the screen stays open.
		if (selected.isEmpty() || PWBSettings.batch == null) {
			return;
		}
		try {
			ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).reserveBoxesForSpecialScans(PWBSettings.batch.getID(), selected);
			// Disabled only after the server call succeeded; on failure the button stays usable
			// for another try.
			setButtonReserveEnabled(false);
			goBack();
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, ex.getMessage());
		}
	}

	private void goBack() {
		if (fromScreenOutscanSelectBatch) {
			// Cleared so that a later visit from another screen returns by application instead.
			fromScreenOutscanSelectBatch = false;
			getTSParent().showScreen(PWBSettings.SCREEN_OUTSCAN_SELECT_BATCH);
		} else if (application == APPLICATION_OUTSCAN_SORT) {
			// The current mode is passed on so the scan screen resumes in the same mode.
			getTSParent().showScreen(PWBSettings.SCREEN_OUTSCAN, getMode());
		} else {
			getTSParent().showScreen(PWBSettings.SCREEN_SOIL_INSCAN, getMode());
		}
	}

	@Override
	public Action getActionOption(int optionNumber) {
		if (optionNumber == 1) {
			return reserveAction;
		}
		if (optionNumber == 6) {
			// A new Back action is built on every call.
			return new ActionTS(getDialogInfo(), 19) {
				@Override
				public void actionPerformed(ActionEvent e) {
					goBack();
				}
			};
		}
		return null;
	}

	@Override
	protected IABSTableModel createTableModel() {
		return new ResidentialSpecialScansTableModel();
	}

	@Override
	protected TableColumnModel createTableColumnModel() {
		TableColumnModel columns = new DefaultTableColumnModel();
		// One width for each of columns 0 to 4, the same columns set up in the constructor.
		int[] widths = {120, 140, 320, 120, 140};
		for (int i = 0; i < widths.length; i++) {
			columns.addColumn(new TableColumn(i, widths[i]));
		}
		return columns;
	}

	/** Not reached: option 1 of this screen is Reserve, not Add. */
	@Override
	protected Object createNewLine() {
		return null;
	}

	@Override
	protected void deleteRecord(long rowId) {
		// the rows are a view of the batch: nothing is deleted from here
	}

	@Override
	protected void saveCurrentRecord() {
		// the tick of a row is only read when reserving
	}
}
