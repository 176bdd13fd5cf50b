/*
 * Provides the data-entry form for one sorting method. The form holds a required code and
 * description, a two-button sort-type choice, a sorting-scheme combo and a child table of sorting
 * devices. mapObjectToScreen and mapScreenToObject copy values both ways between these widgets and
 * an LTXSortingMethod. load, create, store and remove send that object to the application server's
 * PWB manager. jbInit runs initialize first because every widget, and the resource bundle the
 * device table reads in its constructor, only exist after that call.
 */
package obvatia.forms.pwb;

import java.awt.GridBagConstraints;
import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.pwb.LTXSortingMethod;
import obvatia.bl.pwb.LTXSortingMethodDevice;
import obvatia.bl.pwb.LTXSortingScheme;
import obvatia.exceptions.UniqueConstrainedException;
import obvatia.models.pwb.SortingMethodTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class JSortingMethod extends JABSPresentationObject {
  /**
   * Assigned in initialize and also read by SortingDeviceTable for its title, so it must be set
   * before that table is constructed.
   */
  private transient ABSResourceBundle res;

  public JSortingMethod(DTODialogInfo dialogInfo) {
    super(dialogInfo);
    // Seeds an empty sorting method so the form has an object to map into before anything is
    // loaded.
    setCurrentObject(new LTXSortingMethod());
  }

  public PersistentObject load(long oID) throws Exception {
    return ProxyAppServer.getInstance().getPWBMgr(getDialogInfo())
        .genericLoad(oID, LTXSortingMethod.class);
  }

  public void store() throws Exception
  {
    PersistentObject po = getCurrentObject();
    try
    {
      // Sends the current object, already filled by the form, to the server as an update.
      ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericUpdate(po);
    }
    catch (UniqueConstrainedException e) {
      // A unique-constraint failure is passed on unchanged to the caller, like any other exception
      // from the update.
      throw e;
    }
  }

  public void create() throws Exception {
    PersistentObject po = getCurrentObject();
    try
    {
      long id = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericCreate(po);
      // Stores the server-assigned id on the object, so later store and remove calls target the
      // new row.
      po.setID(id);
    }
    catch(UniqueConstrainedException e)
    {
      throw e;
    }
  }

  public void remove() {
    try {
      ProxyAppServer.getInstance().getPWBMgr(getDialogInfo())
                    .genericDelete(getCurrentObject().getID(), LTXSortingMethod.class);
    } catch (Exception e) {
      // remove does not throw; failures are only reported through ExceptionHandler.
      ExceptionHandler.handle(e);
    }
  }

  protected void mapScreenToObject(PersistentObject po) {
    LTXSortingMethod sortingMethod =  (LTXSortingMethod)po;
    sortingMethod.setCode(txtCode.getText());
    sortingMethod.setDescription(txtDescription.getText());
    sortingMethod.setSortType(btnGroupSortType.getSelectedValue());
    sortingMethod.setLtxSortingScheme((LTXSortingScheme)(cmbLtxSortingScheme.getSelectedItem()));
    cmbLtxSortingScheme.setSelectedItem(sortingMethod.getLtxSortingScheme());
    // Hands the child table's current rows to the object, so devices added or removed in the table
    // are saved with the parent.
    sortingMethod.setAllLTXSortingMethodDevice(
            sortingDeviceTable.getTableModel().getDataArray());
  }

  protected void mapObjectToScreen(PersistentObject po) {
    // A null object leaves every widget as it is.
    if (po == null)
      return;

    LTXSortingMethod sortingMethod = (LTXSortingMethod) po;
    txtCode.setText(sortingMethod.getCode());
    txtDescription.setText(sortingMethod.getDescription());
    btnGroupSortType.setSelectedValue(sortingMethod.getSortType());
    // Reloads the scheme list from the server first, so the object's scheme can be found among the
    // combo items when it is selected.
    cmbLtxSortingScheme.refresh();
    cmbLtxSortingScheme.setSelectedItem(sortingMethod.getLtxSortingScheme());

    sortingDeviceTable.populate(sortingMethod.getAllLTXSortingMethodDevice());
  }
  JLabel lblCode;
  JABSStringTextField txtCode;
  JLabel lblDescription;
  JABSStringTextField txtDescription;
  JLabel lblSortType;
  private ABSRBBtnGroup btnGroupSortType;
  JABSFaddingLabel titleSortingMethodDetails;

  JLabel lblLtxSortingScheme;
  LTXSortingSchemeComboBox cmbLtxSortingScheme;
  SortingDeviceTable sortingDeviceTable;

  protected void jbInit() {
    // Must come first: until initialize runs, every component field used below is null.
    initialize();
    ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());

    // Labels go in column 1 and their editors in column 2, one row per field.
    gridBagPanel.addComponent(lblCode, 1, 1);
    gridBagPanel.addComponent(txtCode, 1, 2);

    gridBagPanel.addComponent(lblDescription, 2, 1);
    gridBagPanel.addComponent(txtDescription, 2, 2);

    gridBagPanel.addComponent(lblSortType, 3, 1);
    // The group exposes its two radio buttons by index; each button gets its own row, 3 and 4.
    gridBagPanel.addComponent(btnGroupSortType.getRBButton(0), 3, 2);
    gridBagPanel.addComponent(btnGroupSortType.getRBButton(1), 4, 2);

    gridBagPanel.addComponent(lblLtxSortingScheme, 5, 1);
    gridBagPanel.addComponent(cmbLtxSortingScheme, 5, 2);

    // The device table starts in row 6, column 1, and is set to fill in both directions so it
    // takes the remaining space.
    gridBagPanel.addFilledComponent(sortingDeviceTable, 6,1,2,2,GridBagConstraints.BOTH);

    setLayout(new BorderLayout());
    add(gridBagPanel, BorderLayout.CENTER);
  }

  protected void initialize() {
    // Loaded before any component because the label texts, and the device table's title, come from
    // this bundle.
    res = ABSResourceBundle.getBundle("SortingMethod_Res");
    lblCode = new JLabel();
    lblCode.setText(res.getString("lblCode"));

    txtCode = new JABSStringTextField();
    // The code is required, limited to 6 characters and forced to uppercase; the description is
    // required and limited to 30.
    txtCode.setNotNull(true);
    txtCode.setNoOfChars(6);
    txtCode.setUppercase(true);
    txtCode.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
    lblCode.setLabelFor(txtCode);

    lblDescription = new JLabel();
    lblDescription.setText(res.getString("lblDescription"));

    txtDescription = new JABSStringTextField();
    txtDescription.setNotNull(true);
    txtDescription.setNoOfChars(30);
    txtDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
    lblDescription.setLabelFor(txtDescription);

    lblSortType = new JLabel();
    lblSortType.setText(res.getString("lblSortType"));

    // The button group is built from the SortTypeRBBtnGroup defined with SortingMethodTableModel,
    // so both share the same set of sort-type values.
    btnGroupSortType = new SortingMethodTableModel.SortTypeRBBtnGroup().createABSRBBtnGroup();

    lblLtxSortingScheme = new JLabel();
    lblLtxSortingScheme.setText(res.getString("lblSortingScheme"));
    // Created empty; mapObjectToScreen refreshes it from the server before selecting a value.
    cmbLtxSortingScheme = LTXSortingSchemeComboBox.createComboBox(getDialogInfo());
    cmbLtxSortingScheme.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
    cmbLtxSortingScheme.setNotNull(true);
    lblLtxSortingScheme.setLabelFor(cmbLtxSortingScheme);

    // Built last, after res has been assigned, because its constructor reads the bundle through
    // the enclosing form.
    sortingDeviceTable = new SortingDeviceTable(this);
    sortingDeviceTable.setPreferredSize(new Dimension(200, 200));
  }

  /**
   * Child table listing the devices of the current sorting method; it is an inner class so it can
   * reach the form's resource bundle.
   */
  public class SortingDeviceTable
          extends JABSTablePanel {

    public SortingDeviceTable(JABSPresentationObject parentDataEntryForm) {
      super(parentDataEntryForm.getDialogInfo(), false, 39);
      setTitle(res.getString("titleSortingDevices"));
      setAccessLevel(parentDataEntryForm.getAccessLevel());
      // With deletion from the database turned off and deleteRecord doing nothing, removing a row
      // only changes the table; the change is saved with the parent through mapScreenToObject.
      setDelFromDatabase(false);
      setParentPresentationObject(parentDataEntryForm);
      setDisplayCounterInStatusBar(false);
    }

    protected DataEntryFormIC createDataEntryDialog() throws Exception {
      // New rows are picked in an AvailableSortingDevice dialog that is given this table as its
      // owner.
      return new AvailableSortingDevice(getDialogInfo(), getAccessLevel(), this);
    }

    public void deleteRecord(long id) throws Exception
    {
    }

    protected IABSTableModel initTableModel() {
      return new SortingDeviceTableModel();
    }

    protected TableColumnModel initTableColumnModel() {
      DefaultTableColumnModel tcm = new DefaultTableColumnModel();
      // Two columns, each 100 pixels wide, bound to model columns 0 (code) and 1 (description).
      tcm.addColumn(new TableColumn(0, 100));
      tcm.addColumn(new TableColumn(1, 100));
      return  tcm;
    }

    public ArrayList getHeaderForPrint() {
      return null;
    }

    public void actionRefreshGrid() {
      // A refresh stops early when actionsBeforeRefresh returns false; otherwise the before and
      // after hooks run with no reload in between.
      if (!actionsBeforeRefresh())
        return;
      LTXSortingMethod ltxSortingMethod =
              (LTXSortingMethod) getParentObject();
      actionsAfterRefresh();
    }

    public Collection getCollection(SelectionCriteria sc) throws Exception {
      return null;
    }

    public void populate(List data) {
      // The cast holds because initTableModel returns a SortingDeviceTableModel, which extends
      // ABSPOChildTableModel.
      ABSPOChildTableModel poChildTM = (ABSPOChildTableModel) tableModel;
      poChildTM.populate(data);
    }

    public class SortingDeviceTableModel
            extends ABSPOChildTableModel {
      public int getColumnCount() {
        return 2;
      }

      public String getColumnName(int col) {
        String string;
            // Headers come from the same bundle as the form; any column other than 0 or 1 gets a
            // null name.
            ABSResourceBundle res
                    = ABSResourceBundle.getBundle("SortingMethod_Res");
        switch (col){
          case 0: string = res.getString("colCode"); break;
          case 1: string = res.getString("colDescription"); break;
          default:
              string = null;
        }
        return string;
      }

      protected Object getValueAtColumn(IPOChild poChild, int col) {
        // Each row is an LTXSortingMethodDevice; both columns show fields of the sorting device it
        // refers to.
        LTXSortingMethodDevice smd = (LTXSortingMethodDevice) poChild;
        try {
          String code;
          switch (col) {
            case 0:
              code = smd.getLtxSortingDevice().getCode();
              break;
            case 1:
              code = smd.getLtxSortingDevice().getDescription();
              break;
            default: code = null;
          }
          return code;
        } catch (java.lang.NullPointerException e) {
          return null;
        }
      }
    }
  }
}
