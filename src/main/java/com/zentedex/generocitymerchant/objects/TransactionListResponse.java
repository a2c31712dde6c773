/*
 * Wraps a list of TransactionDetail entries under the field data.
 */
package com.zentedex.generocitymerchant.objects;

import java.util.ArrayList;

public class TransactionListResponse {

    public ArrayList<TransactionDetail> data;
}
