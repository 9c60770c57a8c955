/*
 * Captures GetSsidConfigResponse as a Gson TypeToken for generic-aware deserialization.
 */
package com.pingan.wifi;

import com.google.gson.reflect.TypeToken;
import com.pingan.pinganwificore.service.response.GetSsidConfigResponse;

public final class SsidConfigTypeToken extends TypeToken<GetSsidConfigResponse> {}
