/*
 * Swing data-entry panel for one emblem on a work order line. It shows the parent line's customer,
 * wearer or distribution point and product alongside the emblem's product, size, colors,
 * placement, quantities, optional sales pricing and embroidery data, spread over up to four tabs.
 * jbInit first calls initialize, which reads the module flags and integer settings and builds the
 * widgets, and then lays them out, so those settings decide which pricing, color and style-code
 * widgets exist at all. mapObjectToScreen fills and enables fields from the emblem, its template
 * line or its product, and mapScreenToObject writes the user's choices back before create or store
 * reach the server. Listeners on the product search, size combo, quantity spinner, price field and
 * lettering check box keep sizes, default price, net, total and lettering lines in step, while the
 * reservation, back-order and wearer-name dialogs are built on demand and released in
 * actionDestroy.
 */
package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.customer.Currency;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.garment.Image;
import obvatia.bl.garment.Placement;
import obvatia.bl.garment.SalesWearer;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.bl.garment.WorkOrderLineEmblem;
import obvatia.bl.garment.WorkOrderLineEmblemName;
import obvatia.bl.price.GenericPrice;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.product.ColorComboBox;
import obvatia.forms.product.EmblemFontComboBox;
import obvatia.forms.product.FabricComboBox;
import obvatia.forms.product.JABSColorSearchField;
import obvatia.forms.product.JABSProductSearchField;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSOptionsComboBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealRedisplayField;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSRemarkExternalField;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSOpenButton;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSCollectionsUtils;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * The widget fields are shared by the init methods, mapObjectToScreen, mapScreenToObject and the
 * listeners. Several of them are created only when a setting or module flag was on during
 * initialize, so every method that touches them tests the same flag or setting first.
 */
public class JWorkOrderLineEmblem extends JABSPresentationObject {
    /**
     * Value of rbDefinition for an emblem without a predefined product. For this value,
     * DefinitionListener clears and disables the product search, setDescription2Visible tests it
     * as the literal 2, and mapObjectToScreen selects it when the template line carries no
     * product.
     */
    private static final int DEFINITION_USER_DEFINED = 2;
    /**
     * No statement in this class assigns this flag; it carries the license-module annotation for
     * the trade sales wearer module. When true, a read-only emblem-name field is built, laid out
     * and filled from the line's emblem names. When false, a wearer-names button is built that
     * opens WearerEmblemNamesDialog. Only one of the two widget sets ever exists, so code must not
     * touch the other.
     */
    @LicenseModuleAvailable(module = ABSModules.TRADESALESWEARER)
    private boolean hasModuleTradeSalesWearer;

    private transient ABSResourceBundle res;

    JLabel lblCustomer;
    JLabel lblWearer;
    JLabel lblParentProduct;
    JABSRedisplayField txtCustomer;
    JABSRedisplayField txtWearer;
    JABSRedisplayField txtProduct;
    JLabel lblType;
    JLabel lblDefinition;
    ABSRBBtnGroup rbEmblemType;
    ABSRBBtnGroup rbDefinition;
    JLabel lblProduct;
    JABSProductSearchField srfProduct;
    JLabel lblSize;
    SizeDefinitionComboBox cmbSizeDefinition;

    JLabel lblFabric;
    JLabel lblFont;
    FabricComboBox cmbFabric;
    EmblemFontComboBox cmbFont;
    JLabel lblBackground;
    JLabel lblText;
    JLabel lblBorder;
    ColorComboBox cmbBackgroundColor;
    ColorComboBox cmbTextColor;
    ColorComboBox cmbBorderColor;

    JLabel lblDescription;
    JABSStringTextField txtDescription;

    JLabel lblPlacement;
    PlacementComboBox cmbPlacement;
    JLabel lblAttachmentBy;
    JABSOptionsComboBox cmbAttachmentBy;
    JLabel lblQtyGarment;
    JABSSpinField sfQtyGarment;
    JLabel lblIssuedQuantity;
    JABSNumberTextField txtIssuedQuantity;

    JABSFaddingLabel lblPlacementDetails;
    JABSFaddingLabel lblProductInformation;
    JABSFaddingLabel lblOrderingInformation;

    JABSFaddingLabel lblPricing;
    JLabel lblQtyReserved;
    JLabel lblCancelledQuantity;
    JLabel lblOutStandingQuantity;
    JLabel lblQtyBackOrder;

    JABSNumberTextField txtQtyReserved;
    JABSNumberTextField txtCancelledQuantity;
    JABSNumberTextField txtOutStandingQuantity;
    JABSNumberTextField txtQtyBackOrder;
    JABSButton btnShowReservations;
    JABSButton btnBackOrder;

    JABSButton btnWearerNames;

    private JLabel lblEmblemName;
    private JABSStringTextField txtEmblemName;

    JLabel lblEmpty;
    Product product;

    private JLabel lblSalesPrice;
    private JABSRealTextField txtSalesPrice;
    private JLabel lblCurrencyCode;

    private JLabel lblDiscount;
    private JLabel lblDiscountPercentage;
    private JLabel lblNet;
    private JABSRealRedisplayField txtDiscount;
    private JABSRealRedisplayField txtNet;
    private JLabel lblTotalAmount;
    private JABSRealRedisplayField txtTotalAmount;
    /**
     * Integer settings read once in initialize. The code compares them only against 0 and 1, and
     * they decide which widgets are created and laid out: pricing widgets, the color search field
     * in place of the three color combos, and the style-code combo.
     */
    private int settingEmblemsOnSalesNote;
    private int settingEmblemColorAndSizeFilter;
    private int settingDefineEmblemStyleCode;
    /**
     * Read once in initialize. After calculateDefaultSalesPrice looks up a price, it decides
     * whether the price field stays editable.
     */
    boolean settingAllowPriceChange;
    /**
     * Customer and currency are set in mapObjectToScreen only when sales-note emblems are on and
     * the work order has a customer. When currency is null, updateNetSalesPrice shows an unrounded
     * net and calculateTotalAmount leaves the total field untouched. getCustomer prefers this
     * cached customer over the parent line's.
     */
    Customer customer;
    Currency currency;

    private WearerEmblemNamesDialog dlgViewWearerEmblemNames;

    private JTabbedPane mainPanel;
    private JPanel tabEmbroideryInfo;
    private boolean hasEMBROIDERY;

    private boolean isLetteringLine1Mandatory;
    private JABSFaddingLabel lblEmbroideryLettering;
    private JABSCheckBox cbEmbroideryLettering;
    private JABSRemarkExternalField txtLetteringLine1;
    private JLabel lblLetteringLine2;
    private JABSRemarkExternalField txtLetteringLine2;
    private JLabel lblLetteringLine3;
    private JABSRemarkExternalField txtLetteringLine3;
    private JABSFaddingLabel lblEmbroideryInfo;
    private JLabel lblFilePathOriginal;
    private JABSStringTextField txtFilePathOriginal;
    private JLabel lblFilePathProduction;
    private JABSStringTextField txtFilePathProduction;
    private JLabel lblStitchCount;
    private JABSRealTextField realStitchCount;
    private JLabel lblSetupFee;
    private JABSRealTextField realSetupFee;
    private JLabel lblColorPalette;
    private JABSRedisplayField txtColorPalette;
    private EmbroideryColorTable embroideryColorTable;
    /**
     * Copied from the parent JWorkOrderLine screen during mapping and never set for a sales
     * parent. A null value removes the embroidery tab for non-sales parents. When not null, it
     * supplies the lettering lines copied in for type-2 template emblems.
     */
    private WearerEmployment wearerEmployment;
    /**
     * The last emblem passed to mapObjectToScreen. enableOrDisableLetteringLines reads its
     * template line and its saved lettering lines when the check box is ticked.
     */
    private WorkOrderLineEmblem emblemToMap;

    /**
     * Kept in a field so that the same listener instance can be detached and re-attached around
     * the programmatic setSelected in mapObjectToScreen, and removed in actionDestroy.
     */
    private transient ItemListener itemListener = event -> enableOrDisableLetteringLines();
    JABSScrollablePicture lblPaintEmblemPicture;
    JABSScrollablePicture lblPaintPlacementPicture;
    JPanel tabEmblemPicture;
    JPanel tabPlacementPicture;

    private JABSOpenButton btnGoOriginal;
    private JABSOpenButton btnGoProduction;
    /**
     * The product that srfProduct held after the last mapping. It starts null, so the first
     * mapping runs actionProductSelected. It also enables the reservations button only once a
     * product has been shown.
     */
    Product prevProduct;
    boolean hasADVANCEDPURCHASING;
    WOLineEmblemReservationsDialog dialogWorkOrderEmblemReservation;

    BackOrderWOLEDialog backOrderWOLEDialog;
    /**
     * Set by actionBackOrder from the parent screen's parent object just before the back-order
     * dialog is built; createPresentationObject passes it on to JBackOrderWOLE.
     */
    WorkOrder wo;
    /**
     * The requested quantity as loaded from the server. validateObject compares the edited
     * quantity against it to decide whether the back-order check must run.
     */
    int prevQuantity;

    private JLabel lblDescription2;
    private JABSStringTextField txtDescription2;

    private JLabel lblColor;
    private JABSColorSearchField srfColor;
    private JLabel lblStyleCode;
    private JABSOptionsComboBox cmbStyleCode;
    private JABSCheckBox cbCustomerSupplied;

    /**
     * The last size item seen by updateDefaultSalesPrice. It lets deselect events for the old size
     * pass without a new price lookup.
     */
    private transient Object prevSize;

    /**
     * No statement in this class assigns this flag; it carries the license-module annotation for
     * the UNFCUSTOM module. When it is true, initializeTabDetails makes the placement combo
     * mandatory.
     */
    @LicenseModuleAvailable(module = ABSModules.UNFCUSTOM)
    private boolean hasUNFCUSTOM;

    /**
     * Four-button model whose labels come from the bundle in the order given. mapObjectToScreen
     * disables every button, so the selected type follows only the template line, the product, or
     * srfProduct's action listener.
     */
    protected class EmblemTypeRBBtnGroup extends ABSRBBtnGroupModel {
        EmblemTypeRBBtnGroup() {
            configureABSRBBtnGroup(
                    new String[] {
                            JWorkOrderLineEmblem.this.res.getString("Company"),
                            JWorkOrderLineEmblem.this.res.getString("Name"),
                            JWorkOrderLineEmblem.this.res.getString("Other_Not_Defined"),
                            JWorkOrderLineEmblem.this.res.getString("Title") });
        }
    }

    /**
     * Two-button model. The listener and the mapping treat value 1 as a predefined product and
     * DEFINITION_USER_DEFINED as none. Both buttons are disabled after mapping, so only code
     * changes the value.
     */
    protected class DefinitionRBBtnGroup extends ABSRBBtnGroupModel {
        DefinitionRBBtnGroup() {
            configureABSRBBtnGroup(new String[] { JWorkOrderLineEmblem.this.res.getString("Predefined_Product"),
                    JWorkOrderLineEmblem.this.res.getString("User_Defined") });
        }
    }

