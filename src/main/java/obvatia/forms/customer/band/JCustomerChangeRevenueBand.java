/*
 * Provides the form that moves one customer price list to a lower revenue band. load fetches the
 * active band row by ID. mapObjectToScreen shows the row's price list and current band, refills
 * the new-band combo for that row, and shows the lock date. mapScreenToObject writes the chosen
 * band code and the lock date back to the row. store sends that row to the server together with
 * the parent revenue pricing object and the dialog code. Picking an entry in the combo marks the
 * form as changed.
 */
package obvatia.forms.customer.band;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.price.band.GeneralPriceListRPBand;
import obvatia.dto.price.band.DTOCustomerChangeRPBand;
import obvatia.dto.price.band.DTOCustomerRevenuePricingInfo;
import obvatia.forms.band.BandComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class JCustomerChangeRevenueBand extends JABSPresentationObject
{
    // --- Localization labels
    private transient ABSResourceBundle res;
    private JLabel lblPriceList;
    private JABSRedisplayField txtPriceList;
    private JLabel lblCurrentBand;
    private JABSRedisplayField txtCurrentBand;
    private JLabel lblNewBand;
    private BandComboBox cmbNewBand;
    private JLabel lblLockedUntil;
    private JABSDateField dfLockedUntil;

    public JCustomerChangeRevenueBand(DTODialogInfo dialogInfo) 
    {
        super(dialogInfo);
        // A blank DTO is set at once, so the form has a current object before any load.
        setCurrentObject(new DTOCustomerChangeRPBand());
    }

    @Override
    protected void jbInit() 
    {
        res = ABSResourceBundle.getBundle("PriceListPerCustomer_Res");
        
        //  --- Initialize nested components
        initialize();
        //  --- Adding components to the panel
        ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
        
        // index takes the values 1, 2, 3 and 4. Each label shares its value with its field, and
        // the post-increment on the field moves the next pair to the next value.
        int index = 1;
        gridBagPanel.addComponent(lblPriceList, index, 1);
        gridBagPanel.addComponent(txtPriceList, index++, 3, 3, 1);
        gridBagPanel.addComponent(lblCurrentBand, index, 1);
        gridBagPanel.addComponent(txtCurrentBand, index++, 3);
        gridBagPanel.addComponent(lblNewBand, index, 1);
        gridBagPanel.addComponent(cmbNewBand, index++, 3, 3, 1);
        gridBagPanel.addComponent(lblLockedUntil, index, 1);
        // No increment here, since nothing follows the last pair.
        gridBagPanel.addComponent(dfLockedUntil, index, 3, 2, 1);
        
        this.setLayout(new BorderLayout());
        // Placing the grid at the West edge of the BorderLayout keeps it at its preferred width
        // instead of stretching it across the dialog.
        this.add(gridBagPanel, "West");              
    }    
    
    protected void initialize() 
    {
        res = ABSResourceBundle.getBundle("PriceListPerCustomer_Res");
        
        //  --- Price list label and field
        lblPriceList = new JLabel(res.getString("titlePrice_List"));
        txtPriceList = new JABSRedisplayField();     //  [CODE]-[DESCRIPTION]
        txtPriceList.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        
        lblCurrentBand = new JLabel(res.getString("lblCurrentBand"));
        txtCurrentBand = new JABSRedisplayField();
        txtCurrentBand.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblNewBand = new JLabel(res.getString("lblNewBand"));
        // The combo's entries are filled later, for each row, in mapObjectToScreen.
        cmbNewBand = BandComboBox.createComboBox(getDialogInfo());
        cmbNewBand.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        // Both the new band and the lock date are marked as required.
        cmbNewBand.setNotNull(true);
        cmbNewBand.addActionListener((ActionEvent e) -> { setSomethingChanged(true); } );
        lblNewBand.setLabelFor(cmbNewBand);
        lblLockedUntil = new JLabel(res.getString("lblLockedUntil"));
        dfLockedUntil = new JABSDateField(null);
        dfLockedUntil.setNotNull(true);
        lblLockedUntil.setLabelFor(dfLockedUntil);        
        
    }
    
    @Override
    protected void mapObjectToScreen(PersistentObject po) 
    {
        DTOCustomerChangeRPBand custRPBand = (DTOCustomerChangeRPBand) po;
        if (custRPBand == null) 
        {
            // A null object clears every field and skips the combo refresh.
            clearAllFields();
            return;
        }
        //  --- Populating price list and current band
        txtPriceList.setText(custRPBand.getGeneralPriceListCode(),
                        custRPBand.getGeneralPriceListDescription());
        txtCurrentBand.setText(custRPBand.getCurrentBandCode());
        //  --- Populate new band code combo for changing the band down
        cmbNewBand.refreshForChangeBandDown(custRPBand.getID(), custRPBand.getCurrentBandCode());
        //  --- "Locked until" date from the object
        dfLockedUntil.setDate(custRPBand.getLockedUntil());
    }

    @Override
    protected void mapScreenToObject(PersistentObject po) 
    {
        // The combo's items are GeneralPriceListRPBand objects; only the code of the selected one
        // is stored as the new band.
        DTOCustomerChangeRPBand custRPBand = (DTOCustomerChangeRPBand) po;
        //  --- New band code selected
        custRPBand.setNewBandCode(((GeneralPriceListRPBand)cmbNewBand.getSelectedItem()).getCode());
        //  --- Locked until date
        custRPBand.setLockedUntil(dfLockedUntil.getSQLDate());
    }

    @Override
    public void store() throws Exception 
    {
        // --- Changes the active band down; errors are shown to the user
        try
        {
            // The parent object is cast to DTOCustomerRevenuePricingInfo and the edited row to
            // DTOCustomerChangeRPBand, and both go to the server with the dialog code. If the
            // server call throws, the message is shown in an error box and the exception is not
            // rethrown.
            ProxyAppServer.getInstance()
                        .getRevenuePriceBandMgr(getDialogInfo())
                        .changeActiveRPBandDown(
                                    (DTOCustomerRevenuePricingInfo) getParentObject(), 
                                    (DTOCustomerChangeRPBand) getCurrentObject(), 
                                    getDialogInfo().getDialogCode());
        }
        catch (Exception e)
        {
            JOptionPane.showMessageDialog(this, e.getMessage(), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Only fetches the active band for the given ID; mapping it to the screen happens elsewhere.
     */
    @Override
    public PersistentObject load(long oID) throws Exception 
    {
        // --- Loads the active band
        return ProxyAppServer.getInstance()
                        .getRevenuePriceBandMgr(getDialogInfo())
                        .getActiveRPBand(oID);
    }
    
}
