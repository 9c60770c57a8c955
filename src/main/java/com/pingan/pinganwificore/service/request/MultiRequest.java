package com.pingan.pinganwificore.service.request;

import com.pingan.pinganwificore.service.ServiceRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Several requests sent one after the other by MultiService.
 */
public class MultiRequest extends ServiceRequest {

	public List<ServiceRequest> requestList = new ArrayList<ServiceRequest>();
}
