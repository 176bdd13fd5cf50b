package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Language;
import obvatia.bl.delivery.BagTag;
import obvatia.dto.delivery.DTOPackingNote;
import obvatia.models.delivery.PackingDeliveryNotesTableModel;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSTable;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSUserInstructionButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import java.awt.Color;
import java.awt.Component;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

public class PackingDeliveryNotesTable extends JABSTablePanel implements ListSelectionListener {

    protected transient ABSResourceBundle res;

    protected ArrayList<DTOPackingNote> selectedRows;
    private boolean hasCustomerPackingNote;
    protected JABSUserInstructionButton btnUserInstruction;
    private Language languageDefault;

	/**
	 * Prints or previews one report covering all bag tags; an empty list prints nothing. Errors go
	 * to ExceptionHandler instead of propagating.
	 */
	public void actionPrintBagTag(List<BagTag> bagTags, boolean preview) {
		
		if (bagTags.isEmpty()) {
			return;
		}
		
		try {
			ReportEngineNew ren = new ReportEngineNew("Packingnote.rpt");
			setPrintConfig(ren);
			
			List<ReportParam> parameters = new ArrayList<ReportParam>();
			ReportParam rp = null;
			BagTag bt = null;
			// Each tag becomes one report parameter row keyed by its note number, carrying the
			// primary ID and a Y/N extra-bag flag.
			for(Iterator<BagTag> it = bagTags.iterator(); it.hasNext();) {				
				bt = it.next();
				rp = new ReportParam(bt.getPackingNote().getNoteNumber());
				parameters.add(rp);
				rp.setStringValue(bt.getPrimaryID());
				rp.setStringValue2(bt.isExtraBag() ? "Y" : "N");				
			}
			
			// The rows are stored on the server and the report receives only the returned run ID,
			// so they must be created before the report runs.
			long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);
			ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
			
			Language language = null;
			// The user's language is used only when it translates descriptions; otherwise the
			// plant's language of the current business unit is used.
			if (ABSSettings.getCurrentLanguage().isTranslateDescription()) {
				language = ABSSettings.getCurrentLanguage();
			} else {
				language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
			}
			// The language is reloaded by ID so its code comes from the loaded entity.
			language = (Language) ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(language.getID(), Language.class);

			ren.setParameter("{?PARAM_LANGUAGECODE}", language.getCode());
			
			if (preview) {
				PrintingEngineManager.getInstance().printPreview(ren);
			} else {
				PrintingEngineManager.getInstance().print(ren);
			}
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
		
	}

