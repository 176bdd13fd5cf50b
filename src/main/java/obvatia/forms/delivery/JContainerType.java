/*
 * Edits one ContainerType record: code, descriptions per language, tare and maximum weights,
 * disinfection and active flags, plus optional truck-load and re-tare settings. initialize creates
 * the widgets, jbInit stacks them into grid rows, and the two mapping methods copy values between
 * screen and record; remove deletes it. hasTruckLoadAssistant and hasErgonContainer gate both
 * widget creation and mapping, so they must keep one value from initialize onward. hasLinenModule
 * and hasContainerModule only hide widgets that are still created and mapped. decimals must be set
 * before initialize, since it sizes both weight fields.
 */
package obvatia.forms.delivery;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.bl.customer.TransportArticle;
import obvatia.bl.delivery.ContainerType;
import obvatia.forms.customer.TransportArticleComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDescriptionField;
import obvatia.swing.JABSDescriptionsGrid;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class JContainerType extends JABSPresentationObject
{
  /**
   * Integer digits of the weight fields; their width is this plus decimals, so with decimals 2
   * both fields are built as (6, 2).
   */
  private static final int MAXIMUM_INTEGER_DIGITS = 4;

  protected JPanel panelMain;

  protected JLabel lblCode;

  protected JABSStringTextField txtCode;

  protected JLabel lblDescription;
  protected JLabel lblTaraWeight;

  protected JABSRealTextField txtTaraWeight;

  @SystemSettingValue(settingCode = "WEIGHTDECIMALSMANUALINPUT")
  private int decimals;

  protected JLabel lblMaxTheoreticalWeight;

  @LicenseModuleAvailable(module = ABSModules.LINEN)
  private boolean hasLinenModule;

  protected JABSRealTextField txtMaxTheoreticalWeight;

  protected JABSCheckBox cbNeedsDisinfection;

  @LicenseModuleAvailable(module = ABSModules.KNT)
  private boolean hasContainerModule;

  @LicenseModuleAvailable(module = ABSModules.TRUCKLOADASSISTANT)
  private boolean hasTruckLoadAssistant;

  @LicenseModuleAvailable(module = ABSModules.ERGON_CONTAINER)
  private boolean hasErgonContainer;

  protected JABSCheckBox cbActive;

  private JABSCheckBox cbExcludeFromTruckCapacityCalc;

  private JABSCheckBox cbTransportArticleActive;

  protected JABSDescriptionField txtDescription;

  protected JABSDescriptionsGrid descriptionsGrid;

  private TransportArticleComboBox cmbTransportArticle;

  protected JLabel lblScheduledReTareDays;

  protected JABSNumberTextField rfNumberOfDays;

  protected JLabel lblDays;

  protected JLabel lblScheduledReTareCleanings;

  protected JABSNumberTextField rfNumberOfCleanings;

  protected JLabel lblCleanings;

  protected boolean containerModuleActive;

  public JContainerType(DTODialogInfo dialogInfo)
  {
    super(dialogInfo);
    setCurrentObject(new ContainerType());
  }

  @Override
  public void remove() throws Exception
  {
    // Deletes the record with the current object's ID; no screen values are read.
    ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericDelete(getCurrentObject().getID(), ContainerType.class);

  }

  @Override
  protected void mapScreenToObject(PersistentObject po)
  {
    ContainerType ct = (ContainerType) po;

    ct.setCode(txtCode.getText());
    ct.setDefaultTareWeight(txtTaraWeight.getValue());
    // Written whether or not hasLinenModule put this field on screen, so a hidden field hands back
    // the value loaded earlier; the same holds for the disinfection box when hasContainerModule is
    // off.
    ct.setMaxTheoreticalWeight(txtMaxTheoreticalWeight.getValue());
    ct.setDisinfectBeforeDelivery(cbNeedsDisinfection.isSelected());
    ct.setActive(cbActive.isSelected());
    if (hasTruckLoadAssistant)
    {
      // The transport article is copied from the combo only when its checkbox is ticked;
      // unticking clears it.
      ct.setExcludeFromTruckCapaCalc(cbExcludeFromTruckCapacityCalc.isSelected());
      ct.setTransportArticle(cbTransportArticleActive.isSelected() ? (TransportArticle) cmbTransportArticle.getSelectedItem() : null);
    }
    if (hasErgonContainer)
    {
      // The number fields' values are narrowed to int; these lines run only under
      // hasErgonContainer, the same flag that created the fields.
      ct.setScheduledReTareDays((int) rfNumberOfDays.getValue());
      ct.setScheduledReTareCleanings((int) rfNumberOfCleanings.getValue());
    }
    // The grid supplies the other languages' descriptions, and the text field's current-language
    // description is added after the grid's list is set.
    ct.setAllDescriptions(descriptionsGrid.getAllDescriptions());
    ct.addDescription(txtDescription.getDescriptionObject());
  }

  @Override
  protected void mapObjectToScreen(PersistentObject po)
  {
    ContainerType ct = (ContainerType) po;

    txtCode.setText(ct.getCode());
    txtTaraWeight.setValue(ct.getDefaultTareWeight());
    txtMaxTheoreticalWeight.setValue(ct.getMaxTheoreticalWeight());
    // Only the current language goes into the text field; the other languages go to the grid,
    // which is filled even when jbInit leaves it off screen.
    txtDescription.setDescriptionObject(ct.getDescription(ABSSettings.getCurrentLanguage()));
    cbNeedsDisinfection.setSelected(ct.isDisinfectBeforeDelivery());
    cbActive.setSelected(ct.isActive());
    if (hasTruckLoadAssistant)
    {
      cbExcludeFromTruckCapacityCalc.setSelected(ct.isExcludeFromTruckCapaCalc());
      // The checkbox is ticked exactly when an article is stored, and the combo is enabled to
      // match, as actionTransportArticleChecked does for clicks.
      cbTransportArticleActive.setSelected(ct.getTransportArticle() != null);
      cmbTransportArticle.setSelectedItem(ct.getTransportArticle());
      cmbTransportArticle.setEnabled(cbTransportArticleActive.isSelected());
    }
    if (hasErgonContainer)
    {
      rfNumberOfDays.setValue(ct.getScheduledReTareDays());
      rfNumberOfCleanings.setValue(ct.getScheduledReTareCleanings());
    }
    ArrayList foreignDesc = (ArrayList) ct.getForeignDescriptions(ABSSettings.getCurrentLanguage());
    descriptionsGrid.setAllDescriptions(foreignDesc);
  }

  @Override
  public JComponent getFocusedComponent(int mode)
  {
    // Local variable with the field's name; JABSDescriptionField fits the JABSStringTextField
    // type, so either field can be returned.
    JABSStringTextField txtDescription = null;
    switch (mode)
    {
    // Mode 2 focuses the description, every other mode the code field.
    case 2:
      txtDescription = this.txtDescription;
      break;
    default:
      txtDescription = txtCode;
      break;
    }
    return txtDescription;
  }

  protected void initialize()
  {
    var res = ABSResourceBundle.getBundle("ContainerType_Res");

    lblCode = new JLabel(res.getString("lblCode"));
    txtCode = new JABSStringTextField();
    txtCode.setNotNull(true);
    // Codes are required, at most six characters and forced to upper case.
    txtCode.setNoOfChars(6);
    txtCode.setName("txtCode");
    txtCode.setUppercase(true);
    txtCode.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
    lblCode.setLabelFor(txtCode);

    lblDescription = new JLabel(res.getString("lblDescription"));
    txtDescription = new JABSDescriptionField();
    // Thirty characters, the same length descriptionsGrid gets through setDescriptionLength, so
    // every language has one limit.
    txtDescription.setNoOfChars(30);
    txtDescription.setName("txtDescription");
    txtDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
    lblDescription.setLabelFor(txtDescription);

    lblTaraWeight = new JLabel(res.getString("lblDefault_Tara_Weight"));
    txtTaraWeight = new JABSRealTextField(MAXIMUM_INTEGER_DIGITS + decimals, decimals);
    txtTaraWeight.setNotNull(true);
    // Required and positive; the maximum-weight field below has the same rules.
    txtTaraWeight.setPositive(true);
    txtTaraWeight.setName("txtTaraWeight");
    txtTaraWeight.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
    lblTaraWeight.setLabelFor(txtTaraWeight);

    lblMaxTheoreticalWeight = new JLabel(res.getString("lblMaxTheoreticalWeight"));
    txtMaxTheoreticalWeight = new JABSRealTextField(MAXIMUM_INTEGER_DIGITS + decimals, decimals);
    txtMaxTheoreticalWeight.setNotNull(true);
    txtMaxTheoreticalWeight.setPositive(true);
    txtMaxTheoreticalWeight.setName("txtMaxTheoreticalWeight");
    txtMaxTheoreticalWeight.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
    lblMaxTheoreticalWeight.setLabelFor(txtMaxTheoreticalWeight);

    cbNeedsDisinfection = new JABSCheckBox(res.getString("lblDisinfectBeforeDelivery"));
    cbNeedsDisinfection.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);

    cbActive = new JABSCheckBox(res.getString("lblActive"));
    cbActive.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);

    // Created only under hasTruckLoadAssistant; jbInit and both mapping methods test the same flag
    // before touching these widgets, which are null otherwise.
    if (hasTruckLoadAssistant)
    {
      cbExcludeFromTruckCapacityCalc = new JABSCheckBox(res.getString("cbExcludeFromTruckCapCalc"));
      cbExcludeFromTruckCapacityCalc.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);

      cbTransportArticleActive = new JABSCheckBox(res.getString("cbTransportArticle"));
      cbTransportArticleActive.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
      // Keeps the article combo enabled only while its checkbox is ticked.
      cbTransportArticleActive.addActionListener(l -> actionTransportArticleChecked());

      cmbTransportArticle = TransportArticleComboBox.createComboBox(getDialogInfo());
      cmbTransportArticle.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
      cmbTransportArticle.setName("cmbTransportArticle");
    }

    if (hasErgonContainer)
    {
      lblScheduledReTareDays = new JLabel();
      // Both re-tare rows share the lblScheduledReTare text; the unit labels lblDays and
      // lblCleanings after each field tell them apart.
      lblScheduledReTareDays.setText(res.getString("lblScheduledReTare"));
      rfNumberOfDays = new JABSNumberTextField();
      rfNumberOfDays.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
      lblDays = new JLabel();
      lblDays.setText(res.getString("lblDays"));
      lblScheduledReTareCleanings = new JLabel();
      lblScheduledReTareCleanings.setText(res.getString("lblScheduledReTare"));
      rfNumberOfCleanings = new JABSNumberTextField();
      rfNumberOfCleanings.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
      lblCleanings = new JLabel();
      lblCleanings.setText(res.getString("lblCleanings"));
    }
    descriptionsGrid = new JABSDescriptionsGrid(getDialogInfo());
    descriptionsGrid.setDescriptionLength(30);
  }

  private void actionTransportArticleChecked()
  {
    cmbTransportArticle.setEnabled(cbTransportArticleActive.isSelected());
  }

  @Override
  protected void jbInit()
  {
    initialize();

    var gridBagPanel = new ABSGridBagPanel(getDialogInfo());

    // index is the grid row: each row's last component uses index++, so a label and its field
    // share a row. With hasLinenModule as the only optional module, code, description, tare,
    // maximum weight and active take rows 1 to 5.
    int index = 1;
    gridBagPanel.addComponent(lblCode, index, 1);
    gridBagPanel.addFilledComponent(txtCode, index++, 2, 2, 1, GridBagConstraints.HORIZONTAL);

    gridBagPanel.addComponent(lblDescription, index, 1);
    gridBagPanel.addFilledComponent(txtDescription, index++, 2, 2, 1, GridBagConstraints.HORIZONTAL);

    gridBagPanel.addComponent(lblTaraWeight, index, 1);
    gridBagPanel.addComponent(txtTaraWeight, index++, 2, 1, 1);

    if (hasLinenModule)
    {
      gridBagPanel.addComponent(lblMaxTheoreticalWeight, index, 1);
      gridBagPanel.addComponent(txtMaxTheoreticalWeight, index++, 2, 1, 1);
    }
    if (hasContainerModule)
    {
      gridBagPanel.addFilledComponent(cbNeedsDisinfection, index++, 2, 2, 1, GridBagConstraints.HORIZONTAL);
    }
    gridBagPanel.addFilledComponent(cbActive, index++, 2, 2, 1, GridBagConstraints.HORIZONTAL);
    if (hasTruckLoadAssistant)
    {
      gridBagPanel.addFilledComponent(cbExcludeFromTruckCapacityCalc, index++, 2, 2, 1, GridBagConstraints.HORIZONTAL);
      // The checkbox in column 2 and the article combo from column 3 share one row.
      gridBagPanel.addComponent(cbTransportArticleActive, index, 2, 1, 1);
      gridBagPanel.addFilledComponent(cmbTransportArticle, index++, 3, 2, 1, GridBagConstraints.HORIZONTAL);
    }
    if (hasErgonContainer)
    {
      gridBagPanel.addComponent(lblScheduledReTareDays, index, 1);
      gridBagPanel.addComponent(rfNumberOfDays, index, 2, 1, 1);
      gridBagPanel.addComponent(lblDays, index++, 3, 1, 1);
      gridBagPanel.addComponent(lblScheduledReTareCleanings, index, 1);
      gridBagPanel.addComponent(rfNumberOfCleanings, index, 2, 1, 1);
      gridBagPanel.addComponent(lblCleanings, index++, 3, 1, 1);
    }
    // Foreign descriptions are only editable when more than one language is configured
    if (ABSSettings.getAllConfiguredLanguages().size() > 1)
    {
      // Placed at the next free row, spanning five columns and seven rows and growing both ways;
      // index is not advanced since nothing follows.
      gridBagPanel.addFilledComponent(descriptionsGrid, index, 1, 5, 7, GridBagConstraints.BOTH);
    }
    setLayout(new BorderLayout());
    add(gridBagPanel, BorderLayout.CENTER);

  }

}
