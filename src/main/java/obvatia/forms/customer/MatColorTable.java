package obvatia.forms.customer;

import obvatia.bl.DescriptionObject;
import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.MatColor;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table panel listing the background or print logo colors of a product list
 * per customer.
 */
public abstract class MatColorTable extends JABSTablePanel {

	transient ABSResourceBundle res = ABSResourceBundle
			.getBundle("ProductListPerCustomer_Res");
	/** Product list per customer parent object. */
	protected ProductListPerCustomer plpc;

	/*
	 * If true, the color refers to the background color of the materials in the
	 * ProductListPerCustomer p_o, while if it is false it refers to the print
	 * logo color.
	 */
	protected boolean colorUsed;

	/** Sequence number proposed for a newly added record. */
	protected static int defaultseq;

	/**
	 * Constructor.
	 * 
	 * @param parentDataEntryForm
	 *            - the parent data entry form.
	 * @param colorUsed
	 *            True if the color refers to the background color of the
	 *            materials in the Prod List Per Customer p_o. If false it
	 *            refers to the print logo color.
	 */
	public MatColorTable(JABSPresentationObject parentDataEntryForm,
			boolean colorUsed) {
		super(parentDataEntryForm.getDialogInfo(), false, 103);
		setDelFromDatabase(true);
		setAccessLevel(parentDataEntryForm.getAccessLevel());
		setParentPresentationObject(parentDataEntryForm);
		if (colorUsed) {
			this.setTitle(res.getString("titleBackgroundColors"));
		} else
			this.setTitle(res.getString("titleLogoColors"));

		this.colorUsed = colorUsed;

	}

	/*
	 * @see
	 * obvatia.swing.JABSTablePanel#getCollection(obvatia.util.SelectionCriteria
	 * )
	 */
	public Collection getCollection(SelectionCriteria conditions)
			throws Exception {
		// A null criteria is replaced so the parent and type conditions can always be added; a
		// caller's criteria object is modified in place.
		if (conditions == null) {
			conditions = new SelectionCriteria();
		}
		// The colorUsed flag selects the matColorType filter: 2 for background colors, 1 for print
		// logo colors. Both branches also filter on the parent product list, so plpc must be set
		// before populating or getID throws.
		if (!colorUsed) {
			conditions.addCondition(
					"productlistpercustomer",
					SelectionCriteria.EQUAL,
					Long.valueOf(plpc.getID()),
					SelectionCriteria.AND);
			conditions.addCondition("matColorType",
					SelectionCriteria.EQUAL,
					Integer.valueOf(1),
					SelectionCriteria.AND);
		} else {
			conditions.addCondition(
					"productlistpercustomer",
					SelectionCriteria.EQUAL,
					Long.valueOf(plpc.getID()),
					SelectionCriteria.AND);
			conditions.addCondition("matColorType",
					SelectionCriteria.EQUAL,
					Integer.valueOf(2),
					SelectionCriteria.AND);
		}

		return ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
				.genericGetAll(conditions, MatColor.class);
	}

	/*
	 * @see obvatia.swing.JABSTablePanel#deleteRecord(long)
	 */
	public void deleteRecord(long id) throws Exception {
		// Nothing is deleted while no parent product list is set, and no error is reported in that
		// case.
		if (plpc != null) {
			ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
					.genericDelete(id, MatColor.class);
		}
	}

