// Stand-in for com.freewan.proto.codec.ProtoEncoder: encodes a login log as the JSON text that is
// stored and uploaded as UploadInfo data.
package com.freewan.proto.codec;

import com.google.gson.Gson;

public class ProtoEncoder {
    public String encode(Object message) {
        return new Gson().toJson(message);
    }
}
