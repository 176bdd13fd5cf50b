/*
 * Edits one alternative for a pack-contents line: the pack, standard product and standard size
 * come from the parent PackContents and are shown read-only, while the user chooses an alternative
 * product and size. mapObjectToScreen records the standard product and size IDs, and both it and
 * the product field's listener use them to drop the standard size from the size combo when the
 * alternative product is the standard product. mapScreenToObject copies the choice back and marks
 * the object for insert or update, depending on whether it had a product when it was shown. load,
 * store, create and remove go to the server's product manager.
 */
package obvatia.forms.ors;

import java.awt.GridBagConstraints;
import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.ors.PackContentsAlternative;
import obvatia.bl.ors.ProductORPack;
import obvatia.bl.product.PackContents;
import obvatia.bl.product.SizeDefinition;
import obvatia.forms.product.JABSProductSearchField;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;

import javax.swing.JLabel;

public class JPackContentsAlternative extends JABSPresentationObject {

  private JLabel lblPack;
  private JABSRedisplayField txtPack;
  private JLabel lblProduct;
  private JABSRedisplayField txtProduct;
  private JLabel lblSizeDefinition;
  private JABSRedisplayField txtSizeDefinition;
  private JLabel lblAlternativeProduct;
  private JABSProductSearchField srfAlternativeProduct;
  private JLabel lblAlternativeSizeDefinition;
  private SizeDefinitionComboBox cmbAlternativeSizeDefinition;

  /**
   * The standard product and size of the parent contents line, set in mapObjectToScreen; they stay
   * -1 until a parent has been mapped.
   */
  private long currentPackProductID = -1;
  private long currentPackSizeID = -1;

  /**
   * True when the object shown had no product yet; mapScreenToObject turns it into db flag 'I',
   * and otherwise into 'U'.
   */
  private boolean isInserting;


  public JPackContentsAlternative(DTODialogInfo pDTODialogInfo) {
    // Delegates with fixed mode and access-level values and no parent IC.
    this(pDTODialogInfo, 3, 1, null);
  }

  public JPackContentsAlternative(DTODialogInfo pDTODialogInfo, int pMode, int pAccessLevel, DataEntryFormIC pParentEditIC) {
    super(pDTODialogInfo, pMode, pAccessLevel, pParentEditIC);
    // Starts with an empty alternative, which has no product, so until a stored one is loaded it
    // maps as an insert.
    setCurrentObject(new PackContentsAlternative());
  }

  protected void mapObjectToScreen(PersistentObject pPO) {
    PackContentsAlternative packContentsAlternative = (PackContentsAlternative) pPO;
    PackContents packContents = (PackContents) getParentObject();

    // Set before the parent check, so the insert or update decision holds even when no parent is
    // available.
    isInserting = packContentsAlternative.getProduct() == null;

    if (packContents == null) {
      return;
    }

    currentPackProductID = packContents.getProduct().getID();
    currentPackSizeID = packContents.getSizeDefinition().getID();

    // When the pack has no description in the current language, an empty text is shown next to its
    // code; the product and size below work the same way.
    DescriptionObject descObj = packContents.getPack().getDescription(ABSSettings.getCurrentLanguage());
    txtPack.setText(packContents.getPack().getCode(), descObj == null ? "" : descObj.getDescription());
    descObj = packContents.getProduct().getDescription(ABSSettings.getCurrentLanguage());
    txtProduct.setText(packContents.getProduct().getCode(), descObj == null ? "" : descObj.getDescription());
    descObj = packContents.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage());
    txtSizeDefinition.setText(packContents.getSizeDefinition().getCode(), descObj == null ? "" : descObj.getDescription());

