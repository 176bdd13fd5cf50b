/*
 * Read-only view of one DeliveryLoad. load fetches the object through the scan manager's generic
 * load by ID. mapObjectToScreen then shows customer, delivery point, lot code, sequence number,
 * delivery date and status, and fills the details table with rows whose deliveryLoadID matches the
 * load's ID. mapScreenToObject does nothing, so nothing on this form is written back. jbInit must
 * run before mapping, because it builds the widgets and loads the resource bundle.
 */
package obvatia.forms.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.DeliveryLoad;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Form to present the details of a DeliveryLoad
 *
 */
public class JDeliveryLotDetails extends JABSPresentationObject
{

    ABSResourceBundle res;
    private JLabel lblCustomer;
    private JLabel lblDeliveryPoint;
    private JLabel lblLotNumber;
    private JLabel lblSequenceNumber;
    private JLabel lblDeliveryDate;
    private JLabel lblStatus;
    private JABSRedisplayField txtCustomer;
    private JABSRedisplayField txtDeliveryPoint;
    private JABSRedisplayField txtLotNumber;
    private JABSRedisplayField txtSequenceNumber;
    private JABSRedisplayField txtStatus;
    private JABSDateField dfDeliveryDate;

    DeliveryLotDetailsTable deliveryLotDetailsTable;

    /**
     * Constructor for JDeliveryLotDetails
     *
     * @param dialogInfo current session's information
     */
    public JDeliveryLotDetails(DTODialogInfo dialogInfo)
    {
        super(dialogInfo, 3, 1);
    }

    /**
     * Initialize swing components
     */
    private void initialize()
    {

        // The bundle is loaded first, since every label text below comes from it.
        res = ABSResourceBundle.getBundle("DeliveryLotDetails_Res");

        lblCustomer = new JLabel();
        lblCustomer.setText(res.getString("lblCustomer_Text"));

        txtCustomer = new JABSRedisplayField();
        txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_5_FIELD);
        // The display fields are disabled so the form can only show data and cannot take edits.
        txtCustomer.setEnabled(false);
        lblCustomer.setLabelFor(txtCustomer);

        lblDeliveryPoint = new JLabel();
        lblDeliveryPoint.setText(res.getString("lblDeliveryPoint_Text"));

        txtDeliveryPoint = new JABSRedisplayField();
        txtDeliveryPoint.setPreferredSize(ABSGridBagPanel.LONG_5_FIELD);
        txtDeliveryPoint.setEnabled(false);
        lblDeliveryPoint.setLabelFor(txtDeliveryPoint);

        lblLotNumber = new JLabel();
        lblLotNumber.setText(res.getString("lblLotNumber_Text"));

        txtLotNumber = new JABSRedisplayField();
        txtLotNumber.setPreferredSize(ABSGridBagPanel.LONG_5_FIELD);
        txtLotNumber.setEnabled(false);
        lblLotNumber.setLabelFor(txtLotNumber);

        lblSequenceNumber = new JLabel();
        lblSequenceNumber.setText(res.getString("lblSequenceNumber_Text"));

        txtSequenceNumber = new JABSRedisplayField();
        txtSequenceNumber.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
        txtSequenceNumber.setEnabled(false);
        lblSequenceNumber.setLabelFor(txtSequenceNumber);

        lblDeliveryDate = new JLabel();
        lblDeliveryDate.setText(res.getString("lblDeliveryDate_Text"));

        dfDeliveryDate = new JABSDateField();
        dfDeliveryDate.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        // The date field uses the label's font so the date looks like the text around it.
        dfDeliveryDate.setFont(lblDeliveryDate.getFont());

        lblStatus = new JLabel();
        lblStatus.setText(res.getString("lblStatus_Text"));

        txtStatus = new JABSRedisplayField();
        txtStatus.setPreferredSize(ABSGridBagPanel.MEDIUM_4_FIELD);
        txtStatus.setEnabled(false);
        lblStatus.setLabelFor(txtStatus);

