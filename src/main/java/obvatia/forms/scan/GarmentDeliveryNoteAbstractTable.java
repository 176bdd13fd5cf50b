package obvatia.forms.scan;

import obvatia.bl.plant.BusinessUnit;
import obvatia.dto.delivery.DTODeliveryScan;
import obvatia.forms.MainFrame;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of the garment delivery note screen: its rows follow the plant and business unit filters of
 * the screen, and the delivery notes of the selected delivery scans are generated from it.
 */
public abstract class GarmentDeliveryNoteAbstractTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	protected final transient JGarmentDeliveryNote garmentDeliveryNote;

	protected GarmentDeliveryNoteAbstractTable(JGarmentDeliveryNote garmentDeliveryNote) {
		super(garmentDeliveryNote.getDialogInfo(), false, SHOW_COLUMNS | PRINT, true, true, false);
		this.garmentDeliveryNote = garmentDeliveryNote;
		setParentPresentationObject(garmentDeliveryNote);
	}

	/** The plant department of the filter; -1 for all. */
	public long getPlantDepartmentId() {
		return garmentDeliveryNote.getPlantDepartmentId();
	}

	public BusinessUnit getBusinessUnitProcessing() {
		return garmentDeliveryNote.getBusinessUnitProcessing();
	}

	public BusinessUnit getBusinessUnitInternal() {
		return garmentDeliveryNote.getBusinessUnitInternal();
	}

	/** Whether the laundry works with internal calculation (processing and internal business units). */
	public boolean hasInternalCalc() {
		return garmentDeliveryNote.hasInternalCalc();
	}

	/** Whether the plant department filter is on the processing (not the internal) plant department. */
	public boolean isProcessingPlantDepartment() {
		// Every show-by type other than SHOW_BY_INTERNAL counts as processing.
		return garmentDeliveryNote.getShowByPlantType() != JGarmentDeliveryNote.SHOW_BY_INTERNAL;
	}

	/** Forgets the last selection, so the next reload applies the screen's filters afresh. */
	public void clearPrevSelectionCriteria() {
		// Without it, a reload reuses the last criteria instead of the screen's current filters.
		currentSelectionCriteria = null;
	}

	@Override
	protected SelectionCriteria addAdditionalFilterConditions(SelectionCriteria sc) {
		// Every load gets the plant and business unit filters of the screen added to its criteria.
		garmentDeliveryNote.addFilterConditions(sc);
		return sc;
	}

	@Override
	protected ArrayList getButtonsToolBarSpecial() {
		ArrayList<JABSButton> buttons = new ArrayList<>();
		JABSButton btnGenerate = new JABSButton(true);
		btnGenerate.setText(ABSResourceBundle.getBundle("GarmentDeliveryNote_Res").getString("Generate_Garment_Delivery_Note"));
		btnGenerate.addActionListener(e -> actionGenerate());
		buttons.add(btnGenerate);
		return buttons;
	}

	/** Generates the delivery notes of the selected delivery scans. */
	private void actionGenerate() {
		List<DTODeliveryScan> selected = new ArrayList<>();
		// Selected rows are view positions; converting them to model rows keeps a sorted grid from
		// giving the wrong scans.
		for (int viewRow : table.getSelectedRows()) {
			selected.add((DTODeliveryScan) tableModel.getObjectAt(table.convertViewRowToModelRow(viewRow)));
		}
		// With no row selected no dialog opens.
		if (selected.isEmpty()) {
			return;
		}
		// The dialog gets this table and the screen's delivery calendar setting; the selected
		// scans and the show-by type are passed next.
		GenerateGarmentDNDialog dialog = new GenerateGarmentDNDialog(getDialogInfo(), MainFrame.getInstance(), this,
				garmentDeliveryNote.isUseDeliveryCalendar());
		dialog.setRedisplayFields(selected, garmentDeliveryNote.getShowByPlantType());
	}
}