	/*
	 * @see obvatia.swing.JABSTablePanel#createDataEntryDialog()
	 */
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return (new MatColorDialog(getDialogInfo(), getAccessLevel(), tableModel, plpc,
				colorUsed));
	}

	/*
	 * @see obvatia.swing.JABSTablePanel#initTableModel()
	 */
	protected IABSTableModel initTableModel() {
		return new MatColorTableModel();
	}

	/*
	 * @see obvatia.swing.JABSTablePanel#initTableColumnModel()
	 */
	protected TableColumnModel initTableColumnModel() {
		// Only the first three model columns are shown; user and timestamp (3 and 4) are kept in
		// the model but have no view column.
		TableColumnModel tcm = new DefaultTableColumnModel();
		tcm.addColumn(new TableColumn(0, 90));
		tcm.addColumn(new TableColumn(1, 90));
		tcm.addColumn(new TableColumn(2, 190));

		return tcm;
	}

	/**
	 * Sets the ProductListPerCustomer parent object.
	 * 
	 * @param plpc
	 */

	public void setProductListPerCustomer(ProductListPerCustomer plpc) {
		this.plpc = plpc;
	}

	/**
	 * Sets the parameter colorUsed. If true, the color refers to the background
	 * color of the materials in the ProductListPerCustomer p_o, while if it is
	 * false it refers to the print logo color.
	 * 
	 * @param colorUsed
	 *            the colorUsed to set
	 * 
	 */
	public void setColorUsed(boolean colorUsed) {
		this.colorUsed = colorUsed;
	}

	/**
	 * Class implementing the data entry dialog to add or edit records from
	 * MatColor table.
	 */
	public class MatColorDialog extends JDataEntryDialog {

		/**
		 * Constructor.
		 * 
		 * @param dialogInfo
		 * @param accessLevel
		 * @param myModel
		 * @param plpc
		 * @param colorused
		 */
		public MatColorDialog(DTODialogInfo dialogInfo, int accessLevel,
				IABSTableModel myModel, ProductListPerCustomer plpc,
				boolean colorused) throws Exception {
			super(dialogInfo, accessLevel, myModel, true);
			if (colorused) {
				this.setTitleForm(res.getString("titleBackgroundColor"));
			} else
				this.setTitleForm(res.getString("titleLogoColor"));

			((JMatColor) absPresentationObject)
					.setProdListPerCustomer(plpc);
			((JMatColor) absPresentationObject).setColorUsed(colorused);

		}

		/*
		 * @see obvatia.swing.JDataEntryDialog#createPresentationObject()
		 */
		protected JABSPresentationObject createPresentationObject() {
			return new JMatColor(getDialogInfo());
		}


		/*
		 * @see obvatia.swing.JDataEntryDialog#actionClose()
		 */
		public boolean actionClose() {
			// The selected row is read before closing because populate reloads the table and
			// clears the selection; it is reselected afterwards.
			int row = table.getSelectedRow();
			boolean ret = super.actionClose();
			if (ret) {
				tablePanel.populate();
			}
			// This runs even when the close was refused. It assumes the row index still exists
			// after repopulating; a removed last row or no selection (-1) would make the call
			// fail.
			table.setRowSelectionInterval(row, row);
			// Edits saved through this dialog are not counted as unsaved changes of the parent
			// form.
			getTablePanel().getParentPresentationObject().setSomethingChanged(false);
			return ret;
		}

	}

	/**
	 * Class implementing the table model for MatColor.
	 */
	public class MatColorTableModel extends ABSPOChildTableModel {
		/*
		 * @see obvatia.swing.table.ABSTableModel#getColumnCount()
		 */
		public int getColumnCount() {
			return 5;
		}

		/*
		 * @see obvatia.swing.table.ABSTableModel#getColumnName(int)
		 */
		public String getColumnName(int col) {
			String string = null;
			// res is transient, so after deserialization it is null and has to be reloaded here
			// before the column names are read.
			if (res == null) {
				res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");
			}
			switch (col) {
			case 0:
				string = res.getString("lblSeq");
				break;
			case 1:
				string = res.getString("lblCode");
				break;
			case 2:
				string = res.getString("lblDescription");
				break;
			case 3:
				string = res.getString("lblSystem_User1");
				break;
			case 4:
				string = res.getString("lblTimestamp1");
				break;
			}
			return (string);
		}

		/*
		 * @see
		 * obvatia.swing.table.ABSPOChildTableModel#getValueAtColumn(obvatia.
		 * bl.IPOChild, int)
		 */
		protected Object getValueAtColumn(IPOChild poChild, int col) {
			MatColor mc = (MatColor) poChild;
			try {
				switch (col) {
				case 0:
					return mc.getSequenceNumber();
				case 1:
					return (mc.getColor() == null ? "" : mc.getColor()
							.getCode());
				case 2:
					return (mc.getColor() == null ? "" : mc.getColor()
							.getDescription(ABSSettings.getCurrentLanguage())
							.getDescription());
				case 3:
					return ProxyAppServer.getInstance().getSysUserName(
							mc.getSystemUserID());
				case 4:

					return mc.getTimestamp();
				}
			} catch (NullPointerException e) {
				return null;
			}
			return null;
		}

		/*
		 * @see obvatia.swing.table.ABSTableModel#getColumnClass(int)
		 */
		public Class getColumnClass(int col) {
			Class c;
			switch (col) {
			case 0:
				c = Integer.class;
				break;
			case 1:
				c = String.class;
				break;
			case 2:
				c = String.class;
				break;
			case 3:
				c = String.class;
				break;
			case 4:
				c = Timestamp.class;
				break;
			default:
				c = null;
			}
			return c;
		}
	}

	/**
	 * The next sequence is the highest existing one plus one; for sequences 1, 4, 2 the proposal
	 * is 5, and for an empty table it is 1.
	 */
	protected boolean actionsBeforeAdd() throws Exception {
		boolean ret = super.actionsBeforeAdd();
		List a = getTableModel().getDataArray();
		int maxseq = 0;
		if (a != null && !a.isEmpty()) {

			Iterator it = a.iterator();
			while (it.hasNext()) {

				MatColor mat = (MatColor) it.next();
				if (maxseq < mat.getSequenceNumber()) {
					maxseq = mat.getSequenceNumber();
				}

			}

		}

		maxseq++;
		// defaultseq is static, so it is shared by all instances; it must be set here before
		// openDialog reads it.
		defaultseq = maxseq;
		return ret;
	}
	
	protected void openDialog(int mode) throws Exception {
		super.openDialog(mode);

		// mode 1: a new record is being added
		if (mode == 1) {
			MatColorDialog matDialog = (MatColorDialog) getDataEntryFormIC();
			((JMatColor) matDialog.getPresentationObject()).spSeq
					.setIntValue(defaultseq);
		}
	}
	

	@Override
	public ArrayList getHeaderForPrint() 
	{	
		ArrayList header = new ArrayList();
		// The header requires plpc with its customer, product and size definition, and their
		// descriptions in the current language; any missing one throws.
		DescriptionObject dObj = plpc.getProduct().getDescription(ABSSettings.getCurrentLanguage());

		header.add(new ABSPrintGridHeaderRow(res.getString("lblCustomer_Text"), Long.valueOf(plpc.getCustomer().getNumber()), plpc.getCustomer().getName()));
		header.add(new ABSPrintGridHeaderRow(res.getString("lblProduct_Text2"), plpc.getProduct().getCode(), dObj.getDescription()));
		
		dObj = plpc.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage());
		header.add(new ABSPrintGridHeaderRow(res.getString("lblSize1"), plpc.getSizeDefinition().getCode(), dObj.getDescription()));
		
		return header;
	}


}
