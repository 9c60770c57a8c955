/*
 * Stand-in for the native library "geoconv" (libgeoconv.so), which MyApplication and
 * LineDetailActivity load with System.loadLibrary("geoconv"). No Java class present in the app
 * declares a native method of it (the converter com.geekernel.utils.geoconvJNI is a Java
 * stand-in in stubs/java), so this library holds no natives: it only lets the load succeed.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    (void) vm;
    (void) reserved;
    return JNI_VERSION_1_6;
}