    /**
     * Reacts to every property change that rbDefinition reports. srfProduct is created after this
     * listener is attached in initializeTabDetails, so the null check drops events raised before
     * the search field exists.
     */
    private class DefinitionListener implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            if (evt.getSource() == rbDefinition && srfProduct != null) {
                switch (rbDefinition.getSelectedValue()) {
                    // predefined
                    case 1:
                        // With a predefined product, the search is enabled only at access level 0.
                        // mapObjectToScreen sets the final enabled state again after it changes
                        // the definition.
                        srfProduct.setEnabled(getAccessLevel() == 0);
                        break;
                    // Clearing the search field and then running actionProductSelected takes its
                    // else branch. The size list is reloaded without a product and the selected
                    // size is cleared.
                    case DEFINITION_USER_DEFINED:
                        srfProduct.setEnabled(false);
                        srfProduct.setPersistentObject(null);
                        actionProductSelected();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Starts with a new emblem instance as the current object. load returns a server copy when it
     * is given a positive id.
     */
    public JWorkOrderLineEmblem(DTODialogInfo dialogInfo) {
        super(dialogInfo);

        setCurrentObject(new WorkOrderLineEmblem());
    }

    /**
     * Runs only when the panel has a parent data-entry form and the emblem is not null. The steps
     * run in a fixed order: parent captions, pricing currency, parent product, type and definition
     * radios, product search, appearance fields, quantities, pricing, size list, then the
     * embroidery, picture and back-order parts. The size combo is set after actionProductSelected
     * runs because that method reloads the combo's items.
     */
    @Override
    protected void mapObjectToScreen(PersistentObject po) {
        WorkOrderLineEmblem emblem = (WorkOrderLineEmblem) po;
        emblemToMap = emblem;
        if (getParentDataEntryForm() != null && emblem != null) {
            // The parent object is cast without a check, so this screen has to be opened under a
            // WorkOrderLine.
            WorkOrderLine line = (WorkOrderLine) getParentObject();
            // show customer and wearer (or distribution point) of the parent line
            JABSPresentationObject presObj = ((JDataEntryDialog) getParentDataEntryForm()).getTablePanel()
                    .getParentPresentationObject();
            // A sales parent supplies its customer text and distribution point and relabels the
            // second field. Any other non-null parent is cast to JWorkOrderLine, which also
            // provides the wearer employment used for the lettering lines and the embroidery tab.
            if (presObj instanceof JWorkOrderLineSales) {
                JWorkOrderLineSales presObjSales = (JWorkOrderLineSales) presObj;
                txtCustomer.setText(presObjSales.getTxtCustomer().getText());
                txtWearer.setText(presObjSales.getDistribPoint());
                lblWearer.setText(res.getString("lblDistributionPoint"));
            } else if (presObj != null) {
                JWorkOrderLine presObjWOL = (JWorkOrderLine) presObj;
                txtCustomer.setText(presObjWOL.txtCustomer.getText());
                txtWearer.setText(presObjWOL.txtWearer.getText());
                lblWearer.setText(res.getString("lblWearer_Text"));
                wearerEmployment = presObjWOL.getWearerEmployment();
            }

            // The pricing widgets exist only when this setting is 1, so every pricing step in this
            // method stays inside the same test.
            if (settingEmblemsOnSalesNote == 1) {
                // In mode 2 the price field is enabled here. It is disabled again further down
                // when the emblem has neither a product with a size nor a template line.
                if (getMode() == 2) {
                    txtSalesPrice.setEnabled(true);
                }

                if (line.getWorkOrder().getCustomer() != null) {
                    customer = line.getWorkOrder().getCustomer();

                    // The customer currency's decimals set the fraction digits of price, net and
                    // total; for example, 2 decimals show 12.50. If the lookup throws, the error
                    // is only logged and currency keeps its earlier value, so rounding is skipped
                    // when that value is still null.
                    try {
                        currency = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
                                .getCustomerCurrency(customer.getID());
                        txtSalesPrice.setFractionDigits(currency.getDecimals());
                        txtNet.setFractionDigits(currency.getDecimals());
                        txtTotalAmount.setFractionDigits(currency.getDecimals());
                    } catch (Exception e1) {
                        ExceptionHandler.handleWithLogOnly(e1, "");
                    }
                }
            }

            // Shows the parent line's product code with its description in the current language
            // when one is present. Otherwise it shows only the code, and it shows an empty text
            // when the line has no product.
            if (line.getProduct() != null) {
                if (ABSSettings.getCurrentLanguage() != null
                        && ABSSettings.getCurrentLanguage().getDescription() != null
                        && line.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription() != null) {
                    txtProduct.setText(line.getProduct().getCode(),
                            line.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription());
                } else {
                    txtProduct.setText(line.getProduct().getCode());
                }
            } else {
                txtProduct.setText("");
            }
            // The emblem type comes from the template line first, then from the product's emblem
            // product. When neither exists, the radio keeps whatever it showed before.
            if (emblem.getEmblemTemplateLine() != null) {
                rbEmblemType.setSelectedValue(emblem.getEmblemTemplateLine().getEmblemType());
            } else if (emblem.getProduct() != null && emblem.getProduct().getEmblemProduct() != null) {
                rbEmblemType.setSelectedValue(emblem.getProduct().getEmblemProduct().getEmblemType());
            }
            // All four type buttons are disabled on every mapping, so the user never picks the
            // type on this screen.
            rbEmblemType.getRBButton(1).setEnabled(false);
            rbEmblemType.getRBButton(2).setEnabled(false);
            rbEmblemType.getRBButton(3).setEnabled(false);
            rbEmblemType.getRBButton(4).setEnabled(false);

            // Mode 1 forces definition 1 and type 1 before the visibility test below. A new emblem
            // therefore starts with the emblem-name widgets hidden.
            if (getMode() == 1) {
                rbDefinition.setSelectedValue(1);
                rbEmblemType.setSelectedValue(1);
            }

            // Types 2 and 4 show the emblem-name field or the wearer-names button; for example,
            // type 3 hides them. Which widget is used depends on hasModuleTradeSalesWearer.
            boolean isEmblemVisible = rbEmblemType.getSelectedValue() == 2 || rbEmblemType.getSelectedValue() == 4;

            if (hasModuleTradeSalesWearer) {
                lblEmblemName.setVisible(isEmblemVisible);
                txtEmblemName.setVisible(isEmblemVisible);
                txtEmblemName.setEnabled(false);
            } else {
                btnWearerNames.setVisible(isEmblemVisible);
            }

            // Outside mode 1 the definition is derived from the emblem. With no template line, or
            // a template line with a product, it is 1; a template line without a product gives
            // DEFINITION_USER_DEFINED. Setting the value can fire DefinitionListener, which clears
            // srfProduct in the user-defined case before the search is filled below.
            if (getMode() != 1) {
                rbDefinition.setSelectedValue(emblem.getEmblemTemplateLine() == null ? 1
                        : emblem.getEmblemTemplateLine().getProduct() == null ? DEFINITION_USER_DEFINED : 1);
            }

            if (rbDefinition.getSelectedValue() == 1) {
                srfProduct.setEnabled(true);
            }
            // Both definition buttons are disabled like the type buttons; the value only drives
            // other widgets.
            rbDefinition.getRBButton(1).setEnabled(false);
            rbDefinition.getRBButton(2).setEnabled(false);
            // Product and size start as mandatory and become optional only when a template line
            // has no product, which is the user-defined case.
            srfProduct.setNotNull(true);
            cmbSizeDefinition.setNotNull(true);

            // The search field shows the emblem's own product when there is no template line;
            // otherwise it shows the template line's product, which can be null.
            if (emblem.getEmblemTemplateLine() == null) {
                srfProduct.setPersistentObject(emblem.getProduct());
            } else {
                srfProduct.setPersistentObject(emblem.getEmblemTemplateLine().getProduct());
                if (emblem.getEmblemTemplateLine().getProduct() == null) {
                    srfProduct.setNotNull(false);
                    cmbSizeDefinition.setNotNull(false);
                }
            }

            // Sets the final enabled state of the product search and the size combo: both are
            // editable only in mode 1 at access level 0, whatever the definition branch above
            // enabled.
            srfProduct.setEnabled(getMode() == 1 && getAccessLevel() == 0);
            cmbSizeDefinition
                    .setEnabled(getMode() == 1 && getAccessLevel() == 0);

            // Appearance fields are filled from the emblem's own product first. Without a product
            // but with a template line, they come from the template. With neither, they are
            // cleared.
            if (emblem.getProduct() != null) {
                cmbFabric.setSelectedItem(emblem.getProduct().getFabric());
                cmbFont.setSelectedItem(emblem.getProduct().getEmblemProduct().getFont());
                cmbBackgroundColor.setSelectedItem(emblem.getProduct().getColor());
                cmbTextColor.setSelectedItem(emblem.getProduct().getEmblemProduct().getTextColor());
                cmbBorderColor.setSelectedItem(emblem.getProduct().getEmblemProduct().getBorderColor());
                if (ABSSettings.getCurrentLanguage() != null
                        && ABSSettings.getCurrentLanguage().getDescription() != null
                        && emblem.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription() != null) {
                    txtDescription.setText(
                            emblem.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription());
                } else {
                    txtDescription.setText("");
                }
                cmbPlacement.setSelectedItem(emblem.getPlacement());
                cmbAttachmentBy.setSelectedIndex(emblem.getAttachmentBy());
                // With the emblem's own product, the customer-supplied box and the style code are
                // editable except at access level 1 and in mode 3.
                cbCustomerSupplied.setEnabled((getAccessLevel() != 1) && (getMode() != 3));
                cbCustomerSupplied.setSelected(emblem.isCustomerSupplied());
                if (settingDefineEmblemStyleCode == 1) {
                    cmbStyleCode.setEnabled((getAccessLevel() != 1) && (getMode() != 3));
                    cmbStyleCode.setSelectedOption(emblem.getStyleCode());
                }
            } else if (emblem.getEmblemTemplateLine() != null) {
                // Template-line branch: fabric, font, descriptions, placement, attachment and
                // customer-supplied come from the template. The customer-supplied box is read-only
                // here.
                cmbFabric.setSelectedItem(emblem.getEmblemTemplateLine().getFabric());
                cmbFont.setSelectedItem(emblem.getEmblemTemplateLine().getFont());
                // With the color filter at 0, the three color combos show the template's colors.
                // At 1, only the background color goes into srfColor, because the combos are not
                // laid out in that case.
                if (settingEmblemColorAndSizeFilter == 0) {
                    cmbBackgroundColor.setSelectedItem(emblem.getEmblemTemplateLine().getBkgColor());
                    cmbTextColor.setSelectedItem(emblem.getEmblemTemplateLine().getTextColor());
                    cmbBorderColor.setSelectedItem(emblem.getEmblemTemplateLine().getBorderColor());
                } else {
                    if (settingEmblemColorAndSizeFilter == 1) {
                        srfColor.setPersistentObject(emblem.getEmblemTemplateLine().getBkgColor());
                    }
                }

                txtDescription.setText(emblem.getEmblemTemplateLine().getDescription());
                txtDescription2.setText(emblem.getEmblemTemplateLine().getDescription2());
                cmbPlacement.setSelectedItem(emblem.getEmblemTemplateLine().getPlacement());
                cmbAttachmentBy.setSelectedIndex(emblem.getEmblemTemplateLine().getAttachmentBy());
                // The style code is read-only for template emblems. It comes from the template
                // when this screen, its parent or its grandparent is in mode 1, and from the
                // emblem's stored value otherwise.
                if (settingDefineEmblemStyleCode == 1) {
                    cmbStyleCode.setEnabled(false);
                    if (getMode() == 1
                            || getParentPresObj().getMode() == 1
                            || getParentPresObj().getParentPresObj().getMode() == 1) {
                        cmbStyleCode.setSelectedOption(emblem.getEmblemTemplateLine().getStyleCode());
                    } else {
                        cmbStyleCode.setSelectedOption(emblem.getStyleCode());
                    }
                }
                cbCustomerSupplied.setSelected(emblem.getEmblemTemplateLine().isCustomerSupplied());
                cbCustomerSupplied.setEnabled(false);
            } else {
                // With neither a product nor a template line, every appearance field is blanked.
                // An attachment index of -1 leaves the combo with no selection.
                cmbFabric.setSelectedItem(null);
                cmbFont.setSelectedItem(null);
                cmbBackgroundColor.setSelectedItem(null);
                cmbTextColor.setSelectedItem(null);
                cmbBorderColor.setSelectedItem(null);
                txtDescription.setText("");
                txtDescription2.setText("");
                if (settingEmblemColorAndSizeFilter == 1) {
                    srfColor.setPersistentObject(null);
                }
                cmbPlacement.setSelectedItem(null);
                cmbAttachmentBy.setSelectedIndex(-1);
                // For a blank emblem, mode 1 defaults the style-code option to 1; other modes show
                // the stored code.
                if (settingDefineEmblemStyleCode == 1) {
                    if (getMode() == 1) {
                        cmbStyleCode.setSelectedOption(1);
                    } else {
                        cmbStyleCode.setSelectedOption(emblem.getStyleCode());
                    }
                }
                cbCustomerSupplied.setSelected(false);
            }
            // The second description is visible only when the definition is
            // DEFINITION_USER_DEFINED and the type is 4.
            setDescription2Visible();

            // The appearance fields are display-only on this screen. They follow the product or
            // the template and are never typed in here.
            cmbFabric.setEnabled(false);
            cmbFont.setEnabled(false);
            cmbBackgroundColor.setEnabled(false);
            cmbTextColor.setEnabled(false);
            cmbBorderColor.setEnabled(false);
            txtDescription.setEnabled(false);
            txtDescription2.setEnabled(false);
            setDescription2Visible();
            if (settingEmblemColorAndSizeFilter == 1) {
                srfColor.setEnabled(false);
            }

            // Finds this emblem among the parent line's emblems by id and shows the first stored
            // emblem name. With no names, it falls back to the sales wearer's emblem name, or to
            // an empty text when the line has no sales wearer.
            if (hasModuleTradeSalesWearer) {
                List<WorkOrderLineEmblem> allEmblemsFromParent = line.getAllEmblems();
                WorkOrderLineEmblem currentWOLE = allEmblemsFromParent.stream()
                        .filter(wole -> wole.getID() == emblem.getID())
                        .findFirst()
                        .orElse(null);
                List<WorkOrderLineEmblemName> emblemNames = currentWOLE != null ? currentWOLE.getEmblemNames() : null;

                SalesWearer sw = line.getSalesWearer();
                String emblemNameFromSalesWearer = sw != null ? sw.getEmblemName() : "";

                txtEmblemName
                        .setText(ABSCollectionsUtils.isEmpty(emblemNames) ? emblemNameFromSalesWearer
                                : emblemNames.get(0)
                                        .getEmblemName());
            }

            // Issued, reserved and cancelled quantities come from the server-side emblem and are
            // shown read-only.
            txtIssuedQuantity.setValue(emblem.getQtyIssued());
            txtIssuedQuantity.setEnabled(false);
            txtQtyReserved.setValue(emblem.getQuantityReserved());
            txtQtyReserved.setEnabled(false);

            // The cancelled count is derived from the garment line: 5 cancelled garments with 2
            // emblems per garment show 10. Without a template line, the count is 0.
            if (emblem.getEmblemTemplateLine() != null) {
                txtCancelledQuantity
                        .setValue(line.getQuantityCancelled() * emblem.getEmblemTemplateLine().getQtyPerGarment());
            } else {
                txtCancelledQuantity.setValue(0L);
            }
            txtCancelledQuantity.setEnabled(false);
            // When editing (mode 2) or viewing (mode 3), the stored requested quantity is shown; in
            // every other mode the line's ordered garment count is the default.
            sfQtyGarment.setIntValue(getMode() == 2 || getMode() == 3 ? emblem.getQtyRequested() : line.getQuantityOrdered());
            // In mode 1 the outstanding count equals the requested count. In other modes it is
            // requested minus issued minus cancelled; for example, 100 requested, 30 issued and 10
            // cancelled show 60.
            txtOutStandingQuantity.setValue(getMode() == 1 ? sfQtyGarment.getIntValue()
                    : emblem.getQtyRequested() - emblem.getQtyIssued() - txtCancelledQuantity.getValue());
            txtOutStandingQuantity.setEditable(false);

            // Pricing is hidden unless the work order's origin is 6 and it is not a driver sale.
            // The hidden price and total are also made optional, so their empty values do not
            // count as missing input.
            if (settingEmblemsOnSalesNote == 1) {
                if (line.getWorkOrder().getOrigin() != 6 || line.getWorkOrder().isDriverSales()) {
                    lblSalesPrice.setVisible(false);
                    txtSalesPrice.setVisible(false);
                    txtSalesPrice.setNotNull(false);
                    lblCurrencyCode.setVisible(false);
                    lblDiscount.setVisible(false);
                    txtDiscount.setVisible(false);
                    lblDiscountPercentage.setVisible(false);
                    lblNet.setVisible(false);
                    txtNet.setVisible(false);
                    lblTotalAmount.setVisible(false);
                    txtTotalAmount.setVisible(false);
                    txtTotalAmount.setNotNull(false);
                }

                // A price is shown only for an emblem with a product and size, or with a template
                // line. A stored price of 0 turns the field red with white text.
                if ((emblem.getProduct() != null && emblem.getSizeDefinition() != null)
                        || emblem.getEmblemTemplateLine() != null) {
                    if (txtSalesPrice.isVisible()) {
                        txtSalesPrice.setValue(emblem.getSalesPrice());
                        if (txtSalesPrice.getValue() == 0.0) {
                            txtSalesPrice.setBackground(Color.RED);
                            txtSalesPrice.setForeground(Color.WHITE);
                        }
                        txtDiscount.setValue(line.getDiscount());
                        updateNetSalesPrice();
                    }
                } else {
                    // Without a product and size or a template line, the price and total are
                    // disabled, and the price, discount, net and total are set to zero.
                    if (txtSalesPrice.isVisible()) {
                        txtSalesPrice.setEnabled(false);
                        txtSalesPrice.setValue(0.0);
                        txtDiscount.setValue(0.0);
                        txtNet.setValue(0.0);
                    }
                    if (txtTotalAmount.isVisible()) {
                        txtTotalAmount.setEnabled(false);
                        txtTotalAmount.setValue(0.0);
                    }
                }
                if (lblCurrencyCode.isVisible() && currency != null) {
                    lblCurrencyCode.setText(currency.getCode());
                }
                // Total = stored price × requested quantity × (100 − line discount) / 100, rounded
                // to the currency decimals. For example, 12.50 × 40 at a 10 % discount gives
                // 450.00. It uses the stored emblem values, not the spinner.
                if (txtTotalAmount.isVisible() && currency != null) {
                    txtTotalAmount
                            .setValue(ABSNumberUtils.round((emblem.getSalesPrice() * emblem.getQtyRequested()
                                    * (100.0 - line.getDiscount()) / 100), currency.getDecimals()));
                }
            }

            // actionProductSelected runs on the first mapping, or when the search now holds a
            // product with a different id from last time. The size list is therefore reloaded only
            // after a product change.
            if (prevProduct == null || (srfProduct.getPersistentObject() != null
                    && srfProduct.getPersistentObject().getID() != prevProduct.getID())) {
                actionProductSelected();
            }
            // Remembered for the next mapping's comparison and for enabling the reservations
            // button below.
            prevProduct = srfProduct.getPersistentObject();

            // Selected after actionProductSelected so that the reloaded list keeps the emblem's
            // size. When the emblem has no size but has a template line, the list is reloaded
            // through refreshForEmblems(false) and the template's size is chosen.
            cmbSizeDefinition.setSelectedItem(emblem.getSizeDefinition());
            if (emblem.getSizeDefinition() == null && emblem.getEmblemTemplateLine() != null) {
                cmbSizeDefinition.refreshForEmblems(false);
                cmbSizeDefinition.setSelectedItem(emblem.getEmblemTemplateLine().getSizeDefinition());
            }

            isLetteringLine1Mandatory = true;
            int index;
            // indexOfTab returns -1 once an earlier mapping removed this tab, so the tab is added
            // back and its index read again. Each mapping therefore starts with the tab present
            // and then decides whether to drop it.
            index = mainPanel.indexOfTab(res.getString("tabEmbroidery"));
            if (index <= 0) {
                mainPanel.addTab(res.getString("tabEmbroidery"), tabEmbroideryInfo);
                index = mainPanel.indexOfTab(res.getString("tabEmbroidery"));
            }
            // Without the embroidery module, the tab is dropped for a non-sales parent lacking
            // wearer employment, in modes 1 and 4, or when there is no template line or template.
            // Otherwise it stays for the file paths, stitch count and setup fee.
            if (!hasEMBROIDERY) {
                isLetteringLine1Mandatory = false;
                if (((presObj != null && !(presObj instanceof JWorkOrderLineSales) && wearerEmployment == null)
                        || getMode() == 1 || getMode() == 4
                        || emblem.getEmblemTemplateLine() == null
                        || emblem.getEmblemTemplateLine().getEmblemTemplate() == null) && index > 0) {
                    mainPanel.remove(index);
                }
            } else if (wearerEmployment == null && !(presObj instanceof JWorkOrderLineSales)) {
                // With the module, the tab and the lettering requirement are dropped only when the
                // parent is not a sales screen and no wearer employment is known.
                isLetteringLine1Mandatory = false;
                if (index > 0) {
                    mainPanel.remove(index);
                }
            }

            // The item listener is detached while the check box is set from the stored emblem, so
            // that this programmatic selection cannot run enableOrDisableLetteringLines. That
            // method would overwrite the stored lines with wearer or template defaults. The
            // listener is re-attached after the lines are set.
            if (hasEMBROIDERY) {
                cbEmbroideryLettering.removeItemListener(itemListener);

                cbEmbroideryLettering.setSelected(emblem.isEmbroideryLettering());
                if (!emblem.isEmbroideryLettering()) {
                    txtLetteringLine1.setEnabled(false);
                    txtLetteringLine2.setEnabled(false);
                    txtLetteringLine3.setEnabled(false);
                } else {
                    // Ticked lettering lines are editable only outside mode 3 and at access level
                    // 0.
                    txtLetteringLine1.setEnabled(getMode() != 3 && getAccessLevel() == 0);
                    txtLetteringLine2.setEnabled(getMode() != 3 && getAccessLevel() == 0);
                    txtLetteringLine3.setEnabled(getMode() != 3 && getAccessLevel() == 0);
                }
                txtLetteringLine1.setText(emblem.getEmbroideryLetteringLine1());
                txtLetteringLine2.setText(emblem.getEmbroideryLetteringLine2());
                txtLetteringLine3.setText(emblem.getEmbroideryLetteringLine3());

                cbEmbroideryLettering.addItemListener(itemListener);
            }

            // Outside mode 2, the file paths are cleared here. A template line fills them again
            // further down.
            if (getMode() != 2) {
                txtFilePathOriginal.setText("");
                txtFilePathProduction.setText("");
            }
            // The emblem picture tab uses the same add-then-decide pattern. It is removed without
            // a template line; otherwise it is enabled only when the template has an emblem image.
            index = mainPanel.indexOfTab(res.getString("tabEmblem_Picture"));
            if (index <= 0) {
                mainPanel.addTab(res.getString("tabEmblem_Picture"), tabEmblemPicture);
                index = mainPanel.indexOfTab(res.getString("tabEmblem_Picture"));
            }
            if (emblem.getEmblemTemplateLine() == null) {
                if (index > 0) {
                    mainPanel.remove(index);
                }
            } else {
                mainPanel.setEnabledAt(index, emblem.getEmblemTemplateLine().getEmblemImage() != null);
            }

            // The placement picture tab follows the same rule, keyed on the template's placement
            // image.
            index = mainPanel.indexOfTab(res.getString("tabPlacement_Picture"));
            if (index <= 0) {
                mainPanel.addTab(res.getString("tabPlacement_Picture"), tabPlacementPicture);
                index = mainPanel.indexOfTab(res.getString("tabPlacement_Picture"));
            }
            if (emblem.getEmblemTemplateLine() == null) {
                if (index > 0) {
                    mainPanel.remove(index);
                }
            } else {
                mainPanel.setEnabledAt(index, emblem.getEmblemTemplateLine().getPlacementImage() != null);
            }

            // Reservations can be opened outside mode 1, and only once a product has been shown.
            btnShowReservations.setEnabled(getMode() != 1 && prevProduct != null);
            // The module flag is re-read on every mapping. validateObject relies on it for the
            // back-order quantity check.
            hasADVANCEDPURCHASING = ProxyAppServer.getInstance()
                    .hasModule(ABSModules.ADVANCEDPURCHASING);
            txtQtyBackOrder.setEnabled(false);

            // Back-order widgets appear only with the advanced purchasing module and a non-sales
            // parent. The server's back-order quantity is shown when it is above zero and left
            // blank otherwise; for example, 7 shows "7" and enables the back-order button. A
            // failed lookup is logged and treated as 0.
            if (hasADVANCEDPURCHASING) {
                if (presObj instanceof JWorkOrderLineSales) {
                    lblQtyBackOrder.setVisible(false);
                    txtQtyBackOrder.setVisible(false);
                    btnBackOrder.setVisible(false);
                } else {
                    lblQtyBackOrder.setVisible(true);
                    txtQtyBackOrder.setVisible(true);
                    txtQtyBackOrder.setEnabled(false);
                    long backOrderQty = 0;
                    try {
                        backOrderQty = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
                                .getBackOrderQtyForWOLE(emblem.getID());
                    } catch (ServerArchipelException e1) {
                        ExceptionHandler.handleWithLogOnly(e1, "");
                    }
                    txtQtyBackOrder.setText("" + (backOrderQty > 0 ? backOrderQty : ""));
                    btnBackOrder.setVisible(true);
                    btnBackOrder.setEnabled(backOrderQty > 0);
                }
            } else {
                lblQtyBackOrder.setVisible(false);
                txtQtyBackOrder.setVisible(false);
                btnBackOrder.setVisible(false);
            }

            // Embroidery details, the color table and both pictures are filled only from a
            // template line.
            if (emblem.getEmblemTemplateLine() != null) {
                txtFilePathOriginal.setText(emblem.getEmblemTemplateLine().getEmbroideryFilePathOriginal());
                txtFilePathProduction.setText(emblem.getEmblemTemplateLine().getEmbroideryFilePathProduction());
                realStitchCount.setValue(emblem.getEmblemTemplateLine().getStitchCount());
                realSetupFee.setValue(emblem.getEmblemTemplateLine().getSetupFee());
                txtColorPalette.setText(emblem.getEmblemTemplateLine().getColorPalette());

                // The color table is rebuilt from the template's embroidery colors and stays
                // read-only, because it was created in mode 3.
                embroideryColorTable.populate(emblem.getEmblemTemplateLine().getEmbroideryColors());
                // Set decimal for Setup Fee
                if (null != line.getWorkOrder().getCustomer()) {
                    // The setup fee's width grows with the customer's invoice decimals: 2 decimals
                    // give 7 characters and 2 fraction digits.
                    int decs = line.getWorkOrder().getCustomer().getCurrency().getInvoiceAmountDecimals();
                    realSetupFee.setNoOfChars(5 + decs);
                    realSetupFee.setFractionDigits(decs);
                }
                // The emblem image is reloaded by id through the garment manager before its data
                // becomes the icon. Without an image, the icon is cleared so that a previous
                // emblem's picture is not left showing.
                if (emblem.getEmblemTemplateLine().getEmblemImage() != null) {
                    Image image = emblem.getEmblemTemplateLine().getEmblemImage();
                    try {
                        image = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
                                .genericLoad(image.getID(), Image.class);
                    } catch (Exception ex) {
                        ExceptionHandler.handle(ex);
                    }
                    ImageIcon imageIcon = new ImageIcon(image.getImageData());
                    lblPaintEmblemPicture.setIcon(imageIcon);
                } else {
                    lblPaintEmblemPicture.setIcon(null);
                }
                // The placement image follows the same load-by-id step and clears the icon when
                // the template has no placement image.
                if (emblem.getEmblemTemplateLine().getPlacementImage() != null) {
                    Image image = null;
                    try {
                        image = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
                                .genericLoad(emblem.getEmblemTemplateLine().getPlacementImage().getID(), Image.class);
                    } catch (Exception ex) {
                        ExceptionHandler.handle(ex);
                    }
                    ImageIcon imageIcon = new ImageIcon(image.getImageData());
                    lblPaintPlacementPicture.setIcon(imageIcon);
                } else {
                    lblPaintPlacementPicture.setIcon(null);
                }
            }
        }
    }

    /**
     * Called from mapObjectToScreen after the definition and type radios are set, because it reads
     * both.
     */
    private void setDescription2Visible() {
        boolean description2Visible = rbDefinition.getSelectedValue() == 2
                && rbEmblemType.getSelectedValue() == 4;

        txtDescription2.setVisible(description2Visible);
        lblDescription2.setVisible(description2Visible);
    }

    /**
     * Copies the screen into the emblem: parent line, product (only without a template line),
     * size, placement, attachment index, requested quantity and lettering. The sales price is
     * written only when the sales-note setting is 1 and both price and total are visible. In mode
     * 1 the db flag is set to 'I'.
     */
    @Override
    protected void mapScreenToObject(PersistentObject po) {
        WorkOrderLineEmblem emblem = (WorkOrderLineEmblem) po;
        emblem.setWorkOrderLine((WorkOrderLine) getParentObject());
        if (emblem.getEmblemTemplateLine() == null) {
            // Takes the product from the product field refreshed by actionProductSelected, not
            // directly from srfProduct. It is still null if no product was ever chosen on this
            // screen.
            emblem.setProduct(product);
        }
        emblem.setSizeDefinition((SizeDefinition) cmbSizeDefinition.getSelectedItem());
        emblem.setPlacement((Placement) cmbPlacement.getSelectedItem());
        // Attachment is stored as the combo index, and mapping passes it back as an index. No
        // selection gives -1.
        emblem.setAttachmentBy(cmbAttachmentBy.getSelectedIndex());
        emblem.setQtyRequested(sfQtyGarment.getIntValue());
        emblem.setEmbroideryLettering(cbEmbroideryLettering.isSelected());
        emblem.setEmbroideryLetteringLine1(txtLetteringLine1.getText());
        emblem.setEmbroideryLetteringLine2(txtLetteringLine2.getText());
        emblem.setEmbroideryLetteringLine3(txtLetteringLine3.getText());

        if (settingEmblemsOnSalesNote == 1 && txtSalesPrice.isVisible() && txtTotalAmount.isVisible()) {
            emblem.setSalesPrice(txtSalesPrice.getValue());
        }
        // With style codes on, the stored code changes only when an option is selected. With the
        // setting at 0 it is forced to 0. Any other setting value leaves it as it was.
        if (settingDefineEmblemStyleCode == 1 && cmbStyleCode.getSelectedItem() != null) {
            emblem.setStyleCode(cmbStyleCode.getSelectedOption());
        } else if (settingDefineEmblemStyleCode == 0) {
            emblem.setStyleCode(0);
        }
        emblem.setCustomerSupplied(cbCustomerSupplied.isSelected());
        if (getMode() == 1) {
            emblem.setDbFlag('I');
        }
    }

    /**
     * An id of zero or less returns null without a server call. Otherwise, the loaded emblem's
     * requested quantity is kept in prevQuantity for validateObject's change check.
     */
    @Override
    public PersistentObject load(long id) throws Exception {
        PersistentObject po = null;
        if (id > 0) {
            po = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericLoad(id, WorkOrderLineEmblem.class);
            prevQuantity = ((WorkOrderLineEmblem) po).getQtyRequested();
        }
        return po;
    }

    /**
     * Sends the current emblem to the garment manager's update. Screen edits are included only
     * after mapScreenToObject has filled the object.
     */
    @Override
    public void store() throws Exception {
        ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
                .updateWorkOrderLineEmblem((WorkOrderLineEmblem) getCurrentObject());
    }

    /**
     * The garment manager creates the emblem and returns its id, which is written back so that
     * later updates and reservation lookups address the new row.
     */
    @Override
    public void create() throws Exception {
        WorkOrderLineEmblem po = (WorkOrderLineEmblem) getCurrentObject();
        po.setID(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).createWorkOrderLineEmblem(po));
    }

