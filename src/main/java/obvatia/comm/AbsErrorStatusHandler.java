/*
 * Receives SerialIO error callbacks through one shared, eagerly created instance and writes each
 * reported error code to the ExceptionHandler log.
 */
package obvatia.comm;

import Serialio.ErrorStatusHandler;

import obvatia.util.ExceptionHandler;

/**
 * @see Serialio.ErrorStatusHandler
 *
 */
public class AbsErrorStatusHandler implements ErrorStatusHandler {
   
   private static AbsErrorStatusHandler inst = new AbsErrorStatusHandler();
   
   /**
    * Private, so the object from getInstance is the only one.
    */
   private AbsErrorStatusHandler() {}
   
   public static AbsErrorStatusHandler getInstance()
   {
      return inst;
   }

   @Override
   public void sioErrorEvent(int mid) {
      // error code 10 is not logged
      if (mid!=10)
      {
         ExceptionHandler.addToLog("SerialIO: Error occurred! error code is '" + mid + "'");
      }
   }
}
