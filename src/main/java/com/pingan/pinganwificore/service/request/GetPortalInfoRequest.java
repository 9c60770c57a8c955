package com.pingan.pinganwificore.service.request;

import com.pingan.pinganwificore.service.ServiceRequest;

/**
 * Asks the server for the carriers' portal pages and their login scripts, served by
 * GetPortalInfoService.
 */
public class GetPortalInfoRequest extends ServiceRequest {
}
