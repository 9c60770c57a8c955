/*
 * Runs several requests in sequence and collects their results in a MultiResponse. Each request's
 * service class is found from its request class name and created by reflection. The request is
 * then handed to ServiceDispatcher with that service.
 */
package com.pingan.pinganwificore.service.service;

import com.pingan.pinganwificore.service.Service;
import com.pingan.pinganwificore.service.ServiceRequest;
import com.pingan.pinganwificore.service.ServiceResponse;
import com.pingan.pinganwificore.service.request.MultiRequest;
import com.pingan.pinganwificore.service.response.MultiResponse;
import com.pingan.wifi.LogUtil;
import com.pingan.wifi.ServiceDispatcher;

/**
 * 处理多请求的Service
 * 
 * 
 */
public class MultiService extends Service {

    @Override
    public final ServiceResponse sendRequest(ServiceRequest request) {

        final MultiResponse multiResponse = new MultiResponse();

        // request must be a MultiRequest; any other type throws ClassCastException out of
        // sendRequest.
        for (final ServiceRequest single_request : ((MultiRequest) request).requestList) {
            // Every "request" becomes "service" and every "Request" becomes "Service" in the full
            // class name. Example: com.pingan.pinganwificore.service.request.GetCardInfoRequest
            // maps to com.pingan.pinganwificore.service.service.GetCardInfoService.
            final String single_LogNo = single_request.getClass().getName()
                    .replaceAll("request", "service").replaceAll("Request", "Service");
            ServiceResponse single_result = null;
            Service single_service;
            try {
                // The service class needs an accessible no-arg constructor. A missing class, a
                // failed construction or a non-Service class throws here and is logged.
                single_service = (Service) Class.forName(single_LogNo).newInstance();
                single_result = (single_service != null) ? ServiceDispatcher.dispatch(
                        single_request, single_service) : null;
            } catch (final Exception e) {
                LogUtil.log("MultiService error:", e);
            }
            // The result is added even when it is null, so responseList index i always matches
            // requestList index i.
            multiResponse.responseList.add(single_result);
        }

        return multiResponse;
    }
}
