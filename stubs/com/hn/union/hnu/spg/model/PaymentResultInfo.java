/*
 * Stand-in for the publisher SDK's payment result. The billing stand-in answers unpaid, so
 * nothing here makes one.
 */
package com.hn.union.hnu.spg.model;

public class PaymentResultInfo {
}
