/*
 * Callbacks telling a listener when waiting for sensors starts and stops.
 */
package obvatia.comm;

public interface ISorTexxWaitForSensorListener {
  void startWaitingForSensors();
  void stopWaitingForSensors();
}
