/*
 * Carries one laundry bag, its delivery, the list of per-contents DTOs and two form values (a
 * modify flag and a maximum weight) as a single persistent object keyed by an id. Both
 * constructors go through the id constructor, which clears the three object references with
 * fillDefaultValues, so they stay null until the setters fill them.
 */
package obvatia.dto.laundrybag;

import obvatia.bl.PersistentObject;
import obvatia.bl.bag.LaundryBag;
import obvatia.bl.bag.LaundryBagDelivery;

import java.util.List;

/**
 * DTO class for transferring the LaundryBag entity with attached laundry bag contents.
 * @see LaundryBag, LaundryBagDeliveryContentsDTO
 */
public class LaundryBagDTO extends PersistentObject {

  private LaundryBag laundryBag;
  private LaundryBagDelivery laundryBagDelivery;
  private List<LaundryBagDeliveryContentsDTO> laundryBagDeliveryContentsList;
  private boolean isModifyMode;
  private double maxWeight;

  public LaundryBagDTO() {
    // Uses -1 as the id when none is given, the same default as LaundryBagDeliveryContentsDTO.
    this(-1);
  }

  public LaundryBagDTO(long id) {
    super(id);
    fillDefaultValues();
  }

  /**
   * Resets only the three references; isModifyMode and maxWeight keep their current values, which
   * are false and 0.0 right after construction.
   */
  @Override
  public void fillDefaultValues() {
    laundryBag = null;
    laundryBagDelivery = null;
    laundryBagDeliveryContentsList = null;
  }

  public LaundryBag getLaundryBag() {
    return laundryBag;
  }

  public void setLaundryBag(LaundryBag laundryBag) {
    this.laundryBag = laundryBag;
  }

  public LaundryBagDelivery getLaundryBagDelivery() {
    return laundryBagDelivery;
  }

  public void setLaundryBagDelivery(LaundryBagDelivery laundryBagDelivery) {
    this.laundryBagDelivery = laundryBagDelivery;
  }

  public List<LaundryBagDeliveryContentsDTO> getLaundryBagDeliveryContentsList() {
    return laundryBagDeliveryContentsList;
  }

  public void setLaundryBagDeliveryContentsList(List<LaundryBagDeliveryContentsDTO> laundryBagDeliveryContentsList) {
    this.laundryBagDeliveryContentsList = laundryBagDeliveryContentsList;
  }

  public boolean isModifyMode() {
    return isModifyMode;
  }

  public void setModifyMode(boolean modifyMode) {
    isModifyMode = modifyMode;
  }

  public double getMaxWeight() {
    return maxWeight;
  }

  public void setMaxWeight(double maxWeight) {
    this.maxWeight = maxWeight;
  }
}
