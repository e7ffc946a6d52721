/*
 * An empty serializable type with no fields or methods, so an instance carries no data.
 */
package com.galnoza.roulian.bean.page;

import java.io.Serializable;

public class PayBean implements Serializable {
}
