/*
 * Captures GetSsidClassList as a Gson TypeToken for generic-aware deserialization.
 */
package com.pingan.wifi;

import com.google.gson.reflect.TypeToken;
import com.pingan.pinganwificore.service.response.GetSsidClassList;

public final class SsidClassListTypeToken extends TypeToken<GetSsidClassList> {}