    @Override
    public void remove() throws Exception {
    }

    /**
     * Rebuilds the size list for the chosen product. The product is then fetched from the server
     * only when it differs from the cached one, and its fabric, font, colors and description fill
     * the display fields. With no product, the list is reloaded without one and the size is
     * cleared.
     */
    public void actionProductSelected() {
        if (srfProduct.getPersistentObject() != null) {

            // keep the previously selected size if the product still offers it
            SizeDefinition originalSize = (SizeDefinition) cmbSizeDefinition.getSelectedItem();

            // Reloading replaces the combo items, which is why the old selection was captured
            // beforehand.
            cmbSizeDefinition.refreshForEmblems(srfProduct.getPersistentObject().getID(), false);

            // No sizes selects nothing and one size selects it. With several sizes, the old size
            // is kept when the new list contains it, otherwise the first is chosen. For example, M
            // stays M when the new product also offers M.
            if (cmbSizeDefinition.getItemCount() == 0) {
                cmbSizeDefinition.setSelectedItem(null);
            } else if (cmbSizeDefinition.getItemCount() == 1) {
                cmbSizeDefinition.setSelectedIndex(0);
            } else {
                // The cast requires the combo's model to be an ABSPOTableModel. contains matches
                // the old size by equals.
                List cmbSizeDefinitionLOV = ((ABSPOTableModel) cmbSizeDefinition.getModel()).getDataArray();
                if (cmbSizeDefinitionLOV != null && cmbSizeDefinitionLOV.contains(originalSize)) {
                    cmbSizeDefinition.setSelectedItem(originalSize);
                } else {
                    cmbSizeDefinition.setSelectedIndex(0);
                }
            }

            // Replaces the search-field product with the one the product manager returns for its
            // id. If that call throws, the field keeps the search-field object after the error is
            // handled.
            if (isSelectedNewProduct()) {
                product = srfProduct.getPersistentObject();
                try {
                    product = (Product) ProxyAppServer.getInstance().getProductMgr(getDialogInfo())
                            .getProduct(product.getID());
                } catch (Exception e) {
                    ExceptionHandler.handle(e);
                }
            }

            // Fabric, font and colors come from the product and its emblem product. With the color
            // filter at 1, the background color also goes into srfColor.
            cmbFabric.setSelectedItem(product.getFabric());
            cmbFont.setSelectedItem(product.getEmblemProduct().getFont());
            cmbBackgroundColor.setSelectedItem(product.getColor());
            cmbTextColor.setSelectedItem(product.getEmblemProduct().getTextColor());
            cmbBorderColor.setSelectedItem(product.getEmblemProduct().getBorderColor());

            if (settingEmblemColorAndSizeFilter == 1) {
                srfColor.setPersistentObject(product.getColor());
            }

            // The description falls back to an empty text when the product has none in the current
            // language.
            if (product.getDescription(ABSSettings.getCurrentLanguage()) != null) {
                txtDescription.setText(product.getDescription(ABSSettings.getCurrentLanguage()).getDescription());
            } else {
                txtDescription.setText("");
            }
        } else {
            // With no product, refreshForEmblems(false) reloads the size list and the selection is
            // cleared, so no stale size survives.
            cmbSizeDefinition.refreshForEmblems(false);
            cmbSizeDefinition.setSelectedItem(null);
        }
    }

