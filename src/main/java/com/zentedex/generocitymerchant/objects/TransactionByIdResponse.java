/*
 * Wraps a single TransactionDetail under the field data, nothing more.
 */
package com.zentedex.generocitymerchant.objects;

public class TransactionByIdResponse {

    public TransactionDetail data;
}
