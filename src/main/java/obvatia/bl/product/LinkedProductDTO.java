/*
 * A Serializable carrier for a linked product's code, description and active flag; only the code
 * has a setter, and it holds no ID field.
 */
package obvatia.bl.product;

import java.io.Serializable;

public class LinkedProductDTO implements Serializable {

    private String code;
    private String description;
    private boolean active;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public boolean isActive() {
        return active;
    }
}