    /**
     * True when nothing is cached yet or the cached product is not equal to the search field's.
     * actionProductSelected uses it to skip reloading the same product, and
     * updateDefaultSalesPrice uses it to force a price lookup after a product change.
     */
    private boolean isSelectedNewProduct() {
        return product == null || !product.equals(srfProduct.getPersistentObject());
    }

    /**
     * Module flags and settings are read before any widget is built, because initializeTabDetails
     * and the layout methods create or place widgets according to them. The bundle must be loaded
     * before the radio-group classes read their labels from it.
     */
    protected void initialize() {
        hasEMBROIDERY = ProxyAppServer.getInstance().hasModule(ABSModules.EMBROIDERYLETTERING);
        settingEmblemsOnSalesNote = ProxyAppServer.getInstance().getIntegerSettingValue("EMBLEMSONSALESNOTE");
        settingEmblemColorAndSizeFilter = ProxyAppServer.getInstance()
                .getIntegerSettingValue("EMBLEMCOLORANDSIZEFILTER");
        settingDefineEmblemStyleCode = ProxyAppServer.getInstance().getIntegerSettingValue("DEFINEEMBLEMSTYLECODE");
        settingAllowPriceChange = ProxyAppServer.getInstance().getBooleanSettingValue("SALESNOTEALLOWPRICECHANGE");
        res = ABSResourceBundle.getBundle("WorkOrder_Res");
        lblCustomer = new JLabel();
        lblCustomer.setText(res.getString("lblCustomer_Text"));
        txtCustomer = new JABSRedisplayField();
        txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblCustomer.setLabelFor(txtCustomer);
        lblWearer = new JLabel();
        lblWearer.setText(res.getString("lblWearer_Text"));
        txtWearer = new JABSRedisplayField();
        txtWearer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblWearer.setLabelFor(txtWearer);
        lblParentProduct = new JLabel();
        lblParentProduct.setText(res.getString("lblParentProduct_Text"));
        txtProduct = new JABSRedisplayField();
        txtProduct.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblParentProduct.setLabelFor(txtProduct);
        // Builds the detail and embroidery widgets. The two picture labels are created next and
        // later placed inside scroll panes by jbInit.
        initializeTabDetails();
        inizializeTabEmbroidery();
        lblPaintEmblemPicture = new JABSScrollablePicture(null);
        lblPaintEmblemPicture.setName("lblPaintEmblemPicture");
        lblPaintPlacementPicture = new JABSScrollablePicture(null);
        lblPaintPlacementPicture.setName("lblPaintPlacementPicture");
    }

