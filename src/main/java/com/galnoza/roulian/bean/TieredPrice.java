/*
 * Holds one tier of a product activity's pricing. The tier is linked to its activity by
 * prodActivityId and carries a tier level, a full amount paired with a discount amount, and the
 * activity's code and name. Every field is reached through a plain getter and setter, with no
 * validation.
 */
package com.galnoza.roulian.bean;

public class TieredPrice {

    private int id;
    private int prodActivityId;
    /**
     * Stays 0 until set, and nothing here orders or de-duplicates tiers with the same level.
     */
    private int tierLevel;
    /**
     * Both amounts are stored as strings exactly as given, so any comparison or arithmetic must
     * parse them first; null or non-numeric text passes through untouched.
     */
    private String fullAmount;
    private String discountAmount;
    private String activityCode;
    private String activityName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProdActivityId() {
        return prodActivityId;
    }

    public void setProdActivityId(int prodActivityId) {
        this.prodActivityId = prodActivityId;
    }

    public int getTierLevel() {
        return tierLevel;
    }

    public void setTierLevel(int tierLevel) {
        this.tierLevel = tierLevel;
    }

    public String getFullAmount() {
        return fullAmount;
    }

    public void setFullAmount(String fullAmount) {
        this.fullAmount = fullAmount;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }
}
