/*
 * TwoNumbersDTO with a third long number; it has no name, because the constructor passes null.
 */
package obvatia.dto;

public class ThreeNumbersDTO extends TwoNumbersDTO
{
    private long number3;

    public ThreeNumbersDTO(long id, long number, long number2, long number3)
    {
        // The name is always null for this type.
        super(id, number, number2, null);
        this.number3 = number3;
    }


    public long getNumber3()
    {
        return number3;
    }


    public void setNumber3(long number3)
    {
        this.number3 = number3;
    }

}
