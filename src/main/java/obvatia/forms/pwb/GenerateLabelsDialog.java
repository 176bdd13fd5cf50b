/*
 * Dialog wrapping a label-generation panel whose ID code field is started reading during setup and
 * stopped by closeComPorts. jbInit builds the panel, configures and starts the reader, and wires
 * the customer field; choosing a customer then enables and filters the client field. The reader is
 * shut down on window closing, on dispose, and right after the client is set in the client
 * constructor. dispose also asks an ItemsPerClientPresentation parent to reload its grid when
 * labels were produced.
 */
package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.customer.Customer;
import obvatia.bl.pwb.Client;
import obvatia.forms.ABSSimpleDialog;
import obvatia.forms.MainFrame;
import obvatia.swing.JABSTablePanel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JPanel;

public class GenerateLabelsDialog extends ABSSimpleDialog {
  private transient ABSResourceBundle res = ABSResourceBundle.getBundle("GenerateLabels_Res");

  protected GenerateLabelsPresentation panelPresentation;
  private Client client;
  private JABSTablePanel tablePanel;
  private JPanel parentPanel;

  public GenerateLabelsDialog(DTODialogInfo dialogInfo) throws Exception {
    this(dialogInfo, MainFrame.getInstance(), null);
  }

  /**
   * Errors from jbInit are only logged, so the dialog is still packed and shown.
   */
  public GenerateLabelsDialog(DTODialogInfo dialogInfo, Frame f, JPanel parentPanel) throws Exception {
    super(dialogInfo, f);
    try {
      jbInit();
    } catch (Exception e) {
      ExceptionHandler.handleWithLogOnly(e, e.getMessage());
    }
    pack();
    centerDialog();
    setVisible(true);
    // parentPanel is assigned after setVisible, and dispose is its only reader.
    this.parentPanel = parentPanel;
  }

  public GenerateLabelsDialog(DTODialogInfo dialogInfo, Frame f, Client client, JABSTablePanel tablePanel) throws Exception {
    super(dialogInfo, f);
    // Set before jbInit because prepareConfiguration hands the table panel to the presentation.
    this.tablePanel = tablePanel;
    try {
      jbInit();
    } catch (Exception e) {
      ExceptionHandler.handleWithLogOnly(e, e.getMessage());
    }
    pack();
    centerDialog();
    setVisible(true);
    // The client is set on the panel only after the panel has been built and shown.
    setClient(client);
    // Затваряме портовете
    closeComPorts();
  }

  public Client getClient() {
    return client;
  }

  @Override
  public void dispose() {
    // Затваряме портовете
    closeComPorts();

    // Сигнализираме parentPanel, ако вече не е null дека изведени нови опаковки, за да рефрешне грида си
    if (wereLabelsGenerated() && parentPanel instanceof ItemsPerClientPresentation) {
      ItemsPerClientPresentation panel = (ItemsPerClientPresentation)parentPanel;
      panel.reloadGrid();
    }

    // Base disposal runs last, after the reader is closed and the parent has been asked to reload.
    super.dispose();
  }

  /**
   * Can run more than once for one dialog: from windowClosing, from dispose and from the client
   * constructor.
   */
  private void closeComPorts() {
    panelPresentation.idCodeField.stopReading();
    panelPresentation.idCodeField.shutdown();
  }

  public void setClient(Client client) {
    this.client = client;
    panelPresentation.setClient(client);
  }

  private void prepareConfiguration() {
    panelPresentation = new GenerateLabelsPresentation(getDialogInfo());
    panelPresentation.setTablePanel(tablePanel);
    // The reader is given the ID configurations before reading starts.
    List<UniqueIdConfiguration> configurations = GenerateLabelsPresentation.getUniqueIdConfigurations(getDialogInfo());
    panelPresentation.idCodeField.setUniqueIdConfigurations(configurations);
    panelPresentation.idCodeField.startReading();
    panelPresentation.idCodeField.setEditable(true);

    // Closing the window from its frame also shuts the reader down.
    this.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent event) {
        closeComPorts();
      }
    });
  }

  @Override
  public void jbInit() throws Exception {
    super.jbInit();
    setTitle(res.getString("title_GenerateLabelsForm"));
    prepareConfiguration(); // Конфигурира и стартира четеца на кодове
    // The panel must exist before it is added, given listeners and filled, which fixes this order.
    getContentPane().add(panelPresentation, BorderLayout.CENTER);
    addListeners();
    panelPresentation.fillDefaults();
  }

  private void addListeners() {
    panelPresentation.srfCustomer.addActionListener((ActionEvent event) -> {
      customerSelectedAction();
    });
  }

  private void customerSelectedAction() {
    String actionCommand = panelPresentation.srfCustomer.getActionCommand();
    // Focus-loss events from the customer field are ignored, so only actual selections reset the
    // client and product fields.
    if ("focusLost".equals(actionCommand)) return;

    Customer customer = panelPresentation.srfCustomer.getSelectedCustomer();
    // Without a customer the client field is cleared and locked, and the when-group is reset to 1.
    if (null == customer) {
      panelPresentation.srfClient.setPersistentObject(null);
      panelPresentation.srfClient.setEnabled(false);
      panelPresentation.btnGroupWhen.setSelectedValue(1);
    } else {
      panelPresentation.srfClient.setEnabled(true);
      panelPresentation.srfClient.setCustomerToFilterFor(customer);
      // Показваме само активните клиенти
      SelectionCriteria sc = new SelectionCriteria();
      // Only clients whose inactive date is later than now are offered.
      sc.addCondition("dateInactive", SelectionCriteria.GREATER, new java.sql.Date(System.currentTimeMillis()), SelectionCriteria.AND);
      panelPresentation.srfClient.setAdditionalSelectionCriteria(sc);
      // The product combo is usable only while the when-group holds 2.
      panelPresentation.cmbProduct.setEnabled(2 == panelPresentation.btnGroupWhen.getSelectedValue());
      panelPresentation.cmbProduct.setSelectedItem(null); // Изчистваме избрания продукт
    }
  }

  /**
   * Always returns true with no further processing.
   */
  public boolean actionOk() {
    return true;
  }

  boolean wereLabelsGenerated() {
    // Delegates to the panel; dispose consults this before reloading the parent grid.
    return panelPresentation.wereLabelsGenerated();
  }

}
