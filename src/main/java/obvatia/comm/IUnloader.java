package obvatia.comm;

import obvatia.bl.pwb.ClientDeliveryNote;

import java.util.ArrayList;

/**
 * Implemented by components that print the unload report for client delivery notes.
 */
public interface IUnloader {
  /**
   * Тази методи принтира справка, която показва на операторите какви стоки трябва да се съберат, разделени
   * по бази.
   *
   * @param clientDelNotes данните необходими за справката
   * @param fromDownloadPart true ако съобщението е дошло от download-а и false когато съобщението идва от reload-а
   * @param appendSignature true ако трябва да се добави и подпис
   */
  void printReport(final ArrayList<ClientDeliveryNote> clientDelNotes, boolean fromDownloadPart, boolean appendSignature);
}
