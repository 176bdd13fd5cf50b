/*
 * Supplies a read-only four-column table of customers taken from DTOAssemblePacks rows: number,
 * name, ranking and chain code. The ranking is wrapped in MyString, and its column class is
 * MyString, so sorting uses MyString.compareTo, which places rows with no ranking after every
 * ranked row. Headers come from the TSAppAssembleORPacks_Res bundle.
 */
package obvatia.ts.ors;

import obvatia.dto.ors.DTOAssemblePacks;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;
import java.util.Objects;

public class CustomersTableModel extends ABSPOTableModel
{
    private transient ABSResourceBundle res=ABSResourceBundle.getBundle("TSAppAssembleORPacks_Res");
    public CustomersTableModel()
    {
        this(null);
    }

    public CustomersTableModel(ArrayList modelList)
    {
        super(modelList);
    }
    @Override
    public int getColumnCount()
    {
        return 4;
    }
    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // Every row object must be a DTOAssemblePacks, or this cast throws ClassCastException.
        DTOAssemblePacks record=(DTOAssemblePacks)getObjectAt(rowIndex);
        switch(columnIndex)
        {
            case 0:return record.getCustomer().getNumber();
            case 1:return record.getCustomer().getName();
            // A new wrapper is built on each call, so two cells are matched through equals and
            // compareTo, not by identity.
            case 2:return new MyString(record.getCustomerRanking());
            case 3:return record.getChain().getCode();
        }
        return null;
    }
    @Override
    public String getColumnName(int col)
    {
        switch(col)
        {
            case 0:return res.getString("colCustNumber");
            case 1:return res.getString("colCustName");
            case 2:return res.getString("colCustRanking");
            case 3:return res.getString("colCustChain");
        }
        return "";
    }
    @Override
    public Class getColumnClass(int col)
    {
        switch(col)
        {
            case 0:return Long.class;
            case 1:return String.class;
            case 2:return MyString.class; //to keep null values at the end
            case 3:return String.class;
        }
        return String.class;
    }
    @Override
    public boolean isCellEditable(int row, int col)
    {
        return false;
    }
    
    /**
     * Comparable wrapper around a possibly null String, ordered so that a null value sorts after
     * all non-null values.
     */
    public static class MyString implements Comparable
    {
        private String value;
        public MyString(String value)
        {
            this.value=value;
        }

        public String getValue()
        {
            return value;
        }

        @Override
        public boolean equals(Object obj)
        {
            if(!(obj instanceof MyString))
                return false;
            // Equality holds only when this value is non-null and equal to the other wrapper's
            // value.
            return value!=null && value.equals(((MyString)obj).getValue());
        }

        @Override
        public int hashCode()
        {
            // Objects.hashCode gives 0 for a null value, so all null-valued wrappers share a hash.
            return Objects.hashCode(this.value);
        }

        @Override
        public int compareTo(Object o)
        {
            // Any argument that is not a MyString makes this instance sort first.
            if(!(o instanceof MyString))
                return -1;
            MyString comparativeString=(MyString)o;
            // A null value is reported as greater than any non-null value; two nulls compare as
            // equal.
            if(value==null)
                return comparativeString.getValue()==null ? 0 : 1;
            if(comparativeString.getValue()==null)
                return -1;
            // Both values are non-null here, so plain String ordering applies; "A" against "B"
            // gives a negative result.
            return value.compareTo(comparativeString.getValue());
        }
    }
    
}
