/*
 * Holds a country code, its name and a sort index as public fields.
 */
package app.countries;

public class CountryCode {
	public String code;
	public String name;
	public int sortIndex ;
	
	public CountryCode(String code, String name, int sortIndex) {
		this.code = code;
		this.name = name;
		this.sortIndex = sortIndex ;
	} 
}