    private void initializeTabDetails() {
        lblType = new JLabel();
        lblType.setText(res.getString("lblType_Text"));
        lblType.setName("lblType");
        // Both radio groups come from the inner model classes, whose constructors read their
        // labels from res, so res has to be set before this line.
        rbEmblemType = (new EmblemTypeRBBtnGroup()).createABSRBBtnGroup();
        rbEmblemType.setName("rbEmblemType");
        lblDefinition = new JLabel();
        lblDefinition.setText(res.getString("lblDefinition_Text"));
        lblDefinition.setName("lblDefinition");
        rbDefinition = (new DefinitionRBBtnGroup()).createABSRBBtnGroup();
        // DefinitionListener is attached here, before srfProduct exists, which is why the listener
        // checks srfProduct for null.
        rbDefinition.addPropertyChangeListener(new DefinitionListener());
        rbDefinition.setName("rbDefinition");
        lblEmpty = new JLabel();
        lblProductInformation = new JABSFaddingLabel();
        lblProductInformation.setText(res.getString("lblProductInformation_Text"));
        lblProductInformation.setName("lblProductInformation");
        lblPlacementDetails = new JABSFaddingLabel();
        lblPlacementDetails.setText(res.getString("lblPlacementDetails_Text"));
        lblPlacementDetails.setName("lblPlacementDetails");
        lblOrderingInformation = new JABSFaddingLabel();
        lblOrderingInformation.setText(res.getString("lblOrderingInformation_Text"));
        lblOrderingInformation.setName("lblOrderingInformation");
        lblProduct = new JLabel();
        lblProduct.setText(res.getString("lblParentProduct_Text"));
        lblProduct.setName("lblProduct");
        srfProduct = new JABSProductSearchField(getDialogInfo());
        srfProduct.setNotNull(true);
        srfProduct.setAllowedTypesOfMerchandize(4);
        srfProduct.setFilterForBusinessUnit(true);
        srfProduct.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        srfProduct.getAccessibleContext().setAccessibleName(res.getString("lblParentProduct_Text"));
        // Choosing a product reloads the sizes and appearance, then sets the type radios from the
        // product's emblem type. This listener and mapObjectToScreen are the only places in this
        // class that set the type.
        srfProduct.addActionListener(e -> {
            actionProductSelected();
            if (product != null && product.getEmblemProduct() != null) {
                rbEmblemType.setSelectedValue(product.getEmblemProduct().getEmblemType());
            }
        });
        srfProduct.setName("srfProduct");
        lblProduct.setLabelFor(srfProduct);
        lblSize = new JLabel();
        lblSize.setText(res.getString("lblSize_Text"));
        lblSize.setName("lblSize");
        cmbSizeDefinition = SizeDefinitionComboBox.createComboBox(getDialogInfo());
        cmbSizeDefinition.setNotNull(true);
        cmbSizeDefinition.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        cmbSizeDefinition.setName("cmbSizeDefinition");
        // The size listener is registered only with sales-note emblems, because it looks up a
        // default price shown in the pricing widgets.
        if (settingEmblemsOnSalesNote == 1) {
            cmbSizeDefinition.addItemListener(e -> updateDefaultSalesPrice(e));
        }
        lblSize.setLabelFor(cmbSizeDefinition);
        lblFabric = new JLabel();
        lblFabric.setText(res.getString("lblFabric_Text"));
        lblFabric.setName("lblFabric");
        cmbFabric = FabricComboBox.createComboBox(getDialogInfo());
        cmbFabric.setNotNull(true);
        cmbFabric.refreshForEmblem();
        cmbFabric.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        cmbFabric.setName("cmbFabric");
        lblFabric.setLabelFor(cmbFabric);
        lblFont = new JLabel();
        lblFont.setText(res.getString("lblFont_Text"));
        lblFont.setName("lblFont");
        cmbFont = EmblemFontComboBox.createComboBox(getDialogInfo());
        cmbFont.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        cmbFont.setName("cmbFont");
        lblFont.setLabelFor(cmbFont);
        lblBackground = new JLabel();
        lblBackground.setText(res.getString("lblBackground_Text"));
        lblBackground.setName("lblBackground");
        cmbBackgroundColor = ColorComboBox.createComboBox(getDialogInfo());
        cmbBackgroundColor.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        cmbBackgroundColor.refreshForEmblem();
        cmbBackgroundColor.setName("cmbBackgroundColor");
        lblBackground.setLabelFor(cmbBackgroundColor);
        lblText = new JLabel();
        lblText.setText(res.getString("lblText_Text"));
        lblText.setName("lblText");
        cmbTextColor = ColorComboBox.createComboBox(getDialogInfo());
        cmbTextColor.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        cmbTextColor.refreshForEmblem();
        cmbTextColor.setName("cmbTextColor");
        lblText.setLabelFor(cmbTextColor);
        lblBorder = new JLabel();
        lblBorder.setText(res.getString("lblBorder_Text"));
        lblBorder.setName("lblBorder");
        cmbBorderColor = ColorComboBox.createComboBox(getDialogInfo());
        cmbBorderColor.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        cmbBorderColor.refreshForEmblem();
        cmbBorderColor.setName("cmbBorderColor");
        lblBorder.setLabelFor(cmbBorderColor);
        lblDescription = new JLabel();
        lblDescription.setText(res.getString("lblDescription_Text"));
        lblDescription.setName("lblDescription");
        txtDescription = new JABSStringTextField();
        txtDescription.setNoOfChars(80);
        txtDescription.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        txtDescription.setName("txtDescription");
        lblDescription.setLabelFor(txtDescription);

        lblDescription2 = new JLabel();
        lblDescription2.setText(res.getString("lblDescription_Text2"));
        txtDescription2 = new JABSStringTextField();
        txtDescription2.setName("txtDescription2");
        txtDescription2.setNoOfChars(80);
        txtDescription2.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        lblDescription2.setLabelFor(txtDescription2);

        lblPlacement = new JLabel();
        lblPlacement.setText(res.getString("lblPlacement_Text"));
        lblPlacement.setName("lblPlacement");
        cmbPlacement = PlacementComboBox.createComboBox(getDialogInfo());
        cmbPlacement.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        cmbPlacement.setName("cmbPlacement");
        lblPlacement.setLabelFor(cmbPlacement);
        // With the UNFCUSTOM module, placement becomes mandatory.
        if (hasUNFCUSTOM) {
            cmbPlacement.setNotNull(true);
        }
        lblAttachmentBy = new JLabel();
        lblAttachmentBy.setText(res.getString("lblAttachmentBy_Text"));
        lblAttachmentBy.setName("lblAttachmentBy");
        cmbAttachmentBy = (new AttachmentByBBtnGroup()).createComboBox(getDialogInfo());
        cmbAttachmentBy.setNotNull(true);
        cmbAttachmentBy.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        cmbAttachmentBy.setName("cmbAttachmentBy");
        lblAttachmentBy.setLabelFor(cmbAttachmentBy);

        // Only one of the emblem-name field or the wearer-names button is created. The layout and
        // the mapping test the same flag before touching it.
        if (hasModuleTradeSalesWearer) {
            lblEmblemName = new JLabel();
            lblEmblemName.setText(res.getString("lblEmblemName_Text"));
            lblEmblemName.setName("lblEmblemName");
            txtEmblemName = new JABSStringTextField();
            txtEmblemName.setNoOfChars(80);
            txtEmblemName.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
            txtEmblemName.setName("txtEmblemName");
            txtEmblemName.setEnabled(false);
            lblEmblemName.setLabelFor(txtEmblemName);
        } else {
            btnWearerNames = new JABSButton();
            btnWearerNames.setText(res.getString("btnWearerNames_Text"));
            btnWearerNames.setName("btnWearerNames");
            btnWearerNames.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
            btnWearerNames.addActionListener(ev -> actionWearerNames());
        }
        lblQtyGarment = new JLabel();
        lblQtyGarment.setText(res.getString("lblQtyRequested_Text"));
        lblQtyGarment.setName("lblQtyGarment");
        sfQtyGarment = new JABSSpinField();
        // The requested count is bounded to 1 to 99999. Each change recomputes the outstanding
        // count in mode 1 and, with sales-note emblems, the total.
        sfQtyGarment.setMinMaxValues(1, 99999);
        sfQtyGarment.setNotNull(true);
        lblQtyGarment.setLabelFor(sfQtyGarment);
        sfQtyGarment.setName("sfQtyGarment");
        sfQtyGarment.addChangeListener(event -> calculateTotalAmount());
        lblIssuedQuantity = new JLabel();
        lblIssuedQuantity.setText(res.getString("lblIssuedQuantity_Text"));
        lblIssuedQuantity.setName("lblIssuedQuantity");
        txtIssuedQuantity = new JABSNumberTextField();
        txtIssuedQuantity.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        txtIssuedQuantity.setName("txtIssuedQuantity");
        lblIssuedQuantity.setLabelFor(txtIssuedQuantity);
        btnShowReservations = new JABSButton();
        btnShowReservations.setText(res.getString("btnShowReservations_Text"));
        btnShowReservations.setName("btnShowReservations");
        btnShowReservations.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        btnShowReservations.addActionListener(e -> actionShowReservations());
        btnBackOrder = new JABSButton();
        btnBackOrder.setText(res.getString("btnBackOrder_Text"));
        btnBackOrder.setName("btnBackOrder");
        btnBackOrder.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        btnBackOrder.addActionListener(e -> actionBackOrder());
        lblQtyReserved = new JLabel();
        lblQtyReserved.setText(res.getString("lblQtyReserved_Text"));
        lblQtyReserved.setName("lblQtyReserved");
        txtQtyReserved = new JABSNumberTextField();
        txtQtyReserved.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        txtQtyReserved.setName("txtQtyReserved");
        lblQtyReserved.setLabelFor(txtQtyReserved);

        lblCancelledQuantity = new JLabel();
        lblCancelledQuantity.setText(res.getString("lblCancelledQuantity_Text"));
        lblCancelledQuantity.setName("lblCancelledQuantity");
        txtCancelledQuantity = new JABSNumberTextField();
        txtCancelledQuantity.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        txtCancelledQuantity.setName("txtCancelledQuantity");
        lblCancelledQuantity.setLabelFor(txtCancelledQuantity);

        lblOutStandingQuantity = new JLabel();
        lblOutStandingQuantity.setText(res.getString("lblOutStandingQuantity_Text"));
        lblOutStandingQuantity.setName("lblOutStandingQuantity");
        txtOutStandingQuantity = new JABSNumberTextField();
        txtOutStandingQuantity.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        txtOutStandingQuantity.setName("txtOutStandingQuantity");
        lblOutStandingQuantity.setLabelFor(txtOutStandingQuantity);

        lblQtyBackOrder = new JLabel();
        lblQtyBackOrder.setText(res.getString("lblQtyBackOrder_Text"));
        lblQtyBackOrder.setName("lblQtyBackOrder");
        txtQtyBackOrder = new JABSNumberTextField();
        txtQtyBackOrder.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        txtQtyBackOrder.setName("txtQtyBackOrder");
        lblQtyBackOrder.setLabelFor(txtQtyBackOrder);

        cbCustomerSupplied = new JABSCheckBox();
        cbCustomerSupplied.setText(res.getString("cbCustomerSupplied"));
        cbCustomerSupplied.setName("cbCustomerSupplied");

        // The pricing widgets are built only when the sales-note setting is 1, and every pricing
        // step elsewhere is guarded by the same test.
        if (settingEmblemsOnSalesNote == 1) {
            lblPricing = new JABSFaddingLabel();
            lblPricing.setText(res.getString("lblPricing_Text"));
            lblPricing.setName("lblPricing");

            lblSalesPrice = new JLabel();
            lblSalesPrice.setText(res.getString("lblSalesPrice_Text"));
            lblSalesPrice.setName("lblSalesPrice");
            txtSalesPrice = new JABSRealTextField(15);
            txtSalesPrice.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
            txtSalesPrice.setNotNull(true);
            txtSalesPrice.setPositive(true);
            lblSalesPrice.setLabelFor(txtSalesPrice);
            txtSalesPrice.setName("txtSalesPrice");
            // Leaving the price field recomputes the total and then the net, both from the field's
            // current value.
            txtSalesPrice.addFocusListener(new FocusAdapter() {
                @Override
                public void focusGained(FocusEvent evt) {
                    // No implementation required
                }

                @Override
                public void focusLost(FocusEvent evt) {
                    JWorkOrderLineEmblem.this.calculateTotalAmount();
                    JWorkOrderLineEmblem.this.updateNetSalesPrice();
                }
            });
            txtSalesPrice.setName("txtSalesPrice");
            lblCurrencyCode = new JLabel();
            lblCurrencyCode.setName("lblCurrencyCode");

            lblDiscount = new JLabel();
            lblDiscount.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
            lblDiscount.setText(res.getString("lblDiscount"));
            lblDiscount.setName("lblDiscount");
            txtDiscount = new JABSRealRedisplayField();
            txtDiscount.setName("txtDiscount");
            txtDiscount.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
            lblDiscount.setLabelFor(txtDiscount);

            lblDiscountPercentage = new JLabel();
            lblDiscountPercentage.setPreferredSize(ABSGridBagPanel.TINY_3_FIELD);
            lblDiscountPercentage.setText(res.getString("lblDiscount2"));

            lblNet = new JLabel();
            lblNet.setText(res.getString("lblNetSalesPrice_Text"));
            lblNet.setPreferredSize(ABSGridBagPanel.TINY_2_FIELD);
            lblNet.setName("lblNet");
            txtNet = new JABSRealRedisplayField(15, 4);
            txtNet.setName("txtNet");
            txtNet.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
            lblNet.setLabelFor(txtNet);

            lblTotalAmount = new JLabel();
            lblTotalAmount.setText(res.getString("lblTotalAmount_Text"));
            lblTotalAmount.setName("lblTotalAmount");
            txtTotalAmount = new JABSRealRedisplayField(15, 4);
            txtTotalAmount.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
            txtTotalAmount.setNotNull(true);
            txtTotalAmount.setName("txtTotalAmount");
            lblTotalAmount.setLabelFor(txtTotalAmount);
        }

        // With the filter at 1, a single color search field replaces the three color combos in the
        // layout.
        if (settingEmblemColorAndSizeFilter == 1) {
            lblColor = new JLabel(res.getString("lblColor"));
            srfColor = new JABSColorSearchField(getDialogInfo());
            srfColor.setName("srfColor");
            srfColor.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
            srfColor.setNotNull(true);
            lblColor.setLabelFor(srfColor);
        }

        // A JEmblem instance is created here only as the outer object of its StyleCodeRBBtnGroup,
        // which builds the combo.
        if (settingDefineEmblemStyleCode == 1) {
            lblStyleCode = new JLabel(res.getString("lblStyleCode"));
            cmbStyleCode = (new JEmblem(getDialogInfo())).new StyleCodeRBBtnGroup()
                    .createComboBox(getDialogInfo());
            cmbStyleCode.setName("cmbStyleCode");
            cmbStyleCode.setPreferredSize(ABSGridBagPanel.MEDIUM_4_FIELD);
            lblStyleCode.setLabelFor(cmbStyleCode);
        }

    }

