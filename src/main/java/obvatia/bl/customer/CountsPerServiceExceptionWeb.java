/*
 * Persistent object with no own fields; its default-filling step does nothing.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class CountsPerServiceExceptionWeb extends PersistentObject {
  /**
   * Left empty because this class declares no fields to default.
   */
  @Override
  public void fillDefaultValues() {
  }
}
