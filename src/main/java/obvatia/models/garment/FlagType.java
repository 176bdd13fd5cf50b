/*
 * Holds a flag type number with its display text. Equality and the hash code use only the number,
 * so two instances with the same number but different text are equal and hash alike.
 */
package obvatia.models.garment;

import java.util.Objects;

public class FlagType implements Comparable<FlagType> {
    short flagTypeNo;
    private String typeOfFlag;
    
    public FlagType(short flagTypeNo,String typeOfFlag){
        this.flagTypeNo =flagTypeNo;
        this.typeOfFlag = typeOfFlag;
    }
    
    public short getFlagTypeNo() { return flagTypeNo; }
    public void setFlagTypeNo(short flagTypeNo) {
        this.flagTypeNo = flagTypeNo;
    }
    
    public void setTypeOfFlag(String typeOfFlag) {
        this.typeOfFlag = typeOfFlag;
    }
    
    public String getTypeOfFlag() { return typeOfFlag; }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // The instanceof test also returns false for a null argument.
        if (!(obj instanceof FlagType))
            return false;
        FlagType other = (FlagType) obj;
        return (flagTypeNo == other.flagTypeNo);
    }
    
    @Override
    public int compareTo(FlagType o) {
    	return this.flagTypeNo == o.getFlagTypeNo() ? 0 : 1;
    }
    
    @Override
    public int hashCode() {
        return Objects.hash(flagTypeNo);
    }
}
