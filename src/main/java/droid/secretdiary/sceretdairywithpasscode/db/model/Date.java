/*
 * Pairs a date_second value with a name string; both fields are public and can change after
 * construction.
 */
package droid.secretdiary.sceretdairywithpasscode.db.model;

public class Date {

	public long date_second;
	public String name;

	public Date(long date_second, String name) {
		this.date_second = date_second;
		this.name = name;
	}
}
