package obvatia.forms.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.TransportArticle;
import obvatia.forms.POCodeMLDescriptionTable;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;
import obvatia.util.StringAsNumber;

import java.awt.Frame;
import java.sql.Timestamp;
import java.util.Collection;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public final class TransportArticleTable extends POCodeMLDescriptionTable {
	ABSResourceBundle res = ABSResourceBundle.getBundle("TransportArticles_Res");

	public TransportArticleTable(DTODialogInfo dialogInfo, Frame parent) {
		super(dialogInfo, "");
		this.setTitle(res.getString("titleTransportarticles"));
	}

	/**
	 * This method is overriden to return the correct
	 * <code>IDataEntryDialog</code>
	 */
	protected DataEntryFormIC createDataEntryDialog() throws Exception{
		return new TransportArticleDialog(getDialogInfo(), getAccessLevel(), tableModel);
	}

	/**
	 * This method is overriden to call the correct server method to delete
	 * an instance based on its ID and the class name
	 *
	 * @param id of the object to remove
	 */
	public void deleteRecord(long id) throws Exception{
		ProxyAppServer
			.getInstance()
			.getContractMgr(getDialogInfo())
			.genericDelete(id, TransportArticle.class);
	}

	/**
	 * This method is overriden to return the correct collection using the class
	 * name and a selection criteria
	 *
	 * @param sc the selection criteria
	 * @return the collection of results
	 */
	public Collection getCollection(SelectionCriteria sc) throws Exception{
		return ProxyAppServer
			.getInstance()
			.getContractMgr(getDialogInfo())
			.genericGetAll(sc, TransportArticle.class);
	}

	/**
	 * This factory method enables the definition of a different column model
	 * than the naive one used by default
	 *
	 * @return the column model of the table
	 */
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		// Widths follow model columns 0 to 2 (code, description, default); the other model columns
		// get no column here.
		tcm.addColumn(new TableColumn(0, 100));
		tcm.addColumn(new TableColumn(1, 400));
		tcm.addColumn(new TableColumn(2, 75));
		return tcm;
	}

	/**
	 * This factory method enables the definition of a different table model
	 * than the naive one used by default
	 *
	 * @return the table model of the table
	 */
	protected IABSTableModel initTableModel() {
		return new TransportArticleTableModel();
	}
	
	
	public class TransportArticleTableModel extends ABSPOTableModel {

		/**
		 * Module flags are read once when the model is created, so a module enabled later in the
		 * session only shows its columns in a newly created table.
		 */
		private boolean hasLOADOPTIMIZER = ProxyAppServer.getInstance().hasModule(ABSModules.LOADOPTIMIZER);
		private boolean hasTRUCKLOADASSISTANT = ProxyAppServer.getInstance().hasModule(ABSModules.TRUCKLOADASSISTANT);
		
		/**
		 * {@inheritDoc}
		 */
		public int getColumnCount() {
			// Seven columns always exist in the model; columns 5 and 6 are hidden through
			// isColumnSuposeToShow rather than by changing this count, so column indexes stay
			// fixed for getColumnName, getColumnClass and getValueAt.
			return 7;
		}

		/**
		 * {@inheritDoc}
		 */
		public String getColumnName(int col) {
			String string;
			// Reloads the outer table's bundle if it is null, because the inner model can be asked
			// for headers by the table.
			if (res == null) {
				res = ABSResourceBundle.getBundle("TransportArticles_Res");
			}
			switch (col) {
				case 0 :
					string = res.getString("lblCode_Text");
					break;
				case 1 :
					string = res.getString("lblDescription_Text");
					break;
				case 2 :
					string = res.getString("lblDefault_Text");
					break;
				case 3 :
					string = res.getString("System_user");
					break;
				case 4 :
					string = res.getString("Timestamp");
					break;
				case 5 :
					string = res.getString("lblVolumeFactor");
					break;
				case 6 :
					string = res.getString("lblMaxFillPercentage");
					break;
				default :
					string = null;
			}
			return string;
		}

		/**
		 * {@inheritDoc}
		 */
		public Class getColumnClass(int col) {
			Class c;
			switch (col) {
				case 0 :
					c = StringAsNumber.class;
					break;
				case 1 :
					c = String.class;
					break;
				case 2 :
					c = Boolean.class;
					break;
				case 3 :
					c = String.class;
					break;
				case 4 :
					c = Timestamp.class;
					break;
				case 5 :
					c = Double.class;
					break;
				case 6 :
					c = Integer.class;
					break;
				default :
					c = null;
					break;
			}
			return c;
		}

		@Override
		public boolean isColumnSuposeToShow(int columnIndex) {
			// Volume factor shows with either load module; max fill percentage shows only with the
			// load optimizer.
			if (columnIndex == 5)
				return hasLOADOPTIMIZER || hasTRUCKLOADASSISTANT;
			else if (columnIndex == 6)
				return hasLOADOPTIMIZER;
			else 
				return true;
		}
		
		/**
		 * {@inheritDoc}
		 */
		public Object getValueAt(int row, int col) {
			TransportArticle ta = (TransportArticle) getObjectAt(row);
			if (ta == null) {
				return null;
			}
			switch (col) {
				case 0 :
					return new StringAsNumber(ta.getCode());
				case 1 :
					// A missing description for the current language returns an empty cell rather
					// than failing the whole row render.
					try {
						return ta
							.getDescription(ABSSettings.getCurrentLanguage())
							.getDescription();
					}
					catch (NullPointerException npe) {
						return null;
					}
				case 2 :
					return ta.isDefault();
				case 3 :
					return ProxyAppServer.getInstance().getSysUserName(
							ta.getSystemUserID());
				case 4 :
					return ta.getTimestamp();
				case 5 :
					return ta.getVolumeFactor();
				case 6 :
					return ta.getMaxFillPercentage();
				default :
					return null;
			}
		}
	}

	public class TransportArticleDialog extends JDataEntryDialog {
		ABSResourceBundle res = ABSResourceBundle.getBundle("TransportArticles_Res");

		public TransportArticleDialog(
			DTODialogInfo dialogInfo,
			int accessLevel,
			IABSTableModel myModel)
			throws Exception {
			super(dialogInfo, accessLevel, myModel);
			this.setTitleForm(res.getString("titleTransportarticle"));
		}

		protected JABSPresentationObject createPresentationObject() {
			return new JTransportArticle(getDialogInfo());
		}

		public boolean saveCurrentRecord() {
			// The selection is captured before saving because repopulating the table clears it.
			int row = table.getSelectedRow();
			boolean ret = super.saveCurrentRecord();
			if (ret) {
				tablePanel.populate();
			}
			// Select the row of the saved item
			table.setRowSelectionInterval(row, row);
			return ret;
		}
	}
}
