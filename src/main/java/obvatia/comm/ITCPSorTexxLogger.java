/*
 * Logger for plain messages, a message with a throwable, or a throwable; close it when done.
 */
package obvatia.comm;

import java.io.Closeable;

/**
 *  Интерфейс за логъри за сорттекса.
 */
public interface ITCPSorTexxLogger extends Closeable {
  void log(final String msg);
  void log(final String format, final Throwable throwable);
  void log(final Throwable throwable);
}
