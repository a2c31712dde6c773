/*
 * Wraps a list of RequestPaymentModel entries in one data field.
 */
package com.zentedex.generocitymerchant.objects;

import java.util.ArrayList;

public class RequestPaymentResponse  {

    public ArrayList<RequestPaymentModel> data;
}
