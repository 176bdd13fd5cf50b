/*
 * Holds an ordered list of query conditions together with grid view state: row range, visible
 * columns and ordered columns. Each condition is a field, a relational operator code, a value and
 * a boolean connector code. Conditions are added without duplicates, judged by
 * ConditionObject.equals. They can be looked up by index or field, removed, replaced, merged from
 * another criteria, and compared with another criteria without regard to order. Statement builders
 * read conditions by index and use getNoOfConditionsUsedToBindVariables to count bind parameters.
 * Condition values are serialized by hand, so SQL date and time values cross the stream as longs.
 */
package obvatia.util;

import obvatia.bl.PersistentObject;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class SelectionCriteria extends PersistentObject {
   /**
    * AND and OR are the codes passed as the boolean connector, as addEqualCondition does with AND.
    * The other codes say how a field is compared with its value.
    */
   public static final int EQUAL = 1;
   public static final int NOEQUAL = 2;
   public static final int GREATER = 3;
   public static final int GREATER_OR_EQUAL = 4;
   public static final int LOWER_OR_EQUAL = 5;
   public static final int LOWER = 6;
   public static final int LIKE = 7;
   public static final int BEGIN_WITH = 8;
   public static final int AND = 9;
   public static final int OR = 10;
   public static final int BEGIN_WITH_CASE_INSENSITIVE = 11;
   public static final int LIKE_CASE_INSENSITIVE = 12;
   public static final int IS_NULL = 13;
   public static final int IS_NOT_NULL = 14;
   public static final int ENDS_WITH = 15;
   public static final int EQUAL_CASE_INSENSITIVE = 16;
   public static final int IN = 17;
   public static final int NOT_IN = 18;
   
   
   // Attributes
   private String grid;
   private String name;
   /**
    * Neither makeCopy nor concatWithSC carries the user, the global flag or the converted flag
    * into the result.
    */
   private long user_id;
   private String global_yn;

   private long beginRow;
   private long endRow;
   /**
    * These lists may be null. makeCopy duplicates them, while concatWithSC with preserveAttributes
    * hands the same list objects to the result.
    */
   private ArrayList<Integer> visibleColumns;
   private ArrayList<Integer> orderedColumns;
   private boolean converted;

   // Conditions
   ArrayList<ConditionObject> conditions = new ArrayList<ConditionObject>();

   public SelectionCriteria() {
      this("", "");
   }

   public SelectionCriteria(String grid, String name) {
      this.grid = grid;
      this.name = name;
   }

   /**
    * Resets only name, user and global flag; grid, conditions and view state are left unchanged.
    */
   public void fillDefaultValues() {
      name = "";
      user_id = 0L;
      global_yn = "";
   }

   // attribute access methods
   public String getGrid() {
      return grid;
   }

   public void setGrid(String grid) {
      this.grid = grid;
   }

   public String getName() {
      return name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public long getUser() {
      return user_id;
   }

   public void setUser(long user) {
      this.user_id = user;
   }

   public String getIsGlobal() {
      return global_yn;
   }

   public void setIsGlobal(String global) {
      this.global_yn = global;
   }
   
   public void addEqualCondition(String field, Object value) {
	   addCondition(field, EQUAL, value, AND);
   }

   // condition access methods
   public void addCondition(String field, int relOperator, Object value,
         int boolOperator) {
      ConditionObject elem = new ConditionObject();

      elem.field = field;
      elem.relOperator = relOperator;
      elem.value = value;
      elem.boolOperator = boolOperator;
      // A condition equal to one already present (same field, both operators and value) is
      // silently dropped, so adding it twice leaves one entry.
      if (!conditions.contains(elem)) {
    	  conditions.add(elem);
      }
   }

   public void addCondition(String field, int relOperator, Object value,
         int boolOperator, int index) {
      ConditionObject elem = new ConditionObject();

      elem.field = field;
      elem.relOperator = relOperator;
      elem.value = value;
      elem.boolOperator = boolOperator;
      // When an equal condition exists, the index is ignored and nothing moves. Otherwise the
      // index must lie in 0..size, or add throws IndexOutOfBoundsException.
      if (!conditions.contains(elem)) {
    	  conditions.add(index, elem);
      }
   }
   
   public void removeCondition(String field, int relOperator, Object value,
         int boolOperator) {
      ConditionObject elem;
      int i = 0;
      int nr = conditions.size();
      int indexToRemove = -1; 
      while (i < nr) {
         elem = conditions.get(i);
         // The first exact match is removed. Values are compared null-safely, so a condition with
         // a null value can be matched.
         if (elem.field.equals(field) && (elem.relOperator == relOperator)
               && Objects.equals(elem.value, value)
               && (elem.boolOperator == boolOperator)) {
        	 indexToRemove = i;
        	 break;
         }
         i++;
      }
      // A call that matches nothing leaves the list unchanged.
      if(indexToRemove >= 0){
    	  conditions.remove(indexToRemove);
      }
   }

   public void resetConditions() {
	  conditions.clear();
   }

   /**
    * An out-of-range index is caught and reported as 0, which is not any operator constant.
    */
   public int getRelOperator(int conditionIndex) {
      try {
	      return conditions.get(conditionIndex).relOperator;
      } catch ( Exception e ) {
    	  return 0;
      }
   }
   
   /**
    * An out-of-range index returns null, which cannot be told apart from a condition whose value
    * is null.
    */
   public Object getValue(int conditionIndex) {
	      try {
		      return conditions.get(conditionIndex).value;
	      } catch ( Exception e ) {
	    	  return null;
	      }
	}
   
   /**
    * Unlike the getters, an invalid index throws here. The ConditionObject is changed in place, so
    * copies that share it see the new value.
    */
   public void setValue(int conditionIndex, Object newValue) {
	   ConditionObject co = conditions.get(conditionIndex);
	   co.value = newValue;
   }

   public int getBoolOperator(int conditionIndex) {
	  try {
	      return conditions.get(conditionIndex).boolOperator;
	  } catch ( Exception e ) {
    	  return 0;
      }
   }

   public int getNoConditions() {
	   return conditions.size();
   }
   
   /**
    * This method returns the number of bind variables needed by the conditions of the prepared statement.
    * This will be different from the return value of getNoConditions because IS NULL and IS NOT NULL
    * conditions don't need a bind variable, while IN and NOT IN conditions with a list value
    * need one bind variable for each value of the list.
    */
   public int getNoOfConditionsUsedToBindVariables() {
	   int noOfConditions = getNoConditions();
	   if ( noOfConditions == 0 ) {
		   return noOfConditions;
	   } else {
		   // For example, conditions EQUAL, IS_NULL and IN with a three-element ArrayList give 3 -
		   // 1 + 2 = 4 bind variables.
		   int noOfConditionsUsedToBind = noOfConditions;
		   for ( int i = 0; i < noOfConditions; i ++ ) {
			   if ( ( getRelOperator(i) == IS_NOT_NULL ) || ( getRelOperator(i) == IS_NULL ) ) {
				   -- noOfConditionsUsedToBind;
			   }
			   // An IN value that is not an ArrayList, such as a single object, counts as one
			   // variable. An empty ArrayList lowers the count by one.
			   if ( ( ( getRelOperator(i) == IN ) || ( getRelOperator(i) == NOT_IN ) ) && ( getValue(i) instanceof ArrayList ) ) {
				   // For all "values" excepting the first one.
				   noOfConditionsUsedToBind += ( ((ArrayList) getValue(i)).size() - 1);
			   }
		   }
		   return noOfConditionsUsedToBind;
	   }
   }

   /**
    * Returns null for an out-of-range index, as getValue does.
    */
   public String getField(int conditionIndex) {
	   try {
		   return conditions.get(conditionIndex).field;
	   } catch ( Exception e ) {
		   return null;
	   }
   }
   
   /**
    * One condition. Its value is transient and is written and read by the writeObject and
    * readObject pair below.
    */
   public static class ConditionObject implements Serializable {
      private String field;
      private int relOperator;
      private transient Object value;
      private int boolOperator;
      
      /**
       * Value is left out of the hash, which still agrees with equals because equal objects share
       * the three hashed fields; conditions that differ only in value share a hash.
       */
      public int hashCode() {
        return Objects.hash(boolOperator, field, relOperator);
      }
      
      

      /**
       * Field and value are compared null-safely, and value by its own equals. Two conditions with
       * null field and null value but the same operators are equal.
       */
      public boolean equals(Object obj) {
          if (this == obj)
              return true;
          if (obj == null)
              return false;
          if (getClass() != obj.getClass())
              return false;
          ConditionObject conditionObj = (ConditionObject) obj;
          if (boolOperator != conditionObj.boolOperator)
              return false;
          if (field == null) {
              if (conditionObj.field != null)
                  return false;
          }
          else if (!field.equals(conditionObj.field))
              return false;
          if (relOperator != conditionObj.relOperator)
              return false;
          if (value == null) {
              if (conditionObj.value != null)
                  return false;
          }
          else if (!value.equals(conditionObj.value))
              return false;
          return true;
      }

      private synchronized void writeObject(
      ObjectOutputStream s) throws IOException {
          s.defaultWriteObject();
          // `value' is transient, so it is written here with a type marker; dates are stored as longs
          if (value instanceof Date){
             s.writeChar('D');
             s.writeLong(ABSDateUtils.fromDateToLong((Date)value));
          }
          else if (value instanceof Time){
             s.writeChar('T');
             s.writeLong(ABSDateUtils.fromTimeToLong((Time)value));        	
          }
          else if (value instanceof Timestamp){
             s.writeChar('S');
             s.writeLong(ABSDateUtils.fromTimestampToLong((Timestamp)value));        	
          }
          else {
        	 // Every other value, null included, is written as an object after the marker 'O'.
        	 s.writeChar('O'); 
             s.writeObject(value);
          }
      }

      private void readObject(ObjectInputStream s)
      throws IOException, ClassNotFoundException {
          // Reads in the same order writeObject wrote: default fields, then the marker char, then
          // a long or an object.
          s.defaultReadObject();
          char ch = s.readChar();
          if (ch == 'D'){
        	  value = ABSDateUtils.fromLongToDate(s.readLong());
          }else if (ch == 'T'){
        	  value = ABSDateUtils.fromLongToTime(s.readLong());
          }else if (ch == 'S'){
        	  value = ABSDateUtils.fromLongToTimestamp(s.readLong());
          }
          else{
             value = s.readObject();
          }
      }
      
      /**
     * @return the field
     */
    public String getField() {
        return field;
    }

    /**
     * @param field the field to set
     */
    public void setField(String field) {
        this.field = field;
    }

    /**
     * @return the boolOperator
     */
    public int getBoolOperator() {
        return boolOperator;
    }

    /**
     * @param boolOperator the boolOperator to set
     */
    public void setBoolOperator(int boolOperator) {
        this.boolOperator = boolOperator;
    }


    /**
     * @return the relOperator
     */
    public int getRelOperator() {
        return relOperator;
    }
    

    /**
     * @param relOperator the relOperator to set
     */
    public void setRelOperator(int relOperator) {
        this.relOperator = relOperator;
    }

    /**
     * @return the value
     */
    public Object getValue() {
        return value;
    }

    /**
     * @param value the value to set
     */
    public void setValue(Object value) {
        this.value = value;
    }

   }
   /**
	 * Method that compute the hashcode of the conditions values ignoring 
	 * possible difference in Date - Timestamps that have the same values.
	 */
   public int getConditionsValueHashCode() {
	   final int prime = 31;
	   int result = 1;
	   ConditionObject co;
	   Iterator<ConditionObject> iterCo = conditions.iterator();
	   while (iterCo.hasNext()) {
		   co = iterCo.next();
		   Object coValue = co.value;
		   // A java.sql.Date hashes by its toString text, so two Date objects that print the same
		   // day give the same hash. Null counts as 0. Fields and operators are not part of the
		   // hash.
		   int hashCode = coValue == null? 0 : 
			   coValue instanceof java.sql.Date ? coValue.toString().hashCode() : coValue.hashCode();
		   // Each value adds 31 times its hash, so the sum does not depend on condition order.
		   // Hashes 2 and 5 give 1 + 62 + 155 = 218 in either order, and int overflow simply
		   // wraps.
		   result = result + prime * hashCode; 
	   }
	   return result;

   }
   
   @Override
   public PersistentObject makeCopy() {
      // The list is new, but its ConditionObject elements are the same objects, so setValue
      // through either criteria changes both.
      SelectionCriteria sc = new SelectionCriteria();

      sc.conditions = new ArrayList<ConditionObject>(conditions);
      sc.setVisibleColumns(visibleColumns != null ? new ArrayList<Integer>( visibleColumns ) : null);
      sc.setBeginRow(beginRow);
      sc.setEndRow(endRow);
      sc.setOrderedColumns(orderedColumns != null ? new ArrayList<Integer>( orderedColumns ) : null);
      sc.setGrid(grid);
      sc.setName(name);

      return sc;
   }
   
   public String toString(){
      // conditions can only be null after setConditions(null).
      if( conditions==null ) {
         return "SelectionCriteria = null";
      }
      else {
         StringBuilder str = new StringBuilder("SelectionCriteria = [");
         int i=0;
         for (Iterator<ConditionObject> it = conditions.iterator(); it.hasNext();){
             ConditionObject co = it.next();
             if (i++ > 0 ){
            	 str.append(";\n");
             }
             ABSStringUtils.concatenateStringsToStringBuilder(str, "field=", co.field, ", relOperator=", co.relOperator + ", value=", String.valueOf(co.value), ", boolOperator=", String.valueOf(co.boolOperator));
         }
         return str.append("]").toString();
      }
   }
   
   /**
    * Unlike removeCondition, this loop has no break, so the last condition with the same field and
    * operator is removed, and only that one. For example, with field "a" and EQUAL at indexes 1
    * and 3, index 3 goes. The new condition is then appended at the end.
    */
   public void addConditionWithDeletePrevious(String field, int relOperator, Object value, int boolOperator){
	      ConditionObject elem;
	      int i = 0;
	      int nr = conditions.size();
	      int indexToRemove = -1; 
	      while (i < nr) {
	         elem = conditions.get(i);
	         if (elem.field.equals(field) && (elem.relOperator == relOperator)) {
	        	 indexToRemove = i;
	         }
	         i++;
	      }
	      if(indexToRemove >= 0){
	    	  conditions.remove(indexToRemove);
	      }
	      addCondition(field, relOperator, value, boolOperator);
   }
   
   /**
    * Returns the first condition for the field whatever its operator. A null field argument
    * matches nothing.
    */
   public ConditionObject getConditionForField(String field) {
	   ConditionObject result = null;
	   if (conditions == null) return result;
	   ConditionObject elem;
	   for (Iterator<ConditionObject> it = conditions.iterator(); it.hasNext();){
		   elem = it.next();
		   if( elem.field != null && elem.field.equals(field)){
			   result = elem;
			   break;
		   }
	   }
	   return result;
   }
   
   /**
    * Returns null when no condition exists for the field.
    */
   public ConditionObject getAndRemoveCondition(String field) {
	   ConditionObject cond = getConditionForField(field);
	   if (cond != null){
		   removeCondition(cond);
		   return cond;
	   }
	   return null;
   }
   
   public long getLongValueAndRemoveCondition(String field) {
	   long value = -1L;
	   ConditionObject cond = getConditionForField(field);
	   if (cond != null){
		   // The value is parsed from its string form, so a Long, an Integer or a numeric String
		   // all work. Anything else throws NumberFormatException before removal, leaving the
		   // condition in place. An absent field gives -1.
		   value = Long.parseLong(""+cond.value);
		   removeCondition(cond);
	   }
	   return value;
   }
   public int getIntValueAndRemoveCondition(String field) {
	   int value = -1;
	   ConditionObject cond = getConditionForField(field);
	   if (cond != null){
		   // The value must be an Integer; any other type throws ClassCastException before the
		   // condition is removed.
		   value = ((Integer)cond.value).intValue();
		   removeCondition(cond);
	   }
	   return value;
   }
   
   public boolean getBooleanValueAndRemoveCondition(String field) {
	   boolean value = false;
	   ConditionObject cond = getConditionForField(field);
	   if (cond != null){
		   // The value must be a Boolean; an absent field gives false.
		   value = ((Boolean)cond.value).booleanValue();
		   removeCondition(cond);
	   }
	   return value;
   }
   
   
   /**
    * Position of the first condition for the field, or -1 when there is none.
    */
   public int getIndexForField(String field) {
	   if (conditions == null) return -1;
	   ConditionObject elem;
	   int index = 0;
	   for (Iterator<ConditionObject> it = conditions.iterator(); it.hasNext();){
		   elem = it.next();
		   if( elem.field != null && elem.field.equals(field)){
			   return index;
		   }
		   index++;
	   }
	   return -1;
   }
   
   /**
    * Matches field, both operators and value, comparing value by equals. Unlike
    * ConditionObject.equals, a condition with a null field never matches here.
    */
   public static ConditionObject getConditionForFieldOperatorAndValue(SelectionCriteria sc, String field, int relOperator, int boolOperator, Object value){
	   if (sc == null || sc.conditions == null){
		   return null;
	   }
	   ConditionObject elem;
	   for (Iterator<ConditionObject> it = sc.conditions.iterator(); it.hasNext();){
		   elem = it.next();
		   if( elem.field != null && elem.field.equals(field) && 
		       elem.relOperator == relOperator && elem.boolOperator == boolOperator && 
		       ((elem.value == null && value == null) || (elem.value != null && value != null && value.equals(elem.value))) 
		     ){
			   return elem;
		   }
	   }
	   return null;
   }
   
   /**
    * Both null is a match, and exactly one null is a mismatch, even if the other has no
    * conditions. Grid, name and view state are not compared.
    */
   public static boolean compareSelectionCriteria(SelectionCriteria sc1, SelectionCriteria sc2){
	   if (sc1 != null && sc2 == null || sc1 == null && sc2 != null){
		   return false;
	   }
	   else if (sc1 == null && sc2 == null){
		   return true;
	   }
	   
	   ArrayList<ConditionObject> cond1 = sc1.getConditions();
	   ArrayList<ConditionObject> cond2 = sc2.getConditions();
	   
	   // Empty condition lists are treated like null, so two criteria without conditions compare
	   // equal.
	   if (cond1 != null){
		   if( cond1.isEmpty() ){
			   cond1 = null;
		   }
	   }
	   if (cond2 != null){
		   if( cond2.isEmpty() ){
			   cond2 = null;
		   }
	   }
	   
	   if (cond1 != null && cond2 == null || cond1 == null && cond2 != null){
		   return false;
	   }
	   else if (cond1 == null && cond2 == null){
		   return true;
	   }
	   
	   if (cond1.size() != cond2.size()){
		   return false;
	   }
	   else{
		   ConditionObject co1 = null;
		   ConditionObject co2 = null;
		   // Sizes must match, and every condition of sc1 must have an equal one in sc2, so order
		   // does not matter: [a=1, b=2] and [b=2, a=1] compare equal.
		   for (int i = 0; i < cond1.size(); i++){
			   co1 = cond1.get(i);
			   co2 = getConditionForFieldOperatorAndValue(sc2, co1.field, co1.relOperator, co1.boolOperator, co1.value);
			   if (co2 == null){
				   return false;
			   }
		   }
	   }
	   return true;
   }

   /**
    * Removes the first entry equal to elem, judged by ConditionObject.equals rather than by
    * identity.
    */
   public boolean removeCondition(ConditionObject elem){
	   if( conditions==null || elem==null ){
		  return false;
	   }
	   return conditions.remove(elem);
   }

   
   public void addCondition(ConditionObject elem){
	   if( conditions==null || elem==null ){
		  return;
	   }
	   // Duplicates are dropped here as well, so concatWithSC never doubles a condition.
	   if ( !conditions.contains(elem)){
		   conditions.add(elem);
	   }
   }
   
   
   
   public SelectionCriteria concatWithSC(SelectionCriteria newSC){
	   return concatWithSC(newSC, false);
   }
   
   /**
    * Starts from a copy of newSC, so its grid, name and conditions come first, then appends this
    * criteria's conditions that are not already there. With preserveAttributes, the row range and
    * column lists come from this criteria, and the lists are shared rather than copied. A null
    * newSC gives a plain copy of this criteria.
    */
   public SelectionCriteria concatWithSC(SelectionCriteria newSC, boolean preserveAttributes){
	   SelectionCriteria sc;
	   if (newSC == null) {
		   return (SelectionCriteria)makeCopy();
	   }
	   else {
		   sc = (SelectionCriteria)newSC.makeCopy();
	   }
	   
	   ConditionObject co;
	   Iterator<ConditionObject> it = conditions.iterator();
	   while (it.hasNext()) {
		   co=  it.next();
		   sc.addCondition(co);
	   }
	   if(preserveAttributes){
		   sc.setVisibleColumns(getVisibleColumns());
		   sc.setOrderedColumns(getOrderedColumns());
		   sc.setBeginRow(beginRow);
		   sc.setEndRow(endRow);
	   }
	   return sc;
   }

	/**
	 * @return the conditions
	 */
	public ArrayList<ConditionObject> getConditions() {
		return conditions;
	}

	/**
	 * @param conditions the conditions to set
	 */
	public void setConditions(ArrayList<ConditionObject> conditions) {
		this.conditions = conditions;
	}

	/**
	 * @return the beginRow
	 */
	public long getBeginRow() {
		return beginRow;
	}

	/**
	 * @param beginRow the beginRow to set
	 */
	public void setBeginRow(long beginRow) {
		this.beginRow = beginRow;
	}

	/**
	 * @return the endRow
	 */
	public long getEndRow() {
		return endRow;
	}

	/**
	 * @param endRow the endRow to set
	 */
	public void setEndRow(long endRow) {
		this.endRow = endRow;
	}

	/**
	 * @return the visibleColumns
	 */
	public ArrayList<Integer> getVisibleColumns() {
		return visibleColumns;
	}

	/**
	 * @param visibleColumns the visibleColumns to set
	 */
	public void setVisibleColumns(ArrayList<Integer> visibleColumns) {
		this.visibleColumns = visibleColumns;
	}

	/**
	 * @return the orderedColumns
	 */
	public ArrayList<Integer> getOrderedColumns() {
		return orderedColumns;
	}

	/**
	 * @param orderedColumns the orderedColumns to set
	 */
	public void setOrderedColumns(ArrayList<Integer> orderedColumns) {
		this.orderedColumns = orderedColumns;
	}

	/**
	 * @param converted the converted to set
	 */
	public void setConverted(boolean converted) {
		this.converted = converted;
	}

	/**
	 * @return the converted
	 */
	public boolean isConverted() {
		return converted;
	}
	
	
	/**
	 * Returns every condition for the field in list order, or an empty list when there is none.
	 */
	public List<ConditionObject> getConditionsForField(String field) {
		List<ConditionObject> result = new ArrayList<ConditionObject>();
		if ( !ABSCollectionsUtils.isEmpty(conditions) ) {
			for (ConditionObject elem : conditions) {
				if ( elem.field != null && elem.field.equals(field)) {
					result.add(elem);
				}
			}
		}
		return result;
	}
	
	/**
	 * Returns an immutable empty list when no condition exists for the field. A value that is not
	 * a List throws ClassCastException after the condition has already been removed.
	 */
	public List<Object> getValuesForFieldAndDelete(String field){
		ConditionObject cond = getConditionForField(field);
		if (cond != null){
			removeCondition(cond);
			return (List<Object>)cond.value;
		} else {
			return Collections.emptyList();
		}
	}
}
