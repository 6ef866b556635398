/*
 * Stand-in for the closed ad/offer-wall SDK (com.dranero.escore): the offer-wall view that owns the
 * SDK's click listeners.
 */
package com.dranero.escore.sdk.view;

public class d {
}
