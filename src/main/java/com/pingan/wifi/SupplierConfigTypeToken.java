/*
 * Captures SupplierConfigResponse as a Gson TypeToken for generic-aware deserialization.
 */
package com.pingan.wifi;

import com.google.gson.reflect.TypeToken;
import com.pingan.pinganwificore.service.response.SupplierConfigResponse;

public final class SupplierConfigTypeToken extends TypeToken<SupplierConfigResponse> {}
