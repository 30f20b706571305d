// Stand-in for the Baidu map SDK's MapPoi (the SDK is not served): a tapped point of interest.
package com.baidu.mapapi.map;

public class MapPoi {
}
