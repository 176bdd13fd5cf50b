/*
 * Lets the user choose the transport articles allowed for a customer. Available articles are all
 * TransportArticles from the contract manager. The selected list is the article of each
 * parent-table row not flagged 'D'. A chosen article becomes a CustomerTransportArticle stamped
 * with the current system user, the current time and the parent customer ID. Removing one article
 * asks the customer manager whether the article is in use for a consumption point and refuses if
 * it is; removing all, or working while the parent presentation object is in mode 1, skips that
 * check. The header shows the customer's number and name, and both save paths mark the parent as
 * changed.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerTransportArticle;
import obvatia.bl.customer.TransportArticle;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AvailableCustomerTransportArticles extends JABSAvailableOptions {

    private final static Logger logger = LogManager.getLogger();
	/**
	 * Loaded when the field is initialised, so the constructor can read titles from it.
	 */
	private transient ABSResourceBundle res =
			ABSResourceBundle.getBundle("AllowedTransportArticles_Res");
	private JABSRedisplayField txtCustomer;
	/**
	 * Set by actionDeselectOne and actionDeselectAll before each calls super. Any
	 * actionsBeforeDeselect call made during that action then knows which kind of removal is
	 * running.
	 */
	private boolean deleteAll;

    /**
	 * Creates a new instance of the parametrized AvailableCustomerTransportArticles form.
	 *
	 * @param dialogInfo A reference to a DTODialogInfo object.
	 * @param accessLevel The access level for the form.
	 * @param tablePanel The parentTablePanel in which the transport
	 *            articles available for a customer have to be specified.
	 * @param dbAccessEnabled A flag to indicate whether database access is
	 *            enabled.
	 */
	public AvailableCustomerTransportArticles(final DTODialogInfo dialogInfo,
			final int accessLevel, final JABSTablePanel tablePanel,
			final boolean dbAccessEnabled) {
	    super(dialogInfo, accessLevel, tablePanel, dbAccessEnabled);
	    setTitleForm(res.getString("titleMaintain_TransportArticles"));
	    setTitleAvailable(res.getString("titleAvailable_TransportArticles"));
	    setTitleSelected(res.getString("titleSelected_TransportArticles"));
	}

	/* *************************************************************************
     *                             ABSTRACT METHODS
     * *************************************************************************/

    @Override
    protected IABSTableModel initTableModel() {
        return new myTableModel();
    }

    @Override
    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0, 75));
        // Two columns, code at width 75 and description at width 100, matching getColumnCount.
        tcm.addColumn(new TableColumn(1, 100));
        return tcm;
    }

    @SuppressWarnings("unchecked")
	@Override
    public List<TransportArticle> getInitialCollectionAvailable() {
        // Returned only when the server call throws; on success the manager's list is returned
        // directly.
        ArrayList<TransportArticle> allData = new ArrayList<>();
        try {
			/* Vi filtrerar inte ut de som redan finns, det kontrolleras nuva
			 * nar de redan anvandts
			 */
			return
			        ProxyAppServer.getInstance().getContractMgr(
                        getDialogInfo()).genericGetAll(null, TransportArticle.class);
        } catch (final Exception ex) {
			logger.error("", ex);
        }
        return allData;
    }

	@Override
	protected void actionDeselectOne() {
		deleteAll = false;
		super.actionDeselectOne();
	}

	@Override
	protected void actionDeselectAll() {
		deleteAll = true;
		super.actionDeselectAll();
	}

	@Override
	protected boolean actionsBeforeDeselect(final PersistentObject po) {
		// Removing everything is always allowed without asking the server.
		if (deleteAll) {
			return true;
		}
		if (parentTablePanel.getParentPresentationObject() != null &&
				getParentPresentationObject().getMode() == 1) {
			return true;
		}

		// The usage check takes a list, so the single article is wrapped in a one-element list of
		// CustomerTransportArticle that carries only the article.
		boolean allowDelete = false;
		List<CustomerTransportArticle> selectedRows = new ArrayList<>();
		CustomerTransportArticle cta = new CustomerTransportArticle();
		cta.setTransportArticle((TransportArticle) po);
		selectedRows.add(cta);
		try {
			// true here means the article is already used for a consumption point of this
			// customer. If the call throws, allowDelete stays false and the removal goes ahead.
			allowDelete = ProxyAppServer.getInstance().getCustomerMgr(
					getDialogInfo()).existsTransportArticleForConsumptionPoint(
							getParentObject().getID(), selectedRows);
		} catch (Exception e) {
		}
		if (allowDelete) {
			// An article in use stays selected, and an error dialog explains why.
			JOptionPane.showMessageDialog(this,
					res.getString("msgNoDelete"), res.getString("msgError"),
					JOptionPane.ERROR_MESSAGE);
			return false;
		}

		return true;
	}

	@SuppressWarnings("unchecked")
	@Override
	public ArrayList getCollectionSelected() {
        ArrayList selectedArray = new ArrayList();
        Iterator it = parentTablePanel.getTableModel().getDataArray().iterator();
        while (it.hasNext())
        {
            CustomerTransportArticle cta = (CustomerTransportArticle) it.next();
            if (cta.getDbFlag() != 'D')
                selectedArray.add(cta.getTransportArticle());
        }
        return selectedArray;
	}

	@Override
	public PersistentObject selectedObject2TableObject(
			final PersistentObject po) {
		// Objects that are already CustomerTransportArticle are returned unchanged, so they are
		// never wrapped twice.
		if (po instanceof CustomerTransportArticle) {
			return po;
		}
		final TransportArticle ta = (TransportArticle) po;
		final CustomerTransportArticle cta = new CustomerTransportArticle();
		cta.setTransportArticle(ta);
		// The new link is stamped with the current user and the current time.
		cta.setSystemUserID(ProxyAppServer.getInstance().getCurrentSysUserID());
		cta.setTimestamp(new Timestamp(System.currentTimeMillis()));
		cta.setCustomer(new Customer(getParentTablePanel().getParentObject().getID()));
		return cta;
	}

	@Override
	public void fillHeaderPanelControls() {
        //Get the customer
		final Customer customer = (Customer) getParentObject();
        // With no parent customer the field is cleared; otherwise it shows the customer number and
        // the name.
        if (customer != null) {
            txtCustomer.setText(String.valueOf(customer.getNumber()),
                    customer.getName());
        } else {
            txtCustomer.setText("");
        }
	}

    /**
     * Method which creates the header panel. Can be overwritten by the specific
     * AvailableOptions classes.
     */
    protected void createHeaderPanel() {

		res = ABSResourceBundle.getBundle("AllowedTransportArticles_Res");

        //Create the controls
        headerPanel = new JPanel();
        final JLabel lblCustomer = new JLabel();
        // txtCustomer is created here, and fillHeaderPanelControls dereferences it, so the field
        // must exist before that method is called below.
        txtCustomer = new JABSRedisplayField();

		//Define the characteristics of the controls
        lblCustomer.setText(res.getString("lblCustomer_Text"));
        // Uses the shared LONG_2_FIELD size so the customer field has a fixed preferred width.
        txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);

        //Link the label to its field
        lblCustomer.setLabelFor(txtCustomer);

        //Fill the controls with data
        fillHeaderPanelControls();

        //Add the controls to the headerPanel
        headerPanel.add(lblCustomer);
        headerPanel.add(txtCustomer);
    }

	/* *************************************************************************
     * INNER CLASS myTableModel
     * *************************************************************************/
	private class myTableModel extends ABSPOTableModel {

        public myTableModel() {
            super();
        }

        private myTableModel(final ArrayList objectList) {
            super(objectList);
        }

		@Override
        public int getColumnCount() {
            return 2;
        }

		@Override
        public String getColumnName(final int col) {
            String string;
            // Reloads the bundle on every call and stores it in the outer field res.
            res = ABSResourceBundle.getBundle("AllowedTransportArticles_Res");
            switch (col) {
            case 0:
                string = res.getString("lblCode");
                break;
            case 1:
                string = res.getString("lblDescription");
                break;
            default:
                string = null;
            }
            return string;
        }

		@Override
        public Object getValueAt(final int row, final int col) {
            PersistentObject objectAt =
                (PersistentObject) getObjectAt(row);
            // The model's nullValue placeholder row shows as blank.
            if (objectAt.equals(nullValue)) {
                return null;
            }
            // Rows that are not TransportArticle, such as already-wrapped links, show as blank.
            if (getObjectAt(row) instanceof TransportArticle) {
                TransportArticle ta = (TransportArticle) getObjectAt(row);
                switch (col) {
                    case 0:
                        return ta.getCode();
                    case 1:
                        // The description comes in the current UI language; if the article or its
                        // lookup yields null, the caught NullPointerException leaves the cell
                        // empty.
                        try {
                            return ta.getDescription(
                            		ABSSettings.getCurrentLanguage()).
                            		getDescription();
                        } catch (final NullPointerException npe) {
                        	return null;
                        }
                    default:
                        return null;
                }
            } else {
                return null;
            }
        }
    }

	@Override
	public boolean actionSave() {
		boolean result;
		result = super.actionSave();
		// The parent is marked as changed only after the inherited save reports success.
		if (result) {
			parentTablePanel.getParentPresentationObject().setSomethingChanged(
					true);
		}
		return result;
	}

	@Override
	public boolean saveSelectedItems() {
		boolean result;
		// Same as actionSave: the change flag is set only when the inherited save of the selected
		// items succeeds.
		result = super.saveSelectedItems();
		if (result) {
			parentTablePanel.getParentPresentationObject().setSomethingChanged(
					true);
		}
		return result;
	}
}
