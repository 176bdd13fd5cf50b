/*
 * Lets the user pick the clusters linked to a customer. The available list is every Cluster
 * fetched from the customer manager, and the selected list is the Cluster of each row in the
 * parent table that is not flagged 'D'. Each chosen Cluster is wrapped in a CustomersPerCluster
 * that points at the parent object's customer ID. Both selection checks refuse two clusters with
 * the same invoice-frequency ID: isOkToSelectAll compares the rows picked together, and
 * isOkToSelect compares one cluster with those in model1. A successful save marks the parent
 * presentation object as changed.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Cluster;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomersPerCluster;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AvailableCustomerClusters extends JABSAvailableOptions {

	private final static Logger logger = LogManager.getLogger();
	
    /* *************************************************************************
     * CONSTRUCTOR AND INITIALIZATION METHODS
     * *************************************************************************/
    ABSResourceBundle res;
    
    public AvailableCustomerClusters(DTODialogInfo dialogInfo, int accessLevel,
            JABSTablePanel tablePanel, boolean dbAccessEnabled)
    {
        super(dialogInfo, accessLevel, tablePanel, dbAccessEnabled, true);
        setTitleForm(res.getString("titleClustersPerCustomer"));
        setTitleAvailable(res.getString("titleAvailableClusters"));
        setTitleSelected(res.getString("titleClustersPerCustomer"));
    }

    @Override
    protected IABSTableModel initTableModel() {
        return new myTableModel();
    }

    @Override
    protected TableColumnModel initTableColumnModel() {
    	TableColumnModel tcm = new DefaultTableColumnModel ();
        // Three columns of width 75 each, matching the three columns that
        // myTableModel.getColumnCount reports.
        tcm.addColumn(new TableColumn (0, 75));
        tcm.addColumn(new TableColumn (1, 75));
        tcm.addColumn(new TableColumn (2, 75));
        return tcm;
    }

    @SuppressWarnings("unchecked")
	@Override
    public List getInitialCollectionAvailable() {
        List<Cluster> allData = new ArrayList<>();
        // If the server call throws, the error is logged and the empty list is returned, so the
        // dialog opens with nothing available instead of failing.
        try {
        	allData =
                ProxyAppServer.getInstance().getCustomerMgr(
                    getDialogInfo()).genericGetAll(null, Cluster.class);
        } catch (final Exception ex) {
			logger.error("", ex);
        }
        return allData;
	}

	@SuppressWarnings("unchecked")
	@Override
	public ArrayList getCollectionSelected() {
        ArrayList selectedArray = new ArrayList ();
        // Builds the selected list from the parent table's rows and unwraps each
        // CustomersPerCluster to its Cluster, so both sides of the dialog hold Cluster objects.
        Iterator it = parentTablePanel.getTableModel().getDataArray().iterator();
        while (it.hasNext())
        {
            CustomersPerCluster cpc = (CustomersPerCluster) it.next();
            // Rows whose dbFlag is 'D' are skipped, so they do not count as selected.
            if (cpc.getDbFlag() != 'D')
                selectedArray.add(cpc.getCluster());
        }
        return selectedArray;
	}

	@Override
	public PersistentObject selectedObject2TableObject(PersistentObject po) {
		Cluster cluster = (Cluster) po;
		CustomersPerCluster cpc = new CustomersPerCluster();
		cpc.setCluster(cluster);
		// Only the customer ID is carried over, through a new Customer built from the parent
		// object's ID.
		cpc.setCustomer(
				new Customer(getParentTablePanel().getParentObject().getID()));
		return cpc;
	}

	@Override
	public void fillHeaderPanelControls() {
		// Nothing here
	}

	/**
	 * Method which creates the header panel. Can be overwritten by the specific
	 * AvailableOptions classes.
	 */
	@Override
	protected void createHeaderPanel() {
	    // The header stays an empty panel, which is why fillHeaderPanelControls has nothing to
	    // fill.
	    headerPanel = new JPanel();
	}

	/* *************************************************************************
     * INNER CLASS myTableModel
     * *************************************************************************/
    private class myTableModel extends ABSPOTableModel
    {
        public myTableModel()
        {
            super();
        }

        private myTableModel(ArrayList objectList)
        {
            super(objectList);
        }

        public int getColumnCount()
        {
            return 3;
        }

        public String getColumnName(int col)
        {
            String string;
            // Reloads the bundle on every call and stores it in the outer field res.
            res = ABSResourceBundle.getBundle("Customer_Res");
            switch (col)
            {
                case 0:
                    string = res.getString("Code");
                    break;
                case 1:
                    string = res.getString("Description");
                    break;
                case 2:
                    string = res.getString("lblFrequency");
                    break;
                default:
                    string = null;
            }
            return string;
        }

        public Object getValueAt(int row, int col)
        {
            PersistentObject objectAt =
                  (PersistentObject) getObjectAt(row);
            // The model's nullValue placeholder row shows as blank in every column.
            if (objectAt.equals(nullValue))
            {
                return null;
            }

            Cluster cluster = (Cluster) getObjectAt(row);
            Object code;

            switch (col)
            {
                case 0:
                    code = cluster.getCode();
                    break;
                case 1:
                    code = cluster.getDescription();
                    break;
                case 2:
                    // The third column shows the invoice frequency's ID rather than its
                    // description.
                    code = cluster.getInvoiceFrequency().getID();
                    break;
                default:
                    code = null;
            }
            return code;
        }
    }

    @Override
    protected boolean isOkToSelectAll() {
    	// Compares each pair of selected rows once, with j always after i. For example, rows with
    	// frequency IDs 3, 5, 3 fail at i=0, j=2: the warning is shown and nothing is selected.
    	final int[] selectedRows = table.getSelectedRows();
        int rowCount = table.getSelectedRowCount();
    	for (int i=0; i<rowCount; i++) {
            // Selected indices are view positions and are mapped to model rows before the object
            // is read.
            int row = table.convertViewRowToModelRow(selectedRows [i]);
            // A negative model row or an empty model skips the comparison for that row, so that
            // row cannot block the selection.
            if (row >= 0 && model.getRowCount() > 0) {
                Cluster c1 = (Cluster) model.getObjectAt(row);
                // compare with the selected rows after this one
                for (int j=i+1; j<rowCount; j++) {
        			final int row2 = table.convertViewRowToModelRow(
        					selectedRows [j]);
                    if (row2 >= 0 && model.getRowCount() > 0) {
                        Cluster c2 = (Cluster) model.getObjectAt(row2);
                        if (c1.getInvoiceFrequency().getID() ==
                        		c2.getInvoiceFrequency().getID()) {
                            JOptionPane.showMessageDialog(this,
                                    res.getString("msgSameInvFreq"),
                                    res.getString("msgWarning"),
                                    JOptionPane.WARNING_MESSAGE);
                        	return false;
                        }
                    }
                }
            }
    	}
    	return true;
	}

	@Override
	protected boolean isOkToSelect(PersistentObject po) {
		Cluster c1 = (Cluster) po;
		// Checks a single cluster against every cluster in model1; the first match shows the
		// warning and stops the selection.
		Iterator it = model1.getDataArray().iterator();
		while (it.hasNext()) {
	        Cluster c2 = (Cluster) it.next();
            if (c1.getInvoiceFrequency().getID() ==
            		c2.getInvoiceFrequency().getID()) {
                JOptionPane.showMessageDialog(this,
                        res.getString("msgSameInvFreq"),
                        res.getString("msgWarning"),
                        JOptionPane.WARNING_MESSAGE);
            	return false;
			}
        }
		return true;
	}

	@Override
	public boolean actionSave() {
		boolean result;
		result = super.actionSave();
		// The parent is flagged as changed only when the inherited save succeeds.
		if (result) {
			parentTablePanel.getParentPresentationObject().setSomethingChanged(
					true);
		}
		return result;
	}
}
