package com.pingan.pinganwificore.service;

import java.io.Serializable;

/**
 * A request to the WiFi server. Service sends the String, int and long fields that the request's
 * own class declares as its parameters, and finds the service of a request by its class name
 * (xxx.request.FooRequest is served by xxx.service.FooService).
 */
public abstract class ServiceRequest implements Serializable {

	private static final long serialVersionUID = 1L;
}
