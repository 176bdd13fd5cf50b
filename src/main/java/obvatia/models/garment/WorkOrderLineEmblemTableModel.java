/*
 * Read-only table model that lists the emblems of a work-order line in 17 fixed columns.
 * getValueAtColumn takes each value from the emblem's template line when there is one, and
 * otherwise from its product, with the product's emblem data supplying colours and font.
 * getColumnName and getColumnClass give the matching headers and value types. addObject appends a
 * checked emblem to the inherited object list and marks it visible, and
 * setFlagWhenPoChildNOTInList decides which emblems missing from the list go into a merge list and
 * with what flag.
 */
package obvatia.models.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.garment.WorkOrderLineEmblem;
import obvatia.bl.product.Color;
import obvatia.forms.product.EmblemTypeRBBtnGroupModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;
import java.util.List;

public class WorkOrderLineEmblemTableModel extends ABSPOChildTableModel {

    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrder_Res");
    /**
     * Read once, when the model is created; only the header of column 8 depends on it.
     */
    private int ssEMBLEMCOLORANDSIZEFILTER =  ProxyAppServer.getInstance().getIntegerSettingValue("EMBLEMCOLORANDSIZEFILTER");

    @Override
    public Object getValueAtColumn(IPOChild obj, int col) {

        // The cast requires every row object to be a WorkOrderLineEmblem; any other IPOChild
        // raises ClassCastException.
        WorkOrderLineEmblem emblem = (WorkOrderLineEmblem) obj;
        // The three colours are resolved before the switch, although only columns 6 to 8 use them.
        // A template line supplies all three. Without one, the product's emblem product supplies
        // text and border, and the product's own colour is the background. With neither source,
        // all three stay null and columns 6 to 8 show empty text.
        Color textColor = null;
        Color borderColor = null;
        Color backGroundColor = null;
        if (emblem.getEmblemTemplateLine() != null) {
            textColor = emblem.getEmblemTemplateLine().getTextColor();
            borderColor = emblem.getEmblemTemplateLine().getBorderColor();
            backGroundColor = emblem.getEmblemTemplateLine().getBkgColor();
        } else if (emblem.getProduct() != null) {
            if (emblem.getProduct().getEmblemProduct() != null) {
                textColor = emblem.getProduct().getEmblemProduct().getTextColor();
                borderColor = emblem.getProduct().getEmblemProduct().getBorderColor();
            }
            backGroundColor = emblem.getProduct().getColor();
        }
        switch (col) {
            case 0:
                // Columns 0 to 3 are exclusive: once a template line exists, the product is never
                // consulted. If the template line has no product, columns 1 and 3 show empty text.
                if (emblem.getEmblemTemplateLine() != null) {
                    return emblem.getEmblemTemplateLine().getEmblemType();
                } else if (emblem.getProduct() != null && emblem.getProduct().getEmblemProduct() != null) {
                    return emblem.getProduct().getEmblemProduct().getEmblemTypeDescr();
                }
                // Each break leads to the final return null, unlike the colour columns, which
                // return an empty string when nothing is found.
                break;
            case 1:
                if (emblem.getEmblemTemplateLine() != null) {
                    if (emblem.getEmblemTemplateLine().getProduct() != null) {
                        return emblem.getEmblemTemplateLine().getProduct().getCode();
                    }
                    return "";
                } else if (emblem.getProduct() != null) {
                    return emblem.getProduct().getCode();
                }
                break;
            case 2:
                if (emblem.getEmblemTemplateLine() != null) {
                    return emblem.getEmblemTemplateLine().getSizeDefinition().getCode();
                } else if (emblem.getSizeDefinition() != null) {
                    
                    return emblem.getSizeDefinition().getCode();
                }
                break;
            
            case 3:
                if (emblem.getEmblemTemplateLine() != null) {
                    if (emblem.getEmblemTemplateLine().getProduct() != null) {
                        if (emblem.getEmblemTemplateLine().getProduct().getDescription(ABSSettings.getCurrentLanguage()) != null) {
                            return emblem.getEmblemTemplateLine().getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                        }
                    }
                    return "";
                } else if (emblem.getProduct() != null) {
                    if (emblem.getProduct().getDescription(ABSSettings.getCurrentLanguage()) != null) {
                        return emblem.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                    }
                }
                break;
            case 4:
                return emblem.getQtyRequested();
            case 5:
                return emblem.getQtyIssued();
            case 6:
                if (textColor != null) {
                    if (textColor.getDescription(ABSSettings.getCurrentLanguage()) != null) {
                        return textColor.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                    }
                }
                return "";
            case 7:
                if (borderColor != null) {
                    if (borderColor.getDescription(ABSSettings.getCurrentLanguage()) != null) {
                        return borderColor.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                    }
                }
                return "";
            case 8:
                if (backGroundColor != null) {
                    if (backGroundColor.getDescription(ABSSettings.getCurrentLanguage()) != null) {
                        return backGroundColor.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                    }
                }
                return "";
            case 9:
                // Unlike columns 0 to 3, columns 9 and 10 fall through: a template line without a
                // fabric or font lets the product's value be used instead.
                if (emblem.getEmblemTemplateLine() != null) {
                    if (emblem.getEmblemTemplateLine().getFabric() != null) {
                        return emblem.getEmblemTemplateLine().getFabric().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                    }
                }
                if (emblem.getProduct() != null) {
                    if (emblem.getProduct().getFabric() != null) {
                        return emblem.getProduct().getFabric().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                    }
                }
                break;
            case 10:
                if (emblem.getEmblemTemplateLine() != null) {
                    if (emblem.getEmblemTemplateLine().getFont() != null) {
                        return emblem.getEmblemTemplateLine().getFont().getDescription();
                    }
                }
                if (emblem.getProduct() != null) {
                    if (emblem.getProduct().getEmblemProduct() != null) {
                        if (emblem.getProduct().getEmblemProduct().getFont() != null) {
                            return emblem.getProduct().getEmblemProduct().getFont().getDescription();
                        }
                    }
                }
                break;
            case 11:
                return emblem.getAttachmentByDescr();
            case 12:
                // Each time the cell is read, an application-server call turns the stored system
                // user ID into a name.
                return ProxyAppServer.getInstance().getSysUserName(emblem.getSystemUserID());
            case 13:
                return emblem.getTimestamp();
            case 14:
                if (emblem.getEmblemTemplateLine() != null) {
                    return emblem.getEmblemTemplateLine().getDescription();
                }
                break;
            case 15:
                // The placement's own description is preferred, and the language-specific one is
                // used only when that is null. An emblem without a placement gives null.
                return emblem.getPlacement() != null ? (emblem.getPlacement().getDescription() != null ? emblem.getPlacement().getDescription() : emblem.getPlacement().getDescription(ABSSettings.getCurrentLanguage())) : null;
            case 16:
                return emblem.getSalesPrice();
            default:
                    
                break;
        }
        
        return null;
    }

