// Stand-in for DeviceIdentifier of the OAID library (com.github.gzu-liyujiang:Android_CN_OAID), which no
// registry here serves. The identifier comes from the phone maker's service, which this host lacks, so it
// answers as on a phone without that service: an empty identifier.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public final class DeviceIdentifier {

    private DeviceIdentifier() {
    }

    public static String getOAID(Context context) {
        return "";
    }
}
