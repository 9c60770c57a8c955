package com.pingan.pinganwificore.service.response;

import com.pingan.pinganwificore.service.ServiceResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The replies of a MultiRequest, in the order of its requests (null for a failed one).
 */
public class MultiResponse extends ServiceResponse {

	private static final long serialVersionUID = 1L;

	public List<ServiceResponse> responseList = new ArrayList<ServiceResponse>();
}