    /**
     * A size change in a combo fires a deselect for the old item and a select for the new one.
     * Going from S to M, the deselect of S matches prevSize and is skipped, and the select of M
     * runs the lookup. A product change forces a lookup even for the same size.
     */
    private void updateDefaultSalesPrice(ItemEvent e) {
        if (!e.getItem().equals(prevSize) || isSelectedNewProduct()) {
            prevSize = e.getItem();
            calculateDefaultSalesPrice();
        }
    }

    /**
     * Builds the lettering fields and the read-only embroidery details shown on the embroidery
     * tab.
     */
    private void inizializeTabEmbroidery() {
        lblEmbroideryLettering = new JABSFaddingLabel(res.getString("lblEmbroideryLettering"));
        lblEmbroideryLettering.setName("lblEmbroideryLettering");
        cbEmbroideryLettering = new JABSCheckBox(res.getString("lblEmbroideryLettering"));
        cbEmbroideryLettering.setName("cbEmbroideryLettering");
        // Each lettering field overrides actionOk to call setSomethingChanged(true) after the
        // field's own handling, so confirming an edit there flags the record as modified.
        txtLetteringLine1 = new JABSRemarkExternalField(getDialogInfo(), this, 80, "lblLetteringLine1") {
            @Override
            public void actionOk() {
                super.actionOk();
                JWorkOrderLineEmblem.this.setSomethingChanged(true);
            }
        };
        txtLetteringLine1.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        txtLetteringLine1.setName("txtLetteringLine1");
        lblLetteringLine2 = new JLabel(res.getString("lblLetteringLine2"));
        lblLetteringLine2.setName("lblLetteringLine2");
        txtLetteringLine2 = new JABSRemarkExternalField(getDialogInfo(), this, 80, "lblLetteringLine2") {
            @Override
            public void actionOk() {
                super.actionOk();
                JWorkOrderLineEmblem.this.setSomethingChanged(true);
            }
        };
        txtLetteringLine2.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        txtLetteringLine2.setName("txtLetteringLine2");
        lblLetteringLine3 = new JLabel(res.getString("lblLetteringLine3"));
        lblLetteringLine3.setName("lblLetteringLine3");
        txtLetteringLine3 = new JABSRemarkExternalField(getDialogInfo(), this, 80, "lblLetteringLine3") {
            @Override
            public void actionOk() {
                super.actionOk();
                JWorkOrderLineEmblem.this.setSomethingChanged(true);
            }
        };
        txtLetteringLine3.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        txtLetteringLine3.setName("txtLetteringLine3");
        lblEmbroideryInfo = new JABSFaddingLabel(res.getString("lblEmbroideryInfo"));
        lblEmbroideryInfo.setName("lblEmbroideryInfo");
        lblFilePathOriginal = new JLabel(res.getString("lblFilePathOriginal_Text"));
        lblFilePathOriginal.setName("lblFilePathOriginal");
        txtFilePathOriginal = new JABSStringTextField();
        lblFilePathOriginal.setLabelFor(txtFilePathOriginal);
        txtFilePathOriginal.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        txtFilePathOriginal.setName("txtFilePathOriginal");
        lblFilePathProduction = new JLabel(res.getString("lblFilePathProduction_Text"));
        lblFilePathProduction.setName("lblFilePathProduction");
        txtFilePathProduction = new JABSStringTextField();
        lblFilePathProduction.setLabelFor(txtFilePathProduction);
        txtFilePathProduction.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        txtFilePathProduction.setName("txtFilePathProduction");
        lblStitchCount = new JLabel(res.getString("lblStitchCount_Text"));
        lblStitchCount.setName("lblStitchCount");
        // The stitch count holds whole numbers of up to 7 characters. setEnabled keeps both it and
        // the setup fee disabled.
        realStitchCount = new JABSRealTextField();
        realStitchCount.setFractionDigits(0);
        realStitchCount.setNoOfChars(7);
        lblStitchCount.setLabelFor(realStitchCount);
        realStitchCount.setName("realStitchCount");
        lblSetupFee = new JLabel(res.getString("lblSetupFee_Text"));
        lblSetupFee.setName("lblSetupFee");
        realSetupFee = new JABSRealTextField();
        realSetupFee.setName("realSetupFee");
        lblSetupFee.setLabelFor(realSetupFee);
        lblColorPalette = new JLabel(res.getString("lblColorPalette_Text"));
        lblColorPalette.setName("lblColorPalette");
        txtColorPalette = new JABSRedisplayField();
        txtColorPalette.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblColorPalette.setLabelFor(txtColorPalette);
        txtColorPalette.setName("txtColorPalette");
        // The color table is fixed in mode 3 and gets its rows from populate in mapObjectToScreen.
        embroideryColorTable = new EmbroideryColorTable(this, true);
        embroideryColorTable.setMode(3);
        embroideryColorTable.setPreferredSize(new Dimension(558, 200));
        embroideryColorTable.setName("embroideryColorTable");

        // Each open button is bound to its file path field and acts on the path the field holds.
        btnGoOriginal = new JABSOpenButton();
        btnGoOriginal.setPreferredSize(new Dimension(19, 19));
        btnGoOriginal.setTextFieldForFile(txtFilePathOriginal);
        btnGoOriginal.setName("btnGoOriginal");

        btnGoProduction = new JABSOpenButton();
        btnGoProduction.setPreferredSize(new Dimension(19, 19));
        btnGoProduction.setTextFieldForFile(txtFilePathProduction);
        btnGoProduction.setName("btnGoProduction");

    }

    /**
     * Builds the details grid row by row with a running counter. Rows for the color search, color
     * combos, style code, emblem name or wearer button, and pricing are added only under the flag
     * or setting that created those widgets.
     */
    private ABSGridBagPanel jbInitTabEmblemDetails() {

        ABSGridBagPanel tabEmblemDetails = new ABSGridBagPanel(getDialogInfo());

        int line = 1;

        tabEmblemDetails.addComponent(lblType, line, 1);
        tabEmblemDetails.addComponent(rbEmblemType.getRBButton(1), line, 2);
        tabEmblemDetails.addComponent(rbEmblemType.getRBButton(2), line, 3);
        tabEmblemDetails.addComponent(rbEmblemType.getRBButton(3), line, 4);
        // line++ after the type row and ++line before the definition row leave row 2 empty: the
        // type is on row 1 and the definition starts on row 3.
        tabEmblemDetails.addFilledComponent(rbEmblemType.getRBButton(4), line++, 5, 2, 1, GridBagConstraints.HORIZONTAL);

        tabEmblemDetails.addComponent(lblDefinition, ++line, 1);
        tabEmblemDetails.addComponent(rbDefinition.getRBButton(1), line, 2, 1, 1);
        tabEmblemDetails.addComponent(rbDefinition.getRBButton(2), line, 3, 1, 1);

        tabEmblemDetails.addComponent(lblDescription, ++line, 1);
        tabEmblemDetails.addFilledComponent(txtDescription, line, 2, 5, 1, GridBagConstraints.HORIZONTAL);

        tabEmblemDetails.addComponent(lblDescription2, ++line, 1);
        tabEmblemDetails.addFilledComponent(txtDescription2, line, 2, 5, 1, GridBagConstraints.HORIZONTAL);

        tabEmblemDetails.addFilledComponent(lblProductInformation, ++line, 1, 7, 1, GridBagConstraints.HORIZONTAL);
        tabEmblemDetails.addComponent(lblProduct, ++line, 1);
        tabEmblemDetails.addFilledComponent(srfProduct, line, 2, 5, 1, GridBagConstraints.HORIZONTAL);

        if (settingEmblemColorAndSizeFilter == 1) {
            tabEmblemDetails.addComponent(lblColor, ++line, 1);
            tabEmblemDetails.addFilledComponent(srfColor, line, 2, 5, 1, GridBagConstraints.HORIZONTAL);
        }

        tabEmblemDetails.addComponent(lblSize, ++line, 1);
        tabEmblemDetails.addComponent(cmbSizeDefinition, line, 2, 2, 1);

        // When the filter is 0, the background, text and border combos share the size, fabric and
        // font rows in columns 4 to 6.
        if (settingEmblemColorAndSizeFilter == 0) {
            tabEmblemDetails.addComponent(lblBackground, line, 4, 1, 1);
            tabEmblemDetails.addComponent(cmbBackgroundColor, line, 5, 2, 1);
        }

        tabEmblemDetails.addComponent(lblFabric, ++line, 1);
        tabEmblemDetails.addComponent(cmbFabric, line, 2, 2, 1);

        if (settingEmblemColorAndSizeFilter == 0) {
            tabEmblemDetails.addComponent(lblText, line, 4, 1, 1);
            tabEmblemDetails.addComponent(cmbTextColor, line, 5, 2, 1);
        }

        tabEmblemDetails.addComponent(lblFont, ++line, 1);
        tabEmblemDetails.addComponent(cmbFont, line, 2, 2, 1);

        if (settingEmblemColorAndSizeFilter == 0) {
            tabEmblemDetails.addComponent(lblBorder, line, 4, 1, 1);
            tabEmblemDetails.addComponent(cmbBorderColor, line, 5, 2, 1);
        }
        if (settingDefineEmblemStyleCode == 1) {
            tabEmblemDetails.addComponent(lblStyleCode, ++line, 1);
            tabEmblemDetails.addComponent(cmbStyleCode, line, 2, 2, 1);
        }

        tabEmblemDetails.addComponent(cbCustomerSupplied, ++line, 2, 2, 1);

        tabEmblemDetails.addFilledComponent(lblPlacementDetails, ++line, 1, 7, 1, GridBagConstraints.HORIZONTAL);
        tabEmblemDetails.addComponent(lblPlacement, ++line, 1);
        tabEmblemDetails.addComponent(cmbPlacement, line, 2, 2, 1);

        tabEmblemDetails.addComponent(lblAttachmentBy, line, 4);
        tabEmblemDetails.addComponent(cmbAttachmentBy, line, 5, 2, 1);

        // The same flag as in initializeTabDetails picks which of the two name widgets is placed,
        // so no null widget reaches the panel.
        if (hasModuleTradeSalesWearer) {
            tabEmblemDetails.addComponent(lblEmblemName, ++line, 1);
            tabEmblemDetails.addComponent(txtEmblemName, line, 2);
        } else {
            tabEmblemDetails.addComponent(btnWearerNames, ++line, 2, 1, 1);
        }

        tabEmblemDetails.addFilledComponent(lblOrderingInformation, ++line, 1, 7, 1, GridBagConstraints.HORIZONTAL);
        tabEmblemDetails.addComponent(lblQtyGarment, ++line, 1, 1, 1);
        tabEmblemDetails.addFilledComponent(sfQtyGarment, line, 2, 1, 1, GridBagConstraints.HORIZONTAL);
        tabEmblemDetails.addComponent(lblEmpty, line, 3, 1, 1);

        tabEmblemDetails.addComponent(lblIssuedQuantity, line, 4, 1, 1);
        tabEmblemDetails.addFilledComponent(txtIssuedQuantity, line, 5, 1, 1, GridBagConstraints.HORIZONTAL);

        tabEmblemDetails.addComponent(lblQtyReserved, ++line, 1, 1, 1);
        tabEmblemDetails.addFilledComponent(txtQtyReserved, line, 2, 1, 1, GridBagConstraints.HORIZONTAL);
        tabEmblemDetails.addComponent(btnShowReservations, line, 3, 1, 1);

        tabEmblemDetails.addComponent(lblCancelledQuantity, line, 4, 1, 1);
        tabEmblemDetails.addFilledComponent(txtCancelledQuantity, line, 5, 1, 1, GridBagConstraints.HORIZONTAL);

        tabEmblemDetails.addComponent(lblQtyBackOrder, ++line, 1, 1, 1);
        tabEmblemDetails.addFilledComponent(txtQtyBackOrder, line, 2, 1, 1, GridBagConstraints.HORIZONTAL);
        tabEmblemDetails.addComponent(btnBackOrder, line, 3, 1, 1);

        tabEmblemDetails.addComponent(lblOutStandingQuantity, line, 4, 1, 1);
        tabEmblemDetails.addFilledComponent(txtOutStandingQuantity, line, 5, 1, 1, GridBagConstraints.HORIZONTAL);

        // The pricing rows exist only with sales-note emblems: price, currency code and net on one
        // row, then discount and total on the next.
        if (settingEmblemsOnSalesNote == 1) {
            tabEmblemDetails.addFilledComponent(lblPricing, ++line, 1, 7, 1, GridBagConstraints.HORIZONTAL);
            tabEmblemDetails.addComponent(lblSalesPrice, ++line, 1, 1, 1);
            tabEmblemDetails.addFilledComponent(txtSalesPrice, line, 2, 1, 1, GridBagConstraints.HORIZONTAL);
            tabEmblemDetails.addComponent(lblCurrencyCode, line, 3);
            tabEmblemDetails.addFilledComponent(lblNet, line, 4, 1, 1, GridBagConstraints.HORIZONTAL);
            tabEmblemDetails.addFilledComponent(txtNet, line, 5, 1, 1, GridBagConstraints.HORIZONTAL);

            tabEmblemDetails.addComponent(lblDiscount, ++line, 1);
            tabEmblemDetails.addAnchoredComponent(txtDiscount, line, 2, GridBagConstraints.EAST);
            tabEmblemDetails.addComponent(lblDiscountPercentage, line, 3);
            tabEmblemDetails.addComponent(lblTotalAmount, line, 4, 1, 1);
            tabEmblemDetails.addFilledComponent(txtTotalAmount, line, 5, 1, 1, GridBagConstraints.HORIZONTAL);
        }

        return tabEmblemDetails;

    }

