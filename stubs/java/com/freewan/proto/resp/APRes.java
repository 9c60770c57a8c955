// Stand-in for com.freewan.proto.resp.APRes (the access point and the WiFi card of a card reply): a
// plain data holder of the freewan (BeiWei) wire protocol; ProtoClient reads its fields from JSON.
package com.freewan.proto.resp;

import com.freewan.proto.req.AP;

public class APRes {
    private AP ap;
    private Res res;

    public AP getAp() {
        return ap;
    }

    public Res getRes() {
        return res;
    }

    /**
     * The card: its number, password, province and the time left on it in seconds.
     */
    public static class Res {
        private String cno;
        private String cpwd;
        private String cprovince;
        private long balance;

        public String getCno() {
            return cno;
        }

        public String getCpwd() {
            return cpwd;
        }

        public String getCprovince() {
            return cprovince;
        }

        public long getBalance() {
            return balance;
        }
    }
}
