/*
 * Holds one location's id, display name and processed and total article counts, filled by
 * DepartmentAllocation.getLocationsList and formatted by printNumbers.
 */
package com.zenrarel.sir.departmentallocations.model;

public class Location {
    private String locationName;
    /**
     * Location id, the key that getLocationsList sorts on; locationName is only its display text.
     */
    private String mLocation;
    private int numberOfProcessed;
    private int numberTotal;

    public String getLocation() {
        return mLocation;
    }

    public void setLocation(String mLocation) {
        this.mLocation = mLocation;
    }

    public int getNumberOfProcessed() {
        return numberOfProcessed;
    }

    public void setNumberOfProcessed(int numberOfProcessed) {
        this.numberOfProcessed = numberOfProcessed;
    }

    public int getNumberTotal() {
        return numberTotal;
    }

    public void setNumberTotal(int numberTotal) {
        this.numberTotal = numberTotal;
    }

    /**
     * Formats the counts as processed/total, so 3 processed out of 5 gives "3/5".
     */
    public String printNumbers() {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(getNumberOfProcessed()).append("/").append(getNumberTotal());

        return stringBuilder.toString();
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }
}
