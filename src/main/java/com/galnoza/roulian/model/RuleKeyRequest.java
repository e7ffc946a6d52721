/*
 * Immutable one-field body: the key is fixed at construction and has only a getter, so one
 * instance names one rule.
 */
package com.galnoza.roulian.model;

/** Request body naming the prompt rule to fetch. */
public class RuleKeyRequest {

    private String ruleKey;

    public RuleKeyRequest(String ruleKey) {
        this.ruleKey = ruleKey;
    }

    public String getRuleKey() {
        return ruleKey;
    }
}