    /**
     * Ignores every edit, in line with isCellEditable returning false.
     */
    @Override
    public void setValueAt(Object value, int row, int col) {
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public int getColumnCount() {
        // Must match the indexes 0 to 16 handled by getValueAtColumn, getColumnName and
        // getColumnClass.
        return 17;
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return res.getString("lblType");
            case 1:
                return res.getString("colProductCode");
            case 2:
                return res.getString("lblSize");
            case 3:
                return res.getString("colProductDescription");
            case 4:
                return res.getString("lblRequested");
            case 5:
                return res.getString("lblFilled");
            case 6:
                return res.getString("lblText_Color");
            case 7:
                return res.getString("lblBorder_Color");
            case 8:
                // With EMBLEMCOLORANDSIZEFILTER at 0 the header is the background-colour label,
                // and any other value gives the plain colour label. The cell value still comes
                // from backGroundColor either way.
                return (ssEMBLEMCOLORANDSIZEFILTER == 0) ? res.getString("lblBkg_Color") : res.getString("lblColor");
            case 9:
                return res.getString("lblFabric");
            case 10:
                return res.getString("lblFont");
            case 11:
                return res.getString("lblAttachment_by");
            case 12:
                return res.getString("lblSystem_User");
            case 13:
                return res.getString("lblTimestamp");
            case 14:
                return res.getString("lblDescription");
            case 15:
                return res.getString("lblPlacement_Text");
            case 16:
                return res.getString("lblEmblemSalesPrice");
            default:
                return "";
        }
    }

    @Override
    public Class<?> getColumnClass(int col) {

        // Columns without a case here, such as the product code, size and the border and
        // background colours, are reported as String.
        switch (col) {
            case 0:
                return EmblemTypeRBBtnGroupModel.class;
            case 4:
                return Integer.class;
            case 5:
                return Integer.class;
            case 6:
                return String.class;
            case 13:
                return Timestamp.class;
            case 16:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public String getColumnProperty(int col) {
        // No column has a property path; every value comes from getValueAtColumn.
        return null;
    }

    @Override
    public void addObject(Object obj) throws TableModelConstraintException {

        IPOChild poChild = (IPOChild) obj;
        // The constraints are checked before the list is touched, so a
        // TableModelConstraintException leaves objectList and visibleIndexes unchanged. The value
        // -1 is passed as the row argument.
        checkConstraintsOk(obj, -1);
        objectList.add(poChild);
        // The new object's position in objectList is added to visibleIndexes and announced as the
        // single inserted row. For example, a list that already held three objects gives index 3.
        int vIndex = objectList.size() - 1;
        visibleIndexes.add(vIndex);
        fireTableRowsInserted(vIndex, vIndex);

    }

    @Override
    protected void setFlagWhenPoChildNOTInList(List mergeObjectList, PersistentObject po, IPOChild poChild) {
        // Handles an emblem that is no longer in the table. One without a template line goes into
        // the merge list as it is. One with a template line is flagged 'D' and added, unless its
        // flag is 'I', in which case it is left out of the merge list altogether.
        if (((WorkOrderLineEmblem) po).getEmblemTemplateLine() == null) {
            mergeObjectList.add(po);
        } else {
            if (poChild.getDbFlag() != 'I') {
                poChild.setDbFlag('D');
                mergeObjectList.add(po);
            }
        }
    }
}
