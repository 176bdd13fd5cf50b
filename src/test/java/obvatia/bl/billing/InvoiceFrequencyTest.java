/*
 * Checks the twelve-weekly invoice frequency: each step adds 84 days, so one step from the start
 * date lands 84 days later and two steps land 168 days later.
 */
package obvatia.bl.billing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Date;

import org.junit.jupiter.api.Test;

class InvoiceFrequencyTest {

	@Test
	void twelveWeeklyMovesTwelveWeeksAStep() {
		InvoiceFrequency frequency = new InvoiceFrequency();
		frequency.setInvoiceFrequencyNumber(InvoiceFrequency.WEEKLY12);
		assertEquals(Date.valueOf("2026-03-30"), frequency.getNextDateForFrequency(Date.valueOf("2026-01-05"), 1));
		assertEquals(Date.valueOf("2026-06-22"), frequency.getNextDateForFrequency(Date.valueOf("2026-01-05"), 2));
	}
}