    srfAlternativeProduct.setPersistentObject(packContentsAlternative.getProduct());
    // The product search uses filter 1 only when the pack has an OR pack marked sterile, and
    // filter 2 in all other cases, including when it has no OR pack.
    if (packContents.getPack().getProductORPack() != null && packContents.getPack().getProductORPack().getSterile() == ProductORPack.IS_STERILE) {
      srfAlternativeProduct.setFilterForSterileOnORPacks(1);
    } else {
      srfAlternativeProduct.setFilterForSterileOnORPacks(2);
    }
    // Refills the sizes for the chosen product, passing 0 when none is chosen.
    cmbAlternativeSizeDefinition.refreshWithoutStar(srfAlternativeProduct.getSelectedProduct() == null ? 0 : srfAlternativeProduct.getSelectedProduct().getID());
    // For example, if the standard is product 42 with size 7 and the alternative is also product
    // 42, size 7 is removed, so an alternative can never repeat the standard pair.
    if (packContentsAlternative.getProduct() != null && packContentsAlternative.getProduct().getID() == currentPackProductID) {
      cmbAlternativeSizeDefinition.removeThisProdSize(currentPackProductID, currentPackSizeID);
    }
    // Reselects the stored size after the combo has been refilled.
    cmbAlternativeSizeDefinition.setSelectedItem(packContentsAlternative.getSizeDefinition());

  }

  protected void mapScreenToObject(PersistentObject pPO) {
    PackContentsAlternative packContentsAlternative = (PackContentsAlternative) pPO;
    // The parent contents and both selections are written back, so store and create send what is
    // on screen.
    packContentsAlternative.setPackContents((PackContents) getParentObject());
    packContentsAlternative.setProduct(srfAlternativeProduct.getPersistentObject());
    packContentsAlternative.setSizeDefinition((SizeDefinition) cmbAlternativeSizeDefinition.getSelectedItem());
    packContentsAlternative.setDbFlag(isInserting ? 'I' : 'U');
  }

  public PersistentObject load(long pID) {
    try {
      // The key object carries pID together with the parent contents, which genericChildLoad uses
      // to fetch the stored alternative.
      PackContentsAlternative pc = new PackContentsAlternative(pID);
      pc.setPackContents(new PackContents(pID));
      pc.setPackContents((PackContents) getParentObject());
      // Failures in load and remove are only logged, and load then returns null; failures in store
      // and create are logged and rethrown so that the caller does not treat the record as saved.
      return ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericChildLoad(pc, PackContentsAlternative.class);
    } catch (Exception e) {
      ExceptionHandler.handleWithLogOnly(e, e.getMessage());
      return null;
    }
  }


  public void store() {
    try {
      ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericUpdate(getCurrentObject());
    } catch (Exception e) {
      ExceptionHandler.handleWithLogOnly(e, e.getMessage());
      throw new RuntimeException(e);
    }
  }


  public void create() {
    try {
      PersistentObject po = getCurrentObject();
      ((PackContentsAlternative) po).setPackContents((PackContents) getParentObject());
      // The server returns the new record's ID, which is written back onto the current object.
      po.setID(ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericCreate(po));
    } catch (Exception e) {
      ExceptionHandler.handleWithLogOnly(e, e.getMessage());
      throw new RuntimeException(e);
    }
  }


  public void remove() {
    try {
      ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericChildDelete((PackContentsAlternative) getCurrentObject(), PackContentsAlternative.class);
    } catch (Exception e) {
      ExceptionHandler.handleWithLogOnly(e, e.getMessage());
    }
  }


  protected void initialize() {
    // The ALLOWPACKSASCONTENTS setting chooses pack-type filter 1 when set and 2 otherwise.
    boolean allowPacksAsContents = ProxyAppServer.getInstance().getBooleanSettingValue("ALLOWPACKSASCONTENTS");
    ABSResourceBundle res = ABSResourceBundle.getBundle("Product_Res");

    lblPack = new JLabel();
    lblPack.setText(res.getString("Pack"));
    txtPack = new JABSRedisplayField();
    txtPack.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
    lblProduct = new JLabel();
    lblProduct.setText(res.getString("lblStandardProduct"));
    txtProduct = new JABSRedisplayField();
    txtProduct.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
    lblSizeDefinition = new JLabel();
    lblSizeDefinition.setText(res.getString("lblStandardSize"));
    txtSizeDefinition = new JABSRedisplayField();
    txtSizeDefinition.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);

    lblAlternativeProduct = new JLabel();
    lblAlternativeProduct.setText(res.getString("lblAlternativeProduct"));
    srfAlternativeProduct = new JABSProductSearchField(getDialogInfo());
    if (allowPacksAsContents) {
      srfAlternativeProduct.setFilterForPackType(1);
    } else {
      srfAlternativeProduct.setFilterForPackType(2);
    }
    srfAlternativeProduct.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
    srfAlternativeProduct.setNotNull(true);
    // Repeats the refresh from mapObjectToScreen whenever the user picks another product, so the
    // size list always matches the product currently selected.
    srfAlternativeProduct.addActionListener(e -> {
      cmbAlternativeSizeDefinition.refreshWithoutStar(srfAlternativeProduct.getSelectedProduct() == null ? 0 : srfAlternativeProduct.getSelectedProduct().getID());
      if (srfAlternativeProduct.getSelectedProduct() != null && srfAlternativeProduct.getSelectedProduct().getID() == currentPackProductID) {
        cmbAlternativeSizeDefinition.removeThisProdSize(currentPackProductID, currentPackSizeID);
      }

    });
    lblAlternativeProduct.setLabelFor(srfAlternativeProduct);

    lblAlternativeSizeDefinition = new JLabel();
    lblAlternativeSizeDefinition.setText(res.getString("lblAlternativeSize"));
    cmbAlternativeSizeDefinition = SizeDefinitionComboBox.createComboBox(getDialogInfo());
    cmbAlternativeSizeDefinition.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
    cmbAlternativeSizeDefinition.setNotNull(true);
    lblAlternativeSizeDefinition.setLabelFor(cmbAlternativeSizeDefinition);
  }

  protected void jbInit() {
    initialize();
    // Each post-increment moves to the next row; every row has a label in column 1 and a field
    // spanning columns 2 to 4.
    int idx = 1;
    ABSGridBagPanel headerPanel = new ABSGridBagPanel(getDialogInfo());

    headerPanel.addComponent(lblPack, idx, 1);
    headerPanel.addFilledComponent(txtPack, idx++, 2, 3, 1, GridBagConstraints.HORIZONTAL);
    headerPanel.addComponent(lblProduct, idx, 1);
    headerPanel.addFilledComponent(txtProduct, idx++, 2, 3, 1, GridBagConstraints.HORIZONTAL);
    headerPanel.addComponent(lblSizeDefinition, idx, 1);
    headerPanel.addFilledComponent(txtSizeDefinition, idx++, 2, 3, 1, GridBagConstraints.HORIZONTAL);

    headerPanel.addComponent(lblAlternativeProduct, idx, 1);
    headerPanel.addFilledComponent(srfAlternativeProduct, idx++, 2, 3, 1, GridBagConstraints.HORIZONTAL);
    headerPanel.addComponent(lblAlternativeSizeDefinition, idx, 1);
    headerPanel.addFilledComponent(cmbAlternativeSizeDefinition, idx++, 2, 3, 1, GridBagConstraints.HORIZONTAL);

    setLayout(new BorderLayout());
    add(headerPanel, BorderLayout.CENTER);

  }

}
