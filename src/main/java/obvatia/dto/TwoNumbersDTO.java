/*
 * DTONumber with an extra second long. Both constructors go through the four-argument one, which
 * passes the ID, number and name up to DTONumber.
 */
package obvatia.dto;

public class TwoNumbersDTO extends DTONumber
{

    private long number2;

    public TwoNumbersDTO(long id, long number, long number2)
    {
        // Delegates with a null name.
        this(id, number, number2, null);
    }
    public TwoNumbersDTO(long id, long number, long number2, String name)
    {
        super(id, number, name);
        this.number2 = number2;
    }

    public void setNumber2(long number2)
    {
        this.number2 = number2;
    }


    public long getNumber2()
    {
        return number2;
    }

}
