/*
 * Three-column table model that compares one product attribute's PLPC value with its contract
 * value, for a single contract field group. Four description maps, one each for the billing,
 * logistics, budget protection and wearer inventory control groups, are built once in the
 * constructor. setGroupAttributeName then picks which map getAttributeValueDescription consults.
 * Stored values found in the chosen map are shown as their descriptions and other values pass
 * through unchanged, with extra percent and season-type formatting for the billing group.
 */
package obvatia.models.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.IContractFields;
import obvatia.dto.contract.DTOProductAttributeCompliancyStatus;
import obvatia.forms.contract.ContractBgProtectionGroupFieldsDescription;
import obvatia.forms.contract.ContractBillingGroupFieldsDescription;
import obvatia.forms.contract.ContractLogisticsGroupFieldsDescription;
import obvatia.forms.contract.ContractWearerInventoryControlGroupFieldsDescription;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.Arrays;
import java.util.Map;

public class ProductAttributeCompliancyStatusTableModel extends ABSPOTableModel {

    /**
     * Marked transient, so Java serialization skips it.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ContractComponents_Res");   
    private String groupAttributeName;
    /**
     * Each map goes from an attribute name to a map of stored value to display description.
     */
    private Map<String, Map<String, String>> billingMap;
    private Map<String, Map<String, String>> logisticsMap;
    private Map<String, Map<String, String>> bgProtectionMap;
    private Map<String, Map<String, String>> wearerInventoryControlMap;
    private DTODialogInfo dialogInfo;
    
    public ProductAttributeCompliancyStatusTableModel(DTODialogInfo dialogInfo){
        super();
        // dialogInfo has to be set before initializeCompliancyMaps runs, because the billing
        // description builder receives it.
        this.dialogInfo = dialogInfo;
        
        initializeCompliancyMaps();
    }
    
    @Override
    public int getColumnCount() {

        return 3;
    }

    @Override
    public String getColumnName(int col) {
        String string;
        switch (col) {
            case 0: {
                string = res.getString("colAttribute");
                break;
            }
            case 1: {
                string = res.getString("colPLPCValue");
                break;
            }
            case 2: {
                string = res.getString("colContractValue");
                break;
            }

            default: {
                string = "";
            }
        }
        return string;
    }

    @Override
    public Class<?> getColumnClass(int col) {
        // Every column, including any index out of range, is reported as String.
        Class c;
        switch (col) {

            default: {
                c = String.class;
            }
        }
        return c;
    }

    @Override
    public Object getValueAt(int row, int col) {
        DTOProductAttributeCompliancyStatus dto = (DTOProductAttributeCompliancyStatus) getObjectAt(row);
        Object value;

        switch (col) {
            case 0: {
                // Column 0 shows the attribute's description; columns 1 and 2 go through the same
                // lookup, with the PLPC value or the contract value.
                value = dto.getAttributeDescription();
                break;
            }
            case 1: {
                value = getAttributeValueDescription(dto, 1);
                break;
            }
            case 2: {
                value = getAttributeValueDescription(dto, 2);           
                break;
            }

            default: {
                value = null;
            }
        }
        return value;
    }
    
    private Object getAttributeValueDescription(DTOProductAttributeCompliancyStatus dto, int column) {
        
        // Any column number other than 1 selects the contract value.
        Object attributeValue = column == 1 ? dto.getPlpcValue() : dto.getContractValue();
        
        // If groupAttributeName is unset or matches no group, no branch runs and the raw value is
        // returned.
        if (IContractFields.FIELDS.BILLING_GROUP.getName().equals(groupAttributeName)) {
                   
            if (billingMap.containsKey(dto.getAttribute())) {
                
                Map<String, String> valuesDescriptions = billingMap.get(dto.getAttribute());
                
                // The value object itself is the lookup key, so only a value equal to one of the
                // map's String keys is replaced by its description.
                if (valuesDescriptions.containsKey(attributeValue)) {
                    
                    return valuesDescriptions.get(attributeValue);
                }
            }
            
            // % fields must appear with % sign
            if (Arrays.asList(new String[]{"DFPERCOFSOILCOUNT",
                                           "DFPERCOFCIRCINV",
                                           "DFPERCOFBILLEDQTY",
                                           "RBMINTURNARROUND",
                                           "SPAFTERDEPRECCHARGE"}).contains(dto.getAttribute())) {

                    return attributeValue + "%";
            }
            
            // Checks both raw values, not just the one for this column. When either side is empty,
            // each column whose value has no map description shows the None label.
            if ("CMBSEASONTYPE".equals(dto.getAttribute()) && 
                    ("".equals(dto.getPlpcValue()) || "".equals(dto.getContractValue()))) {
                
                return res.getString("None");
            }
        } else if (IContractFields.FIELDS.LOGISTICS_GROUP.getName().equals(groupAttributeName)) {
            
            if (logisticsMap.containsKey(dto.getAttribute())) {
                
                Map<String, String> valuesDescriptions = logisticsMap.get(dto.getAttribute());
                
                if (valuesDescriptions.containsKey(attributeValue)) {
                    
                    return valuesDescriptions.get(attributeValue);
                }
            }
        } else if (IContractFields.FIELDS.BUDGET_PROTECTION_GROUP.getName().equals(groupAttributeName)) {
            
            if (bgProtectionMap.containsKey(dto.getAttribute())) {
                
                Map<String, String> valuesDescriptions = bgProtectionMap.get(dto.getAttribute());
                
                if (valuesDescriptions.containsKey(attributeValue)) {
                    
                    return valuesDescriptions.get(attributeValue);
                }
            }
        } else if (IContractFields.FIELDS.WEARER_INV_CONTROL_GROUP.getName().equals(groupAttributeName)) {
            
            if (wearerInventoryControlMap.containsKey(dto.getAttribute())) {
                
                Map<String, String> valuesDescriptions = wearerInventoryControlMap.get(dto.getAttribute());
                
                if (valuesDescriptions.containsKey(attributeValue)) {
                    
                    return valuesDescriptions.get(attributeValue);
                }
            }
        }
        
        return attributeValue;
    }

    private void initializeCompliancyMaps(){
        
        // Only the billing description builder takes the dialog info.
        billingMap = new ContractBillingGroupFieldsDescription(dialogInfo).buildAttributesDescriptions();
        logisticsMap = new ContractLogisticsGroupFieldsDescription().buildAttributesDescriptions();
        bgProtectionMap = new ContractBgProtectionGroupFieldsDescription().buildAttributesDescriptions();
        wearerInventoryControlMap = new ContractWearerInventoryControlGroupFieldsDescription().buildAttributesDescriptions();
    }
    
    public void setGroupAttributeName(String groupAttributeName){
        // Has to be one of the IContractFields group names for any description lookup to happen.
        this.groupAttributeName = groupAttributeName;
    }
}
