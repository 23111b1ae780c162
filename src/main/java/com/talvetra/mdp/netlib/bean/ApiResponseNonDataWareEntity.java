package com.talvetra.mdp.netlib.bean;

/**
 * Server reply without a payload: error code ec (200 or 0 on success, as ApiResponseConverter
 * reads it) and message em.
 */
public class ApiResponseNonDataWareEntity {

    private int ec;

    private String em;

    public int getEc() {
        return ec;
    }

    public String getEm() {
        return em;
    }

    public boolean isSuccessful() {
        return ec == 200 || ec == 0;
    }
}
