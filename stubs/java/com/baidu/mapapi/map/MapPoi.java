// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map): a base-map place the user tapped (only passed to OnMapClickListener).
package com.baidu.mapapi.map;

public class MapPoi {
}
