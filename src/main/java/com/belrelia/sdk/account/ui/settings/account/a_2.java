/*
 * k appends value and then end to sb, and returns sb's whole text; sb keeps that text.
 */
package com.belrelia.sdk.account.ui.settings.account;

/**
 * The SDK's shrunk helper class a_2: k is the outlined tail of a generated toString.
 */
public final class a_2 {
    public static String k(StringBuilder sb, int value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
