package com.evlazo.sem.guesswho;

/**
 * One row of a DataSource table: its id and its text, a package name or an item. Lists show the
 * text.
 */
public class Users {
    private long mId;
    private String mFirstName;

    public long getmId() {
        return mId;
    }

    public void setmId(long mId) {
        this.mId = mId;
    }

    public String getmFirstName() {
        return mFirstName;
    }

    public void setmFirstName(String mFirstName) {
        this.mFirstName = mFirstName;
    }

    @Override
    public String toString() {
        return mFirstName;
    }
}
