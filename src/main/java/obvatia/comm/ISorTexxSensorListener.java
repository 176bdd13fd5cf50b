package obvatia.comm;

/**
 * 1. Интерфейс за слушатели, които да се уведомяват при засичане на сигнал от сензор - {@link #sensorTriggerred}.
 * 2. Интерфейс за имплементация на слушатели, които са 'изложени' на риск, когато сензор на сорттекса засече част.
 */
public interface ISorTexxSensorListener {
  void sensorTriggerred(final TCPSorTexx.SensorEvent sensorEvent);
}
