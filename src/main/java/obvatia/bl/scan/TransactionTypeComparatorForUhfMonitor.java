/*
 * Orders transaction types by a fixed rank for ten scan types plus CANCELLED, and by the type's
 * own ID for any other type; compare maps both sides through getSequence and passes the two longs
 * to ABSNumberUtils.compareLongs.
 */
package obvatia.bl.scan;

import obvatia.util.ABSNumberUtils;

import java.io.Serializable;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class TransactionTypeComparatorForUhfMonitor implements Comparator<TransactionType>, Serializable
{
  /**
   * Filled once by the static block and only read afterwards; ranks and raw IDs share one scale.
   */
  private static final Map<Long, Integer> transactionTypeSequences = new HashMap<Long, Integer>();

  static
  {
    transactionTypeSequences.put(TransactionType.TYPE_INSCAN, 0);
    transactionTypeSequences.put(TransactionType.TYPE_REWASHSCAN, 1);
    transactionTypeSequences.put(TransactionType.TYPE_PRODUCTION_PROCESS_SCAN, 2);
    transactionTypeSequences.put(TransactionType.TYPE_CHECKPOINTSCAN, 3);
    transactionTypeSequences.put(TransactionType.TYPE_REPAIRSCAN, 4);
    transactionTypeSequences.put(TransactionType.TYPE_LATEPIECE, 5);
    transactionTypeSequences.put(TransactionType.TYPE_ACTIVESTOCK_OUTSCAN, 6);
    transactionTypeSequences.put(TransactionType.TYPE_OUTSCAN_PER_ROUTE, 7);
    transactionTypeSequences.put(TransactionType.TYPE_OUTSCAN, 8);
    transactionTypeSequences.put(TransactionType.TYPE_STORAGESCAN, 9);
    transactionTypeSequences.put(TransactionType.TYPE_CANCELLED, 999);
  }

  // Types without an explicit sequence are ordered by their own ID
  private long getSequence(TransactionType tt)
  {
    // Example: OUTSCAN (ID 2) ranks 8, after INSCAN at 0; RETURN_TO_STOCK keeps 15, so it falls
    // between STORAGESCAN (9) and CANCELLED (999), while ID 1000 sorts after CANCELLED.
    return (transactionTypeSequences.containsKey(Long.valueOf(tt.getID())) ? transactionTypeSequences.get(Long.valueOf(tt.getID())) : tt.getID());
  }

  @Override
  public int compare(TransactionType o1, TransactionType o2)
  {
    return ABSNumberUtils.compareLongs(getSequence(o1), getSequence(o2));
  }
}