	public class UserInstructionsColorCellRenderer extends DefaultTableCellRenderer {

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
			IABSTableModel model = getTableModel();
			if (model != null) {
				Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
				if (!(table instanceof JABSTable)) {
					return comp;
				}
				int modelRow = ((JABSTable) table).convertViewRowToModelRow(row);
				DTOPackingNote pn = (DTOPackingNote) model.getObjectAt(modelRow);
				Color color = getBackground();
				// Without a row object, custId is -1 and the user-instruction lookup is skipped.
				long custId = pn != null ? pn.getCustomerID() : -1;
				Customer customer = new Customer(custId);
				if (custId > 0 && btnUserInstruction != null && btnUserInstruction.hasUserInstruction(customer)) {
					color = ABSSettings.COLOR_USERINFO;
				} 
				setBackground(color);
			}
			// setBackground on a DefaultTableCellRenderer sets the unselected background, so this
			// second call applies the color chosen above to unselected cells.
			Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
			return comp;
		}
	}

	/**
	 * True only when every selected row qualifies; an empty selection returns false.
	 */
	public boolean areRowsSelectedForCustomerPackingNote() {
		if (selectedRows.isEmpty()) {
			return false;
		}

		Iterator it = selectedRows.iterator();
		DTOPackingNote pn = null;
		boolean found = false;
		while (it.hasNext()) {
			pn = (DTOPackingNote) it.next();
            // && binds tighter than ||, so a row qualifies either as a processed customer note
            // (origin 16, status "40") or as a linked note not in status "40". A null row, or any
            // row failing both, rejects the whole selection.
            boolean isPrintEnabledForCustomerPackingNote = pn != null && (hasCustomerPackingNote && pn.getOrigin() == 16 && 
            		pn.getStatusCode().equals("40") && pn.isCustomerPNWithProcessedLinkedNotes() || pn.isLinkedNote() && !pn.getStatusCode().equals("40"));
            if (!isPrintEnabledForCustomerPackingNote) {
                return false;
            }
            found = true;
		}

		return found;
	}

	/**
	 * Checks if a row is selected with a cleanroom batch inside
	 * @return Boolean in case we found a row with a cleanroom batch
	 */
	public boolean areRowsSelectedWithCleanroomBatch() {
		if (selectedRows.isEmpty()) {
			return false;
		}

		for (DTOPackingNote pn : selectedRows) {
			if (pn.isCleanroomBatch()) {
				return true;
			}
		}
		
		return false;
	}
	
	private Language getLanguageForConsignmentNote(Customer cust) {
		Language language = null;
		try {
			// Any failure reading or copying the customer's language, including a missing one,
			// falls back to languageDefault.
			language = (Language) cust.getLanguage().makeCopy();
		} catch (Exception ex) {			
			language = null;
		}
		
		if (language != null && language.isTranslateDescription()) {
			return language;
		}
		
		return languageDefault;
	}

	/**
	 * The cell renderer for the CleanroomBatchNumbers column. This displays a tooltip when the cell
	 * has value.
	 */
	private final class CleanroomBatchNumbersCellRenderer extends DefaultTableCellRenderer {

		@Override
		public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
                final boolean hasFocus, final int row, final int column) {
			Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

			if(comp instanceof JLabel label && value != null) {
				Object o = tableModel.getObjectAt(((JABSTable) table).convertViewRowToModelRow(row));

				if(o instanceof DTOPackingNote dtoPackingNote) {
					List<String> cleanroomBatchNumbersList = dtoPackingNote.getCleanroomBatchNumberList();
					// Null batch numbers are dropped before joining, so the tooltip never contains
					// "null".
					label.setToolTipText(cleanroomBatchNumbersList.stream().filter(c -> c != null).collect(Collectors.joining(",")));
				}
			}

			return comp;
		}
	}
	
	/**
	 * The cell renderer for the Reference No. column. This displays a tooltip when the cell
	 * has multiple unique values, by displaying a multiple-indicated string and a tooltip with all the values.
	 */
	private final class PNReferenceCellRenderer extends DefaultTableCellRenderer {

		@Override
		public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
                final boolean hasFocus, final int row, final int column) {
			Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

			if(comp instanceof JLabel label) {
				// The tooltip is cleared on every call because the renderer instance is reused for
				// all cells.
				label.setToolTipText(null);

				// Duplicate values collapse first. For example, "A,B,A" becomes "A,B" and shows
				// the multiple text with the full tooltip, while "A,A" becomes "A" and is shown
				// plainly.
				if(value instanceof String stringValue && stringValue.contains(",")) {
					String distinctReferenceNo = Arrays.asList(stringValue.split(",")).stream().distinct().collect(Collectors.joining(","));

					if(distinctReferenceNo.contains(",")) {
						label.setText(((PackingDeliveryNotesTableModel) getTableModel()).getMultiple());
						label.setToolTipText(stringValue);
					}
					else {
						label.setText(distinctReferenceNo);
					}
				}
			}
            
			return comp;
		}

	}

	private boolean isChangeAllowedForPackingNote(boolean checkInProgress) {
		// The warnings apply only to a single selected note with status "20"; any other selection
		// size or status is always allowed.
		if (selectedRows.size() == 1 && "20".equals(selectedRows.get(0).getStatusCode())) {
			int response = 0;
			DTOPackingNote packingNote = selectedRows.get(0);
			if (packingNote.getParkedByEmployee() != null && !packingNote.getParkedByEmployee().isEmpty()) {
				response = JOptionPane.showConfirmDialog(null, MessageFormat.format(res.getString("msgPackingInProgressParkedByEmployee"), packingNote.getParkedByEmployee()), 
						res.getString("msgWarning"), JOptionPane.YES_NO_OPTION);
			} else if (checkInProgress && packingNote.getEmployeeName() != null && !packingNote.getEmployeeName().isEmpty() &&
					ProxyAppServer.getInstance().getSysUserProfile().getEmployee() != null && !ProxyAppServer.getInstance().getSysUserProfile().getEmployee().getName().equals(packingNote.getEmployeeName())) {
				response = JOptionPane.showConfirmDialog(null, MessageFormat.format(res.getString("msgPackingInProgressAtEmployee"), packingNote.getEmployeeName()), 
						res.getString("msgWarning"), JOptionPane.YES_NO_OPTION);
			}
			
			// response starts at 0, which equals JOptionPane.YES_OPTION, so when no dialog is
			// shown the change is allowed; only an explicit "No" or closing a shown dialog blocks
			// it.
			return response == JOptionPane.YES_OPTION;
		}
		
		return true;
	}

}
