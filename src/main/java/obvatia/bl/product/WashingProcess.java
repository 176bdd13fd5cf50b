/*
 * Describes a washing process: its code, colour, sort code and address, normal or rewash type,
 * batch-card piece count, duration and a list of alternative processes, with descriptions kept by
 * PersistentObjectDesc. The constructors set the code and add a description object when one is
 * given. makeCopy extends the inherited copy by giving the copy a new list of the alternatives,
 * each flagged 'I'.
 */
package obvatia.bl.product;

import obvatia.bl.DescriptionObject;
import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObject;
import obvatia.bl.PersistentObjectDesc;

import java.util.ArrayList;
import java.util.List;

public class WashingProcess extends PersistentObjectDesc implements IPOCodeMLDescription{
    //INCOMING PARAMETERS
    public static final String CODE                 = "code";
    public static final String SORTADDRESS          = "sortAddress";
 
    public static final String TYPE                 = "type";
    /**
     * Values for type. fillDefaultValues resets it to TYPE_NORMAL, and toString prints it as a
     * number, e.g. " type=1" for TYPE_REWASH.
     */
    public static final byte TYPE_NORMAL            = 0;  
    public static final byte TYPE_REWASH            = 1;    
   
    private String code;
    private String color;
    private String sortCode;
    private String sortAddress;
    private byte type ;
    private int batchCardPieces;
    private List<WashingProcessAlternative> allAlternativeWashingProcess;
    private int duration;
    public WashingProcess()
    {
        this(-1L);
    }

    /** creates a new instance of WashingProcess*/
    public WashingProcess(long ID){
        this(ID,"",null);
    }

    /**
     * The code is assigned after super(ID), so it replaces any value set during super
     * construction; a null descObj adds no description.
     */
    public WashingProcess(long ID, String code, DescriptionObject descObj){
        super(ID);
        this.code=code;
        if(descObj!=null) addDescription( descObj);
    }

    public List<WashingProcessAlternative> getAllAlternativeWashingProcess() {
        return allAlternativeWashingProcess;
    }

    public void setAllAlternativeWashingProcess(List<WashingProcessAlternative> allAlternativeWashingProcess) {
        this.allAlternativeWashingProcess = allAlternativeWashingProcess;
    }

    @Override
    public String getCode(){ return code;    }

    @Override
    public void setCode(String code){
        this.code=code;
    }

    public void setColor(String color){this.color=color;}
    public String getColor(){return color;}
    public void setSortCode(String sortCode){this.sortCode=sortCode;}
    public String getSortCode(){return sortCode;}
    public String getSortAddress(){return sortAddress;}
    public void setSortAddress(String sortAddress){this.sortAddress=sortAddress;}

    public void setType(byte type){this.type=type;}
     public byte getType(){return type;}

    @Override
    public void fillDefaultValues(){
         // batchCardPieces, duration and the alternatives list are not reset here and keep their
         // values.
         code="";
         descriptionObject = new ArrayList<DescriptionObject>();
         color="";
         sortCode="";
         sortAddress="";
         type=TYPE_NORMAL;
    }

    @Override
    public String toString(){
        return super.toString() +    " CODE="+code
                +",sortAddress="+sortAddress                
                +" type="+type;                        
    }

    public void setBatchCardPieces(int batchCardPieces) {
        this.batchCardPieces = batchCardPieces;
    }

    public int getBatchCardPieces() {
        return batchCardPieces;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public PersistentObject makeCopy() {
        WashingProcess wp = (WashingProcess) super.makeCopy();
        // alternatives are marked for insert so they are stored again with the copy
        List<WashingProcessAlternative> copyAlternativeWashingProcess = new ArrayList<>();
        // The copy gets the same alternative instances in a new list. The flag is set on those
        // shared objects, so the source's alternatives carry 'I' too. With no alternatives, the
        // copy gets an empty list rather than null.
        if(allAlternativeWashingProcess != null){
        allAlternativeWashingProcess.stream().
                forEach((x) -> {
                    x.setDbFlag('I');
                    copyAlternativeWashingProcess.add(x);
            });
        }
        wp.setAllAlternativeWashingProcess(copyAlternativeWashingProcess);
        return wp;
    }
    
    
}
