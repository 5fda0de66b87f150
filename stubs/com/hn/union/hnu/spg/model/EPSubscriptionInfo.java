/*
 * Stand-in for the publisher SDK's subscription. The billing stand-in answers unpaid, so its
 * lists are empty and nothing here makes one.
 */
package com.hn.union.hnu.spg.model;

public class EPSubscriptionInfo {

    private String payCode;
    private boolean subsValid;
    private long purchaseTime;
    private long expirationDate;

    public String getPayCode() {
        return payCode;
    }

    public boolean isSubsValid() {
        return subsValid;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public long getExpirationDate() {
        return expirationDate;
    }
}
