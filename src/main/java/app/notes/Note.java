/*
 * Holds one notes-table row: id, number and note text; the four-argument constructor ignores its
 * created_at argument.
 */
package app.notes;

public class Note {
	public int id ;
     public String number ;
     public String note ;

     public Note(){

     }

     public Note(int id, String number, String note, String created_at){
         this.id = id ;
         this.number = number;
         this.note = note ;
     }

     public String getNumber(){
    	 return this.number;
     }
}