        // The table gets this form as its owner and is filled later by mapObjectToScreen.
        deliveryLotDetailsTable = new DeliveryLotDetailsTable(this);
        deliveryLotDetailsTable.setTitle(res.getString("titleDetails_Text"));
    }

    /**
     * layout the swing components
     */
    @Override
    protected void jbInit()
    {

        // Widgets are created just before layout, so the fields used below are never null here.
        initialize();
        ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());

        int index = 1;
        panel.addComponent(lblCustomer, index, 1);
        // Customer, delivery point and lot number take rows 1 to 3, with each value spanning five
        // columns. The post-increment leaves index at 4 for the shared row.
        panel.addComponent(txtCustomer, index++, 2, 5, 1);

        panel.addComponent(lblDeliveryPoint, index, 1);
        panel.addComponent(txtDeliveryPoint, index++, 2, 5, 1);

        panel.addComponent(lblLotNumber, index, 1);
        panel.addComponent(txtLotNumber, index++, 2, 5, 1);

        panel.addComponent(lblSequenceNumber, index, 1);
        // Sequence number, delivery date and status share row 4 in columns 1 to 6. Index is only
        // advanced after the status field.
        panel.addComponent(txtSequenceNumber, index, 2);

        panel.addComponent(lblDeliveryDate, index, 3);
        panel.addComponent(dfDeliveryDate, index, 4);

        panel.addComponent(lblStatus, index, 5);
        panel.addComponent(txtStatus, index++, 6);

        setLayout(new BorderLayout());
        JPanel panel2 = new JPanel(new BorderLayout());
        // Anchoring the field grid WEST inside a NORTH panel keeps the fields at their preferred
        // width in the top-left corner, and the table in CENTER takes the remaining space.
        panel2.add(panel, BorderLayout.WEST);
        this.add(panel2, BorderLayout.NORTH);

        this.add(deliveryLotDetailsTable, BorderLayout.CENTER);
    }

    /**
     * Loads the DeliveryLoad through the scan manager
     */
    @Override
    public PersistentObject load(long deliveryLoadID) throws Exception
    {
        return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericLoad(deliveryLoadID, DeliveryLoad.class);
    }

    /**
     * Map the object's data into the screen's elements
     * @param po the object to map
     */
    @Override
    protected void mapObjectToScreen(PersistentObject po)
    {

        DeliveryLoad deliveryLoad = (DeliveryLoad) po;
        // The customer field gets the customer's number and name as two parts, and the delivery
        // point field gets its code and description the same way.
        txtCustomer.setText(String.valueOf(deliveryLoad.getDeliveryPoint().getCustomer().getNumber()), deliveryLoad.getDeliveryPoint().getCustomer().getName());
        txtDeliveryPoint.setText(deliveryLoad.getDeliveryPoint().getCode(), deliveryLoad.getDeliveryPoint().getDescription());
        txtLotNumber.setText(deliveryLoad.getCode());
        txtSequenceNumber.setText(String.valueOf(deliveryLoad.getSequenceNumber()));
        dfDeliveryDate.setDate(ABSDateUtils.fromLongToDate(deliveryLoad.getDeliveryDate()));
        txtStatus.setText(getStatusDescription(deliveryLoad.getStatus()));
        // The date field is disabled here rather than in initialize, unlike the other fields, so
        // it is read-only once a load has been shown.
        dfDeliveryDate.setEnabled(false);

        SelectionCriteria criteria = new SelectionCriteria();

        // A single equality condition on the load's ID limits the table to rows that belong to
        // this DeliveryLoad.
        criteria.addCondition("deliveryLoadID", SelectionCriteria.EQUAL, Long.valueOf(deliveryLoad.getID()), SelectionCriteria.AND);

        deliveryLotDetailsTable.populate(criteria);
    }

    /**
     * This operation is not used. there is no mapScreenToObject to perform
     * @param po the object to map
     */
    @Override
    protected void mapScreenToObject(PersistentObject po)
    {
    }

    /**
     * Get the label for the status of the DeliveryLoad
     * @param status the DeliveryLoad's status
     * @return the label for the DeliveryLoad's status
     */
    public String getStatusDescription(int status)
    {
        String string;
        // Status 1 to 4 maps to the statusNew, statusInitialized, statusOutscanStarted and
        // statusClosed resource texts. For example, status 3 shows the statusOutscanStarted text.
        switch (status)
        {
            case 1:
                string = res.getString("statusNew");
                break;
            case 2:
                string = res.getString("statusInitialized");
                break;
            case 3:
                string = res.getString("statusOutscanStarted");
                break;
            case 4:
                string = res.getString("statusClosed");
                break;
            default:
                // Any other status code, including 0, shows an empty field instead of failing.
                string = "";
                break;
        }
        return string;
    }
}
