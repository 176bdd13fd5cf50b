/*
 * Builds the rag reason screen from one RagReasonTable and, only when the server reports the
 * customer rag reason module, puts it in a tab pane next to a customer table. Both panels are
 * exposed through getters. The rag reason table reads, deletes and, through its data entry dialog,
 * edits RagReason records with the scan manager's generic calls keyed by RagReason.class. Each
 * dialog builds a JRagReason form, which adds eight flag check boxes to the code and descriptions
 * its superclass handles and copies them to and from the record. Server settings read while the
 * form is built decide which of those boxes are visible.
 */
package obvatia.forms.scan;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.RagReason;
import obvatia.forms.JPOCodeMLDescription;
import obvatia.models.scan.RagReasonTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.util.Collection;

import javax.swing.JTabbedPane;

/**
 * Rag reason maintenance: a tab with the rag reasons and, with the customer rag reason module, a tab with
 * the customers and their own rag reasons.
 */
public class JRagReasons extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	private transient ABSResourceBundle res;
	private RagReasonTable tabRagReasonTable;
	private CustomersForRagReasonTable tabCustomerRagReasonTable;

	public JRagReasons(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	@Override
	protected void jbInit() {
		// res must be set before RagReasonTable is built, because that inner class's constructor
		// reads its title from this outer field.
		res = ABSResourceBundle.getBundle("RagReason_Res");
		tabRagReasonTable = new RagReasonTable(getDialogInfo());
		setLayout(new BorderLayout());
		// Without the module no tab pane is made: the rag reason table fills the panel on its own
		// and tabCustomerRagReasonTable stays null.
		if (ProxyAppServer.getInstance().hasModule(ABSModules.CUSTOMERRAGREASON)) {
			tabCustomerRagReasonTable = new CustomersForRagReasonTable(getDialogInfo());
			JTabbedPane tabs = new JTabbedPane();
			tabs.addTab(res.getString("titleRag_Reasons"), tabRagReasonTable);
			tabs.addTab(res.getString("titleCustomerRag_Reasons"), tabCustomerRagReasonTable);
			add(tabs, BorderLayout.CENTER);
		} else {
			add(tabRagReasonTable, BorderLayout.CENTER);
		}
	}

	public JABSTablePanel getTabRagReasonTable() {
		return tabRagReasonTable;
	}

	/** The customers with their rag reasons; null without the customer rag reason module. */
	public CustomersForRagReasonTable getTabCustomerRagReasonTable() {
		return tabCustomerRagReasonTable;
	}

	/** All rag reasons; add, modify, duplicate and delete work on the rag reason itself. */
	private class RagReasonTable extends JABSTablePanel {

		private static final long serialVersionUID = 1L;

		RagReasonTable(DTODialogInfo dialogInfo) {
			// The options are bit flags OR-ed together, so this table offers add, modify, delete,
			// duplicate, column choice and print.
			super(dialogInfo, false, ADD | MODIFY | DELETE | DUPLICATE | SHOW_COLUMNS | PRINT, false, true, false);
			setTitle(res.getString("titleRag_Reasons"));
		}

		@Override
		protected IABSTableModel initTableModel() {
			return new RagReasonTableModel();
		}

		@Override
		public Collection<?> getCollection(SelectionCriteria sc) throws Exception {
			// The selection criteria of the table go unchanged to the server, which returns the
			// RagReason records matching them.
			return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericGetAll(sc, RagReason.class);
		}

		@Override
		public void deleteRecord(long id) throws Exception {
			ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericDelete(id, RagReason.class);
		}

		@Override
		protected DataEntryFormIC createDataEntryDialog() throws Exception {
			// The dialog shares this panel's table model; each call of createPresentationObject
			// makes a fresh JRagReason form.
			return new JDataEntryDialog<RagReason>(getDialogInfo(), getAccessLevel(), tableModel) {
				private static final long serialVersionUID = 1L;

				@Override
				protected JABSPresentationObjectGeneric createPresentationObject() {
					return new JRagReason(getDialogInfo());
				}
			};
		}
	}

	/** One rag reason: code, descriptions and its flags; saved through the scan manager. */
	private static class JRagReason extends JPOCodeMLDescription {

		private static final long serialVersionUID = 1L;
		private JABSCheckBox cbActive;
		private JABSCheckBox cbChargeResidualValue;
		private JABSCheckBox cbAllowReIssue;
		private JABSCheckBox cbDefaultForUndo;
		private JABSCheckBox cbProcessLostItems;
		private JABSCheckBox cbOrContentsItems;
		private JABSCheckBox cbBypassCustomerInsurance;
		private JABSCheckBox cbAutoRag;

		JRagReason(DTODialogInfo dialogInfo) {
			super(dialogInfo);
			// An empty RagReason is set at once so the form has a current object of the right type
			// before any record is loaded into it.
			setCurrentObject(new RagReason());
		}

		@Override
		protected void jbInit() {
			// The superclass part is built first, and the flags panel is then added at
			// BorderLayout.SOUTH of that layout.
			super.jbInit();
			// A nested static class can't reach the outer res field, so the bundle is fetched
			// again here.
			ABSResourceBundle res = ABSResourceBundle.getBundle("RagReason_Res");
			cbActive = new JABSCheckBox(res.getString("lblActive"));
			cbChargeResidualValue = new JABSCheckBox(res.getString("lblCharge_Residual_Value"));
			cbAllowReIssue = new JABSCheckBox(res.getString("lblAllowReissue"));
			cbDefaultForUndo = new JABSCheckBox(res.getString("colDefaultForUndo"));
			cbProcessLostItems = new JABSCheckBox(res.getString("cbProcessLostItems"));
			cbOrContentsItems = new JABSCheckBox(res.getString("cbORContentsItems"));
			cbBypassCustomerInsurance = new JABSCheckBox(res.getString("lblByPassCustomerInsurance"));
			cbAutoRag = new JABSCheckBox(res.getString("cbAutoRag"));
			// Process lost items shows only when the PROCESSLOSSINSETTLEMENT setting is above 0. A
			// hidden box is still mapped both ways, so it keeps and writes back the value loaded
			// from the record.
			cbProcessLostItems.setVisible(ProxyAppServer.getInstance().getIntegerSettingValue("PROCESSLOSSINSETTLEMENT") > 0);
			cbAutoRag.setVisible(ProxyAppServer.getInstance().hasModule(ABSModules.LINEN));

			ABSGridBagPanel flags = new ABSGridBagPanel(getDialogInfo());
			JABSCheckBox[] boxes = {cbActive, cbChargeResidualValue, cbAllowReIssue, cbDefaultForUndo, cbProcessLostItems,
					cbOrContentsItems, cbBypassCustomerInsurance, cbAutoRag};
			// Two boxes per row: box i goes to row i / 2 + 1 and column i % 2 + 1, so
			// cbDefaultForUndo (i = 3) lands in row 2, column 2, and the eight boxes fill four
			// rows.
			for (int i = 0; i < boxes.length; i++) {
				flags.addComponent(boxes[i], i / 2 + 1, i % 2 + 1);
			}
			add(flags, BorderLayout.SOUTH);
		}

		@Override
		protected void mapObjectToScreen(PersistentObject po) {
			// The superclass maps the code and descriptions; only the flags are handled below.
			super.mapObjectToScreen(po);
			RagReason rr = (RagReason) po;
			cbActive.setSelected(rr.isActive());
			cbChargeResidualValue.setSelected(rr.isChargeResidualValue());
			cbAllowReIssue.setSelected(rr.isAllowReIssue());
			cbDefaultForUndo.setSelected(rr.isDefaultReasonUndoReceivePO());
			cbProcessLostItems.setSelected(rr.isProcessLostItems());
			cbOrContentsItems.setSelected(rr.isOrContentsItems());
			cbBypassCustomerInsurance.setSelected(rr.isBypassCustomerInsurance());
			cbAutoRag.setSelected(rr.isAutoRag());
		}

		@Override
		protected void mapScreenToObject(PersistentObject po) {
			// Every flag is written back whether or not its box is visible.
			super.mapScreenToObject(po);
			RagReason rr = (RagReason) po;
			rr.setActive(cbActive.isSelected());
			rr.setChargeResidualValue(cbChargeResidualValue.isSelected());
			rr.setAllowReIssue(cbAllowReIssue.isSelected());
			rr.setDefaultReasonUndoReceivePO(cbDefaultForUndo.isSelected());
			rr.setProcessLostItems(cbProcessLostItems.isSelected());
			rr.setOrContentsItems(cbOrContentsItems.isSelected());
			rr.setBypassCustomerInsurance(cbBypassCustomerInsurance.isSelected());
			rr.setAutoRag(cbAutoRag.isSelected());
		}

		@Override
		public PersistentObject load(long id) throws Exception {
			return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericLoad(id, RagReason.class);
		}

		@Override
		public void create() throws Exception {
			// The ID the server returns is stored on the current object, so a later store or
			// remove addresses the new record.
			getCurrentObject().setID(ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericCreate(getCurrentObject()));
		}

		@Override
		public void store() throws Exception {
			// The whole current object is sent, with all fields as mapped from the screen.
			ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericUpdate(getCurrentObject());
		}

		@Override
		public void remove() throws Exception {
			ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericDelete(getCurrentObject().getID(), RagReason.class);
		}
	}
}
