/*
 * Shows a weighing ticket and its lines for viewing. The data-entry dialog is built over the
 * grid's table model and uses the nested JWeighingTicket presentation object. That object lays out
 * labelled header fields above a table of ticket lines. When a ticket is loaded by its ID,
 * mapObjectToScreen fills the header from the ticket and then fetches the ticket's lines from the
 * delivery manager into the lines table.
 */
package obvatia.forms.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.WeighingTicket;
import obvatia.bl.delivery.WeighingTicketLine;
import obvatia.models.delivery.CorrectionWeighingTicketLineTableModel;
import obvatia.models.delivery.WeighingTicketsTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;

/** Shows a weighing ticket of the weighing tickets grid with its lines (the view ticket button). */
public class WeighingTicketDialog extends JDataEntryDialog {

	private static final long serialVersionUID = 1L;

	public WeighingTicketDialog(DTODialogInfo dialogInfo, IABSTableModel model) throws Exception {
		// viewing only: the ticket is changed through the correction ticket screen
		super(dialogInfo, 1, model);
		setTitleForm(ABSResourceBundle.getBundle("CorrectionTicket_Res").getString("titleWeighingTicketLines"));
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		return new JWeighingTicket(getDialogInfo());
	}

	/** Header fields of the ticket over the grid of its lines. */
	private static class JWeighingTicket extends JABSPresentationObject {

		private static final long serialVersionUID = 1L;
		/**
		 * Set in jbInit. It is also read later by mapObjectToScreen for the origin description and
		 * the ticket type text, so jbInit must run before any ticket is shown.
		 */
		private transient ABSResourceBundle res;
		private JABSRedisplayField txtTicketNumber;
		private JABSRedisplayDate dfWeighingDate;
		private JABSRedisplayDate dfDeliveryDate;
		private JABSRedisplayField txtCustomer;
		private JABSRedisplayField txtStatus;
		private JABSRedisplayField txtOrigin;
		private JABSRedisplayField txtDeliveryNote;
		private JABSRedisplayField txtTicketType;
		private JABSTablePanel linesTable;

		JWeighingTicket(DTODialogInfo dialogInfo) {
			super(dialogInfo);
		}

		@Override
		protected void jbInit() {
			res = ABSResourceBundle.getBundle("MaintainWeighingTickets_Res");
			ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
			txtTicketNumber = new JABSRedisplayField();
			dfWeighingDate = new JABSRedisplayDate();
			dfDeliveryDate = new JABSRedisplayDate();
			txtCustomer = new JABSRedisplayField();
			txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			txtStatus = new JABSRedisplayField();
			txtOrigin = new JABSRedisplayField();
			txtDeliveryNote = new JABSRedisplayField();
			txtTicketType = new JABSRedisplayField();
			txtTicketType.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			// Each pair holds a resource key for the label and the field it labels. The loop puts
			// pair i on grid row i + 1, with the label in column 1 and the field in column 2. For
			// example, the third pair (planned delivery date) lands on row 3. A new header field
			// needs only a new pair here.
			Object[][] rows = {{"colWeighingTicketNumber", txtTicketNumber}, {"colWeighingDate", dfWeighingDate},
					{"colPlannedDeliveryDate", dfDeliveryDate}, {"colCustomerName", txtCustomer},
					{"colWeighingStatus", txtStatus}, {"colOrigin", txtOrigin}, {"colDeliveryNoteNo", txtDeliveryNote},
					{"colTicketType", txtTicketType}};
			for (int i = 0; i < rows.length; i++) {
				panel.addComponent(new JLabel(res.getString((String) rows[i][0])), i + 1, 1);
				panel.addComponent((Component) rows[i][1], i + 1, 2);
			}
			// Uses the correction ticket line model, so the lines appear with the same columns as
			// on the correction ticket screen. The only table option is column choice.
			linesTable = new JABSTablePanel(getDialogInfo(), false, JABSTablePanel.SHOW_COLUMNS) {
				@Override
				protected IABSTableModel initTableModel() {
					return new CorrectionWeighingTicketLineTableModel();
				}
			};
			setLayout(new BorderLayout());
			add(panel, BorderLayout.NORTH);
			add(linesTable, BorderLayout.CENTER);
		}

		@Override
		protected void mapObjectToScreen(PersistentObject po) {
			WeighingTicket wt = (WeighingTicket) po;
			txtTicketNumber.setText(String.valueOf(wt.getTicketNumber()));
			dfWeighingDate.setDate(wt.getWeighingDate());
			dfDeliveryDate.setDate(wt.getDeliveryDate());
			// Shows the customer as its number plus its legal name. Both parts are empty when the
			// ticket has no customer.
			txtCustomer.setText(wt.getCustomer() == null ? "" : String.valueOf(wt.getCustomer().getNumber()),
					wt.getCustomer() == null ? "" : wt.getCustomer().getLegalName());
			// Shows the status code plus its description in the current language. The description
			// is empty when there is no status, or when the status has no description in that
			// language.
			txtStatus.setText(wt.getStatus() == null ? "" : wt.getStatus().getCode(), wt.getStatus() == null
					|| wt.getStatus().getDescription(ABSSettings.getCurrentLanguage()) == null ? ""
							: wt.getStatus().getDescription(ABSSettings.getCurrentLanguage()).getDescription());
			txtOrigin.setText(WeighingTicketsTableModel.getOriginDesc(res, wt.getOrigin()));
			txtDeliveryNote.setText(wt.getDeliveryNoteNumber());
			txtTicketType.setText(res.getString(wt.isSoilTicket() ? "ticketTypeSoil" : "ticketTypeClean"), wt.getRemark());
			linesTable.setParentObject(wt);
			try {
				// Lines are fetched only for a stored ticket, that is, one with an ID above zero.
				// For any other ticket the table is populated with null. If the fetch fails,
				// populate is never called, so the table keeps whatever lines it held before.
				linesTable.getTableModel().populate(wt.getID() > 0 ? ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo())
						.genericLoadAll(wt.getID(), WeighingTicketLine.class) : null);
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
		}

		/** The ticket of a grid row, loaded by its ID. */
		@Override
		public PersistentObject load(long id) throws Exception {
			return ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericLoad(id, WeighingTicket.class);
		}
	}
}
