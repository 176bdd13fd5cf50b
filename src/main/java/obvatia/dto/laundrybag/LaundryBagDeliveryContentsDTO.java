/*
 * Pairs one laundry bag delivery contents entity with the list of web count records attached to
 * it, as a persistent object keyed by an id; instances make up the contents list held by
 * LaundryBagDTO. The no-arg constructor delegates with id -1, and the id constructor clears both
 * references through fillDefaultValues, so the getters return null until the setters are called.
 */
package obvatia.dto.laundrybag;

import obvatia.bl.PersistentObject;
import obvatia.bl.bag.LaundryBagDelContWebCount;
import obvatia.bl.bag.LaundryBagDeliveryContents;

import java.util.List;

/**
 * DTO class for transferring the LaundryBagDeliveryContents
 * with the attached counting values from the assigned products.
 * @see obvatia.bl.bag.LaundryBagDeliveryContents
 */
public class LaundryBagDeliveryContentsDTO extends PersistentObject {

  private LaundryBagDeliveryContents laundryBagDeliveryContents;
  private List<LaundryBagDelContWebCount> laundryBagDelContWebCountList;

  public LaundryBagDeliveryContentsDTO() {
    this(-1);
  }

  public LaundryBagDeliveryContentsDTO(long id) {
    super(id);
    fillDefaultValues();
  }

  /**
   * Both fields start out null, so callers must check for null before using the entity or
   * iterating the count list.
   */
  @Override
  public void fillDefaultValues() {
    laundryBagDeliveryContents = null;
    laundryBagDelContWebCountList = null;
  }

  public LaundryBagDeliveryContents getLaundryBagDeliveryContents() {
    return laundryBagDeliveryContents;
  }

  public void setLaundryBagDeliveryContents(LaundryBagDeliveryContents laundryBagDeliveryContents) {
    this.laundryBagDeliveryContents = laundryBagDeliveryContents;
  }

  public List<LaundryBagDelContWebCount> getLaundryBagDelContWebCountList() {
    return laundryBagDelContWebCountList;
  }

  public void setLaundryBagDelContWebCountList(List<LaundryBagDelContWebCount> laundryBagDelContWebCountList) {
    this.laundryBagDelContWebCountList = laundryBagDelContWebCountList;
  }
}
