package obvatia.bl.customer;

//
// static class used to calculate check-digit for EDIFACT company codes
//
public class EDIFactNumber {

  // static calc check-digit function
  public static int calculateCheckDigit(long number) {

    int SumPesi = 0;
    boolean tempPesi = true; // digits are weighted alternately by 3 (true) and 1 (false), starting from the rightmost one
    int SumFinal = 0;

    // Zero and negative numbers give check digit 0 without any weighting.
    if (number <= 0) return 0;
    
    while (number != 0) {
      SumPesi = (int)(SumPesi + (number % 10) * (tempPesi ? 3 : 1));
      number = number / 10;
      tempPesi = !tempPesi;
    }

    // A number whose digits all weigh to 0 cannot reach this line, because the loop only runs for
    // positive numbers. The check keeps the digit at 0 in any case.
    if (SumPesi == 0) return 0;

    // The check digit brings the weighted sum up to the next multiple of 10. Example: 123 weights
    // to 3*3 + 2*1 + 1*3 = 14, so the digit is 10 - 4 = 6. A remainder of 0 would give 10, which
    // becomes 0.
    SumFinal = (10 - (SumPesi % 10));
    if (SumFinal == 10) SumFinal = 0;

    return SumFinal;
  }

  public static long calculateEANNumber(long ILNNumber, long EANNumber) {
    return calculateEANNumber(ILNNumber,EANNumber, false);
  }

  public static long calculateEANNumber(long ILNNumber, long EANNumber, boolean forResidValueLines) {
    long EANWholeNumber;

    // Integer division drops the last six digits of the ILN, and the rest is shifted up five
    // places. Example: ILN 4012345000009 gives 4012345 * 100000.
    EANWholeNumber = (ILNNumber / 1000000) * 100000;

    // insert EAN number in the middle
    //
    if(forResidValueLines){
      // add 50000 and adjust EAN Number >= 100000
      long tmp = EANNumber + 50000;
      // Keeps the shifted value inside five digits. Example: EAN 70000 + 50000 = 120000, which
      // becomes 20000.
      while(tmp >= 100000) {tmp -= 100000;}
      EANWholeNumber = EANWholeNumber + tmp;
    }else{
      // The EAN number is added as given. Values of 100000 or more spill into the ILN digits.
      EANWholeNumber = EANWholeNumber + EANNumber;
    }

    // Appends the check digit as the final digit.
    return (EANWholeNumber * 10) + (calculateCheckDigit(EANWholeNumber));
  }

}
