/*
 * Captures WifiConfigResponse as a Gson TypeToken for generic-aware deserialization.
 */
package com.pingan.wifi;

import com.google.gson.reflect.TypeToken;
import com.pingan.pinganwificore.service.response.WifiConfigResponse;

public final class WifiConfigTypeToken extends TypeToken<WifiConfigResponse> {}
