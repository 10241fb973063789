/*
 * Three shared RequestMethod constants: GET, the value of HttpDefaults.METHOD, and one built with
 * a null method.
 */
package app.network;

import http.RequestMethod;

public abstract class HttpMethods {

    public static final RequestMethod GET_METHOD = new RequestMethod("GET");


    public static final RequestMethod DEFAULT_METHOD = new RequestMethod(HttpDefaults.METHOD);

    public static final RequestMethod NO_METHOD = new RequestMethod(null);

}
