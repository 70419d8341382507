/*
 * Plain holder for four boolean settings, each with its own getter and setter and no checks or
 * side effects.
 */
package com.quaronia.live.data.enumerable;

public class GeneralSettingData {
    private boolean isDb;
    private boolean isWt;
    private boolean isCs;
    private boolean isAp;

    /**
     * Leaves all four flags false, the Java default.
     */
    public GeneralSettingData() {

    }

    /**
     * Arguments come in the order Db, Wt, Cs, Ap, which differs from the order of the getters and
     * setters.
     */
    public GeneralSettingData(boolean isDb, boolean isWt, boolean isCs,
            boolean isAp) {
        this.isDb = isDb;
        this.isWt = isWt;
        this.isCs = isCs;
        this.isAp = isAp;
    }

    public boolean isAp() {
        return isAp;
    }

    public boolean isCs() {
        return isCs;
    }

    public boolean isDb() {
        return isDb;
    }

    public boolean isWt() {
        return isWt;
    }

    public void setAp(boolean isAp) {
        this.isAp = isAp;
    }

    public void setCs(boolean isCs) {
        this.isCs = isCs;
    }

    public void setDb(boolean isDb) {
        this.isDb = isDb;
    }

    public void setWt(boolean isWt) {
        this.isWt = isWt;
    }

}