    /**
     * The lettering rows and their headings are laid out only with the embroidery module. The file
     * path, stitch count, setup fee and palette rows are always added, with filler labels widening
     * the columns.
     */
    private ABSGridBagPanel jbInitTabEmbroidery() {
        ABSGridBagPanel tabEmbroidery = new ABSGridBagPanel(getDialogInfo());
        int lineCounter = 1;

        if (hasEMBROIDERY) {
            tabEmbroidery.addFilledComponent(lblEmbroideryLettering, lineCounter++, 1, 7, 1, GridBagConstraints.HORIZONTAL);

            tabEmbroidery.addComponent(cbEmbroideryLettering, lineCounter, 1);
            tabEmbroidery.addComponent(txtLetteringLine1, lineCounter++, 2, 4, 1);
            tabEmbroidery.addAnchoredComponent(lblLetteringLine2, lineCounter, 1, GridBagConstraints.EAST);
            tabEmbroidery.addComponent(txtLetteringLine2, lineCounter++, 2, 4, 1);
            tabEmbroidery.addAnchoredComponent(lblLetteringLine3, lineCounter, 1, GridBagConstraints.EAST);
            tabEmbroidery.addComponent(txtLetteringLine3, lineCounter++, 2, 4, 1);
            tabEmbroidery.addFilledComponent(lblEmbroideryInfo, lineCounter++, 1, 7, 1, GridBagConstraints.HORIZONTAL);
        }

        tabEmbroidery.addComponent(lblFilePathOriginal, lineCounter, 1);
        tabEmbroidery.addComponent(txtFilePathOriginal, lineCounter, 2, 4, 1);
        tabEmbroidery.addComponent(btnGoOriginal, lineCounter, 6);
        JLabel fillerlbl = new JLabel();
        fillerlbl.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        tabEmbroidery.addFilledComponent(fillerlbl, lineCounter++, 7);

        tabEmbroidery.addComponent(lblFilePathProduction, lineCounter, 1);
        tabEmbroidery.addComponent(txtFilePathProduction, lineCounter, 2, 4, 1);
        tabEmbroidery.addComponent(btnGoProduction, lineCounter, 6);
        JLabel fillerlbl2 = new JLabel();
        fillerlbl2.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        tabEmbroidery.addFilledComponent(fillerlbl2, lineCounter++, 7);

        tabEmbroidery.addComponent(lblStitchCount, lineCounter, 1);
        tabEmbroidery.addComponent(realStitchCount, lineCounter, 2);
        JLabel filler = new JLabel();
        filler.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        tabEmbroidery.addFilledComponent(filler, lineCounter, 3);
        tabEmbroidery.addComponent(lblSetupFee, lineCounter, 4);
        tabEmbroidery.addComponent(realSetupFee, lineCounter++, 5);

        tabEmbroidery.addComponent(lblColorPalette, lineCounter, 1);
        tabEmbroidery.addComponent(txtColorPalette, lineCounter, 2, 4, 1);
        return tabEmbroidery;
    }

    /**
     * initialize has to run first because everything below places the widgets it creates. The
     * details tab is added first at index 0, so mapObjectToScreen, which removes only indexes
     * above 0, never removes it.
     */
    @Override
    protected void jbInit() {
        initialize();
        ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
        gridBagPanel.addComponent(lblCustomer, 1, 1);
        gridBagPanel.addComponent(txtCustomer, 1, 2, 3, 1);
        gridBagPanel.addComponent(lblWearer, 2, 1);
        gridBagPanel.addComponent(txtWearer, 2, 2, 3, 1);
        gridBagPanel.addComponent(lblParentProduct, 3, 1);
        gridBagPanel.addComponent(txtProduct, 3, 2, 3, 1);

        ABSGridBagPanel tabEmblemDetails = jbInitTabEmblemDetails();
        ABSGridBagPanel tabEmbroidery = jbInitTabEmbroidery();

        // The embroidery grid sits at the top of its tab and the color table fills the remaining
        // space.
        JPanel embroideryPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        embroideryPanel.add(tabEmbroidery);

        tabEmbroideryInfo = new JPanel(new BorderLayout());
        tabEmbroideryInfo.add(embroideryPanel, BorderLayout.NORTH);
        tabEmbroideryInfo.add(embroideryColorTable);

        JPanel emDetailsPanel = new JPanel(new BorderLayout());
        emDetailsPanel.add(tabEmblemDetails, BorderLayout.NORTH);

        // Emblem picture
        tabEmblemPicture = new JPanel(new BorderLayout());
        ABSGridBagPanel emblemPicturePanel = new ABSGridBagPanel(getDialogInfo());
        JScrollPane scrollPane = new JScrollPane(lblPaintEmblemPicture);
        scrollPane.setPreferredSize(new Dimension(500, 300));
        emblemPicturePanel.addFilledComponent(scrollPane, 1, 1, 5, 10, GridBagConstraints.BOTH);
        tabEmblemPicture.add(emblemPicturePanel, BorderLayout.WEST);

        // Placement Picture
        tabPlacementPicture = new JPanel(new BorderLayout());
        ABSGridBagPanel placementPicturePanel = new ABSGridBagPanel(getDialogInfo());
        JScrollPane placementPictureScrollPane = new JScrollPane(lblPaintPlacementPicture);
        placementPictureScrollPane.setPreferredSize(new Dimension(500, 300));
        placementPicturePanel.addFilledComponent(placementPictureScrollPane, 2, 1, 5, 10, GridBagConstraints.BOTH);
        tabPlacementPicture.add(placementPicturePanel, BorderLayout.WEST);

        // All four tabs start present. Each mapping then removes or disables the embroidery and
        // picture tabs to suit the emblem.
        mainPanel = new JTabbedPane();
        mainPanel.addTab(res.getString("tabEmblem_Details"), emDetailsPanel);
        mainPanel.addTab(res.getString("tabEmbroidery"), tabEmbroideryInfo);
        mainPanel.addTab(res.getString("tabEmblem_Picture"), tabEmblemPicture);
        mainPanel.addTab(res.getString("tabPlacement_Picture"), tabPlacementPicture);

        setLayout(new BorderLayout());
        JPanel northPanel = new JPanel(new BorderLayout());
        northPanel.add(gridBagPanel, BorderLayout.WEST);

        add(northPanel, BorderLayout.NORTH);
        add(mainPanel, BorderLayout.CENTER);
    }

