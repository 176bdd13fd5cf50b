/*
 * Edits a machine belonging to a plant: its code, description, type and active flag, a read-only
 * total load, and three tabbed grids of compartments, washing processes and packing families. load
 * fetches the machine generically by ID. mapObjectToScreen fills the fields and repopulates each
 * grid, and mapScreenToObject writes them back, taking the plant from the parent object.
 * Compartments come from the current object's own list, which removeCompartment edits in place.
 * Washing processes are reconciled against the links stored on the server so that dropped links
 * come back flagged for deletion.
 */
package obvatia.forms.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.Plant;
import obvatia.bl.product.Machine;
import obvatia.bl.product.MachineCompartment;
import obvatia.bl.product.MachinePackingFamily;
import obvatia.bl.product.MachineType;
import obvatia.bl.product.MachineWashingProcess;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDescriptionField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class JMachine extends JABSPresentationObject {

    private transient ABSResourceBundle res;
    private JLabel lblCode;
    private JLabel lblDescription;
    private JLabel lblType;
    private MachineTypeComboBox cmbType;
    private JLabel lblMaxLoad;
    private JABSStringTextField txtCode;
    private JABSStringTextField txtDescription;
    private JABSStringTextField txtMaxLoad;
    private JABSCheckBox cbActive;
    private MachineCompartmentsTable compartmentsTable;
    private MachineWashingProcessTable washingProcessTable;
    private MachinePackingFamilyTable packingFamilyTable;

    public JMachine(final DTODialogInfo dialogInfo) {
        super(dialogInfo);
        this.setCurrentObject(new Machine());
    }

    @Override
    public PersistentObject load(final long oID) throws Exception {

        return ProxyAppServer.getInstance().getHelperMgr(this.getDialogInfo()).genericLoad(oID, Machine.class);
    }

    /**
     * Removes the compartment from the current machine's list and sets the list back. The cast
     * requires that list to be an ArrayList, or a ClassCastException is thrown; remove uses equals
     * and drops only the first match.
     */
    public void removeCompartment(final MachineCompartment c) {
        ArrayList<MachineCompartment> compartments = null;
        compartments = (ArrayList<MachineCompartment>) ((Machine) this.currentObject).getAllMachineCompartment();
        compartments.remove(c);

        ((Machine) this.currentObject).setAllMachineCompartment(compartments);
    }

    @Override
    protected void mapScreenToObject(final PersistentObject po) {
        final Machine machine = (Machine) po;
        // The owning plant is not edited here; it is copied from the parent object on every
        // mapping.
        machine.setPlant((Plant) this.getParentObject());
        machine.setCode(this.txtCode.getText());
        machine.setDescription(this.txtDescription.getText());
        MachineType machineType = null;
        // With no selection, a MachineType built with ID 0 is assigned instead of null.
        if (this.cmbType.getSelectedItem() == null) {
            machineType = new MachineType(0L);
        } else {
            machineType = (MachineType) this.cmbType.getSelectedItem();
        }
        machine.setMachinetype(machineType);
        machine.setActive(this.cbActive.isSelected());
        // Compartments are taken from the current object rather than from the grid model, so
        // changes made through removeCompartment carry over.
        machine.setAllMachineCompartment(this.getCompartmentsFromGrid());

        machine.setAllMachineWashingProcess(this.getWashProcessesFromGrid(machine));
        machine.setAllMachinePackingFamilies(this.getPackingFamiliesFromGrid(machine));
    }

    // Linked processes missing from the grid are flagged for deletion; grid rows already linked are dropped.
    private List<MachineWashingProcess> getWashProcessesFromGrid(final Machine machine) {
        final List<MachineWashingProcess> dataArray = this.washingProcessTable.getTableModel().getDataArray();
        List<MachineWashingProcess> dataArrayLinked = null;
        try {
            dataArrayLinked = ProxyAppServer.getInstance().getPlantMgr(this.getDialogInfo())
                    .genericLoadAll(machine.getID(), MachineWashingProcess.class);
        } catch (final ServerArchipelException e) {
            ExceptionHandler.handle(e);
        }
        // Starting from every grid row, the two passes below work as follows for grid {A, B} and
        // stored links {B, C}: C is appended with flag 'D', then B is removed, leaving {A, C
        // flagged 'D'}.
        final List<MachineWashingProcess> tempArray = new ArrayList<>();
        tempArray.addAll(dataArray);
        // If the stored links could not be loaded, the handler has already been called and the
        // grid rows are returned unchanged.
        if (dataArrayLinked != null) {
            for (final MachineWashingProcess mwp2 : dataArrayLinked) {
                boolean exist = false;
                for (MachineWashingProcess mwp : dataArray) {
                    // Two links match when both the machine ID and the washing-process ID are
                    // equal.
                    if (mwp2.getMachine().getID() == mwp.getMachine().getID()
                            && mwp2.getWashingProcess().getID() == mwp.getWashingProcess().getID()) {
                        exist = true;
                        break;
                    }
                }
                if (!exist) {
                    mwp2.setDbFlag('D');
                    tempArray.add(mwp2);
                }
            }
            for (MachineWashingProcess mwp : dataArray) {
                for (final MachineWashingProcess mwp2 : dataArrayLinked) {
                    if (mwp2.getMachine().getID() == mwp.getMachine().getID()
                            && mwp2.getWashingProcess().getID() == mwp.getWashingProcess().getID()) {
                        // remove uses equals on the grid object and the inner loop does not break,
                        // so a grid row matching several stored links gets one remove call per
                        // match, each call removing at most one occurrence.
                        tempArray.remove(mwp);
                    }
                }
            }
        }
        return tempArray;
    }

    private List<MachinePackingFamily> getPackingFamiliesFromGrid(final Machine machine) {
        final List<MachinePackingFamily> dataArray = this.packingFamilyTable.getTableModel().getDataArray();
        // Each packing family is pointed at the machine being saved before the model's list is
        // returned.
        for (final MachinePackingFamily machinePackingFamily : dataArray) {
            machinePackingFamily.setMachine(machine);
        }
        return this.packingFamilyTable.getTableModel().getDataArray();
    }

    private List<MachineCompartment> getCompartmentsFromGrid() {
        return ((Machine) this.currentObject).getAllMachineCompartment();
    }

    @Override
    protected void mapObjectToScreen(final PersistentObject po) {
        final Machine machine = (Machine) po;
        // The code can be edited only when getMode() is 1, 6 or 4; in every other mode the field
        // is disabled.
        this.txtCode.setEnabled(this.getMode() == 1 || this.getMode() == 6 || this.getMode() == 4);
        this.txtCode.setText(machine.getCode());
        this.txtDescription.setText(machine.getDescription());
        this.cbActive.setSelected(machine.isActive());
        this.cmbType.setSelectedItem(machine.getMachinetype());
        this.compartmentsTable.populate();
        this.washingProcessTable.populate();
        this.packingFamilyTable.populate();
        // Max load is derived, not stored: it is the sum of the compartment loads, and the field
        // is disabled so it cannot be typed over.
        this.txtMaxLoad.setText(String.valueOf(this.getMaxLoadSum()));
        this.txtMaxLoad.setEnabled(false);
    }

    @Override
    protected boolean validateObject() {
        // Washing processes require at least one compartment, so any process rows with an empty
        // compartment grid fail before the base validation runs.
        if (this.washingProcessTable.getTableModel().getDataArray().size() > 0
                && this.compartmentsTable.getTableModel().getDataArray().isEmpty()) {
            JOptionPane.showMessageDialog(this, this.res.getString("msgCompartments"),
                    this.res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return super.validateObject();
    }

    /**
     * Recomputes the displayed total from the compartment grid; updateUI then refreshes the
     * field's look.
     */
    public void updateMaxLoad() {
        this.txtMaxLoad.setText(String.valueOf(this.getMaxLoadSum()));
        this.txtMaxLoad.updateUI();
    }

    /**
     * Sums getMaxLoad over the compartment grid rows: loads of 100, 250 and 50 give 400. An empty
     * grid gives 0, and an int total past Integer.MAX_VALUE wraps.
     */
    private int getMaxLoadSum() {
        final List<MachineCompartment> compartments = this.compartmentsTable.getTableModel().getDataArray();
        if (compartments.isEmpty()) {
            return 0;
        }
        return compartments.stream().mapToInt(x -> x.getMaxLoad()).sum();
    }

    protected void initialize() {
        this.res = ABSResourceBundle.getBundle("Machine_Res");
        List<MachineType> machineTypeListForCombo;
        try {
            // If loading the machine types fails, the error is only logged and the combo is built
            // from a null list.
            machineTypeListForCombo = ProxyAppServer.getInstance().getProductMgr(this.getDialogInfo())
                    .genericGetAll(new SelectionCriteria(), MachineType.class);
        } catch (final ServerArchipelException e) {
            ExceptionHandler.handleWithLogOnly(e, e.getMessage());
            machineTypeListForCombo = null;
        }
        (this.lblCode = new JLabel()).setText(this.res.getString("lblCode"));
        (this.txtCode = new JABSStringTextField()).setName("MachineCode");
        this.txtCode.setNotNull(true);
        // Codes are limited to 6 characters and forced to upper case.
        this.txtCode.setNoOfChars(6);
        this.txtCode.setUppercase(true);
        this.txtCode.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        this.lblCode.setLabelFor(this.txtCode);
        (this.cbActive = new JABSCheckBox()).setText(this.res.getString("lblActive"));
        this.cbActive.setName("isMachineActive");
        (this.lblDescription = new JLabel()).setText(this.res.getString("lblDescription"));
        (this.txtDescription = new JABSDescriptionField()).setName("MachineDescription");
        this.txtDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        this.lblDescription.setLabelFor(this.txtDescription);
        (this.lblType = new JLabel()).setText(this.res.getString("lblType"));
        (this.cmbType = MachineTypeComboBox.createComboBox(this.getDialogInfo(), machineTypeListForCombo))
                .setName("MachineType");
        this.cmbType.setNotNull(true);
        this.cmbType.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        this.cmbType.setABSToolTipText(this.res.getString("lblType"));
        this.lblType.setLabelFor(this.cmbType);
        this.cmbType.addActionListener(ev -> System.out.println("Handled by Lambda listener"));
        // Index -1 leaves the combo with no selection until mapObjectToScreen sets the machine's
        // type.
        this.cmbType.setSelectedIndex(-1);
        (this.lblMaxLoad = new JLabel()).setText(this.res.getString("lblMaxLoad"));
        (this.txtMaxLoad = new JABSDescriptionField()).setName("MachineMaxLoad");
        this.txtMaxLoad.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        this.lblMaxLoad.setLabelFor(this.txtMaxLoad);

        // Each grid receives this form as its owner.
        this.compartmentsTable = new MachineCompartmentsTable(this);
        this.compartmentsTable.setPreferredSize(new Dimension(400, 300));
        this.washingProcessTable = new MachineWashingProcessTable(this);
        this.washingProcessTable.setPreferredSize(new Dimension(400, 300));
        this.packingFamilyTable = new MachinePackingFamilyTable(this);
        this.packingFamilyTable.setPreferredSize(new Dimension(400, 300));
    }

    @Override
    protected void jbInit() {
        this.initialize();

        final ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(this.getDialogInfo());
        // index moves to the next row after the last component of each row, so code and active
        // share row 1, and description, type and max load take rows 2 to 4.
        int index = 1;
        gridBagPanel.addComponent(this.lblCode, index, 1);
        gridBagPanel.addComponent(this.txtCode, index, 2);
        gridBagPanel.addComponent(this.cbActive, index++, 3);
        gridBagPanel.addComponent(this.lblDescription, index, 1);
        gridBagPanel.addComponent(this.txtDescription, index++, 2);
        gridBagPanel.addComponent(this.lblType, index, 1);
        gridBagPanel.addComponent(this.cmbType, index++, 2);
        gridBagPanel.addComponent(this.lblMaxLoad, index, 1);
        gridBagPanel.addComponent(this.txtMaxLoad, index++, 2);

        final JTabbedPane tabbedPane = new JTabbedPane();
        JPanel panelCompartments = new JPanel(new BorderLayout());
        panelCompartments.add(this.compartmentsTable, "Center");
        tabbedPane.addTab(this.res.getString("tabCompartments"), panelCompartments);

        JPanel panelWashingProcess = new JPanel(new BorderLayout());
        panelWashingProcess.add(this.washingProcessTable, "Center");
        tabbedPane.addTab(this.res.getString("tabWashingProcess"), panelWashingProcess);

        JPanel panelPackingFamily = new JPanel(new BorderLayout());
        panelPackingFamily.add(this.packingFamilyTable, "Center");
        tabbedPane.addTab(this.res.getString("titlePackingFamilies"), panelPackingFamily);

        this.setLayout(new BorderLayout());
        this.add(gridBagPanel, "North");
        this.add(tabbedPane, "Center");
    }

    @Override
    public void actionDestroy() {
        if (this.cmbType != null) {
            // Every action listener on the combo, including the one added in initialize, is
            // detached before the base teardown runs. The null check covers a form destroyed
            // before initialize ran.
            Stream.of(this.cmbType.getActionListeners()).forEach(cmbType::removeActionListener);
        }
        super.actionDestroy();
    }

}
