// Stand-in for ShareSDK's CustomPlatform, the base of platforms an app adds itself; none is added
// here.
package cn.sharesdk.framework;

public abstract class CustomPlatform extends Platform {
}