    @Override
    protected boolean validateObject() {
        if (isLetteringLine1Mandatory && txtLetteringLine1 != null && txtLetteringLine1.isEnabled()) {
            if (txtLetteringLine1.getText() == null || txtLetteringLine1.getText().length() == 0) {
                JOptionPane.showMessageDialog(this, res.getString("msgLetteringLine1Mandatory"));
                return false;
            }
        }
        // Only emblems with an id above 0 whose quantity differs from prevQuantity are sent to the
        // server for this check.
        if (hasADVANCEDPURCHASING && getMode() == 2) {
            // check if quantity was changed
            WorkOrderLineEmblem line = (WorkOrderLineEmblem) getCurrentObject();
            if (line.getID() > 0 && line.getQtyRequested() != prevQuantity) {
                // check how far the back order of this line has been processed
                try {
                    int result = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
                            .getBackOrderExecutionProcessingLevelForWorkOrderLineEmbl(line);
                    // Processing level 1 rejects any change to the quantity.
                    if (result == 1) {
                        JOptionPane.showMessageDialog(this,
                                res.getString("msgWOLE_linked_requisition_not_change"),
                                res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                        return false;
                    }
                    // Level 2 rejects only increases; for example, a load of 50 edited to 40
                    // passes, while 60 is refused.
                    if (result == 2 && line.getQtyRequested() > prevQuantity) {
                        JOptionPane.showMessageDialog(this,
                                res.getString("msgWOLE_linked_PO_Approved_not_increase"),
                                res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                        return false;
                    }
                    if (result == 3) {
                        JOptionPane.showMessageDialog(this,
                                res.getString("msgWOLE_linked_PO_Waiting_For_Approval_not_change"),
                                res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                        return false;
                    }
                } catch (Exception e) {
                    // If the server call throws, the error is handled and validation falls through
                    // to the superclass check.
                    ExceptionHandler.handle(e);
                }

            }
        }
        return super.validateObject();
    }

    /**
     * The stitch count and setup fee stay disabled whatever state is requested, because they only
     * mirror the template line.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        realStitchCount.setEnabled(false);
        realSetupFee.setEnabled(false);
    }

    /**
     * Ticking the box enables the three lines outside mode 3 at access level 0 and fills them. A
     * type-2 template takes them from the wearer employment, another template from the template
     * itself, and no template from the emblem's saved lines. Unticking disables and clears all
     * three.
     */
    private void enableOrDisableLetteringLines() {
        if (cbEmbroideryLettering.isSelected()) {
            txtLetteringLine1.setEnabled(getMode() != 3 && getAccessLevel() == 0);
            txtLetteringLine2.setEnabled(getMode() != 3 && getAccessLevel() == 0);
            txtLetteringLine3.setEnabled(getMode() != 3 && getAccessLevel() == 0);
            // copy lettering lines from wearer if exists
            if (emblemToMap.getEmblemTemplateLine() != null) {
                // A type-2 template with no known wearer employment leaves the lines as they were.
                if (emblemToMap.getEmblemTemplateLine().getEmblemType() == 2) {
                    if (wearerEmployment != null) {
                        txtLetteringLine1.setText(wearerEmployment.getEmbroideryLetteringLine1());
                        txtLetteringLine2.setText(wearerEmployment.getEmbroideryLetteringLine2());
                        txtLetteringLine3.setText(wearerEmployment.getEmbroideryLetteringLine3());
                    }
                } else {
                    txtLetteringLine1.setText(emblemToMap.getEmblemTemplateLine().getEmbroideryLetteringLine1());
                    txtLetteringLine2.setText(emblemToMap.getEmblemTemplateLine().getEmbroideryLetteringLine2());
                    txtLetteringLine3.setText(emblemToMap.getEmblemTemplateLine().getEmbroideryLetteringLine3());
                }
            } else {
                txtLetteringLine1.setText(emblemToMap.getEmbroideryLetteringLine1());
                txtLetteringLine2.setText(emblemToMap.getEmbroideryLetteringLine2());
                txtLetteringLine3.setText(emblemToMap.getEmbroideryLetteringLine3());
            }
        } else {
            txtLetteringLine1.setEnabled(false);
            txtLetteringLine1.setText(null);
            txtLetteringLine2.setEnabled(false);
            txtLetteringLine2.setText(null);
            txtLetteringLine3.setEnabled(false);
            txtLetteringLine3.setText(null);
        }
    }

    /**
     * Uses the emblem's stored product and size, falling back to the search field and the combo.
     * The contract manager is asked for a price only in mode 1 while the stored price is 0, at
     * today's date. A found price is rounded to the currency decimals; otherwise a message appears
     * if the size combo is enabled. Total, editability, discount and net are then refreshed.
     */
    private void calculateDefaultSalesPrice() {
        WorkOrderLineEmblem emblem = (WorkOrderLineEmblem) getObject();
        // The stored product and size take priority; the screen values are used only while the
        // emblem has none.
        Product pr = emblem.getProduct() != null ? emblem.getProduct() : srfProduct.getSelectedProduct();
        SizeDefinition sz = emblem.getSizeDefinition() != null ? emblem.getSizeDefinition()
                : (SizeDefinition) cmbSizeDefinition.getSelectedItem();

        if (pr != null && sz != null) {
            ProductListPerCustomer plpc = new ProductListPerCustomer();
            plpc.setCustomer(customer);

            plpc.setProduct(pr);
            plpc.setSizeDefinition(sz);

            GenericPrice price = null;
            // For stored prices other than 0, or outside mode 1, price stays null and the field
            // keeps its current value.
            if ((emblem.getSalesPrice() == 0) && (getMode() == 1)) {
                try {
                    price = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).findPrice(4, plpc,
                            ABSDateUtils.fromDateToLong(new Date(System.currentTimeMillis())));
                } catch (Exception e) {
                    ExceptionHandler.handle(e);
                }
            }
            if (price != null) {
                txtSalesPrice.setValue(
                        ABSNumberUtils.round(price.getPrice(), currency.getDecimals()));
            } else if (cmbSizeDefinition.isEnabled()) {
                JOptionPane.showMessageDialog(this, res.getString("msgNoSalesPriceFound"));
            }
            // The total is recomputed from whatever price the field now holds, and the price is
            // left editable only when SALESNOTEALLOWPRICECHANGE is true.
            calculateTotalAmount();
            txtSalesPrice.setEnabled(settingAllowPriceChange);

            // discount
            WorkOrderLine line = (WorkOrderLine) getParentObject();
            // The discount shown is the parent line's discount, which the net calculation then
            // applies.
            txtDiscount.setValue(line.getDiscount());
            updateNetSalesPrice();
        }
    }

    /**
     * Net = price × (100 − discount) / 100. For example, 12.50 with a 10 % discount gives 11.25.
     * It is rounded to the currency decimals only when a currency is known.
     */
    protected void updateNetSalesPrice() {
        double netVal = txtSalesPrice.getValue() * (100.0 - txtDiscount.getValue()) / 100.0;
        if (currency != null) {
            netVal = ABSNumberUtils.round(netVal, currency.getDecimals());
        }
        txtNet.setValue(netVal);
    }

    /**
     * Recomputes the outstanding count and the total from the spinner, not from the stored emblem.
     * It is called by the spinner, the price field's focus loss and the default-price lookup.
     */
    protected void calculateTotalAmount() {
        // In mode 1 nothing is issued or cancelled yet, so the outstanding count simply follows
        // the requested count.
        if (getMode() == 1) {
            txtOutStandingQuantity.setValue(sfQtyGarment.getIntValue());
        }
        if (settingEmblemsOnSalesNote == 1) {
            WorkOrderLine line = (WorkOrderLine) getParentObject();
            // Uses the parent line's discount, not the discount field. For example, a price of
            // 8.00, 25 emblems and a 20 % discount give 160.00. With no currency, the total field
            // is left unchanged.
            double totalAmount = txtSalesPrice.getValue() * sfQtyGarment.getIntValue() * (100.0 - line.getDiscount())
                    / 100.0;
            if (currency != null) {
                txtTotalAmount
                        .setValue(ABSNumberUtils.round(totalAmount, currency.getDecimals()));
            }
            // A zero price is flagged red with white text, and any other price restores white with
            // black text.
            if (txtSalesPrice.getValue() == 0d) {
                txtSalesPrice.setBackground(Color.RED);
                txtSalesPrice.setForeground(Color.WHITE);
            } else {
                txtSalesPrice.setBackground(Color.WHITE);
                txtSalesPrice.setForeground(Color.BLACK);
            }
        }
    }

    /**
     * Closes any reservations dialog left open from before and opens a new one for the current
     * emblem.
     */
    protected void actionShowReservations() {
        if (dialogWorkOrderEmblemReservation != null) {
            dialogWorkOrderEmblemReservation.actionClose();
        }
        dialogWorkOrderEmblemReservation = new WOLineEmblemReservationsDialog(getDialogInfo(), getParentFrame(), this,
                (WorkOrderLineEmblem) getCurrentObject());
        dialogWorkOrderEmblemReservation.setVisible(true);
    }

    /**
     * Single-record dialog around JBackOrderWOLE. Navigation buttons are hidden and save starts
     * disabled. Closing only hides the dialog; actionBackOrder and actionDestroy dispose of it.
     */
    private class BackOrderWOLEDialog extends JDataEntryDialog {
        private static final long serialVersionUID = 1L;

        /**
         * The access level passed in comes from actionBackOrder, which lowers it to 1 when the
         * work order cannot be changed from here.
         */
        public BackOrderWOLEDialog(DTODialogInfo dialogInfo, int accessLevel) throws Exception {
            super(dialogInfo, accessLevel, null, false, false);
            setTitleForm(JWorkOrderLineEmblem.this.res.getString("titleBackOrderWOLE"));
            setSize(800, 850);

            titleLabel.setText(JWorkOrderLineEmblem.this.res.getString("titleBackOrderWOLE"));
            btnFirst.setVisible(false);
            btnNext.setVisible(false);
            btnPrevious.setVisible(false);
            btnLast.setVisible(false);
            btnSave.setEnabled(false);
        }

        @Override
        protected JABSPresentationObject createPresentationObject() {
            // The back-order screen receives this panel and the work order stored in wo by
            // actionBackOrder.
            return new JBackOrderWOLE(getDialogInfo(), JWorkOrderLineEmblem.this, JWorkOrderLineEmblem.this.wo);
        }

        @Override
        public synchronized boolean actionClose() {
            setVisible(false);
            return false;
        }

        /**
         * The dialog is hidden only after saveCurrentRecord succeeds, so a failed validation keeps
         * it open for correction.
         */
        @Override
        public boolean actionSave() {
            if (saveCurrentRecord()) {
                setVisible(false);
                return true;
            }
            return false;
        }

        /**
         * Stores only after JBackOrderWOLE's own validation passes. Any exception shows a
         * cannot-save message and returns false.
         */
        @Override
        public boolean saveCurrentRecord() {
            boolean result = false;
            try {
                JBackOrderWOLE backOrderScreen = (JBackOrderWOLE) getPresentationObject();
                result = backOrderScreen.validateObject();
                if (!result) {
                    return false;
                }
                absPresentationObject.store();
                return true;
            } catch (Exception e) {
                ExceptionHandler.handleWithDialog(e,
                        JWorkOrderLineEmblem.this.res.getString("msgCannot_save_changes_1"));
                return false;
            }
        }
    }

    /**
     * Discards any previous back-order dialog and builds a new one for the parent's work order.
     * The access level drops to 1 unless the work order status code is "10" and its processing
     * stock room is managed by the current business unit.
     */
    protected void actionBackOrder() {
        // The work order is taken from the parent screen's parent object and kept in wo for
        // createPresentationObject.
        wo = ((WorkOrder) (getParentPresObj().getParentObject()));
        if (backOrderWOLEDialog != null) {
            // close
            backOrderWOLEDialog.actionDestroy();
            backOrderWOLEDialog = null;
        }
        try {
            int accessLevel = getAccessLevel();
            if (!wo.getStatus().getCode().equals("10") || wo.getProcessingStockRoom().getManagedByBU()
                    .getID() != ABSSettings.getCurrentBusinessUnit().getID()) {
                accessLevel = 1;
            }
            backOrderWOLEDialog = new BackOrderWOLEDialog(getDialogInfo(), accessLevel);
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
        backOrderWOLEDialog.setVisible(true);
    }

    /**
     * Releases the back-order, reservation and wearer-name dialogs and the color table, then
     * detaches the lettering listener and the first property change listener registered on
     * rbDefinition.
     */
    @Override
    public void actionDestroy() {
        super.actionDestroy();
        if (backOrderWOLEDialog != null) {
            backOrderWOLEDialog.actionDestroy();
            backOrderWOLEDialog = null;
        }
        if (embroideryColorTable != null) {
            embroideryColorTable.actionDestroy();
            embroideryColorTable = null;
        }
        if (dialogWorkOrderEmblemReservation != null) {
            dialogWorkOrderEmblemReservation.actionDestroy();
            dialogWorkOrderEmblemReservation = null;
        }
        if (dlgViewWearerEmblemNames != null) {
            dlgViewWearerEmblemNames.actionDestroy();
            dlgViewWearerEmblemNames = null;
        }
        cbEmbroideryLettering.removeItemListener(itemListener);
        rbDefinition.removePropertyChangeListener(rbDefinition.getPropertyChangeListeners()[0]);
    }

    /**
     * Replaces any open wearer-names dialog with a new 600 × 400 one for the current emblem and
     * customer. Failures are only logged.
     */
    public void actionWearerNames() {
        try {
            if (dlgViewWearerEmblemNames != null) {
                dlgViewWearerEmblemNames.setVisible(false);
                dlgViewWearerEmblemNames.actionDestroy();
            }
            dlgViewWearerEmblemNames = new WearerEmblemNamesDialog(getDialogInfo(), getParentFrame(), this,
                    (WorkOrderLineEmblem) getObject(), getCustomer());
            dlgViewWearerEmblemNames.setSize(600, 400);
            dlgViewWearerEmblemNames.setVisible(true);
        } catch (Exception ex) {
            ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
        }
    }

    /**
     * Returns the cached customer, which is set only when sales-note pricing ran. Otherwise it
     * returns the parent line's work order customer, or null when the parent is not a work order
     * line or has no work order.
     */
    private Customer getCustomer() {
        if (customer != null) {
            return customer;
        }
        if (getParentObject() instanceof WorkOrderLine) {
            WorkOrderLine parentWOL = (WorkOrderLine) getParentObject();
            if (parentWOL.getWorkOrder() != null) {
                return parentWOL.getWorkOrder().getCustomer();
            }
        }
        return null;
    }
}
