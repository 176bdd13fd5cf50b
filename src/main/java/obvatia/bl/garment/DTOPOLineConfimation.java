/*
 * Carries one confirmed purchase order line: product, grade and size codes, the confirmed quantity
 * and delivery date, and who confirmed it and when, with that user's employee number, name and
 * function. Product, confirmation date, confirmed delivery date and confirmed quantity have
 * setters; the user and employee details are read-only here.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.Product;

import java.sql.Date;

/** A confirmation of a purchase order line. */
public class DTOPOLineConfimation extends PersistentObject {

    private Product product;
    /**
     * confirmationDate and confirmedDeliveryDate are both java.sql.Date from the import and are
     * set independently of each other.
     */
    private Date confirmationDate;
    private String confirmationUser;
    private String confirmationUserFullName;
    private Date confirmedDeliveryDate;
    private String employeeFunctionCode;
    private String employeeFunctionDescription;
    private String employeeName;
    private long employeeNumber;
    private String gradeCode;
    /**
     * Boxed Integer, so the confirmed quantity can be null, which is distinct from 0; unboxing it
     * without a check throws NullPointerException.
     */
    private Integer quantityConfirmed;
    private String sizeCode;

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public Date getConfirmationDate() {
        return confirmationDate;
    }

    public void setConfirmationDate(Date confirmationDate) {
        this.confirmationDate = confirmationDate;
    }

    public String getConfirmationUser() {
        return confirmationUser;
    }

    public String getConfirmationUserFullName() {
        return confirmationUserFullName;
    }

    public Date getConfirmedDeliveryDate() {
        return confirmedDeliveryDate;
    }

    public void setConfirmedDeliveryDate(Date confirmedDeliveryDate) {
        this.confirmedDeliveryDate = confirmedDeliveryDate;
    }

    public String getEmployeeFunctionCode() {
        return employeeFunctionCode;
    }

    public String getEmployeeFunctionDescription() {
        return employeeFunctionDescription;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public long getEmployeeNumber() {
        return employeeNumber;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public Integer getQuantityConfirmed() {
        return quantityConfirmed;
    }

    public void setQuantityConfirmed(Integer quantityConfirmed) {
        this.quantityConfirmed = quantityConfirmed;
    }

    public String getSizeCode() {
        return sizeCode;
    }
}
