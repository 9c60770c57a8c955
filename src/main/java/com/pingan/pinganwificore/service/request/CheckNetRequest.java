package com.pingan.pinganwificore.service.request;

import com.pingan.pinganwificore.service.ServiceRequest;

/**
 * Request without parameters, served by the service of the same name.
 */
public class CheckNetRequest extends ServiceRequest {
}
