/*
 * Stand-in for the closed ad/offer-wall SDK (com.dranero.escore): an offer-wall widget, as its view
 * classes name it.
 */
package com.dranero.escore.sdk.widget;

public class f {
}
