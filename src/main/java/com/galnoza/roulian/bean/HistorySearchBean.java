/*
 * Declares no members, so all its state and behavior come from BaseBean.
 */
package com.galnoza.roulian.bean;

public class HistorySearchBean extends BaseBean {
}
