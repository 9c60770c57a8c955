package com.pingan.pinganwificore.service.response;

import com.pingan.pinganwificore.service.ServiceResponse;

/**
 * The server's global configuration: body is DesEde-encrypted JSON of SupplierConfigResponseBody,
 * supplierConfigbody the decrypted form.
 */
public class SupplierConfigResponse extends ServiceResponse {

	private static final long serialVersionUID = 1L;

	public String body;
	public SupplierConfigResponseBody supplierConfigbody = new SupplierConfigResponseBody();
}
