/*
 * Read-only holder of one antibiotic history entry: visit id, item name, start and end dates,
 * usage, and a dose with its separate unit. Every field is a string and has only a getter.
 */
package com.selmeria.mimc.shsy.bean;

/**
 * 抗生素药历
 */
public class AntibioHistory {

	private String VisitId;
	private String ItemName;
	private String StartDate;
	private String EndDate;
	private String Usage;
	private String Dosage;
	private String DosageUnit;

	public String getVisitId() {
		return VisitId;
	}

	public String getItemName() {
		return ItemName;
	}

	public String getStartDate() {
		return StartDate;
	}

	public String getEndDate() {
		return EndDate;
	}

	public String getUsage() {
		return Usage;
	}

	public String getDosage() {
		return Dosage;
	}

	public String getDosageUnit() {
		return DosageUnit;
	}
}
