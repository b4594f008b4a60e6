package com.brabelor.simpleinappbillingv3.ui.base;

/**
 * The store's public key for verifying purchases. No key is made here: it stays empty.
 */
public class InApp_Main {
	public static final String BASE_64_KEY = "";
}
