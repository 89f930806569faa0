package com.ralvolin.ottpayment.utils;

/**
 * Exception thrown when something went wrong with in-app billing.
 */
public class IabException extends Exception {
}
