/*
 * Shows a modal dialog with tax-area lookup results for one customer address and writes the chosen
 * result into the address panels of the parent ValidateTaxAreaCustomerAddress. The constructor
 * stores its inputs, builds the buttons and content in jbInit, then blocks in showDialog until the
 * dialog closes. With a single address, the first result of confidence 100 or more is used. With
 * multiple addresses, the row selected in the returned-addresses table is used. Each update button
 * sets the starting panel's update-all flag and then runs updateOrInsertTaxArea, which confirms
 * overwriting a manually set tax area, fills the target panels, closes the dialog and maps the
 * panels back to the parent's object.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Address;
import obvatia.bl.customer.Customer;
import obvatia.dto.customer.DTOTaxAreaResult;
import obvatia.forms.ABSSimpleDialog;
import obvatia.swing.JABSScrollableToolBar;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSCancelButton;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class AddressTaxAreaCleaningDialog extends ABSSimpleDialog {
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("AddressTaxAreaCleaning_Res");
    private JABSButton btnUpdateAllAndExit;
    private JABSButton btnUpdateTaxAreaOnlyAndExit;
    private JABSButton btnCancel;
    private Customer customer;



    /**
     * Chooses the mode: true shows the results table and takes the result from its selection,
     * false picks the first result of confidence 100 or more.
     */
    private boolean areMultipleAddresses;
    private List<DTOTaxAreaResult> taxAreaResultList;
    /**
     * Code that selects the target panels: 0 to 2 name one panel each, and 3 to 6 name
     * combinations of panels, as resolved in setTaxAreaIDForCleaningAddress.
     */
    private int addressTypeForMultiAddressUpdates;
    /**
     * Index of the panel the lookup started from. That panel supplies the address shown and holds
     * the update-all flag.
     */
    private int initialAddresstype;
    private transient ValidateTaxAreaCustomerAddress taxAreaCustomerAddressParent;
    private Address address;
    /**
     * The result written into the panels. It is set once in jbInit in single mode and re-read from
     * the table selection on each update in multi mode; null means there is nothing to apply.
     */
    private DTOTaxAreaResult cleaningAddress = null;
    private AddressTaxAreaReturnedAddressesTable addressTaxAreaReturnedAddressesTable;
    /**
     * Becomes true as soon as updateOrInsertTaxArea runs, even when the update is then refused; it
     * is exposed through isPossibletoContinueSaving.
     */
    private boolean continueSaving = false;

    /**
     * Construction blocks: showDialog makes the dialog modal and visible, so this returns only
     * after the dialog is closed. Exceptions while building go to ExceptionHandler and do not
     * propagate.
     */
    public AddressTaxAreaCleaningDialog(DTODialogInfo dialogInfo, Customer customer, boolean areMultipleAddresses, int addressTypeForMultiAddressUpdates, List<DTOTaxAreaResult> taxAreaResultList, ValidateTaxAreaCustomerAddress parent, int initialAddresstype)
    {
        super(dialogInfo);
        try
        {
            this.customer = customer;
            this.areMultipleAddresses = areMultipleAddresses;
            this.addressTypeForMultiAddressUpdates = addressTypeForMultiAddressUpdates;
            setTaxAreaResultList(taxAreaResultList);
            this.taxAreaCustomerAddressParent = parent;
            this.initialAddresstype = initialAddresstype;
            // All fields must be assigned before this call, because jbInit reads them to build the
            // content.
            jbInit();
            showDialog();
        }
        catch (Exception e)
        {
            ExceptionHandler.handle(e);
        }

    }

    public void showDialog()
    {
        // Modality must be set before setVisible so that setVisible blocks until the dialog is
        // disposed.
        setModal(true);
        pack();
        setLocationRelativeTo(null);
        setResizable(false);
        setVisible(true);
    }

    @Override
    protected JABSScrollableToolBar buildToolBar() {
        ArrayList<JABSButton> buttonsList = new ArrayList<>();
        buttonsList.add(btnUpdateAllAndExit);
        buttonsList.add(btnUpdateTaxAreaOnlyAndExit);
        buttonsList.add(btnCancel);
        return new JABSScrollableToolBar(buttonsList);
    }

    @Override
    public void jbInit() throws Exception
    {
        btnUpdateAllAndExit = new JABSButton(true);
        btnUpdateAllAndExit.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Ok.gif"));
        btnUpdateAllAndExit.setText(res.getString("btnUpdateAllAndExit"));
        btnUpdateAllAndExit.setName("btnUpdateAllAndExit");

        btnUpdateTaxAreaOnlyAndExit = new JABSButton(true);
        btnUpdateTaxAreaOnlyAndExit.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Ok.gif"));
        btnUpdateTaxAreaOnlyAndExit.setText(res.getString("btnUpdateTaxAreaOnlyAndExit"));
        btnUpdateTaxAreaOnlyAndExit.setName("btnUpdateTaxAreaOnlyAndExit");

        btnCancel = new JABSCancelButton(true);
        btnCancel.addActionListener(e -> actionClose());

        super.jbInit();

        // Takes the address from the starting panel. setAddressID then puts that panel's ID on it,
        // and updateOrInsertTaxArea later tests whether that ID is positive.
        address = taxAreaCustomerAddressParent.getAddressPanel(initialAddresstype).getPanelAddress();
        setAddressID();
        // Clears the update-all flag first, so only the tax area ID and confidence are copied into
        // the panels.
        btnUpdateTaxAreaOnlyAndExit.addActionListener(e -> {
            taxAreaCustomerAddressParent.getAddressPanel(initialAddresstype).setUpdateAll(false);
            updateOrInsertTaxArea();
        });
        // This path sets the flag to true, so the street lines, city, county, postal code and
        // state are copied as well.
        btnUpdateAllAndExit.addActionListener(e -> updateOrInsertTaxAreaAndCustomerAddress());

        // If no result reaches confidence 100, cleaningAddress stays null. The else branch below
        // then leaves the full address update disabled.
        if(!areMultipleAddresses) {
            cleaningAddress = parseTaxAreaResultListForFirstConfidenceAddress(taxAreaResultList);
        }

        // A missing country is passed on as an empty code rather than null.
        String country  = (customer.getCountry() != null? customer.getCountry().getCode() : "");

        AddressTaxAreaCleaningPanel presentation = new AddressTaxAreaCleaningPanel(this.getDialogInfo(), areMultipleAddresses, this.address, country,addressTypeForMultiAddressUpdates, cleaningAddress);
        setTitleDialog(res.getString("lblDlgAddressCleansing"));
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(presentation, BorderLayout.NORTH);
        // The results are sorted on column 0 (confidence) and the first row is preselected, so the
        // tax-area-only button has a selection to use. The full update stays disabled in this
        // mode.
        if(areMultipleAddresses) {
            addressTaxAreaReturnedAddressesTable = new AddressTaxAreaReturnedAddressesTable(this);
            addressTaxAreaReturnedAddressesTable.setPreferredSize(new Dimension(250, 200));
            panel.add(addressTaxAreaReturnedAddressesTable, BorderLayout.CENTER);
            addressTaxAreaReturnedAddressesTable.getTableModel().setDataArray(taxAreaResultList);
            addressTaxAreaReturnedAddressesTable.getTable().addSortCriteria(0, false, false);
            addressTaxAreaReturnedAddressesTable.getTable().sort();
            addressTaxAreaReturnedAddressesTable.getTable().setRowSelectionInterval(0, 0);
            btnUpdateAllAndExit.setEnabled(false);
        }
        else {
            // Example: a single result with confidence 100 and country "CAN" leaves only the
            // tax-area-only update enabled.
            btnUpdateAllAndExit.setEnabled(cleaningAddress != null && !"CAN".equals(cleaningAddress.getCountry()));
        }

        getContentPane().add(panel, BorderLayout.SOUTH);
    }
    
    private void setAddressID()
    {
        // Reads the ID through a fresh getPanelAddress call on the same starting panel.
        address.setID(taxAreaCustomerAddressParent.getAddressPanel(initialAddresstype).getPanelAddress().getID());
    }

    /**
     * Scans in list order and returns the first result with confidence of at least 100, or null,
     * including for an empty list. Example: confidences [80, 100, 120] return the second entry.
     */
    private DTOTaxAreaResult parseTaxAreaResultListForFirstConfidenceAddress(List<DTOTaxAreaResult> taxAreaResultList) {
        Optional<DTOTaxAreaResult> optionalTaxAreaDTO = taxAreaResultList.stream().filter(t -> t.getConfidenceIndicator() >= 100).findFirst();
        if(optionalTaxAreaDTO.isPresent())
        {
            return optionalTaxAreaDTO.get();
        }
        return null;
    }


    @Override
    protected void processWindowEvent(WindowEvent e)
    {
        // Disposing on the window-close event ends the modal wait in showDialog; the event is
        // still passed to the superclass afterwards.
        if(e.getID() == WindowEvent.WINDOW_CLOSING)
        {
            dispose();
        }
        super.processWindowEvent(e);
    }

    public List<DTOTaxAreaResult> getTaxAreaResultList() {
        return taxAreaResultList;
    }

    public void setTaxAreaResultList(List<DTOTaxAreaResult> taxAreaResultList) {
        this.taxAreaResultList = taxAreaResultList;
    }

    private void updateTaxAreaOnly() {
        setTaxAreaIDForCleaningAddress();
        actionClose();
    }

    /**
     * Returns false and leaves the panels untouched when there is no result or the user declines
     * the overwrite. In full-update mode the caller then closes the dialog itself.
     */
    private boolean updateOrInsertTaxArea()
    {
        continueSaving = true;
        if(areMultipleAddresses)
        {
            // In multi mode the current table selection replaces any earlier result on every
            // press.
            setCleaningAddress();
        }
        if(cleaningAddress == null)
        {
            return false;
        }

        // A null or empty cleaned street is filled from the entered street, and a non-empty
        // entered second line replaces the cleaned one. Both changes are made on the result object
        // itself.
        if(address.getStreet() != null  && ("".equals(cleaningAddress.getStreetAddress1()) || cleaningAddress.getStreetAddress1() == null))
        {
            cleaningAddress.setStreetAddress1(address.getStreet());
        }
        if(address.getStreet2() != null && !address.getStreet2().isEmpty())
        {
            cleaningAddress.setStreetAddress2(address.getStreet2());
        }

        // The check compares against the customer's stored address of the starting type, not
        // against the panel contents.
        Address initialAddress = getInitialAddress(customer, initialAddresstype);
        if(!confirmChangingManuallysetTaxAreaID(cleaningAddress.getTaxAreaID(), initialAddress))
        {
            return false;
        }



        // Both branches write the result into the panels and close the dialog. After either one,
        // the panels are mapped back to the parent's object.
        if(address.getID() > 0)
        {
            updateTaxAreaOnly();
        }
        else
        {
            setTaxAreaIDForCleaningAddress();
            actionClose();
        }
        taxAreaCustomerAddressParent.mapAddressPanelsToObject();
        return true;

    }



    private void setTaxAreaIDForCleaningAddress()
    {

        // The update-all flag is read only from the starting panel and applied to every target
        // panel.
        boolean updateAll = taxAreaCustomerAddressParent.getAddressPanel(initialAddresstype).updateAll();

        // 0, 1 and 2 each update that one panel; 3 updates panels 0 and 1, 4 updates 0 and 2, 5
        // updates 1 and 2, and 6 updates all three. Any other value changes nothing.
        switch (addressTypeForMultiAddressUpdates) {
            case 0:
            case 1:
            case 2:
                setTaxOnlyConfidenceCountyAndNotManually(addressTypeForMultiAddressUpdates, updateAll);
                break;
            case 3:
                setTaxOnlyConfidenceCountyAndNotManually(0, updateAll);
                setTaxOnlyConfidenceCountyAndNotManually(1, updateAll);
                break;
            case 4:
                setTaxOnlyConfidenceCountyAndNotManually(0, updateAll);
                setTaxOnlyConfidenceCountyAndNotManually(2, updateAll);
                break;
            case 5:
                setTaxOnlyConfidenceCountyAndNotManually(1, updateAll);
                setTaxOnlyConfidenceCountyAndNotManually(2, updateAll);
                break;
            case 6:
                setTaxOnlyConfidenceCountyAndNotManually(0, updateAll);
                setTaxOnlyConfidenceCountyAndNotManually(1, updateAll);
                setTaxOnlyConfidenceCountyAndNotManually(2, updateAll);
                break;
            default:

        }

    }

    /**
     * Sets the displayed tax area text and the field's initial value to the same ID, and sets the
     * confidence. With updateAll, the six address fields are also overwritten from the result.
     */
    private void setTaxOnlyConfidenceCountyAndNotManually(int addressType, boolean updateAll) {
        taxAreaCustomerAddressParent.getAddressPanel(addressType).getTxtTaxAreaID().setText(String.valueOf(cleaningAddress.getTaxAreaID()));
        taxAreaCustomerAddressParent.getAddressPanel(addressType).setConfidenceIndicator(cleaningAddress.getConfidenceIndicator());
        taxAreaCustomerAddressParent.getAddressPanel(addressType).getTxtTaxAreaID().setInitialValue(cleaningAddress.getTaxAreaID());
        if (updateAll) {
            taxAreaCustomerAddressParent.getAddressPanel(addressType).getTxtAddress1().setText(cleaningAddress.getStreetAddress1());
            taxAreaCustomerAddressParent.getAddressPanel(addressType).getTxtAddress2().setText(cleaningAddress.getStreetAddress2());
            taxAreaCustomerAddressParent.getAddressPanel(addressType).getTxtCity().setText(cleaningAddress.getCity());
            taxAreaCustomerAddressParent.getAddressPanel(addressType).getTxtCounty().setText(cleaningAddress.getCounty());
            taxAreaCustomerAddressParent.getAddressPanel(addressType).getTxtZipCode().setText(cleaningAddress.getPostalCode());
            taxAreaCustomerAddressParent.getAddressPanel(addressType).getTxtState().setText(cleaningAddress.getState());
        }
    }


    /**
     * Closes the dialog here only when the update was refused; on success updateOrInsertTaxArea
     * has already closed it.
     */
    private void updateOrInsertTaxAreaAndCustomerAddress() {
        taxAreaCustomerAddressParent.getAddressPanel(initialAddresstype).setUpdateAll(true);
        if(!updateOrInsertTaxArea())
        {
            actionClose();
        }

    }


    private void setCleaningAddress() {
        cleaningAddress = (DTOTaxAreaResult)addressTaxAreaReturnedAddressesTable.getSelectedObject();
    }

    /**
     * Submits a VertexUpdateCleanedAddress task to a new single-thread executor and returns true
     * at once, without waiting for the task or checking its outcome. shutdown lets the submitted
     * task finish before the thread ends.
     */
    protected boolean updateOrInsertCleanedAddress(int confidenceIndicator, long addressID, String taxAreaID, boolean insert)
    {
        VertexUpdateCleanedAddress generateRunnable = VertexUpdateCleanedAddress.build(this.getDialogInfo());
        generateRunnable.setConfidenceIndicator(confidenceIndicator);
        generateRunnable.setAddressID(addressID);
        generateRunnable.setTaxAreaID(taxAreaID);
        generateRunnable.setInsertOperation(insert);
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        try
        {
            executorService.submit(generateRunnable);
        } finally
        {
            executorService.shutdown();
        }
        return true;
    }

    @Override
    public boolean actionsBeforeClosing() {
        return true;
    }

    public boolean isPossibletoContinueSaving() {
        return continueSaving;
    }


    /**
     * Asks only when a stored address exists, its tax area was set manually and the new ID
     * differs; otherwise the answer counts as yes. Closing the question box returns a value other
     * than YES_OPTION, so it counts as no.
     */
    private boolean confirmChangingManuallysetTaxAreaID(String txtTaxAreaID, Address initialAddress)
    {
        int confirmOption  = JOptionPane.YES_OPTION;
        if (initialAddress != null)
        {
            if(!(txtTaxAreaID.equals(initialAddress.getTaxArea().getTaxAreaID())) && initialAddress.getTaxArea().isManuallySet())
            {
                confirmOption = JOptionPane.showConfirmDialog(this, res.getString("msgAreYouSureTaxAreaOverwritten"), res.getString("msgQuestion"), JOptionPane.YES_NO_OPTION);
            }
        }
        return (confirmOption == JOptionPane.YES_OPTION);
    }

    /**
     * Maps 0 to the mail address, 1 to the visit address (only when a mail address also exists)
     * and 2 to the invoice address. A null customer or any other type gives null; a found address
     * is returned through formatAdressWithNoNull.
     */
    private Address getInitialAddress(Customer initialCustomer, int addressType) {
        if(initialCustomer == null)
        {
            return null;
        }
        Address address;
        switch(addressType)
        {
            case 0:
                address = initialCustomer.getMailAddress() != null ? initialCustomer.getMailAddress().formatAdressWithNoNull() : null;
                break;
            case 1:
                address = initialCustomer.getMailAddress() != null && initialCustomer.getVisitAddress() != null ? initialCustomer.getVisitAddress().formatAdressWithNoNull() : null;
                break;
            case 2:
                address = initialCustomer.getInvoiceAddress() != null ? initialCustomer.getInvoiceAddress().formatAdressWithNoNull() : null;
                break;
            default:
                address = null;


        }
        return address;
    }


    /**
     * Returns the panel-selection code, not initialAddresstype.
     */
    public int getAddressType() {
        return addressTypeForMultiAddressUpdates;

    }


}
