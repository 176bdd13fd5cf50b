/*
 * Links an emblem template, given by id, code and description, to the customer, finishing method
 * and size definition ids it applies to, each read through a getter.
 */
package obvatia.dto.customer;

import java.io.Serializable;

/**
 * The emblem template of a product list line.
 */
public class DTOPlpcEmblemTemplateInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The field and its getter are spelt emblemTemaplateId, so code that looks it up by bean or
     * property name must use that exact spelling.
     */
    private long emblemTemaplateId;
    private String emblemTemplateCode;
    private String emblemTemplateDescription;
    private long sizeDefinitionId;
    private long customerId;
    private long finishingMethodId;

    public long getEmblemTemaplateId() {
        return emblemTemaplateId;
    }

    public String getEmblemTemplateCode() {
        return emblemTemplateCode;
    }

    public String getEmblemTemplateDescription() {
        return emblemTemplateDescription;
    }

    public long getSizeDefinitionId() {
        return sizeDefinitionId;
    }

    public long getCustomerId() {
        return customerId;
    }

    public long getFinishingMethodId() {
        return finishingMethodId;
    }
}
