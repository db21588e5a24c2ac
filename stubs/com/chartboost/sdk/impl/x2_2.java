// Stand-in for a Chartboost SDK internal show request: a plain value.
package com.chartboost.sdk.impl;

public class x2_2 {
}
