/*
 * Supplies the frequency choices for scheduling a plant process as two parallel arrays.
 * optionValues holds the PlantProcess frequency constants, and optionText holds the label for
 * each, read from the PlantProcess_Res bundle. Each value belongs with the text at the same index,
 * and both arrays have 32 entries, running from every minute through daily, weekly and monthly to
 * yearly.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.PlantProcess;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.util.ABSResourceBundle;

/**
 * The frequencies that a plant process can be scheduled with (PlantProcess.FREQ_ values), from the
 * most to the least frequent.
 */
public class FrequencyComboModel extends ABSRBBtnGroupModel {

	public FrequencyComboModel() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("PlantProcess_Res");
		// This order is the order in which the choices are shown; a new frequency needs its
		// constant and its text added at the same position in both arrays.
		optionValues = new int[] {PlantProcess.FREQ_EVERY_MINUTE, PlantProcess.FREQ_EVERY_5_MINUTES, PlantProcess.FREQ_EVERY_10_MINUTES,
				PlantProcess.FREQ_EVERY_15_MINUTES, PlantProcess.FREQ_EVERY_30_MINUTES, PlantProcess.FREQ_EVERY_60_MINUTES, PlantProcess.FREQ_DAILY,
				PlantProcess.FREQ_DAILY_EXCEPT_MO, PlantProcess.FREQ_DAILY_EXCEPT_SU, PlantProcess.FREQ_DAILY_EXCEPT_SA,
				PlantProcess.FREQ_DAILY_EXCEPT_SU_MO, PlantProcess.FREQ_DAILY_EXCEPT_SA_SU, PlantProcess.FREQ_WEEKLY_MO, PlantProcess.FREQ_WEEKLY_TU,
				PlantProcess.FREQ_WEEKLY_WE, PlantProcess.FREQ_WEEKLY_TH, PlantProcess.FREQ_WEEKLY_FR, PlantProcess.FREQ_WEEKLY_SA,
				PlantProcess.FREQ_WEEKLY_SU, PlantProcess.FREQ_MONTHLY_FIRST_DAY, PlantProcess.FREQ_MONTHLY_SECOND_DAY,
				PlantProcess.FREQ_MONTHLY_LAST_DAY, PlantProcess.FREQ_MONTHLY_FIRST_MO, PlantProcess.FREQ_MONTHLY_FIRST_TU,
				PlantProcess.FREQ_MONTHLY_FIRST_WE, PlantProcess.FREQ_MONTHLY_FIRST_TH, PlantProcess.FREQ_MONTHLY_FIRST_FR,
				PlantProcess.FREQ_MONTHLY_FIRST_SA, PlantProcess.FREQ_MONTHLY_FIRST_SU, PlantProcess.FREQ_MONTHLY_15TH,
				PlantProcess.FREQ_YEARLY_FIRST_DAY, PlantProcess.FREQ_YEARLY_LAST_DAY};
		// For example, index 6 pairs FREQ_DAILY with optDaily and index 31 pairs
		// FREQ_YEARLY_LAST_DAY with optYearlyLastDay.
		optionText = new String[] {
				res.getString("optEveryMinute"), res.getString("optEvery5Minutes"), res.getString("optEvery10Minutes"), res.getString("optEvery15Minutes"),
				res.getString("optEvery30Minutes"), res.getString("optEvery60Minutes"), res.getString("optDaily"), res.getString("optDailyExceptMonday"),
				res.getString("optDailyExceptSunday"), res.getString("optDailyExceptSaturday"), res.getString("optDailyExceptSundayMonday"), res.getString("optDailyExceptSaturdaySunday"),
				res.getString("optWeeklyMonday"), res.getString("optWeeklyTuesday"), res.getString("optWeeklyWednesday"), res.getString("optWeeklyThursday"),
				res.getString("optWeeklyFriday"), res.getString("optWeeklySaturday"), res.getString("optWeeklySunday"), res.getString("optMonthlyFirstDay"),
				res.getString("optMonthlySecondDay"), res.getString("optMonthlyLastDay"), res.getString("optMonthlyFirstMonday"), res.getString("optMonthlyFirstTuesday"),
				res.getString("optMonthlyFirstWednesday"), res.getString("optMonthlyFirstThursday"), res.getString("optMonthlyFirstFriday"), res.getString("optMonthlyFirstSaturday"),
				res.getString("optMonthlyFirstSunday"), res.getString("optMonthly15th"), res.getString("optYearlyFirstDay"), res.getString("optYearlyLastDay")};
	}

	/**
	 * Returns the array itself, so a caller that changes it changes the model's choices.
	 */
	public int[] getOptionValues() {
		return optionValues;
	}
}
