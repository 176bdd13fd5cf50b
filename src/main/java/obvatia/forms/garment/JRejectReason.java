/*
 * Maintains the list of reject reasons. A sequence grid loads them all from the server and deletes
 * them directly. It opens a data entry dialog with RejectReasonDetail for adding and changing, and
 * saves the new order right after rows are swapped. RejectReasonDetail maps one reason to its
 * fields and gives a newly entered reason the next sequence number after those in the dialog's
 * grid. It does its own load, create, store and remove through the server's generic calls.
 */
package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.RejectReason;
import obvatia.forms.POSequenceTable;
import obvatia.models.garment.ServiceExceptionReasonsTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDescriptionField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTextField;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Reject reasons: why a service exception or production reject happened and what it does with
 * the delivery, in the order they are offered (the sequence can be changed with the arrows). A
 * reason opens in its own form (RejectReasonDetail).
 */
public class JRejectReason extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	private transient ABSResourceBundle res;
	private POSequenceTable reasonsTable;

	public JRejectReason(DTODialogInfo dialogInfo, DataEntryFormIC parentDataEntryForm) {
		super(dialogInfo, parentDataEntryForm);
	}

	/** The presentation object of the reject reasons screen: this one, with its reasons loaded. */
	public JABSPresentationObject createPresentationObject() {
		// The grid is refilled each time this is called, with no criteria, so every reason is
		// listed.
		reasonsTable.populate();
		return this;
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("RejectReason_Res");
		reasonsTable = new POSequenceTable(this, POSequenceTable.ADD | POSequenceTable.MODIFY | POSequenceTable.DELETE | POSequenceTable.PRINT) {
			private static final long serialVersionUID = 1L;

			@Override
			protected IABSTableModel initTableModel() {
				return new ServiceExceptionReasonsTableModel();
			}

			@Override
			public Collection getCollection(SelectionCriteria sc) throws Exception {
				// Null criteria become an empty set, so all reasons are returned.
				return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericGetAll(sc == null ? new SelectionCriteria() : sc,
						RejectReason.class);
			}

			@Override
			public void deleteRecord(long id) throws Exception {
				// Deletes on the server by ID at once, unlike the order of rows, which is saved
				// after swaps.
				ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericDelete(id, RejectReason.class);
			}

			@Override
			protected void actionAfterSwapRows() {
				// Runs after rows are swapped; saveSequence then writes every row flagged 'U'.
				saveSequence();
			}

			@Override
			protected DataEntryFormIC createDataEntryDialog() throws Exception {
				// The dialog works on this grid's table model, which lets RejectReasonDetail read
				// the other reasons from it when numbering a new one.
				JDataEntryDialog<RejectReason> dialog = new JDataEntryDialog<>(getDialogInfo(), getAccessLevel(), tableModel, true) {
					private static final long serialVersionUID = 1L;

					@Override
					protected JABSPresentationObjectGeneric createPresentationObject() {
						return new RejectReasonDetail(getDialogInfo());
					}
				};
				dialog.setTitleForm(res.getString("titleRejectReasons"));
				return dialog;
			}
		};
		reasonsTable.setTitle(res.getString("titleRejectReasons"));
		setLayout(new BorderLayout());
		add(reasonsTable, BorderLayout.CENTER);
	}

	/** The new order of the reasons is saved at once. */
	private void saveSequence() {
		try {
			for (Object o : reasonsTable.getTableModel().getDataArray()) {
				RejectReason reason = (RejectReason) o;
				// Only rows flagged 'U' are sent, and each is reset to 'X' after its update so the
				// next swap does not send it again. On a failure the loop stops and the remaining
				// rows keep their flag.
				if (reason.getDbFlag() == 'U') {
					ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericUpdate(reason);
					reason.setDbFlag('X');
				}
			}
		} catch (Exception ex) {
			obvatia.util.ExceptionHandler.handle(ex);
		}
	}

	/** One reject reason: its code, description, type, action and whether the web shows it. */
	public static class RejectReasonDetail extends JABSPresentationObject {

		private static final long serialVersionUID = 1L;
		private transient ABSResourceBundle res;
		private JABSTextField txtCode;
		private JABSDescriptionField txtDescription;
		private ABSRBBtnGroup rbType;
		private ABSRBBtnGroup rbAction;
		private JABSCheckBox cbShowOnWeb;

		public RejectReasonDetail(DTODialogInfo dialogInfo) {
			super(dialogInfo);
			setCurrentObject(new RejectReason());
		}

		@Override
		protected void jbInit() {
			res = ABSResourceBundle.getBundle("RejectReason_Res");
			txtCode = new JABSTextField(10);
			txtDescription = new JABSDescriptionField();
			txtDescription.setNoOfChars(60);
			txtDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			rbType = new ServiceExceptionReasonsTableModel.TypeRBBtnGroup().createABSRBBtnGroup();
			rbAction = new ServiceExceptionReasonsTableModel.ActionRBBtnGroup().createABSRBBtnGroup();
			cbShowOnWeb = new JABSCheckBox(res.getString("cbShowOnWeb_Text"));
			ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
			panel.addComponent(new JLabel(res.getString("colCode")), 1, 1);
			panel.addComponent(txtCode, 1, 2);
			panel.addComponent(new JLabel(res.getString("colDescription")), 2, 1);
			panel.addComponent(txtDescription, 2, 2);
			panel.addComponent(new JLabel(res.getString("colType")), 3, 1);
			panel.addComponent(rbType, 3, 2);
			panel.addComponent(new JLabel(res.getString("lblAction")), 4, 1);
			panel.addComponent(rbAction, 4, 2);
			panel.addComponent(cbShowOnWeb, 5, 2);
			setLayout(new BorderLayout());
			add(panel, BorderLayout.NORTH);
		}

		@Override
		protected void mapObjectToScreen(PersistentObject po) {
			RejectReason reason = (RejectReason) po;
			txtCode.setText(reason.getCode());
			// The code is editable only in modes 1 and 4, the same modes in which
			// mapScreenToObject numbers the reason.
			txtCode.setEnabled(getMode() == 1 || getMode() == 4);
			// Only the description in the current language is shown and edited; mapScreenToObject
			// puts it back with addDescription.
			txtDescription.setDescriptionObject(reason.getDescription(ABSSettings.getCurrentLanguage()));
			rbType.setSelectedValue(reason.getRejectReasonType());
			rbAction.setSelectedValue(reason.getAction());
			cbShowOnWeb.setSelected(reason.isShowOnWeb());
		}

		@Override
		protected void mapScreenToObject(PersistentObject po) {
			RejectReason reason = (RejectReason) po;
			reason.setCode(txtCode.getText());
			reason.addDescription(txtDescription.getDescriptionObject());
			reason.setRejectReasonType(rbType.getSelectedValue());
			reason.setAction(rbAction.getSelectedValue());
			reason.setShowOnWeb(cbShowOnWeb.isSelected());
			// Example: the grid holds reasons numbered 1, 2 and 5, and possibly the new row
			// itself, which is skipped by identity; last is 5 and the reason gets 6. With no other
			// rows, or no dialog table model, it gets 1.
			if (getMode() == 1 || getMode() == 4) {
				// after the last of the other reasons (the grid may already hold the new one's row)
				int last = 0;
				if (getParentDataEntryForm() instanceof JDataEntryDialog<?> dialog && dialog.getTableModel() != null) {
					for (Object o : dialog.getTableModel().getDataArray()) {
						if (o != reason) {
							last = Math.max(last, ((RejectReason) o).getSequenceNumber());
						}
					}
				}
				reason.setSequenceNumber((short) (last + 1));
			}
		}

		@Override
		protected boolean validateObject() {
			// A blank or whitespace-only code is refused with a warning naming the code field,
			// before the general not-null check runs.
			if (txtCode.getText() == null || txtCode.getText().trim().isEmpty()) {
				JOptionPane.showMessageDialog(this, res.getString("colCode"), res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
				return false;
			}
			return checkNotNullFields();
		}

		@Override
		public PersistentObject load(long id) throws Exception {
			return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericLoad(id, RejectReason.class);
		}

		@Override
		public void create() throws Exception {
			// The server's new ID is set on the reason so that store and remove afterwards address
			// it.
			getCurrentObject().setID(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericCreate(getCurrentObject()));
		}

		@Override
		public void store() throws Exception {
			ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericUpdate(getCurrentObject());
		}

		@Override
		public void remove() throws Exception {
			ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericDelete(getCurrentObject().getID(), RejectReason.class);
		}
	}
}
