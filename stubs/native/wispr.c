/*
 * Stand-in for the WISPr roaming client library "wispr" (libwispr.so) behind
 * com.zennora.newbridgenet.wispr.impl.WISPrInterface. The library checks its licence
 * (License.dat) in Initialize; no licence can be checked here, so Initialize always refuses
 * (1, ROAMING_FAILURE) and the roaming engine stays uninitialized: RoamingsImpl calls none of the
 * other natives then, and the login is never made. Release (called when the object is finalized)
 * has nothing to release.
 */
#include <jni.h>

JNIEXPORT jint JNICALL
Java_com_zennora_newbridgenet_wispr_impl_WISPrInterface_Initialize(JNIEnv *env, jobject self)
{
    (void) env;
    (void) self;
    return 1;
}

JNIEXPORT jint JNICALL
Java_com_zennora_newbridgenet_wispr_impl_WISPrInterface_Release(JNIEnv *env, jobject self)
{
    (void) env;
    (void) self;
    return -1;
}
